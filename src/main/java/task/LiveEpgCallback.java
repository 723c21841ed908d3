/*
 * Receives LoadEpgTask's result and moves to the UI thread. There it either hands the list and the
 * channel index to the screen, or, when the screen is finishing or its EPG task was cancelled,
 * only hides the progress bar.
 */
package task;

import android.view.View;

import java.util.ArrayList;

import interfaces.ListCallback;
import lantevik.streambox.activity.LiveTvActivity;

/**
 * The live screen's EPG load for the channel at index (kind 8): the programmes reach the screen
 * only while that channel still plays and the load was not cancelled (as androidx.activity.n_2
 * type 7 does); otherwise only the progress bar hides.
 */
public final class LiveEpgCallback implements ListCallback {

    /** The screen. */
    public final Object screen;
    public final int index;
    public final int kind;

    public LiveEpgCallback(LiveTvActivity activity, int index, int kind) {
        this.screen = activity;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onEpgEnd(ArrayList list) {
        LiveTvActivity activity = (LiveTvActivity) screen;
        // runOnUiThread is needed because screen views are touched; when already on the main
        // thread, it runs the block at once.
        activity.runOnUiThread(() -> {
            // A null epgTask counts as not cancelled, so the list is applied.
            if (!activity.isFinishing() && (activity.epgTask == null || !activity.epgTask.isCancelled())) {
                activity.applyEpg(index, list);
                return;
            }
            if (activity.epgProgressBar != null) activity.epgProgressBar.setVisibility(View.GONE);
        });
    }
}
