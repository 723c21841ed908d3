/*
 * Animates one section bar on the Halloween home screen using counters, bars, views and handlers
 * that live on the activity. Each run raises the section's counter by one and reposts itself on
 * that section's handler after 10 ms, so the bar climbs one step per tick. Tasks for the same
 * section share its counter, so two running at once advance it twice as fast.
 */
package app.ui.callbacks;

import android.view.View;

import app.util.PrefsUtils;
import lantevik.binge4k.R;
import lantevik.streambox.activity.ui.HalloweenActivity;

/**
 * The Halloween home's section bars, as GlossyProgressRunner does for Glossy: each run adds 1 to
 * the section's counter and reposts itself every 10 ms until 100; the views hide at 99.
 * 0 movies, 1 live TV, 5 (and any other) series; 2 live TV, 3 movies and 4 series also store the
 * section's date and refresh its label on every tick.
 */
public final class HalloweenProgressTask implements Runnable {

    public final HalloweenActivity activity;
    public final int kind;

    public HalloweenProgressTask(HalloweenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        HalloweenActivity a = activity;
        switch (kind) {
            case 0:
            case 3:
                // Trace near the end: at 98 a run sets 99, hides the section and reposts. The next
                // run sets 100 and reposts once more, and the run after that sees 100 and ends the
                // chain.
                if (a.progressMovie < 100) {
                    a.pbMovie.setProgress(++a.progressMovie);
                    if (a.progressMovie == 99) {
                        a.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        a.pbMovie.setVisibility(View.GONE);
                    }
                    if (kind == 3) {
                        // The date is stored before the label is refreshed, so getDateFlag reads
                        // the value just written.
                        a.prefs.setDate("date_movies");
                        a.updateDateLabel(PrefsUtils.getDateFlag(a.prefs, "date_movies"), "date_movies", false);
                    }
                    a.handlerMovie.postDelayed(this, 10);
                }
                break;
            case 1:
            case 2:
                // Live TV hides four tiles along with its bar once the counter reaches 99.
                if (a.progressLive < 100) {
                    a.pbLiveTv.setProgress(++a.progressLive);
                    if (a.progressLive == 99) {
                        a.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        a.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        a.pbLiveTv.setVisibility(View.GONE);
                    }
                    if (kind == 2) {
                        a.prefs.setDate("date_tv");
                        a.updateDateLabel(PrefsUtils.getDateFlag(a.prefs, "date_tv"), "date_tv", false);
                    }
                    a.handlerLive.postDelayed(this, 10);
                }
                break;
            default:
                // Every kind other than 0 to 4 lands here and drives the series bar.
                if (a.progressSerials < 100) {
                    a.pbSerials.setProgress(++a.progressSerials);
                    if (a.progressSerials == 99) {
                        a.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        a.pbSerials.setVisibility(View.GONE);
                    }
                    if (kind == 4) {
                        a.prefs.setDate("date_series");
                        a.updateDateLabel(PrefsUtils.getDateFlag(a.prefs, "date_series"), "date_series", false);
                    }
                    a.handlerSerials.postDelayed(this, 10);
                }
                break;
        }
    }
}
