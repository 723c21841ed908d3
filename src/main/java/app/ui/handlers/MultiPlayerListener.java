/*
 * Reacts to playback events for one of four player slots on the multiple-screen activity, picked
 * by caseIndex: 0, 1 and 2 are the first three slots and any other value the fourth. Only two
 * events do anything. onPlaybackStateChanged shows a slot's player views when it is ready and its
 * buffering layout while it buffers, and resets that slot's error count on ready. onPlaybackError
 * raises the same count, schedules a delayed ActivityRunnable while it is below five, and
 * otherwise releases the slot's player and shows its placeholder.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import media.Metadata;
import lantevik.binge4k.R;
import lantevik.streambox.activity.MultipleScreenActivity;
import player.AudioAttributes;
import player.CueGroup;
import player.MediaItem;
import player.PlaybackError;
import player.PlaybackParameters;
import player.PlayerException;
import player.PlayerListener;
import player.PlayerState;
import player.PositionInfo;
import player.PositionSnapshot;
import player.SurfaceSize;
import player.TrackSelectionParameters;
import player.Tracks;
import player.VideoSize;

public final class MultiPlayerListener implements PlayerListener {

    /**
     * Slot selector: 0 to 2 pick players one to three, and every other value, negative ones
     * included, falls to the fourth slot through default.
     */
    private final int caseIndex;
    /**
     * The activity whose per-slot players, layouts, loaders, placeholders and error counters these
     * handlers read and change.
     */
    public final MultipleScreenActivity activity;

    public MultiPlayerListener(MultipleScreenActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * Cue changes are ignored for every slot, so no subtitle text is drawn from here.
     */
    @Override
    public final void onCueChanged(CueGroup cueGroup) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Surface size changes are ignored by every slot; no view is resized in response.
     */
    @Override
    public final void onVideoSizeChanged(SurfaceSize surfaceSize) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Track parameter changes leave every slot untouched.
     */
    @Override
    public final void onTracksChanged(TrackSelectionParameters trackSelectionParameters) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * A media item transition is ignored; a slot's views change only with playback state or
     * errors.
     */
    @Override
    public final void onMediaItemTransition(int i, MediaItem mediaItem) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Audio attribute changes are ignored for all four slots.
     */
    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * This error notice does nothing; failures are acted on only in onPlaybackError, so changes to
     * error handling belong there.
     */
    @Override
    public final void onPlayerErrorChanged(PlayerException playerException) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * The first rendered frame is not used to reveal views; a slot becomes visible on state 3 in
     * onPlaybackStateChanged instead.
     */
    @Override
    public final void onRenderedFirstFrame() {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Received cues are dropped for every slot.
     */
    @Override
    public final void onCuesReceived(List list) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Play-when-ready changes neither pause nor resume anything here.
     */
    @Override
    public final void onPlayWhenReadyChanged(int i, boolean z) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Metadata is received and discarded by every slot.
     */
    @Override
    public final void onMetadataReceived(Metadata metadata) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Surface width and height are ignored.
     */
    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * The loading flag is not used; the buffering layout follows state 2 in
     * onPlaybackStateChanged.
     */
    @Override
    public final void onLoadingChanged(boolean z) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Position discontinuities change no view.
     */
    @Override
    public final void onPositionDiscontinuity(PositionInfo positionInfo, int i) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Repeat mode changes are ignored.
     */
    @Override
    public final void onRepeatModeChanged(int i) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Shuffle mode changes are ignored.
     */
    @Override
    public final void onShuffleModeChanged(int i) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * This handler receives a VideoSize and does nothing with it for any slot.
     */
    @Override
    public final void onTimelineChanged(VideoSize videoSize) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Playing or paused status is not tracked per slot here.
     */
    @Override
    public final void onIsPlayingChanged(boolean z) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Playback suppression reasons are ignored.
     */
    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * This player state callback is empty; slot views react to the integer state in
     * onPlaybackStateChanged instead.
     */
    @Override
    public final void onPlayerStateChanged(PlayerState playerState) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Skip-silence changes are ignored.
     */
    @Override
    public final void onSkipSilenceChanged(boolean z) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Volume changes are ignored.
     */
    @Override
    public final void onVolumeChanged(int i) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Device info changes are ignored.
     */
    @Override
    public final void onDeviceInfoChanged(PlayerState playerState) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Device volume changes are ignored.
     */
    @Override
    public final void onDeviceVolumeChanged(boolean z) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Counts failures per slot in the activity's errorCount fields and decides between another
     * attempt and giving up. Case 0 uses slot one and ActivityRunnable case 6; cases 1, 2 and
     * default use slots two to four with cases 7, 8 and 9. Nothing runs once the activity is
     * finishing.
     */
    @Override
    public final void onPlaybackError(PlaybackError playbackError) {
        switch (caseIndex) {
            case 0: {
                if (!activity.isFinishing()){
                    // Starting from 1, the value both ready state and giving up set, errors step
                    // the count to 2, 3, 4 and 5 and toast 2/5 to 5/5; the fifth error then finds
                    // 5, fails this test and gives up.
                    if (activity.errorCount1 < 5) {
                        activity.errorCount1++;
                        Toast.makeText(activity,"Playback error - "+activity.errorCount1+"/5 ", Toast.LENGTH_SHORT).show();
                        // The follow-up ActivityRunnable receives this listener and runs on the
                        // main looper 600 ms later, after the toast has been queued.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new ActivityRunnable(this, 6), 600);
                    } else {
                        // Giving up resets the count to 1, so the next error on this slot begins a
                        // fresh run of attempts, then player1 is released and the slot's views
                        // give way to its placeholder.
                        activity.errorCount1 = 1;
                        MultipleScreenActivity.releasePlayer(activity.player1);
                        activity.layout1.setVisibility(View.GONE);
                        activity.placeholder1.setVisibility(View.VISIBLE);
                        // The video view is made INVISIBLE rather than GONE, so it keeps its space
                        // in the layout while the player view is removed.
                        activity.findViewById(R.id.vw_player_one).setVisibility(View.INVISIBLE);
                        activity.findViewById(R.id.player_one).setVisibility(View.GONE);
                        // The error's getMessage() is toasted as the final notice for this slot.
                        Toast.makeText(activity,playbackError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 1: {
                if (!activity.isFinishing()){
                    // Same steps as case 0 for slot two, with errorCount2, player2 and
                    // ActivityRunnable case 7.
                    if (activity.errorCount2 < 5) {
                        activity.errorCount2++;
                        Toast.makeText(activity,"Playback error - "+activity.errorCount2+"/5 ", Toast.LENGTH_SHORT).show();
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new ActivityRunnable(this, 7), 600);
                    } else {
                        activity.errorCount2 = 1;
                        MultipleScreenActivity.releasePlayer(activity.player2);
                        activity.layout2.setVisibility(View.GONE);
                        activity.placeholder2.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.vw_player_tow).setVisibility(View.INVISIBLE);
                        activity.findViewById(R.id.player_tow).setVisibility(View.GONE);
                        Toast.makeText(activity,playbackError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 2: {
                if (!activity.isFinishing()){
                    // Slot three, with errorCount3, player3 and ActivityRunnable case 8.
                    if (activity.errorCount3 < 5) {
                        activity.errorCount3++;
                        Toast.makeText(activity,"Playback error - "+activity.errorCount3+"/5 ", Toast.LENGTH_SHORT).show();
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new ActivityRunnable(this, 8), 600);
                    } else {
                        activity.errorCount3 = 1;
                        MultipleScreenActivity.releasePlayer(activity.player3);
                        activity.layout3.setVisibility(View.GONE);
                        activity.placeholder3.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.vw_player_three).setVisibility(View.INVISIBLE);
                        activity.findViewById(R.id.player_three).setVisibility(View.GONE);
                        Toast.makeText(activity,playbackError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default: {
                if (!activity.isFinishing()){
                    // Slot four, reached by any caseIndex other than 0 to 2, with errorCount4,
                    // player4 and ActivityRunnable case 9.
                    if (activity.errorCount4 < 5) {
                        activity.errorCount4++;
                        Toast.makeText(activity,"Playback error - "+activity.errorCount4+"/5 ", Toast.LENGTH_SHORT).show();
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new ActivityRunnable(this, 9), 600);
                    } else {
                        activity.errorCount4 = 1;
                        MultipleScreenActivity.releasePlayer(activity.player4);
                        activity.layout4.setVisibility(View.GONE);
                        activity.placeholder4.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.vw_player_four).setVisibility(View.INVISIBLE);
                        activity.findViewById(R.id.player_four).setVisibility(View.GONE);
                        Toast.makeText(activity,playbackError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }

    /**
     * Recovery from an error is not shown to the user and does not reset the slot's error count;
     * only state 3 resets it.
     */
    @Override
    public final void onPlayerErrorRecovered(PlaybackError playbackError) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Play-when-ready reason changes are ignored.
     */
    @Override
    public final void onPlayWhenReadyReasonChanged(int i, boolean z) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Playback speed changes are ignored.
     */
    @Override
    public final void onPlaybackSpeedChanged(float f) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Position changes carry two snapshots that no slot reads.
     */
    @Override
    public final void onPositionChanged(int i, PositionSnapshot positionSnapshot, PositionSnapshot positionSnapshot2) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Drives a slot's views from the integer state: 3 reveals the player views and loader, hides
     * the buffering layout and resets the error count to 1, while 2 shows the buffering layout.
     * Any other state leaves the views as they are, and unlike onPlaybackError this runs even
     * while the activity is finishing.
     */
    @Override
    public final void onPlaybackStateChanged(int state) {
        // state 3: ready to play, state 2: buffering
        switch (caseIndex) {
            case 0: {
                // Slot one alone also sets isBuffering1 to false on ready; the other three cases
                // set no buffering flag.
                if (state == 3) {
                    activity.findViewById(R.id.vw_player_one).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player_one).setVisibility(View.VISIBLE);
                    activity.loader1.setVisibility(View.VISIBLE);
                    activity.isBuffering1 = false;
                }
                if (state == 3){
                    activity.layout1.setVisibility(View.GONE);
                    // Resetting on ready means onPlaybackError counts only errors since the last
                    // time this slot was ready.
                    activity.errorCount1 = 1;
                }else if (state == 2){
                    // State 2 brings the layout back each time the stream buffers again, even
                    // after it was hidden on ready.
                    activity.layout1.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1: {
                // Slot two repeats slot one without the buffering flag.
                if (state == 3) {
                    activity.findViewById(R.id.vw_player_tow).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player_tow).setVisibility(View.VISIBLE);
                    activity.loader2.setVisibility(View.VISIBLE);
                }
                if (state == 3){
                    activity.layout2.setVisibility(View.GONE);
                    activity.errorCount2 = 1;
                }else if (state == 2){
                    activity.layout2.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: {
                if (state == 3) {
                    activity.findViewById(R.id.vw_player_three).setVisibility(View.VISIBLE);
                    activity.loader3.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player_three).setVisibility(View.VISIBLE);
                }

                if (state == 3){
                    activity.layout3.setVisibility(View.GONE);
                    activity.errorCount3 = 1;
                }else if (state == 2){
                    activity.layout3.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                // Slot four, for any caseIndex outside 0 to 2.
                if (state == 3) {
                    activity.findViewById(R.id.vw_player_four).setVisibility(View.VISIBLE);
                    activity.loader4.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.player_four).setVisibility(View.VISIBLE);
                }
                if (state == 3){
                    activity.layout4.setVisibility(View.GONE);
                    activity.errorCount4 = 1;
                }else if (state == 2){
                    activity.layout4.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    /**
     * Playback parameter changes are ignored.
     */
    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Seek completion is ignored.
     */
    @Override
    public final void onSeekProcessed(boolean z) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }

    /**
     * Track selection changes are ignored, so no slot picks audio or text tracks here.
     */
    @Override
    public final void onTrackSelectionChanged(Tracks tracks) {
        switch (caseIndex) {
            case 0: {

                break;
            }
            case 1: {

                break;
            }
            case 2: {

                break;
            }
            default: {
                // do nothing
            }
        }
    }
}
