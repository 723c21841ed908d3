/*
 * Draws a stroked arc whose start angle is read from the delegate's rotation field each time it
 * draws. The delegate builds one ArcDrawable and passes itself in, so a new rotation shows only
 * after a redraw is requested through invalidate. start posts a RotationRunnable one frame
 * duration ahead, and the running flag keeps repeated calls from posting again until stop clears
 * it.
 */
package androidx.lantevik.material.progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * The progress spinner's battery-saving mode: instead of a smooth animation, a fixed arc turns by
 * 50 degrees every frame duration.
 */
public class PowerSaveModeDelegate {

    /** The arc drawn at the delegate's rotation. */
    public static final class ArcDrawable extends Drawable implements Animatable {
        public final PowerSaveModeDelegate delegate;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * start tests this flag so that it posts only one runnable; stop only clears the flag.
         */
        public boolean running;

        public ArcDrawable(PowerSaveModeDelegate delegate) {
            this.delegate = delegate;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
        }

        @Override
        public void draw(Canvas canvas) {
            // The arc fills the bounds less the stroke width on each side, so the stroke is not
            // cut at the edges: bounds of 100 by 100 give a rectangle from 6 to 94.
            RectF r = new RectF(getBounds());
            r.inset(paint.getStrokeWidth(), paint.getStrokeWidth());
            // The sweep is always 300 degrees, which leaves a 60-degree gap placed by the
            // rotation; angle 0 is the right-hand side and angles grow clockwise.
            canvas.drawArc(r, delegate.getRotation(), 300, false, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void start() {
            if (!running) {
                running = true;
                scheduleSelf(new RotationRunnable(delegate), SystemClock.uptimeMillis() + getFrameDuration());
            }
        }

        @Override
        public void stop() {
            running = false;
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        public void invalidate() {
            invalidateSelf();
        }
    }

    public final ArcDrawable drawable = new ArcDrawable(this);
    public int rotation;

    public static long getFrameDuration() {
        return 300L;
    }

    public ArcDrawable getDrawable() {
        return drawable;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
