/*
 * Click listener for RadioActivity controls, with index choosing the action. 0 closes the screen,
 * 1 starts or toggles playback, 2 calls switchRadio(true), and other values call
 * switchRadio(false).
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import common.Globals;
import config.ThemeSettings;
import lantevik.binge4k.R;
import lantevik.streambox.activity.RadioActivity;

public final class RadioClickListener implements View.OnClickListener {

    public final int index;
    public final RadioActivity activity;

    public RadioClickListener(RadioActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.finish();
                break;
            case 1:
                // With an empty radioList only a toast is shown, so playback never starts without
                // an entry.
                if (Globals.radioList.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.error_no_radio_selected), Toast.LENGTH_SHORT).show();
                } else {
                    // Boolean.TRUE.equals treats a null isRadioPlaying as not playing, so
                    // startPlayback runs.
                    if (Boolean.TRUE.equals(ThemeSettings.isRadioPlaying)) {
                        activity.togglePlayback();
                    } else {
                        activity.startPlayback();
                    }
                }
                break;
            case 2:
                activity.switchRadio(true);
                break;
            default:
                activity.switchRadio(false);
                break;
        }
    }
}
