/*
 * Builds and shows a dialog with three numeric password fields, and saves a new parental password
 * to shared preferences. The constructor builds the fields, swaps this dialog into DialogUtils'
 * tracked slot and wires Save to save(). save() checks three things in order and stops at the
 * first failure, putting an error and focus on that field. The current password must match the
 * stored one, the new one must not be blank, and the confirmation must match the new one.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import lantevik.binge4k.R;

/**
 * The parental control dialog of the settings screen: it sets a new parental password once the
 * current one (DialogUtils' "parental_password", "0000" until changed) is given and the new one
 * is typed twice. It opens as soon as it is made.
 */
public final class ParentalPasswordDialog {

    public final Activity activity;
    public final EditText etCurrent;
    public final EditText etNew;
    public final EditText etConfirm;

    public ParentalPasswordDialog(Activity activity) {
        this.activity = activity;
        etCurrent = passwordField(activity, "Current password");
        etNew = passwordField(activity, "New password");
        etConfirm = passwordField(activity, "Confirm password");
        // On a finishing screen the fields are still built, but no dialog is created or shown.
        if (activity.isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(etCurrent);
        layout.addView(etNew);
        layout.addView(etConfirm);

        // The dialog DialogUtils already tracks is dismissed before this one is stored in
        // DialogUtils.dialog, so the shared slot only ever holds one dialog.
        DialogUtils.dismissDialog();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.parental_control)
                .setView(layout)
                .setPositiveButton(R.string.save, null)
                .setNegativeButton(R.string.cancel, (d, which) -> DialogUtils.dismissDialog())
                .create();
        DialogUtils.dialog = dialog;
        dialog.show();
        // Set after show, so that a wrong entry keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> save());
    }

    private static EditText passwordField(Context context, String hint) {
        EditText editText = new EditText(context);
        // Number-class password input: digits only, shown masked.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setHint(hint);
        return editText;
    }

    /** Checks the three fields and stores the new password; false when one is wrong. */
    public boolean save() {
        SharedPreferences prefs = activity.getSharedPreferences(DialogUtils.PREFS, Context.MODE_PRIVATE);
        // Until a password has been saved the default applies, so the current field must match the
        // default.
        String stored = prefs.getString(DialogUtils.KEY_PARENTAL_PASSWORD, DialogUtils.DEFAULT_PARENTAL_PASSWORD);
        String newPassword = etNew.getText().toString();
        if (!etCurrent.getText().toString().equals(stored)) {
            etCurrent.setError("Wrong password");
            etCurrent.requestFocus();
            return false;
        }
        // Only a blank or whitespace-only new password is rejected here; the value stored later is
        // the untrimmed text.
        if (newPassword.trim().isEmpty()) {
            etNew.setError(activity.getString(R.string.err_cannot_empty));
            etNew.requestFocus();
            return false;
        }
        if (!newPassword.equals(etConfirm.getText().toString())) {
            etConfirm.setError("Passwords do not match");
            etConfirm.requestFocus();
            return false;
        }
        // The dialog closes only after the new value is handed to apply(). Any failed check
        // returns earlier and leaves the dialog open with its error showing.
        prefs.edit().putString(DialogUtils.KEY_PARENTAL_PASSWORD, newPassword).apply();
        DialogUtils.dismissDialog();
        Toasty.makeText(activity, "Password changed", Toast.LENGTH_SHORT);
        return true;
    }
}
