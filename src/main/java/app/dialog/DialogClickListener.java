/*
 * Handles every button on DialogActivity's notices by a code. Code 0 opens this app's store
 * listing. Any other code closes the open dialog and then the activity together with those below
 * it in its task affinity.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lantevik.streambox.activity.DialogActivity;

/**
 * The buttons of DialogActivity's blocking notices. Code 0 ("do it now" on the upgrade notice)
 * opens the app's store page. Every other code (1/2 developer, 3/4 VPN, 5/6 maintenance close and
 * cancel) closes the notice and the app, since it can't go on while the notice applies.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final DialogActivity activity;
    public final int code;

    public DialogClickListener(DialogActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 0) {
            String packageName = activity.getPackageName();
            // Tries the store app's market: scheme first, using this app's own package name.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
            return;
        }
        // The dialog is closed before finishAffinity, so its window is not left on a finishing
        // activity.
        DialogUtils.dismissDialog();
        activity.finishAffinity();
    }
}
