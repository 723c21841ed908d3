/*
 * Holds one checked flag and redraws from it. There is no animation and no listener, so the knob
 * jumps between its two places.
 */
package androidx.lantevik.material;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off toggle: a track with a knob at its start (off) or end (on).
 */
public class ToggleView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean checked;

    public ToggleView(Context context) {
        this(context, null);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Redraws even when the state is unchanged; nothing else is told of the change.
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        paint.setColor(checked ? Color.parseColor("#4CAF50") : Color.GRAY);
        canvas.drawRoundRect(0, 0, w, h, h / 2f, h / 2f, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is h/2 − 2, so the knob sits 2 px inside the track, with its centre h/2
        // from whichever end. A 100×40 toggle puts the knob centre at x = 20 when off and 80 when
        // on.
        canvas.drawCircle(checked ? w - h / 2f : h / 2f, h / 2f, h / 2f - 2f, paint);
    }

    public static void handleClick(Context context, View view) {
        ToggleView toggle = (ToggleView) view;
        // The cast throws ClassCastException for any other view.
        toggle.setChecked(!toggle.checked);
    }

    /**
     * Always turns the toggle off, whatever its state.
     */
    public static void handleSecondaryClick(Context context, View view) {
        ((ToggleView) view).setChecked(false);
    }
}
