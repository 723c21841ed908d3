/*
 * Builds the app's confirmation, filter, password and popup dialogs on AlertDialog, keeping at
 * most one open through the static dialog field. Each show method returns early if the activity is
 * finishing, calls dismissDialog, then stores and shows the new dialog, so opening one closes the
 * previous. Button handlers call dismissDialog before running the screen's callback. Preferences
 * come from ApiConfig's file, and list orders come from LogoutTask flags.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import config.ApiConfig;
import data.LogoutTask;
import lantevik.binge4k.R;

/**
 * The app's small dialogs. The one open dialog is kept in dialog, so a screen can close it with
 * dismissDialog(). Each confirm button hands over to the callback the screen gave.
 *
 * The parental password is the string "parental_password" in the app's preferences (default
 * "0000"); the list orders are the cached lists' flags "live_order", "movie_order" and
 * "series_order" (true: newest first).
 */
public final class DialogUtils {

    public static final String PREFS = ApiConfig.PREFS_NAME;
    public static final String KEY_PARENTAL_PASSWORD = "parental_password";
    public static final String DEFAULT_PARENTAL_PASSWORD = "0000";

    /**
     * Static, so it outlives the screen that opened it.
     */
    public static Dialog dialog;

    private DialogUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static void dismissDialog() {
        // A null field means nothing is open, so calling this twice has no effect.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
                // the window is already gone
            }
            // Cleared even when dismiss threw, so a dead window is not dismissed again.
            dialog = null;
        }
    }

    /** Shows a yes/no question; onYes runs on yes. */
    public static void showQuestion(Context context, String title, String message, Runnable onYes) {
        // A window cannot be added to a finishing activity, so nothing is shown and onYes never
        // runs.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // Closed before onYes runs, so a dialog that onYes opens is not the one
                    // dismissed.
                    dismissDialog();
                    onYes.run();
                })
                .setNegativeButton(R.string.cancel, (d, which) -> dismissDialog());
        dialog = builder.create();
        dialog.show();
    }

    public static void showExitDialog(Activity activity) {
        // Yes closes this activity and those below it in its task affinity.
        showQuestion(activity, activity.getString(R.string.app_name), "Do you want to exit?",
                activity::finishAffinity);
    }

    public static void showLogoutDialog(Activity activity, ActionCallback2 callback) {
        showQuestion(activity, activity.getString(R.string.logout), "Do you want to log out?",
                callback::logout);
    }

    /** dateKey is the saved date of the list ("date_tv", "date_movies", "date_series"). */
    public static void showReloadDataDialog(Activity activity, String dateKey, ActionCallback callback) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String date = prefs.getString(dateKey, "");
        // A null or empty date gives the plain question. Otherwise the last update date comes
        // first, on a line of its own.
        String message = date == null || date.isEmpty()
                ? "Reload the list from the server?"
                : activity.getString(R.string.last_updated) + " " + date + "\nReload the list from the server?";
        showQuestion(activity, activity.getString(R.string.reload_data), message, callback::onAction);
    }

    public static void showDownloadDialog(Activity activity, ActionCallback callback) {
        showQuestion(activity, activity.getString(R.string.download), "Download the lists from the server?",
                callback::onAction);
    }

    public static void showDeleteDialog(Context context, dialog.DialogCallback callback) {
        showQuestion(context, context.getString(R.string.delete), "Do you want to delete this item?",
                callback::onDelete);
    }

    public static void showConfirmDialog(Activity activity, Runnable action) {
        showQuestion(activity, activity.getString(R.string.app_name), "Do you want to continue?", action);
    }

    /**
     * The list order: newest or oldest first, stored for type 1 live, 2 movies, 3 series; then
     * callback reloads the list.
     */
    public static void showFilterDialog(Activity activity, int type, ClickCallback callback) {
        if (activity.isFinishing()) {
            return;
        }
        dismissDialog();
        // Type 2 selects movies, type 3 selects series, and every other type, 1 included, selects
        // live.
        String key = type == 2 ? "movie_order" : type == 3 ? "series_order" : "live_order";
        LogoutTask cache = new LogoutTask(activity, 0);
        // A missing flag counts as false, so the dialog then marks Oldest first.
        boolean newestFirst = Boolean.TRUE.equals(cache.getBoolean(key));
        String[] choices = {"Newest first", "Oldest first"};
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.filter_categories)
                .setSingleChoiceItems(choices, newestFirst ? 0 : 1, (d, which) -> {
                    // Picking an item saves and reloads at once, with no OK button. Index 0 stores
                    // true and index 1 stores false.
                    cache.setBoolean(key, which == 0);
                    dismissDialog();
                    callback.reloadSelected();
                })
                .setNegativeButton(R.string.cancel, (d, which) -> dismissDialog())
                .create();
        dialog.show();
    }

    /** Asks for the parental password; callback.onChange runs when it matches. */
    public static void showParentalLockDialog(Context context, int position, ChangeCallback callback) {
        // position is not used; only the password check gates the callback.
        showPasswordDialog(context, callback::onChange);
    }

    public static void showPasswordDialog(Context context, Runnable onUnlocked) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dismissDialog();
        EditText input = new EditText(context);
        // Accepts digits only and masks them as a password.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setHint(R.string.password);
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.parental_control)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (DialogInterface d, int which) -> {
                    // Read when OK is pressed, not when the dialog opens. If the password was
                    // never set, the value is "0000".
                    String stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                            .getString(KEY_PARENTAL_PASSWORD, DEFAULT_PARENTAL_PASSWORD);
                    dismissDialog();
                    // Exact string match, so length and leading zeros count: "000" does not match
                    // "0000".
                    if (input.getText().toString().equals(stored)) {
                        onUnlocked.run();
                    } else {
                        // A wrong entry closes the dialog and only shows a warning; the user has
                        // to open the dialog again.
                        Toasty.makeText(context, true, "Wrong password", Toast.LENGTH_SHORT);
                    }
                })
                .setNegativeButton(R.string.cancel, (d, which) -> dismissDialog())
                .create();
        dialog.show();
    }

    /**
     * The popup the app's config may carry: shown when "is_popup" is set, with the text saved
     * under "popup_msg".
     */
    public static void showAdsPopupDialog(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Both the is_popup flag and a non-empty popup_msg are needed; if either is missing,
        // nothing is shown.
        if (!prefs.getBoolean("is_popup", false)) {
            return;
        }
        String message = prefs.getString("popup_msg", "");
        if (message == null || message.isEmpty() || activity.isFinishing()) {
            return;
        }
        dismissDialog();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(R.string.close, (d, which) -> dismissDialog())
                .create();
        dialog.show();
    }
}
