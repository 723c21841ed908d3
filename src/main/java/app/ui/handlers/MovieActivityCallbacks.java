/*
 * Routes list, dialog and result callbacks back into MovieActivity: category selection and reload,
 * list refresh, item clicks and an activity result. reloadSelected and onSelect share
 * activity.lastClickTime as a 300 ms debounce, so a reload right after a selection, or the
 * reverse, is dropped.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;

import app.adapters.PositionListener;
import app.dialog.ChangeCallback;
import app.dialog.ClickCallback;
import model.CategoryItem;
import model.MovieItem;
import callback.ItemClickListener;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.MovieActivity;

public final class MovieActivityCallbacks implements f.b_2, PositionListener, ChangeCallback, ItemClickListener, ClickCallback {
    public final MovieActivity activity;

    public MovieActivityCallbacks(MovieActivity movieActivity) {
        this.activity = movieActivity;
    }

    @Override
    public void reloadSelected() {
        // Ignore repeated calls within 300 ms
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a selection at 1000 ms stores 1000, so a reload at 1200 ms sees 200 < 300 and
        // returns without touching the category.
        if (currentTimeMillis - activity.lastClickTime < 300L) return;
        activity.lastClickTime = currentTimeMillis;

        // Reloads the current category even though it is already selected; selectedIndex must be a
        // valid index into items.
        activity.selectCategory((CategoryItem) activity.items.get(activity.selectedIndex));
    }

    @Override
    public void c(Object obj) {
        f.a_2 result = (f.a_2) obj;
        // The activity is recreated only when w equals RESULT_OK and x is non-null; any other
        // result is ignored.
        if (result.w == Activity.RESULT_OK && result.x != null) {
            activity.recreate();
        }
    }

    @Override
    public void refreshList() {
        activity.loadMovies();
    }

    @Override
    public void onSelect(int position) {
        // Ignore repeated selections within 300 ms
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - activity.lastClickTime >= 300L) {
            // The timestamp is stored before the index check, so a rejected position still
            // restarts the 300 ms window.
            activity.lastClickTime = currentTimeMillis;
            // Re-selecting the current index, or a position outside items, is ignored.
            if (activity.selectedIndex != position && position >= 0 && position < activity.items.size()) {
                activity.selectCategory((CategoryItem) activity.items.get(position));
            }
        }
    }

    @Override
    public void onItemClick(int i) {
        Intent intent;
        // pageType must be non-null here. On playlist pages streamId is sent as the playable
        // video_url; on other pages it is the stream_id for the details screen.
        if (activity.pageType.equals("playlist")) {
            intent = new Intent(activity, ExoPlayerActivity.class);
            intent.putExtra("player_type", "single");
            intent.putExtra("video_name", ((MovieItem) activity.movieList.get(i)).name);
            intent.putExtra("video_url", ((MovieItem) activity.movieList.get(i)).streamId);
        } else {
            intent = new Intent(activity,DetailsMovieActivity.class);
            intent.putExtra("stream_id", ((MovieItem) activity.movieList.get(i)).streamId);
            intent.putExtra("stream_name", ((MovieItem) activity.movieList.get(i)).name);
            intent.putExtra("stream_icon", ((MovieItem) activity.movieList.get(i)).streamIcon);
            intent.putExtra("stream_rating", ((MovieItem) activity.movieList.get(i)).rating);
        }
        activity.startActivity(intent);
    }
}
