/*
 * Owns one PlayPauseDrawable and draws it itself in onDraw. setPlaying maps the boolean to the
 * drawable's progress, with false giving 0 (the play shape) and true giving 1 (the pause shape).
 * setColor writes through to the drawable's paint. The drawable's bounds follow the view's size
 * minus its padding.
 */
package androidx.lantevik.material;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * A play/pause toggle drawn by PlayPauseDrawable.
 */
public class PlayPauseButton extends View {

    public final PlayPauseDrawable drawable = new PlayPauseDrawable();
    public int color = Color.WHITE;
    public boolean playing;

    public PlayPauseButton(Context context) {
        this(context, null);
    }

    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawable.setCallback(this);
        // The paint colour is set once here; later changes go through setColor.
        drawable.paint.setColor(color);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        drawable.paint.setColor(color);
        invalidate();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // Jumps straight to the end shape; nothing here animates between 0 and 1.
        PlayPauseDrawable.writeProgress(drawable, playing ? 1f : 0f);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets the drawable by the padding; a 48×48 view with 8 px padding draws in the box from
        // (8,8) to (40,40).
        drawable.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawable.draw(canvas);
    }

    /** A click switches between play and pause. */
    public static void handleClick(Context context, View view) {
        // The cast throws ClassCastException if the view is not a PlayPauseButton.
        PlayPauseButton button = (PlayPauseButton) view;
        button.setPlaying(!button.playing);
    }

    /** Goes back to play. */
    public static void handleSecondaryClick(Context context, View view) {
        ((PlayPauseButton) view).setPlaying(false);
    }
}
