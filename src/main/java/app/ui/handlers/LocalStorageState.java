/*
 * Handles the result of a permission request for LocalStorageActivity. Boolean TRUE starts
 * ActivityDataTask in mode 6 and shows a confirmation toast; false, null or any non-Boolean value
 * shows an error toast.
 */
package app.ui.handlers;

import android.widget.Toast;

import lantevik.binge4k.R;
import lantevik.streambox.activity.LocalStorageActivity;

public final class LocalStorageState implements f.b_2 {

    public final LocalStorageActivity activity;

    public LocalStorageState(LocalStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(Object o) {
        if (Boolean.TRUE.equals(o)) {
            new ActivityDataTask(activity, 6).execute(null);
            Toast.makeText(activity, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
        }
    }
}
