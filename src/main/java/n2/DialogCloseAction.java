/*
 * Runnable that dismisses the shared dialog and then, unless the activity is already finishing,
 * has it continue to the screen its login type leads to.
 */
package n2;

import app.dialog.DialogUtils;
import lantevik.streambox.activity.DialogActivity;

/**
 * Closes a notice of DialogActivity that the user may pass. Kind 16 is the upgrade notice: closing
 * it carries on to the screen the login type leads to.
 */
public final class DialogCloseAction implements Runnable {

    public final DialogActivity activity;
    public final int kind;

    public DialogCloseAction(DialogActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        DialogUtils.dismissDialog();
        // Skipped while the activity is finishing, so a screen that is closing does not navigate
        // onward.
        if (!activity.isFinishing()) {
            activity.handleLoginType();
        }
    }
}
