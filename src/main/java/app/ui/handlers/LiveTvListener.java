/*
 * Routes category, refresh, result and channel-tap events for a LiveTvActivity. The activity holds
 * the shared state: the selected category, the last long-click time, and the pending tap index
 * with its time used to tell single taps from double taps. On TV boxes a long-click plays the
 * channel and a normal click stops playback and opens the full player; elsewhere one tap plays the
 * channel in place and a second tap on the same item within 300 ms opens the player.
 */
package app.ui.handlers;

import android.app.Activity;

import androidx.lantevik.utils.DeviceUtils;

import app.adapters.CheckChangeListener;
import app.adapters.PositionListener;
import app.dialog.ChangeCallback;
import app.dialog.ClickCallback;
import lantevik.streambox.activity.LiveTvActivity;
import result.ActionCallback;
import result.ResultData;

public final class LiveTvListener implements ClickCallback, ChangeCallback,
        CheckChangeListener, PositionListener, ActionCallback {

    public final LiveTvActivity activity;

    public LiveTvListener(LiveTvActivity activity) {
        this.activity = activity;
    }

    /**
     * Selecting the category already shown is skipped; reloadSelected is the way to force it.
     */
    @Override public void onSelect(int position) {
        if (activity.selectedCategory != position) {
            activity.selectCategory(position);
        }
    }

    @Override public void reloadSelected() {
        activity.selectCategory(activity.selectedCategory);
    }

    @Override public void onActivityResult(Object result) {
        ResultData ar = (ResultData) result;
        // Only RESULT_OK with non-null data reloads the current category; a cancelled result does
        // nothing.
        if (ar.resultCode == Activity.RESULT_OK && ar.data != null) {
            activity.selectCategory(activity.selectedCategory);
        }
    }

    @Override public void refreshList() {
        activity.loadChannels();
    }

    @Override
    public void onItemChecked(int position, boolean longClick) {
        if (longClick) {
            try {
                // Records the long-clicked position per category in focusPositions; the try keeps
                // any failure there from stopping playback below.
                activity.focusPositions.put(activity.selectedCategory, position);
            } catch (Exception ignored) {
                // remembering the position is optional
            }
        }
        if (DeviceUtils.isTvBox(activity)) {
            if (longClick) {
                long now = System.currentTimeMillis();
                // Long-clicks within 500 ms of the last accepted one are dropped, and lastTapTime
                // moves only when a click is accepted.
                if (now - activity.lastTapTime < 500L) return;
                activity.lastTapTime = now;
                // The bounds check keeps playStream from receiving a position outside the channel
                // list.
                if (activity.channels != null && position >= 0 && position < activity.channels.size()) {
                    activity.playStream(position);
                }
            } else {
                activity.stopPlayback();
                activity.openPlayer(position);
            }
        } else {
            // On non-TV devices a long-click only records the focus position and triggers no
            // playback.
            if (!longClick) {
                long now = System.currentTimeMillis();
                // a second tap on the same item within 300 ms opens the player
                if (activity.pendingIndex == position && now - activity.lastEventTime < 300L) {
                    // Resetting pendingIndex to -1 and the time to 0 makes a third tap start a new
                    // pair.
                    activity.pendingIndex = -1;
                    activity.lastEventTime = 0;
                    activity.stopPlayback();
                    activity.openPlayer(position);
                } else {
                    // A first tap, or a tap on a different item or after 300 ms, becomes the new
                    // pending tap and plays in place.
                    activity.pendingIndex = position;
                    activity.lastEventTime = now;
                    activity.playStream(position);
                }
            }
        }
    }
}
