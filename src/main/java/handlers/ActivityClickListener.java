/*
 * Handles clicks on the live TV screen, with the action fixed by mode at construction: 0 opens
 * search, 1 opens the category filter and anything else finishes the activity. Search only sets
 * shouldStopPlayer and leaves the player to the activity, while the filter path stops playback
 * itself before launching through the activity's resultLauncher. Both paths read state the
 * activity must have set up first: pageType for search and resultLauncher for the filter.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.LiveTvActivityInBackground;
import lantevik.streambox.activity.SearchActivity;

public final class ActivityClickListener implements View.OnClickListener {

    public final LiveTvActivityInBackground activity;
    public final int mode; // 0 = search, 1 = category filter, otherwise close

    public ActivityClickListener(LiveTvActivityInBackground activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                activity.shouldStopPlayer = true;
                Intent searchIntent = new Intent(activity, SearchActivity.class);
                // Playlist sources search under page "LivePlaylist"; all others search under
                // "Live".
                if (activity.pageType.equals("playlist")) {
                    // Both pages open the same SearchActivity; only the page extra tells it which
                    // list to search.
                    searchIntent.putExtra("page", "LivePlaylist");
                } else {
                    searchIntent.putExtra("page", "Live");
                }
                activity.startActivity(searchIntent);
            }
            case 1 -> {
                // Playback is stopped before the category filter screen opens, so it does not keep
                // playing behind it.
                activity.stopPlayback();
                Intent intent = new Intent(activity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "live");
                activity.resultLauncher.a(intent);
            }
            // Every mode other than 0 and 1 closes the screen.
            default -> activity.finish();
        }
    }
}
