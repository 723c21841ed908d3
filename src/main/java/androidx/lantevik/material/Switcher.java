/*
 * Keeps the shown position in drawState rather than deriving it from checked. toggle() freezes the
 * start value and runs a 250 ms animator whose updates go to fraction, while setChecked jumps at
 * once and notifies the listener. The static accessors expose the state and the checked flag to
 * the update and animator listeners attached in the constructor. onDraw tests animationState to
 * decide whether fraction applies.
 */
package androidx.lantevik.material;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An animated on/off switch. animationState: 0 idle, 1 pressed, 2 held, 3 released, 4 switching
 * on its own, 5 switching by the user (the checked state flips when the animation ends).
 */
public class Switcher extends View {

    /** Told when the checked state changed. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(Switcher switcher, boolean checked);
    }

    /** What the next frame draws: value 0 is off, 1 is on; fraction is the animation's progress. */
    public static final class DrawState {
        public float fraction;
        public float value;
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final DrawState drawState = new DrawState();
    /**
     * One animator drives every toggle; it runs from 0 to 1, and onAnimatorUpdate copies its value
     * into drawState.fraction.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public boolean checked;
    public int animationState;
    public OnCheckedChangeListener listener;

    public Switcher(Context context) {
        this(context, null);
    }

    public Switcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(250);
        animator.addUpdateListener(new AnimatorUpdateDispatcher(this, 1));
        animator.addListener(new ViewAnimatorListener(this, 1));
    }

    public static int getAnimationState(Switcher s) {
        return s.animationState;
    }

    public static void setAnimationState(Switcher s, int state) {
        s.animationState = state;
    }

    public static DrawState getDrawState(Switcher s) {
        return s.drawState;
    }

    /**
     * The checked flag as a draw value: 1 for on, 0 for off.
     */
    public static float getCurrentValue(Switcher s) {
        return s.checked ? 1f : 0f;
    }

    public static boolean isCheckedInternal(Switcher s) {
        return s.checked;
    }

    /**
     * Sets checked with no redraw and no listener call; notifyStateChanged is a separate step.
     */
    public static void setCheckedInternal(Switcher s, boolean checked) {
        s.checked = checked;
    }

    public static void notifyStateChanged(Switcher s) {
        if (s.listener != null) {
            s.listener.onCheckedChanged(s, s.checked);
        }
    }

    public static void onAnimatorUpdate(Switcher s, ValueAnimator animator) {
        s.drawState.fraction = (float) animator.getAnimatedValue();
        s.invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** Animates to the other state; the state flips when the animation ends. */
    public void toggle() {
        // A toggle that arrives while one is running is dropped, so a fast double tap counts once.
        if (animator.isRunning()) {
            return;
        }
        animationState = 5;
        // The start value for the animation; checked still holds the old state until the flip at
        // the end.
        drawState.value = getCurrentValue(this);
        animator.start();
    }

    public void setChecked(boolean checked) {
        // An unchanged state does nothing: no redraw and no listener call.
        if (this.checked != checked) {
            this.checked = checked;
            drawState.value = getCurrentValue(this);
            // fraction is reset so that, if animationState is still 5, onDraw shows the new state
            // rather than a half-way point.
            drawState.fraction = 0;
            invalidate();
            // Unlike toggle, this notifies the listener at once.
            notifyStateChanged(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        float position = drawState.value;
        if (animationState == 5) {
            // Moves from value toward the other end: from 0 the position is fraction, from 1 it is
            // 1 − fraction. At fraction 0.3, starting from off, the knob sits 30% of the way
            // along.
            position = drawState.value + (1f - 2f * drawState.value) * drawState.fraction;
        }
        // The track turns green once the knob passes the middle.
        paint.setColor(position > 0.5f ? Color.parseColor("#4CAF50") : Color.GRAY);
        canvas.drawRoundRect(0, 0, w, h, h / 2f, h / 2f, paint);
        paint.setColor(Color.WHITE);
        // The knob centre runs from h/2 to w − h/2; for w = 100 and h = 40, position 0.5 puts it
        // at 20 + 60·0.5 = 50.
        canvas.drawCircle(h / 2f + (w - h) * position, h / 2f, h / 2f - 2f, paint);
    }

    /**
     * Goes through toggle, so a click during a running animation is ignored.
     */
    public static void handleClick(Context context, View view) {
        ((Switcher) view).toggle();
    }

    /**
     * Jumps to off without animation, and notifies the listener only if the switch was on.
     */
    public static void handleSecondaryClick(Context context, View view) {
        ((Switcher) view).setChecked(false);
    }
}
