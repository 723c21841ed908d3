/*
 * Picks its behaviour by testing the runtime type of the screen passed in, and activity and target
 * always hold that same reference. run handles the four known screen types and ignores any other,
 * and onItemChecked forwards to run whatever isChecked says. onChange acts only for
 * LiveTvActivityInBackground, and c recreates an Activity screen on an OK result.
 */
package callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.adapters.CheckChangeListener;
import app.dialog.ChangeCallback;
import config.ThemeSettings;
import lantevik.streambox.activity.EPGOneActivity;
import lantevik.streambox.activity.EPGTwoActivity;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.LiveTvActivityInBackground;

/**
 * A screen's callback for its lists, dialogs and player: which screen it serves decides what a
 * chosen row, an unlocked category or an activity result does.
 */
public class ActivityCallback implements CheckChangeListener, ChangeCallback, f.b_2 {

    /** The screen (also read as target by the click handlers). */
    public final Object activity;
    public final Object target;

    public ActivityCallback(Object activity) {
        this.activity = activity;
        this.target = activity;
    }

    /** A row was chosen in one of the screen's lists. */
    public void run(int position) {
        if (activity instanceof ExoPlayerActivity) {
            // The episodes overlay of the player: play the chosen episode.
            ExoPlayerActivity player = (ExoPlayerActivity) activity;
            // Positions outside the shared episode list, including -1, return before episodeIndex
            // changes.
            if (position < 0 || position >= ThemeSettings.episodes.size()) return;
            ThemeSettings.episodeIndex = position;
            player.showEpisodesDialog(false);
            player.startPlayback();
        } else if (activity instanceof EPGOneActivity) {
            // A programme of the guide: it becomes the marked one.
            EPGOneActivity guide = (EPGOneActivity) activity;
            // The choice is kept on the screen and copied to the adapter's selectedItem;
            // notifyDataSetChanged then redraws every row so the old highlight clears.
            guide.epgSelection = position;
            if (guide.epgAdapter != null) {
                guide.epgAdapter.selectedItem = position;
                guide.epgAdapter.notifyDataSetChanged();
            }
            guide.refreshEpgViews();
        } else if (activity instanceof EPGTwoActivity) {
            ((EPGTwoActivity) activity).applySelection(position);
        } else if (activity instanceof LiveTvActivityInBackground) {
            ((LiveTvActivityInBackground) activity).playChannel(position);
        }
    }

    /** ChannelAdapter row checked: plays that channel. */
    @Override
    public void onItemChecked(int position, boolean isChecked) {
        run(position);
    }

    /** The parental password matched: the locked category loads. */
    @Override
    public void onChange() {
        if (activity instanceof LiveTvActivityInBackground) {
            LiveTvActivityInBackground screen = (LiveTvActivityInBackground) activity;
            // A zero delay still defers ActivityModeRunnable with mode 2 to a later turn of the
            // main thread instead of running it inside this callback.
            new Handler(Looper.getMainLooper())
                    .postDelayed(new handlers.ActivityModeRunnable(screen, 2), 0);
        }
    }

    /** An activity result (the category filter): a confirmed change rebuilds the screen. */
    @Override
    public void c(Object result) {
        f.a_2 r = (f.a_2) result;
        // Only a non-null result whose w equals RESULT_OK counts; any other result, or a screen
        // that is not an Activity, changes nothing.
        if (r != null && r.w == Activity.RESULT_OK && activity instanceof Activity) {
            ((Activity) activity).recreate();
        }
    }
}
