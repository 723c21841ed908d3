/*
 * Carries a screen, a title, a message and a code into one Runnable, so work started elsewhere can
 * finish on that screen; run() picks its branch by code. Code 16 needs the activity to be a
 * SettingClearDataActivity and uses the title as the table name. Every other code shows an alert
 * the user cannot dismiss and records it in DialogUtils.dialog.
 */
package androidx.emoji2.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import app.dialog.DialogUtils;
import data.AdsHelper;
import lantevik.binge4k.R;
import lantevik.streambox.activity.SettingClearDataActivity;

/**
 * The app's runnable with a title and a message:
 * 14 the launcher's blocking notice (no connection / no server): retry restarts the launcher,
 * close leaves the app; 16 the clear-data screen's job: the table named by the title is emptied,
 * the progress dialog closes and the message tells what was cleared.
 */
public final class l_2 implements Runnable {

    public final Activity activity;
    public final String title;
    public final String message;
    public final int code;

    public l_2(Activity activity, String title, String message, int code) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        // A screen that is already closing gets nothing, so no dialog or toast appears over a
        // finishing activity.
        if (activity.isFinishing()) return;
        switch (code) {
            case 16: {
                // The cast throws ClassCastException if code 16 comes with any other activity.
                SettingClearDataActivity screen = (SettingClearDataActivity) activity;
                try {
                    new AdsHelper(screen).clearTable(title);
                } catch (Exception ignored) {
                }
                // The progress dialog may be null; it is closed only when it exists.
                if (screen.progressDialog != null) screen.progressDialog.dismiss();
                Toasty.makeText(screen, message, Toast.LENGTH_SHORT);
                break;
            }
            default: {
                DialogUtils.dismissDialog();
                // The dialog is not cancelable, so the user must pick retry (recreate runs the
                // screen's onCreate again) or close (finishAffinity ends this task's activities).
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (d, which) -> activity.recreate())
                        .setNegativeButton(R.string.close, (d, which) -> activity.finishAffinity())
                        .create();
                DialogUtils.dialog = dialog;
                dialog.show();
                break;
            }
        }
    }
}
