/*
 * Animates one of a Christmas screen's three progress bars by raising its counter by one and
 * re-posting itself every 10 ms on that bar's handler until the counter reaches 100. The type
 * picks the bar and whether each step also stores the load date: 0 movies, 1 live, 2 live with
 * date, 3 movies with date, 4 series with date, any other value series. The counters, bars and
 * handlers are fields of the activity, and ChristmasTaskCallback resets a counter to 0 when a load
 * starts.
 */
package app.ui.callbacks;

import android.view.View;

import lantevik.binge4k.R;
import lantevik.streambox.activity.ui.ChristmasActivity;

import helper.PreferenceHelper;

public final class ChristmasProgressRunnable implements Runnable {
    public final int type;
    public final ChristmasActivity activity;

    public ChristmasProgressRunnable(ChristmasActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Trace from a counter of 0: each run adds one and reschedules, so 100 runs bring it to
        // 100 over about one second. The run after that sees 100 and stops without posting again.
        switch (type) {
            case 0: // movies
                if (activity.progressMovie < 100) {
                    activity.progressMovie++;
                    activity.pbMovie.setProgress(activity.progressMovie);

                    // The view and bar are hidden when the counter hits 99, one step before the
                    // last increment; the chain still runs once more to reach 100.
                    if (activity.progressMovie == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    // Reposting this same instance continues the chain; only the counter check
                    // above ends it.
                    activity.handlerMovie.postDelayed(this, 10);
                }
                break;
            case 1: // live
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLiveTv.setProgress(activity.progressLive);

                    // Completing the live bar hides four section views, not one.
                    if (activity.progressLive == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLiveTv.setVisibility(View.GONE);
                    }
                    activity.handlerLive.postDelayed(this, 10);
                }
                break;
            case 2: // live new_data
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLiveTv.setProgress(activity.progressLive);

                    if (activity.progressLive == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.pbLiveTv.setVisibility(View.GONE);
                    }

                    // Unlike case 1, every step stores the "date_tv" date and refreshes its label
                    // with a last argument of false, so the save and refresh repeat about 100
                    // times per animation.
                    activity.prefs.saveDate("date_tv");
                    activity.updateDateLabel(PreferenceHelper.getBoolean(activity.prefs, "date_tv"), "date_tv", false);

                    activity.handlerLive.postDelayed(this, 10);
                }
                break;
            case 3: // movies new_data
                if (activity.progressMovie < 100) {
                    activity.progressMovie++;
                    activity.pbMovie.setProgress(activity.progressMovie);

                    if (activity.progressMovie == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    // Same per-step date save and label refresh as case 2, keyed by "date_movies".
                    activity.prefs.saveDate("date_movies");
                    activity.updateDateLabel(PreferenceHelper.getBoolean(activity.prefs, "date_movies"), "date_movies", false);
                    activity.handlerMovie.postDelayed(this, 10);
                }
                break;
            case 4: // series new_data
                if (activity.progressSerials < 100) {
                    activity.progressSerials++;
                    activity.pbSerials.setProgress(activity.progressSerials);

                    if (activity.progressSerials == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSerials.setVisibility(View.GONE);
                    }

                    // Keyed by "date_series"; the default case below is the same animation without
                    // these two calls.
                    activity.prefs.saveDate("date_series");
                    activity.updateDateLabel(PreferenceHelper.getBoolean(activity.prefs, "date_series"), "date_series", false);
                    activity.handlerSeries.postDelayed(this, 10);
                }
                break;
            // Every type not listed above runs the plain series animation, including 5 as posted
            // by ChristmasTaskCallback.
            default: // series
                if (activity.progressSerials < 100) {
                    activity.progressSerials++;
                    activity.pbSerials.setProgress(activity.progressSerials);

                    if (activity.progressSerials == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSerials.setVisibility(View.GONE);
                    }
                    activity.handlerSeries.postDelayed(this, 10);
                }
                break;
        }
    }
}
