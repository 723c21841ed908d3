/*
 * Animates a section's loading bar on GlossyActivity by reposting itself. Each run raises the
 * section's progress counter on the activity by one, draws it, and posts itself again on that
 * section's handler after 10 ms until the counter reaches 100. The counter is shared with the
 * activity, so whoever resets it to 0 restarts the count. At 99 the section's views named in the
 * branch and its bar are hidden. Indices 2, 3 and 4 also stamp the section's date and refresh its
 * date display on every tick.
 */
package app.ui.callbacks;

import android.view.View;

import helpers.DateHelper;
import lantevik.binge4k.R;
import lantevik.streambox.activity.ui.GlossyActivity;

// Activity: GlossyActivity
public final class GlossyProgressRunner implements java.lang.Runnable {

    /**
     * 0 drives movies, 1 live TV, 2 live TV with date, 3 movies with date, 4 series with date, and
     * anything else series only.
     */
    public final int pageIndex;

    public final GlossyActivity glossyActivity;

    public GlossyProgressRunner(GlossyActivity activity, int i) {
        this.pageIndex = i;
        this.glossyActivity = activity;
    }

    @Override
    public final void run() {
        switch (pageIndex) {
            case 0:
                // Trace from 0: successive runs raise the value to 1, 2, up to 100. The run
                // reaching 99 hides the views, the run reaching 100 still reposts, and the next
                // run sees 100 and stops, so there are 101 runs spaced at least 10 ms apart.
                if (glossyActivity.movieProgressValue < 100) {
                    glossyActivity.movieProgressBar.setProgress(++glossyActivity.movieProgressValue);
                    // The views hide at 99, one tick before the bar shows full.
                    if (glossyActivity.movieProgressValue == 99) {
                        glossyActivity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        glossyActivity.movieProgressBar.setVisibility(View.GONE);
                    }
                    glossyActivity.movieHandler.postDelayed(this, 10);
                }
                break;

            case 1:
                if (glossyActivity.liveTvProgressValue < 100) {
                    glossyActivity.liveTvProgressBar.setProgress(++glossyActivity.liveTvProgressValue);
                    // Live TV has four views to hide, all in the same tick.
                    if (glossyActivity.liveTvProgressValue == 99) {
                        glossyActivity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        glossyActivity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        glossyActivity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        glossyActivity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        glossyActivity.liveTvProgressBar.setVisibility(View.GONE);
                    }
                    glossyActivity.liveTvHandler.postDelayed(this, 10);
                }
                break;

            case 2:
                if (glossyActivity.liveTvProgressValue < 100) {
                    glossyActivity.liveTvProgressBar.setProgress(++glossyActivity.liveTvProgressValue);
                    if (glossyActivity.liveTvProgressValue == 99) {
                        glossyActivity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        glossyActivity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        glossyActivity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        glossyActivity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        glossyActivity.liveTvProgressBar.setVisibility(View.GONE);
                    }
                    // The date is written and the date UI redrawn on every tick, so one full pass
                    // does this about 100 times. Every branch here passes false to updateDateUi.
                    glossyActivity.prefs.setDate("date_tv");
                    glossyActivity.updateDateUi(DateHelper.getDateFlag(glossyActivity.prefs, "date_tv"), "date_tv", false);
                    glossyActivity.liveTvHandler.postDelayed(this, 10);
                }
                break;

            case 3:
                if (glossyActivity.movieProgressValue < 100) {
                    glossyActivity.movieProgressBar.setProgress(++glossyActivity.movieProgressValue);
                    if (glossyActivity.movieProgressValue == 99) {
                        glossyActivity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        glossyActivity.movieProgressBar.setVisibility(View.GONE);
                    }
                    // Same as case 2, but for movies and the movie handler.
                    glossyActivity.prefs.setDate("date_movies");
                    glossyActivity.updateDateUi(DateHelper.getDateFlag(glossyActivity.prefs, "date_movies"), "date_movies", false);
                    glossyActivity.movieHandler.postDelayed(this, 10);
                }
                break;

            case 4:
                if (glossyActivity.seriesProgressValue < 100) {
                    glossyActivity.seriesProgressBar.setProgress(++glossyActivity.seriesProgressValue);
                    if (glossyActivity.seriesProgressValue == 99) {
                        glossyActivity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        glossyActivity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    glossyActivity.prefs.setDate("date_series");
                    glossyActivity.updateDateUi(DateHelper.getDateFlag(glossyActivity.prefs, "date_series"), "date_series", false);
                    // The loop always reposts on the series handler, so removing this runnable's
                    // callbacks from that handler stops it.
                    glossyActivity.seriesHandler.postDelayed(this, 10);
                }
                break;

            default:
                if (glossyActivity.seriesProgressValue < 100) {
                    glossyActivity.seriesProgressBar.setProgress(++glossyActivity.seriesProgressValue);
                    if (glossyActivity.seriesProgressValue == 99) {
                        glossyActivity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        glossyActivity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    // The default mirrors case 0 for series: counter and bar only, with no date
                    // write.
                    glossyActivity.seriesHandler.postDelayed(this, 10);
                }
                break;
        }
    }

}
