/*
 * Click listener that closes whatever dialog DialogUtils currently holds.
 */
package app.dialog;

import android.view.View;

/**
 * Closes the dialog held in DialogUtils.dialog. code names the view it was set on.
 */
public final class DialogDismissListener implements View.OnClickListener {

    /**
     * onClick ignores this code; every code closes the dialog.
     */
    public final int code;

    public DialogDismissListener(int code) {
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.dismissDialog();
    }
}
