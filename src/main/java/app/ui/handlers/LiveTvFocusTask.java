/*
 * Runs a focus or EPG follow-up step for a LiveTvActivity, picked by the task value. Task 0 and
 * the default both mark the channel at position as selected, scroll to it and focus its row; task
 * 0 also swallows any exception. Tasks 1 and 2 hide the EPG progress bar and apply an empty EPG
 * list for that position.
 */
package app.ui.handlers;

import android.view.View;

import java.util.ArrayList;

import lantevik.streambox.activity.LiveTvActivity;
import recycler.RecyclerViewHolder;

public final class LiveTvFocusTask implements Runnable {

    public final LiveTvActivity activity;
    public final int position;
    public final int task;

    public LiveTvFocusTask(LiveTvActivity activity, int position, int task) {
        this.task = task;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (task) {
            case 0 -> {
                try {
                    if (activity.channelAdapter != null) {
                        activity.channelAdapter.setSelectedPosition(position);
                    }
                    // Scrolls before requesting focus, the reverse of the default branch.
                    activity.channelRecycler.scrollToPosition(position);
                    activity.channelRecycler.requestFocus();
                    // findViewHolderForAdapterPosition returns null while the row is not laid out,
                    // which can happen just after scrolling; then only the recycler itself holds
                    // focus.
                    RecyclerViewHolder holder = activity.channelRecycler.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        View view = holder.itemView;
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                } catch (Exception ignored) {}
            }
            case 1 -> {
                if (activity.epgProgressBar != null) {
                    activity.epgProgressBar.setVisibility(View.GONE);
                }
                // A new empty list is passed, so applyEpg gets no programme entries for this
                // position.
                activity.applyEpg(position, new ArrayList<>());
            }
            case 2 -> {
                if (activity.epgProgressBar != null) {
                    activity.epgProgressBar.setVisibility(View.GONE);
                }
                activity.applyEpg(position, new ArrayList<>());
            }
            default -> {
                if (activity.channelAdapter != null) {
                    activity.channelAdapter.setSelectedPosition(position);
                }
                // Unlike task 0, nothing here is wrapped in a try, so an exception propagates to
                // whatever runs this task.
                activity.channelRecycler.requestFocus();
                activity.channelRecycler.scrollToPosition(position);
                RecyclerViewHolder holder = activity.channelRecycler.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    View view = holder.itemView;
                    if (view != null) {
                        view.requestFocus();
                    }
                }
            }
        }
    }
}
