/*
 * Turns a click on a search result into a screen launch, reading the clicked item from the list
 * the adapter shows. Live results copy the whole list and the position into ThemeSettings and open
 * ExoPlayerLiveActivity. When RandomHolder flags the channel name, an access dialog is shown
 * first. Series results open DetailsSeriesActivity. Movie results open ExoPlayerActivity directly
 * for playlist logins and DetailsMovieActivity otherwise. Each position must be a valid index into
 * items.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;

import adapter.LiveClickListener;
import adapter.MovieClickListener;
import adapter.SeriesClickListener;
import config.ThemeSettings;
import dialog.DialogUtil;
import helper.PrefHelper;
import model.StreamItem;
import model.MovieItem;
import model.SeriesItem;
import lantevik.streambox.activity.DetailsMovieActivity;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.ExoPlayerLiveActivity;
import lantevik.streambox.activity.SearchActivity;
import util.RandomHolder;

/**
 * items must match mode. Mode 0 holds StreamItem, mode 1 holds SeriesItem, and mode 2 holds
 * MovieItem. A mismatch throws on cast.
 */
public final class SearchItemCallbacks implements LiveClickListener, SeriesClickListener, MovieClickListener {

    public final int mode; //0: ChannelAdapter  1: MovieCardAdapter  2: MovieCardAdapter
    public final ArrayList items;
    public final SearchActivity activity;

    public SearchItemCallbacks(SearchActivity activity, ArrayList items, int mode) {
        this.mode =mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onLiveClick(int position, boolean isVlc) {
        //ChannelAdapter
        if (!isVlc) {
            // A click with isVlc true skips this block and does nothing.
            Context context = activity;
            Intent intent = new Intent(context, ExoPlayerLiveActivity.class);
            // currentPosition and liveList are static and shared, so each click replaces the list
            // and index the player reads.
            ThemeSettings.currentPosition = position;
            if (!ThemeSettings.liveList.isEmpty()) {
                ThemeSettings.liveList.clear(); //clear existing data
            }
            // The whole result list is copied, so currentPosition indexes the same list the user
            // clicked in.
            ThemeSettings.liveList.addAll(items);
            if (RandomHolder.isRestricted(((StreamItem) items.get(position)).name)) {
                // FlexibleCallback starts this intent in onConfirm, so the player opens only when
                // the dialog calls that method.
                DialogUtil.showAccessDialog(context, position, new FlexibleCallback(context, intent));
            } else {
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onSelect(int position) {
        Context context = activity;
        switch (mode) {
            case 1:
                //MovieCardAdapter
                Intent intent2 = new Intent(context, DetailsSeriesActivity.class);
                // The item is fetched again for each extra, and each cast needs a SeriesItem at
                // that position.
                intent2.putExtra("series_id", ((SeriesItem) items.get(position)).seriesId);
                intent2.putExtra("series_name", ((SeriesItem) items.get(position)).name);
                intent2.putExtra("series_rating", ((SeriesItem) items.get(position)).rating);
                intent2.putExtra("series_cover", ((SeriesItem) items.get(position)).cover);
                context.startActivity(intent2);
                break;
            default:
                //MovieCardAdapter
                PrefHelper prefHelper = new PrefHelper(context, 6);
                // login_type is read from the private prefs file, and "none" is used when it is
                // unset, so only an explicit "playlist" takes the direct-play branch.
                SharedPreferences sp = context.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);
                if (sp.getString("login_type", "none").equals("playlist")) {
                    Intent intent = new Intent(context, ExoPlayerActivity.class);
                    // Playlist movies play at once as a single video, with streamId passed as
                    // video_url.
                    intent.putExtra("player_type", "single");
                    intent.putExtra("video_name", ((MovieItem) items.get(position)).name);
                    intent.putExtra("video_url", ((MovieItem) items.get(position)).streamId);
                    context.startActivity(intent);
                } else {
                    // Other logins open the details screen with id, name, icon and rating.
                    Intent intent = new Intent(context, DetailsMovieActivity.class);
                    intent.putExtra("stream_id", ((MovieItem) items.get(position)).streamId);
                    intent.putExtra("stream_name", ((MovieItem) items.get(position)).name);
                    intent.putExtra("stream_icon", ((MovieItem) items.get(position)).icon);
                    intent.putExtra("stream_rating", ((MovieItem) items.get(position)).rating);
                    context.startActivity(intent);
                }
                break;
        }
    }
}
