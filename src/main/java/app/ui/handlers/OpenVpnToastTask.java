/*
 * Shows a toast on OpenVPNActivity as a Runnable, so background work can post it to the UI thread.
 * Action 0 shows the added-success message for a long duration. Any other action shows the
 * invalid-file message for a short duration.
 */
package app.ui.handlers;

import android.widget.Toast;
import androidx.lantevik.material.Toasty;

import lantevik.binge4k.R;
import lantevik.streambox.activity.OpenVPNActivity;

/**
 * Toast runnables for OpenVPNActivity.
 * action: 0=success toast, 1=invalid file toast
 */
public final class OpenVpnToastTask implements Runnable {

    public final int           action;
    public final OpenVPNActivity activity;

    public OpenVpnToastTask(OpenVPNActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0 ->
                    Toasty.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_LONG);

            default ->
                    Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), Toast.LENGTH_SHORT);

        }
    }
}
