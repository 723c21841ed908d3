/*
 * Counts a SportsActivity progress field up by one per run and reposts itself on the matching
 * handler, so a single posted instance keeps running until the field reaches 100. The counter is
 * the activity's own field, shared with SportsCallbacks, which zeroes it in onStart and starts
 * this runner from its load result handlers with modes 0, 1 and 2. Modes 3, 4 and the default also
 * store the section's current date and refresh its date view on every tick.
 */
package app.ui.callbacks;

import android.view.View;

import lantevik.binge4k.R;
import lantevik.streambox.activity.ui.SportsActivity;

import helper.PreferenceHelper;

/**
 * Advances one of the SportsActivity load progress bars by one step every 10 ms
 * until it reaches 100, hiding the related views once it reaches 99.
 */
public final class SportsProgressRunner implements Runnable {

    /**
     * Picks the section: 0 and the default for series, 1 and 4 for movies, 2 and 3 for live TV;
     * modes 3, 4 and the default add the date write.
     */
    public final int mode;
    public final SportsActivity activity;

    public SportsProgressRunner(SportsActivity sportsActivity, int mode) {
        this.mode = mode;
        this.activity = sportsActivity;
    }

    /**
     * Each run reads the field, adds one, pushes the result to the bar and reposts after 10 ms
     * while the value is under 100. From 0 it takes 99 runs to reach 99, where the views are
     * hidden, one more to reach 100, and a last run that finds 100 and stops without reposting.
     */
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SportsActivity sportsActivity = this.activity;
                int progress = sportsActivity.seriesProgressValue;
                // A field already at 100 or more makes the run return at once, leaving the bar and
                // views as they are.
                if (progress < 100) {
                    int newProgress = progress + 1;
                    // The activity's field itself is advanced, so two runners posted for the same
                    // bar would each add one per tick and reach 100 in half the time.
                    sportsActivity.seriesProgressValue = newProgress;
                    sportsActivity.seriesProgressBar.setProgress(newProgress);
                    // Views are hidden only when the count lands on exactly 99; a count that
                    // starts at 99 or above never hides them.
                    if (this.activity.seriesProgressValue == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    // The hidden bar still gets the final step to 100 before the loop ends.
                    activity.seriesHandler.postDelayed(this, 10);
                    return;
                }
                return;
            }
            case 1: {
                SportsActivity sportsActivity = this.activity;
                int progress = sportsActivity.movieProgressValue;
                if (progress < 100) {
                    int newProgress = progress + 1;
                    sportsActivity.movieProgressValue = newProgress;
                    sportsActivity.movieProgressBar.setProgress(newProgress);
                    if (this.activity.movieProgressValue == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    activity.movieHandler.postDelayed(this, 10);
                    return;
                }
                return;
            }
            case 2: {
                SportsActivity sportsActivity = this.activity;
                int progress = sportsActivity.liveTvProgressValue;
                if (progress < 100) {
                    int newProgress = progress + 1;
                    sportsActivity.liveTvProgressValue = newProgress;
                    sportsActivity.liveTvProgressBar.setProgress(newProgress);
                    if (this.activity.liveTvProgressValue == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveTvProgressBar.setVisibility(View.GONE);
                    }
                    activity.liveTvHandler.postDelayed(this, 10);
                    return;
                }
                return;
            }
            case 3: {
                SportsActivity sportsActivity = this.activity;
                int progress = sportsActivity.liveTvProgressValue;
                if (progress < 100) {
                    int newProgress = progress + 1;
                    sportsActivity.liveTvProgressValue = newProgress;
                    sportsActivity.liveTvProgressBar.setProgress(newProgress);
                    if (this.activity.liveTvProgressValue == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveTvProgressBar.setVisibility(View.GONE);
                    }
                    // Unlike mode 2, this branch writes date_tv and refreshes the date view on
                    // each of its up to 100 ticks, not only once.
                    this.activity.prefs.setCurrentDate("date_tv");
                    this.activity.updateDateView(
                            PreferenceHelper.hasDate(this.activity.prefs, "date_tv"),
                            "date_tv",
                            false
                    );
                    activity.liveTvHandler.postDelayed(this, 10);
                    return;
                }
                return;
            }
            case 4: {
                SportsActivity sportsActivity = this.activity;
                int progress = sportsActivity.movieProgressValue;
                if (progress < 100) {
                    int newProgress = progress + 1;
                    sportsActivity.movieProgressValue = newProgress;
                    sportsActivity.movieProgressBar.setProgress(newProgress);
                    if (this.activity.movieProgressValue == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    // Movie counterpart of mode 3: the date_movies write and view refresh repeat
                    // on every tick.
                    this.activity.prefs.setCurrentDate("date_movies");
                    this.activity.updateDateView(
                            PreferenceHelper.hasDate(this.activity.prefs, "date_movies"),
                            "date_movies",
                            false
                    );
                    activity.movieHandler.postDelayed(this, 10);
                    return;
                }
                return;
            }
            default: {
                SportsActivity sportsActivity = this.activity;
                int progress = sportsActivity.seriesProgressValue;
                if (progress < 100) {
                    int newProgress = progress + 1;
                    sportsActivity.seriesProgressValue = newProgress;
                    sportsActivity.seriesProgressBar.setProgress(newProgress);
                    if (this.activity.seriesProgressValue == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    // The default series branch also writes date_series on each tick; any mode
                    // outside 0 to 4 ends up here.
                    this.activity.prefs.setCurrentDate("date_series");
                    this.activity.updateDateView(
                            PreferenceHelper.hasDate(this.activity.prefs, "date_series"),
                            "date_series",
                            false
                    );
                    activity.seriesHandler.postDelayed(this, 10);
                    return;
                }
                return;
            }
        }
    }
}
