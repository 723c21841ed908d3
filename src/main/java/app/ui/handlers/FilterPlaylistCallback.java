/*
 * Posts filter-playlist work to the main looper. onReset queues a FilterPlaylistTask in mode 1,
 * onSelect queues a FilterPlaylistRunnable in mode 0 that picks the chosen category, and onCancel
 * reloads the items. mode is read only by onCancel, where every value leads to loadItems.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;

import app.adapters.PositionListener;
import app.dialog.ChangeCallback;
import app.dialog.ClickCallback;
import lantevik.streambox.activity.FilterPlaylistActivity;

public final class FilterPlaylistCallback
implements ChangeCallback,
ClickCallback,
PositionListener {
    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistCallback(FilterPlaylistActivity filterPlaylistActivity, int mode) {
        this.mode = mode;
        this.activity = filterPlaylistActivity;
    }

    /**
     * Reached through onChange once the parental password matches; cancelling the dialog calls nothing.
     */
    @Override
    public void onCancel() {
        FilterPlaylistActivity filterPlaylistActivity = this.activity;
        switch (this.mode) {
            default: {
                filterPlaylistActivity.loadItems();
                return;
            }
            case 0: {
                filterPlaylistActivity.loadItems();
                return;
            }
        }
    }

    @Override
    public void onReset() {
        // A zero delay still queues the task behind whatever the main looper is handling now, so
        // it runs after the current callback has returned.
        FilterPlaylistTask filterPlaylistTask = new FilterPlaylistTask(this.activity, 1);
        new Handler(Looper.getMainLooper()).postDelayed(filterPlaylistTask, 0L);
    }

    @Override
    public void onSelect(int position) {
        FilterPlaylistRunnable filterPlaylistRunnable = new FilterPlaylistRunnable(this.activity, position, 0);
        // Mode 0 makes the runnable call selectCategory with this position rather than reset and
        // reload.
        new Handler(Looper.getMainLooper()).postDelayed(filterPlaylistRunnable, 0L);
    }
}
