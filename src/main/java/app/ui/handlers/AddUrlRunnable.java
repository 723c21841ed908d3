/*
 * Runs one of two follow-ups for the add-URL screen, picked by caseIndex: case 0 puts the add
 * button back in place of its progress bar, and any other value records a single-stream login and
 * replaces the screen with SingleStreamActivity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import androidx.lantevik.utils.DeviceUtils;

import lantevik.binge4k.R;
import lantevik.streambox.activity.AddSingleURLActivity;
import lantevik.streambox.activity.SingleStreamActivity;

public final class AddUrlRunnable implements Runnable {

    private final int caseIndex;
    private final AddSingleURLActivity activity;

    public AddUrlRunnable(AddSingleURLActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0: {
                // The views are touched only while the activity is not finishing; on a TV box
                // focus returns to the add button row so the remote can reach it again.
                if (!activity.isFinishing()){
                    activity.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.pb_add).setVisibility(View.GONE);
                    if (DeviceUtils.isTvBox(activity)) {
                        activity.findViewById(R.id.ll_btn_add).requestFocus();
                    }
                }
                break;
            }
            default: {
                // The login type is stored before the switch, and CLEAR_TOP together with finish()
                // leaves SingleStreamActivity in place of this screen.
                activity.spHelper.setLoginType("single_stream");
                activity.startActivity(new Intent(activity, SingleStreamActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
            }
        }
    }
}
