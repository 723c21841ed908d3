/*
 * Runs one step of the series screen's download-bar animation and reposts itself through the
 * fragment's mainHandler until its stage ends. Action 0 adds 1 every 20 ms up to 50; any other
 * action adds 1 every 10 ms up to 100.
 */
package app.browse;

import android.view.View;

public final class SeriesProgressRunnable implements Runnable {
    public final int action;
    public final SeriesFragment fragment;

    public SeriesProgressRunnable(SeriesFragment seriesFragment, int action) {
        this.action = action;
        this.fragment = seriesFragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SeriesFragment seriesFragment = this.fragment;
                int progress = seriesFragment.progressValue;
                // Both stages share progressValue, so the second continues from wherever the first
                // stopped.
                if (progress < 50) {
                    seriesFragment.progressValue = progress + 1;
                    seriesFragment.downloadProgress.setProgress(seriesFragment.progressValue);
                    seriesFragment.mainHandler.postDelayed(this, 20L);
                    return;
                }
                return;

            default:
                SeriesFragment seriesFragment2 = this.fragment;
                int progress2 = seriesFragment2.progressValue;
                if (progress2 < 100) {
                    seriesFragment2.progressValue = progress2 + 1;
                    seriesFragment2.downloadProgress.setProgress(seriesFragment2.progressValue);
                    // The bar is hidden at 99. The final post then brings the value to 100, and
                    // the run after that stops.
                    if (seriesFragment2.progressValue == 99) {
                        seriesFragment2.downloadProgress.setVisibility(View.GONE);
                    }
                    seriesFragment2.mainHandler.postDelayed(this, 10L);
                }
        }
    }
}
