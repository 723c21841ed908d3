/*
 * Draws a bar that grows from the left edge to the full width as animatedValue goes from 0 to 1.
 * The animator runs from 0 to 1 over 1000 ms, and its updates go to an AnimatorUpdateDispatcher
 * built with this view. Nothing moves until start is called, and each draw reads the bar's width
 * from animatedValue.
 */
package widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.lantevik.material.AnimatorUpdateDispatcher;

/**
 * A view that redraws its dirtyBounds area as its animator's value (0 to 1) changes: a bar that
 * fills from the start edge.
 */
public class AnimatedView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect dirtyBounds = new Rect();
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public float animatedValue;

    public AnimatedView(Context context) {
        this(context, null);
    }

    public AnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        animator.setDuration(1000);
        animator.addUpdateListener(new AnimatorUpdateDispatcher(this, 3));
    }

    public void start() {
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // dirtyBounds always covers the whole view and is reset on every size change.
        dirtyBounds.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width scales with animatedValue: on a view 200 px wide, a value of 0.25 fills the
        // first 50 px at full height.
        canvas.drawRect(0, 0, getWidth() * animatedValue, getHeight(), paint);
    }
}
