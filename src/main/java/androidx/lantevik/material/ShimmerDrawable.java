/*
 * Keeps a repeating 0→1 ValueAnimator. The static onAnimatorUpdate copies the animated value into
 * progress and invalidates. draw turns progress into the horizontal place of a gradient band one
 * bounds-width wide. startShimmer and stopShimmer run and halt the sweep.
 */
package androidx.lantevik.material;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A light band that sweeps across its bounds while its animator runs.
 */
public class ShimmerDrawable extends Drawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public float progress;

    public ShimmerDrawable() {
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new AnimatorUpdateDispatcher(this, 0));
    }

    public static void onAnimatorUpdate(ShimmerDrawable drawable, ValueAnimator animator) {
        drawable.progress = (float) animator.getAnimatedValue();
        drawable.invalidateSelf();
    }

    public void startShimmer() {
        // Starts only an animator that is not already started, so repeated calls leave a running
        // sweep alone.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopShimmer() {
        // Cancelling sends no more updates, so progress keeps its last value.
        animator.cancel();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width();
        // Empty bounds draw nothing, which also avoids a zero-width gradient.
        if (w <= 0) {
            return;
        }
        // The band starts one width left of the bounds and ends one width to the right. For w =
        // 200 and left 0, x runs from -200 at progress 0 to 200 at progress 1, so the band is
        // fully inside at 0.5.
        float x = b.left - w + 2f * w * progress;
        paint.setShader(new LinearGradient(x, 0, x + w, 0,
                new int[]{0x00FFFFFF, 0x33FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(b, paint);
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
}
