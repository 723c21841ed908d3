/*
 * Handles the players' volume key presses: below the music stream's maximum each press moves the
 * system volume one step, and at the maximum a LoudnessEnhancer adds gain in steps of
 * BOOST_STEP_MB millibels. The boost level lives in the static boostSteps, which changeVolume and
 * boostVolume share, so it carries across presses and screens until it is stepped back to 0. Each
 * change writes the new level into the player view's errorMessageView, either the stream volume as
 * a number or "Boost +n".
 */
package volume;

import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;

import lantevik.streambox.utils.player.CustomPlayerView;

/**
 * The players' volume keys: the music stream's volume, and past its maximum a loudness boost of
 * up to 10 steps (2 dB each). The new level shows in the player view's indicator.
 */
public final class VolumeHelper {

    /**
     * Millibels per boost step: 200 mB is 2 dB, so the top step of 10 asks the enhancer for a
     * target gain of 2000 mB, which is 20 dB.
     */
    public static final int BOOST_STEP_MB = 200;
    public static final int BOOST_MAX_STEPS = 10;

    /**
     * Active boost steps, kept between 0 and BOOST_MAX_STEPS by boostVolume; it is static, so
     * every caller reads and changes one shared level.
     */
    public static int boostSteps;

    private VolumeHelper() {
        throw new IllegalStateException("Utility class");
    }

    /** The music stream's current volume, or its maximum when max is true. */
    public static int getVolumeLevel(Context context, boolean max, AudioManager audioManager) {
        return max ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getVolume(Context context, boolean max, AudioManager audioManager) {
        return getVolumeLevel(context, max, audioManager);
    }

    /** One step up or down; stepping down from a boost lowers the boost first. */
    public static void changeVolume(Context context, AudioManager audioManager, CustomPlayerView playerView,
                                    boolean up, int current) {
        // While any boost is on, a press down takes one step off the counter and returns before
        // the stream is adjusted, so the music volume stays where it is until the boost count
        // reaches 0.
        if (!up && boostSteps > 0) {
            boostSteps--;
            show(playerView, "Boost +" + boostSteps);
            return;
        }
        // Flag 0 requests no system volume panel. The level shown afterwards is read back from the
        // stream rather than computed, because a raise at the top or a lower at the bottom has no
        // effect.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                up ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        show(playerView, String.valueOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)));
    }

    public static void setVolume(Context context, AudioManager audioManager, CustomPlayerView playerView,
                                 boolean up, int current) {
        changeVolume(context, audioManager, playerView, up, current);
    }

    /**
     * At the maximum volume: a first press up turns the boost on, further presses raise it; a
     * press down lowers it. Without an enhancer the maximum stays.
     */
    public static void boostVolume(CustomPlayerView playerView, LoudnessEnhancer enhancer, boolean up,
                                   boolean firstPress, int max) {
        if (enhancer == null) {
            show(playerView, String.valueOf(max));
            return;
        }
        if (up) {
            // Both directions are clamped: at 10 steps a further press up stays at 10, and at 0 a
            // press down stays at 0. For example, 3 steps and a press up give 4 steps and a target
            // gain of 800 mB.
            boostSteps = Math.min(BOOST_MAX_STEPS, boostSteps + 1);
        } else {
            boostSteps = Math.max(0, boostSteps - 1);
        }
        try {
            enhancer.setTargetGain(boostSteps * BOOST_STEP_MB);
            // A gain of 0 also disables the enhancer, so stepping back from +1 to 0 leaves the
            // plain stream output.
            enhancer.setEnabled(boostSteps > 0);
        } catch (RuntimeException ignored) {
            // the audio session is gone; the level shown below stays right for the next one
        }
        // Shows "Boost +n" while boosted and otherwise the maximum volume passed in, for example
        // "15".
        show(playerView, boostSteps > 0 ? "Boost +" + boostSteps : String.valueOf(max));
    }

    public static void setVolumeWithEnhancer(CustomPlayerView playerView, LoudnessEnhancer enhancer, boolean up,
                                             boolean firstPress, int max) {
        boostVolume(playerView, enhancer, up, firstPress, max);
    }

    /**
     * A null view is allowed: the level still changes but nothing is shown.
     */
    private static void show(CustomPlayerView playerView, String level) {
        if (playerView != null) {
            playerView.errorMessageView.setText(level);
        }
    }
}
