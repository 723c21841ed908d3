/*
 * Animates one of a Ramadan screen's three progress bars by adding one to its counter and
 * re-posting itself every 10 ms on that bar's handler until the counter is 100. The type numbering
 * differs from ChristmasProgressRunnable: 0 series, 1 movies, 2 live, 3 live with date, 4 movies
 * with date, any other value series with date. The counters, bars and handlers are fields of the
 * activity, read and written on each step.
 */
package app.ui.callbacks;

import android.view.View;

import lantevik.binge4k.R;
import lantevik.streambox.activity.ui.RamadanActivity;

import helper.PreferenceHelper;

public final class RamadanProgressRunnable implements Runnable {
    public final int type;
    public final RamadanActivity activity;

    public RamadanProgressRunnable(RamadanActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // From 0, a chain makes 100 increments about 10 ms apart and stops on the 101st run, when
        // the counter check fails and nothing is posted.
        switch (type) {
            case 0: // series
                if (activity.progressSerials < 100) {
                    activity.progressSerials++;
                    activity.pbSerials.setProgress(activity.progressSerials);

                    // Hiding happens at 99, so the bar is gone before it would show 100; one more
                    // step still runs.
                    if (activity.progressSerials == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSerials.setVisibility(View.GONE);
                    }
                    // Posting this same instance is what continues the chain.
                    activity.handlerSeries.postDelayed(this, 10);
                }
                break;
            case 1: // movies
                if (activity.progressMovie < 100) {
                    activity.progressMovie++;
                    activity.pbMovie.setProgress(activity.progressMovie);

                    if (activity.progressMovie == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    activity.handlerMovie.postDelayed(this, 10);
                }
                break;
            case 2: // live
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLiveTv.setProgress(activity.progressLive);

                    // Completing the live bar hides four views as well as the bar.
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
            case 3: // live new_data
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

                    // Each step stores the "date_tv" date and refreshes its label with false, so
                    // both repeat on every tick, not only at the end.
                    activity.prefs.saveDate("date_tv");
                    activity.updateDateLabel(PreferenceHelper.getBoolean(activity.prefs, "date_tv"), "date_tv", false);

                    activity.handlerLive.postDelayed(this, 10);
                }
                break;
            case 4: // movies new_data
                if (activity.progressMovie < 100) {
                    activity.progressMovie++;
                    activity.pbMovie.setProgress(activity.progressMovie);

                    if (activity.progressMovie == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    // Same per-step save and refresh as case 3, keyed by "date_movies".
                    activity.prefs.saveDate("date_movies");
                    activity.updateDateLabel(PreferenceHelper.getBoolean(activity.prefs, "date_movies"), "date_movies", false);
                    activity.handlerMovie.postDelayed(this, 10);
                }
                break;
            // Unlike ChristmasProgressRunnable, the default here saves the "date_series" date on
            // each step; the plain series animation is type 0.
            default: // series new_data
                if (activity.progressSerials < 100) {
                    activity.progressSerials++;
                    activity.pbSerials.setProgress(activity.progressSerials);

                    if (activity.progressSerials == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.pbSerials.setVisibility(View.GONE);
                    }

                    activity.prefs.saveDate("date_series");
                    activity.updateDateLabel(PreferenceHelper.getBoolean(activity.prefs, "date_series"), "date_series", false);
                    activity.handlerSeries.postDelayed(this, 10);
                }
                break;
        }
    }

}
