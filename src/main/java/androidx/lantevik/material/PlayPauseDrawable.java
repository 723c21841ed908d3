/*
 * Builds one path of two closed quads from its bounds and progress on every draw. readProgress and
 * writeProgress are the static accessors to progress, and writeProgress also asks for a redraw.
 * The paint is public so that a host can set its colour.
 */
package androidx.lantevik.material;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a play triangle that morphs into two pause bars as progress goes from 0 to 1.
 */
public class PlayPauseDrawable extends Drawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float progress;

    public static Float readProgress(PlayPauseDrawable drawable) {
        return drawable.progress;
    }

    public static void writeProgress(PlayPauseDrawable drawable, float progress) {
        drawable.progress = progress;
        drawable.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width();
        float h = b.height();
        // q is the share of the morph still to go: 1 at progress 0 and 0 at progress 1. Every
        // offset below scales with it.
        float q = 1f - progress;
        // With w = 90 the bars are 30 wide. At progress 0 both inner edges sit at 45 (w/2). At
        // progress 1 they sit at 30 and 60, leaving a gap 30 wide.
        float barWidth = w / 3f;
        // At 0 the two halves form a triangle pointing right; at 1 they are two full-height bars.
        float innerLeft = b.left + barWidth + (w / 2f - barWidth) * q;
        float innerRight = b.right - barWidth - (w / 2f - barWidth) * q;
        Path path = new Path();
        // The left piece runs from the left edge's corners to the inner edge, which is shortened
        // by h/4·q at top and bottom.
        path.moveTo(b.left, b.top);
        path.lineTo(innerLeft, b.top + h / 4f * q);
        path.lineTo(innerLeft, b.bottom - h / 4f * q);
        path.lineTo(b.left, b.bottom);
        path.close();
        // The right piece ends on the right edge, which is shortened by h/2·q, so at q = 1 that
        // edge shrinks to a point at mid-height.
        path.moveTo(innerRight, b.top + h / 4f * q);
        path.lineTo(b.right, b.top + h / 2f * q);
        path.lineTo(b.right, b.bottom - h / 2f * q);
        path.lineTo(innerRight, b.bottom - h / 4f * q);
        path.close();
        canvas.drawPath(path, paint);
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
        // Translucent, because only the path is painted and the rest of the bounds stays clear.
        return PixelFormat.TRANSLUCENT;
    }
}
