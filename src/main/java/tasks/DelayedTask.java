/*
 * Advances one section progress bar on a home screen by one step per run, then reschedules itself
 * on that section's Handler. The code selects the owner's callback type, the activity and the
 * section. The section's counter is incremented in place on the activity, so the count persists
 * between runs. The chain stops at 90, when the progress dialog is missing or hidden, or when the
 * activity is finishing or the bar is missing.
 */
package tasks;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.widget.ProgressBar;

import app.ui.callbacks.ChristmasTaskCallback;
import app.ui.callbacks.GlossyCallbacks;
import app.ui.callbacks.HalloweenUpdateCallback;
import app.ui.callbacks.RamadanCallback2;
import app.ui.callbacks.SportsCallbacks;
import lantevik.streambox.activity.ui.ChristmasActivity;
import lantevik.streambox.activity.ui.GlossyActivity;
import lantevik.streambox.activity.ui.HalloweenActivity;
import lantevik.streambox.activity.ui.RamadanActivity;
import lantevik.streambox.activity.ui.SportsActivity;

/**
 * A home screen's download bar while a list downloads: one step every 100 ms up to 90, stopping
 * as soon as the download ends (its dialog closes) or the screen closes; the screen's progress
 * runner then completes the bar. The code names the home and the section:
 * Glossy 13 live, 14 series, 15 movies; Sports 28 movies, 29 live; Christmas 10 movies, 11 live,
 * 12 series; Halloween 16 movies, 17 live, 18 series; Ramadan 25 movies, 26 live, 27 series.
 */
public final class DelayedTask implements Runnable {

    /**
     * Ceiling left for the screen's progress runner to complete; counting from 0, reaching 90
     * takes 90 runs, about 9 seconds.
     */
    static final int LIMIT = 90;
    static final long STEP_MS = 100L;

    public final Object owner;
    public final int code;

    public DelayedTask(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        // Filled by the switch, so one shared tail of code serves every screen and section.
        Activity activity;
        Dialog dialog;
        Handler handler;
        ProgressBar bar;
        int value;
        // The owner must be the callback type that matches the code (for example, code 13 needs a
        // GlossyCallbacks), or the cast throws ClassCastException.
        switch (code) {
            case 13: case 14: case 15: {
                GlossyActivity a = ((GlossyCallbacks) owner).activity;
                activity = a; dialog = a.progressDialog;
                // The pre-increment writes the new value back to the activity, so the counter
                // grows even when this run then stops at the finishing check.
                if (code == 13) { handler = a.liveTvHandler; bar = a.liveTvProgressBar; value = ++a.liveTvProgressValue; }
                else if (code == 14) { handler = a.seriesHandler; bar = a.seriesProgressBar; value = ++a.seriesProgressValue; }
                else { handler = a.movieHandler; bar = a.movieProgressBar; value = ++a.movieProgressValue; }
                break;
            }
            case 28: case 29: {
                SportsActivity a = ((SportsCallbacks) owner).activity;
                activity = a; dialog = a.progressDialog;
                if (code == 28) { handler = a.movieHandler; bar = a.movieProgressBar; value = ++a.movieProgressValue; }
                else { handler = a.liveTvHandler; bar = a.liveTvProgressBar; value = ++a.liveTvProgressValue; }
                break;
            }
            case 10: case 11: case 12: {
                ChristmasActivity a = ((ChristmasTaskCallback) owner).activity;
                activity = a; dialog = a.progressDialog;
                if (code == 10) { handler = a.handlerMovie; bar = a.pbMovie; value = ++a.progressMovie; }
                else if (code == 11) { handler = a.handlerLive; bar = a.pbLiveTv; value = ++a.progressLive; }
                else { handler = a.handlerSeries; bar = a.pbSerials; value = ++a.progressSerials; }
                break;
            }
            case 16: case 17: case 18: {
                HalloweenActivity a = ((HalloweenUpdateCallback) owner).activity;
                activity = a; dialog = a.progressDialog;
                if (code == 16) { handler = a.handlerMovie; bar = a.pbMovie; value = ++a.progressMovie; }
                else if (code == 17) { handler = a.handlerLive; bar = a.pbLiveTv; value = ++a.progressLive; }
                else { handler = a.handlerSerials; bar = a.pbSerials; value = ++a.progressSerials; }
                break;
            }
            case 25: case 26: case 27: {
                RamadanActivity a = ((RamadanCallback2) owner).ramadanActivity;
                activity = a; dialog = a.progressDialog;
                if (code == 25) { handler = a.movieHandler; bar = a.movieProgressBar; value = ++a.movieProgressValue; }
                else if (code == 26) { handler = a.liveTvHandler; bar = a.liveTvProgressBar; value = ++a.liveTvProgressValue; }
                else { handler = a.seriesHandler; bar = a.seriesProgressBar; value = ++a.seriesProgressValue; }
                break;
            }
            default:
                // An unknown code does nothing and never reschedules.
                return;
        }
        // Checked after the counter has moved; a finishing screen or a missing bar ends the chain.
        if (activity.isFinishing() || bar == null) return;
        bar.setProgress(value);
        // Rescheduling needs all three conditions: a value below 90, a dialog present, and that
        // dialog showing. For example, value 89 with the dialog showing posts again, and the next
        // run sets 90 and stops.
        if (value < LIMIT && dialog != null && dialog.isShowing()) {
            // Posting this same object keeps the code and owner for every step; the chosen handler
            // must be non-null whenever the dialog is showing.
            handler.postDelayed(this, STEP_MS);
        }
    }
}
