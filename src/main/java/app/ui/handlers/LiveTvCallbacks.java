/*
 * Collects LiveTvActivityInBackground's callbacks in one object: an activity result, channel
 * checks, category selection and a dialog dismissal. An OK result with data recreates the
 * activity. A channel check plays that channel. A new category resets the channel state and ends
 * in checkAccess. A dismissal refreshes the view.
 */
package app.ui.handlers;

import android.app.Activity;

import app.adapters.CheckChangeListener;
import app.adapters.PositionListener;
import app.dialog.ChangeCallback;
import lantevik.streambox.activity.LiveTvActivityInBackground;
import util.RandomHolder;

public final class LiveTvCallbacks implements f.b_2, CheckChangeListener, PositionListener, ChangeCallback {

    public final LiveTvActivityInBackground activity;

    public LiveTvCallbacks(LiveTvActivityInBackground activity) {
        this.activity = activity;
    }

    @Override
    public void c(Object resultCaller) {
        f.a_2 result = (f.a_2) resultCaller;
        // Only RESULT_OK with non-null data triggers recreate; a cancelled or empty result leaves
        // the screen as it is.
        if (result.w == Activity.RESULT_OK && result.x != null) {
            activity.recreate();
        }
    }

    @Override
    public void onItemChecked(int position, boolean add) {
        if (add) {
            activity.playChannel(position);
        } else {
            activity.playChannel(position);
        }
    }

    @Override
    public void onSelect(int pos) {
        // Picking the category that is already selected, or an index outside categoryList, is
        // ignored.
        if (activity.selectedIndex != pos && pos >= 0 && pos < activity.categoryList.size()) {
            activity.selectedIndex = pos;
            // Playlist pages identify categories by name, and other pages identify them by id.
            activity.categoryId = activity.pageType.equals("playlist") ? activity.categoryList.get(pos).name : activity.categoryList.get(pos).id;
            activity.categoryAdapter.setSelectedPosition(pos);

            // The running EPG and load tasks are cancelled before the channel list is cleared and
            // reloaded for the new category.
            if (activity.epgTask != null) {
                activity.epgTask.cancel();
            }
            if (activity.loadTask != null) {
                activity.loadTask.cancel();
            }
            activity.isOver = true;

            if (!activity.channels.isEmpty()) {
                activity.channels.clear();
            }
            if (activity.channelAdapter != null) {
                activity.channelAdapter.notifyDataSetChanged();
            }
            if (!activity.pageType.equals("playlist")) {
                // offset is recomputed from the new position only on non-playlist pages.
                activity.offset = RandomHolder.getCategoryType(pos, activity.categoryList);
            }
            // A locked category asks for the parental password before it reloads.
            activity.checkAccess();
        }
    }

    @Override
    public void onDismiss() {
        activity.refreshView();
    }
}
