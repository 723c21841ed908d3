/*
 * Animates the live page's download bar on the fragment's main handler. Each run adds one to
 * fragment.progressValue, updates the bar and posts itself again until its action's ceiling is
 * reached. Both actions share that one counter, so the second action carries on from where the
 * first stopped.
 */
package app.browse;

import android.view.View;

/**
 * The live page's download bar, as MovieProgressRunnable does for movies: action 0 raises
 * progressValue by 1 every 20 ms up to 50; any other action continues by 1 every 10 ms up to 100,
 * hiding the bar at 99.
 */
public final class LiveProgressRunnable implements Runnable {

    public final LiveFragment fragment;
    public final int action;

    public LiveProgressRunnable(LiveFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        // If the bar is not bound, the chain ends without touching the counter.
        if (fragment.downloadProgress == null) return;
        if (action == 0) {
            if (fragment.progressValue < 50) {
                fragment.progressValue++;
                fragment.downloadProgress.setProgress(fragment.progressValue);
                fragment.mainHandler.postDelayed(this, 20L);
            }
        } else if (fragment.progressValue < 100) {
            fragment.progressValue++;
            fragment.downloadProgress.setProgress(fragment.progressValue);
            // The bar is hidden at 99 but the runnable is still posted once more. From 98 a run
            // sets 99 and hides the bar, the next run sets 100, and the run after that stops.
            if (fragment.progressValue == 99) {
                fragment.downloadProgress.setVisibility(View.GONE);
            }
            fragment.mainHandler.postDelayed(this, 10L);
        }
    }
}
