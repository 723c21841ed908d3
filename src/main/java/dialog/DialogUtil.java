/*
 * Thin static wrappers that forward to DialogUtils. The order dialog passes its type and callback
 * through unchanged, and the access dialog adapts an ActionCallback into the password dialog's
 * callback by method reference. The constructor throws, so the class cannot be instantiated, not
 * even by reflection.
 */
package dialog;

import android.app.Activity;
import android.content.Context;

import app.dialog.ClickCallback;
import app.dialog.DialogUtils;

/**
 * The option and access dialogs of the live screens, shown by DialogUtils.
 */
public final class DialogUtil {

    private DialogUtil() {
        throw new IllegalStateException("Utility class");
    }

    /** The list order dialog; type 1 live, 2 movies, 3 series. */
    public static void showOptionDialog(Activity activity, int type, ClickCallback callback) {
        DialogUtils.showFilterDialog(activity, type, callback);
    }

    /** Asks for the parental password before a locked item opens; callback.onConfirm runs when it matches. */
    public static void showAccessDialog(Context context, int position, ActionCallback callback) {
        DialogUtils.showPasswordDialog(context, callback::onConfirm);
    }
}
