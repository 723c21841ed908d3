/*
 * Adapts one object to two callback interfaces, and each constructor fills just one of the two
 * fields. The Runnable form reacts to image-load failures and ignores report events. The
 * ComponentContainer form reacts to report events and ignores image results. Every method checks
 * its own field for null first, so calls meant for the other form do nothing.
 */
package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import app.components.ComponentContainer;
import events.TrialCallback;
import lantevik.binge4k.R;

/**
 * Two small callbacks: for an image load, the fallback runs when the image fails; for a problem
 * report (MultiLoadTask post_report), the sender hears whether the backend took it.
 */
public final class CallbackWrapper implements xe.Callback, TrialCallback {

    public final Runnable onFailure;
    public final ComponentContainer container;

    public CallbackWrapper(Runnable onFailure) {
        this.onFailure = onFailure;
        this.container = null;
    }

    public CallbackWrapper(ComponentContainer container) {
        this.onFailure = null;
        this.container = container;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        if (onFailure != null) onFailure.run();
    }

    @Override
    public void onStart() {
        // The report dialog closes as soon as the request starts, not when it ends.
        if (container != null && container.dialog != null) container.dialog.dismiss();
    }

    @Override
    public void onEnd(String status, String success, String message) {
        if (container == null) return;
        Activity activity = (Activity) container.activity;
        // No toast is shown for a screen that is closing.
        if (activity.isFinishing()) return;
        // Only "1" for both status and success counts as success. In either case, a null or empty
        // message falls back to the stock text.
        if ("1".equals(status) && "1".equals(success)) {
            String text = message == null || message.isEmpty() ? activity.getString(R.string.added_success) : message;
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        } else {
            Toasty.makeText(activity, message == null || message.isEmpty()
                    ? activity.getString(R.string.err_server_not_connected) : message, Toast.LENGTH_SHORT);
        }
    }
}
