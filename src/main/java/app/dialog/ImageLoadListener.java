/*
 * Hides an image's loading spinner when the image load reports back. The same hide runs whether
 * the load succeeded or failed, so the spinner never stays up after either outcome.
 */
package app.dialog;

import android.view.View;
import android.widget.ProgressBar;

import xe.Callback;

/**
 * Hides the spinner shown over an image once the image loaded or failed. kind names the screen
 * that set it.
 */
public final class ImageLoadListener implements Callback {

    public final ProgressBar progressBar;
    public final int kind;

    public ImageLoadListener(ProgressBar progressBar, int kind) {
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        // A null bar means there is nothing to hide, so both callbacks then do nothing.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Exception e) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
