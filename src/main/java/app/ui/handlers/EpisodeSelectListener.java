package app.ui.handlers;

import android.content.Intent;
import android.util.Log;

import callback.ItemClickListener;
import config.ThemeSettings;
import model.SeriesItem;
import lantevik.streambox.activity.DetailsSeriesActivity;
import lantevik.streambox.activity.ExoPlayerActivity;

public final class EpisodeSelectListener implements ItemClickListener {

    public final DetailsSeriesActivity activity;

    public EpisodeSelectListener(DetailsSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // With no episodes loaded the click is ignored, so episodeIndex is never set for an
        // empty list.
        if (activity.arrayListFiltered.isEmpty()) return;
        // The player takes the episode list and position from ThemeSettings, so both are set
        // before launch.
        ThemeSettings.episodeIndex = position;
        if (!ThemeSettings.episodeList.isEmpty()) {
            ThemeSettings.episodeList.clear(); //clear existing data
        }
        ThemeSettings.episodeList.addAll(activity.arrayListFiltered);
        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        intent.putExtra("player_type", "episodes");

        String seriesYear = "";
        if (activity.seriesInfo != null && activity.seriesInfo.releaseDate != null && !activity.seriesInfo.releaseDate.isEmpty()) {
            try {
                // Extract year from the release date
                seriesYear = activity.seriesInfo.releaseDate.substring(0, 4);
            } catch (Exception e) {
                Log.e("DetailsSeriesActivity", "Error parsing year from release date", e);
            }
        }
        intent.putExtra("series_year", seriesYear);
        // The series goes to the recently watched list as its episode starts, as a movie does.
        activity.apiHelper.insertItem("recent_series", new SeriesItem(activity.seriesName, activity.seriesId, activity.seriesCover,
                activity.seriesRating, ""), activity.apiConfig.preferences.getInt("movie_limit", 20));

        activity.startActivity(intent);
    }
}
