package app.browse;

import android.view.View;

/**
 * The live page's download bar: kind 0 advances it by one step every 20 ms up to 99 while the
 * list is downloading; kind 1 fills it and hides it.
 */
public final class LiveProgressRunnable implements Runnable {

    public final LiveFragment fragment;
    public final int kind;

    public LiveProgressRunnable(LiveFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.downloadProgress == null) return;
        if (kind == 0) {
            if (!fragment.isDownloading || fragment.progressValue >= 99) return;
            fragment.progressValue++;
            fragment.downloadProgress.setProgress(fragment.progressValue);
            fragment.mainHandler.postDelayed(new LiveProgressRunnable(fragment, 0), 20);
        } else {
            fragment.progressValue = 100;
            fragment.downloadProgress.setProgress(100);
            fragment.downloadProgress.setVisibility(View.GONE);
        }
    }
}
