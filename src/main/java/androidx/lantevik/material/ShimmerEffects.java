/*
 * Draws its band in dispatchDraw after the children, so the band lies on top of them. It uses no
 * animator; the band's place is computed from the uptime clock on each frame.
 */
package androidx.lantevik.material;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that sweeps a light band across its children while it is shown. The band's place
 * follows the clock (one sweep per DURATION_MS), and each drawn frame asks for the next one, so
 * the sweep runs only while the layout is actually drawn.
 */
public class ShimmerEffects extends FrameLayout {

    public static final long DURATION_MS = 1500L;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShimmerEffects(Context context) {
        this(context, null);
    }

    public ShimmerEffects(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int w = getWidth();
        // A zero width or a hidden layout draws nothing, and because it returns before
        // postInvalidateOnAnimation, it also stops asking for frames.
        if (w <= 0 || getVisibility() != VISIBLE) {
            return;
        }
        // Position within the current cycle; at uptime 3750 ms, 3750 % 1500 = 750, which gives
        // 0.5.
        float progress = (SystemClock.uptimeMillis() % DURATION_MS) / (float) DURATION_MS;
        // At progress 0.5, x = 0 and the band spans exactly the layout's width.
        float x = -w + 2f * w * progress;
        paint.setShader(new LinearGradient(x, 0, x + w, 0,
                new int[]{0x00FFFFFF, 0x33FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, getHeight(), paint);
        // Requests the next frame, which keeps the sweep going while the layout is drawn.
        postInvalidateOnAnimation();
    }
}
