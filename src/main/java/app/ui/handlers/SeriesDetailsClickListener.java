/*
 * Click listener for DetailsSeriesActivity, with index selecting the button action. 0 adds or
 * removes the series in the fav_series table and swaps the favourite icon. 1 opens the trailer in
 * YouTubePlayerActivity. Other values close the screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;


import data.AdsHelper;
import model.SeriesItem;
import lantevik.binge4k.R;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.YouTubePlayerActivity;

public final class SeriesDetailsClickListener implements View.OnClickListener {

    public final int index;
    public final DetailsSeriesActivity activity;

    public SeriesDetailsClickListener(DetailsSeriesActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: // ADD TO FAVOURITE.
                // The outer check decides which branch runs, and the helper checks again before
                // deleting.
                if (activity.apiHelper.isFavourite("fav_series", activity.seriesId)) {
                    AdsHelper helper = activity.apiHelper;
                    String seriesId = activity.seriesId;
                    // With a null seriesId nothing is deleted, but the icon and toast still
                    // change.
                    if (seriesId != null) {
                        try {
                            if (helper.isFavourite("fav_series", seriesId)) {
                                // Rows are matched on both the current user id and the series id,
                                // so other users' entries stay.
                                helper.database.delete("fav_series", "user_id=? AND series_id=?",
                                        new String[]{String.valueOf(helper.sharedPref.getUserId()), seriesId});
                            }
                        } catch (Exception e) {
                        }
                    }
                    activity.ivFav.setImageResource(R.drawable.ic_favorite_border);
                    Toasty.makeText(activity, activity.getResources().getString(R.string.fav_remove_success), Toast.LENGTH_LONG);
                } else {
                    // The favourite stores name, id, cover and rating with an empty last field.
                    // insertItem gets 0 as its last argument, while the recently watched insert
                    // passes movie_limit.
                    SeriesItem md = new SeriesItem(activity.seriesName, activity.seriesId, activity.seriesCover, activity.seriesRating, "");
                    activity.apiHelper.insertItem("fav_series", md, 0);

                    activity.ivFav.setImageResource(R.drawable.ic_favorite);
                    Toasty.makeText(activity, activity.getResources().getString(R.string.fav_success), Toast.LENGTH_LONG);
                }
                break;
            case 1: // PLAY TRAILER.
                // The trailer opens only when pb_trailer is gone and trailerId is non-empty;
                // otherwise the tap is ignored.
                if (activity.findViewById(R.id.pb_trailer).getVisibility() == View.GONE) {
                    if (activity.trailerId != null && !activity.trailerId.isEmpty()) {
                        // Launch YouTube Player Activity
                        Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                        intent.putExtra("stream_id", activity.trailerId);
                        activity.startActivity(intent);
                    }
                }
                break;
            default:
                activity.finish();
                break;
        }
    }
}
