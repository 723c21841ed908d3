/*
 * Updates EPGTwoActivity's views from the start and end of an EPG load, with mode choosing one of
 * two behaviours. Mode 0 shows the progress bar on start, then hides it and passes the list to
 * setupData. Any other mode does nothing on start and writes the first item's title and time range
 * into txtTitle and txtTime.
 */
package app.ui.handlers;

import android.view.View;

import androidx.lantevik.utils.EncrypterUtils;
import androidx.lantevik.utils.FormatUtils;

import java.util.ArrayList;

import interfaces.ListCallback;
import model.EpgItem;
import lantevik.binge4k.R;
import lantevik.streambox.activity.EPGTwoActivity;

public final class EpgCallbacks implements ListCallback {

    public final EPGTwoActivity activity;
    public final int mode; // 0 = full EPG list, otherwise current programme only

    public EpgCallbacks(EPGTwoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0 -> activity.progressBar.setVisibility(View.VISIBLE);
            default -> {}
        }

    }

    @Override
    public void onEpgEnd(ArrayList arrayList) {
        switch (mode) {
            case 0 -> {
                // Nothing is updated once the activity is finishing, in either mode.
                if (!activity.isFinishing()) {
                    activity.progressBar.setVisibility(View.GONE);
                    // An empty result is passed on as null, so setupData receives null for no data
                    // and never an empty list.
                    if (arrayList.isEmpty()) {
                        EPGTwoActivity.setupData(activity, null);
                    } else {
                        EPGTwoActivity.setupData(activity, arrayList);
                    }
                }
            }
            default -> {
                if (!activity.isFinishing()) {
                    if (!arrayList.isEmpty()) {
                        // Only the first item is used, and its title is Base64 text that is
                        // decoded before display.
                        String title = EncrypterUtils.decodeBase64(((EpgItem) arrayList.get(0)).title);
                        activity.txtTitle.setText(title);
                        // Both ends are formatted with the same is12Format setting and joined as
                        // start, " - ", end.
                        String duration = FormatUtils.getTimestamp(((EpgItem) arrayList.get(0)).start, activity.spHelper.is12Format())
                                + " - " + FormatUtils.getTimestamp(((EpgItem) arrayList.get(0)).end, activity.spHelper.is12Format());
                        activity.txtTime.setText(duration);
                    } else {
                        activity.txtTitle.setText(R.string.err_no_data_found);
                        activity.txtTime.setText("-");
                    }
                }
            }
        }
    }
}
