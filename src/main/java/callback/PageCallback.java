/*
 * Applies one live page response to LiveTvActivity's shared paging fields. onStart raises
 * isFetching and shows the progress bar only for page 1. onEnd applies a response only while the
 * activity's categoryId still equals the one captured here.
 */
package callback;

import android.view.View;

import java.util.ArrayList;

import lantevik.streambox.activity.LiveTvActivity;

/**
 * One page of a live category for LiveTvActivity (StreamPageLoader): pages that arrive after the
 * category changed are dropped; an empty page ends the list.
 */
public final class PageCallback implements ContentListener {

    public final LiveTvActivity activity;
    public final String categoryId;
    public final int code;
    public final boolean refresh;

    public PageCallback(LiveTvActivity activity, String categoryId, int code, boolean refresh) {
        this.activity = activity;
        this.categoryId = categoryId;
        this.code = code;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        activity.isFetching = true;
        if (activity.progressBar != null && activity.page == 1) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEnd(String status, ArrayList list) {
        if (activity.isFinishing() || !categoryId.equals(activity.categoryId)) return;
        activity.isFetching = false;
        if (activity.progressBar != null) activity.progressBar.setVisibility(View.GONE);
        if ("1".equals(status) && list != null && !list.isEmpty()) {
            activity.channels.addAll(list);
            // page == 1 marks the first request and grows once per non-empty page, so after the
            // first page lands onStart stops showing the progress bar.
            activity.page++;
            // Favourites, recent and latest (content types 1 to 3) come whole, in one page.
            if (activity.totalPages != 0) activity.isEnd = true;
            activity.updateChannelList();
        } else {
            // A failed or empty page ends paging, and the empty view shows only when no channels
            // were loaded before.
            activity.isEnd = true;
            if (activity.channels == null || activity.channels.isEmpty()) {
                activity.updateEmptyState(false);
            }
        }
    }
}
