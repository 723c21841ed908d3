/*
 * Runs one step of the movie screen's download-bar animation and reposts itself through the
 * fragment's mainHandler until its stage ends. Action 0 adds 1 every 20 ms up to 50; any other
 * action adds 1 every 10 ms up to 100.
 */
package app.browse;

import android.view.View;

public final class MovieProgressRunnable implements Runnable {
    public final int action;
    public final MovieFragment fragment;

    public MovieProgressRunnable(MovieFragment movieFragment, int action) {
        this.action = action;
        this.fragment = movieFragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MovieFragment movieFragment = this.fragment;
                int progress = movieFragment.progressValue;
                // Both stages share progressValue, so the second continues from wherever the first
                // stopped.
                if (progress < 50) {
                    movieFragment.progressValue = progress + 1;
                    movieFragment.downloadProgress.setProgress(movieFragment.progressValue);
                    movieFragment.mainHandler.postDelayed(this, 20L);
                    return;
                }
                return;

            default:
                MovieFragment movieFragment2 = this.fragment;
                int progress2 = movieFragment2.progressValue;
                if (progress2 < 100) {
                    movieFragment2.progressValue = progress2 + 1;
                    movieFragment2.downloadProgress.setProgress(movieFragment2.progressValue);
                    // The bar is hidden at 99. The final post then brings the value to 100, and
                    // the run after that stops.
                    if (movieFragment2.progressValue == 99) {
                        movieFragment2.downloadProgress.setVisibility(View.GONE);
                    }
                    movieFragment2.mainHandler.postDelayed(this, 10L);
                }
        }
    }
}
