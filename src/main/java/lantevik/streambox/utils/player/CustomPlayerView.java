/*
 * Extends the media3 player view with one centred text view that both the volume/brightness
 * indicator and a custom error message use. While an error message is set it owns that view:
 * hideRunnable hides the text only when no error is showing, so running it after a volume change
 * never clears an error.
 */
package lantevik.streambox.utils.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

/**
 * The app's player view: the media3 PlayerView with a centred indicator for volume and brightness
 * changes, a custom error message and a brightness control.
 */
public class CustomPlayerView extends PlayerView {

    /** The centred text that shows volume, brightness or an error message. */
    public final TextView errorMessageView;
    /** Hides the volume/brightness indicator. */
    public final Runnable hideRunnable;
    public Object brightnessControl;
    /**
     * True after setIconVolume(false), that is when the volume reached zero.
     */
    public boolean volumeMuted;
    public boolean highlight;
    /**
     * The error text now shown, or null; hideRunnable checks it before hiding.
     */
    private CharSequence customErrorMessage;

    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorMessageView = new TextView(context);
        errorMessageView.setVisibility(View.GONE);
        // Added after the player's own children, so it draws above them. FrameLayout gravity keeps
        // it centred, and it starts hidden.
        addView(errorMessageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        hideRunnable = () -> {
            if (customErrorMessage == null) errorMessageView.setVisibility(View.GONE);
        };
    }

    public void setBrightnessControl(Object brightnessControl) {
        this.brightnessControl = brightnessControl;
    }

    /** Shows the error message in the centre, or clears it when null. */
    public void setCustomErrorMessage(CharSequence message) {
        customErrorMessage = message;
        errorMessageView.setText(message);
        errorMessageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    /** Shows the volume indicator; false when the volume is at zero. */
    public void setIconVolume(boolean notMuted) {
        // Only shows the text; hiding it again is left to hideRunnable.
        volumeMuted = !notMuted;
        errorMessageView.setVisibility(View.VISIBLE);
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
        // Mirrors the flag onto the text view's selected state.
        errorMessageView.setSelected(highlight);
    }
}
