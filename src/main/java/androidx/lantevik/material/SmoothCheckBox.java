/*
 * Keeps two flags. setChecked writes pendingChecked and posts a SmoothCheckBoxRunnable. The static
 * runPendingUpdate copies pendingChecked into checked, the flag that onDraw and isChecked read,
 * and then posts a second runnable. Until that copy runs, isChecked still reports the old state.
 */
package androidx.lantevik.material;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check box: a ring when unchecked, a filled circle with a tick when checked.
 */
public class SmoothCheckBox extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean checked;
    /**
     * The requested state, waiting to be copied into checked.
     */
    public boolean pendingChecked;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4f);
    }

    public boolean isChecked() {
        return checked;
    }

    /** The new state is drawn on the next frame. */
    public void setChecked(boolean checked) {
        pendingChecked = checked;
        post(new SmoothCheckBoxRunnable(this, 0));
    }

    public static void runPendingUpdate(SmoothCheckBox box) {
        box.checked = box.pendingChecked;
        box.post(new SmoothCheckBoxRunnable(box, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke width so the ring's stroke stays inside the view; a 48×48 view gives
        // r = 24 − 4 = 20.
        float r = Math.min(cx, cy) - paint.getStrokeWidth();
        paint.setColor(checked ? Color.parseColor("#FF4081") : Color.LTGRAY);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, r, paint);
        if (checked) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            // The tick is two strokes in units of r, relative to the centre: from (−r/2, 0) down
            // to (−r/8, r/3), then up to (r/2, −r/3).
            canvas.drawLine(cx - r / 2f, cy, cx - r / 8f, cy + r / 3f, paint);
            canvas.drawLine(cx - r / 8f, cy + r / 3f, cx + r / 2f, cy - r / 3f, paint);
        }
    }

    public static void handleClick(Context context, View view) {
        SmoothCheckBox box = (SmoothCheckBox) view;
        // Toggles from checked, not pendingChecked, so two clicks before the update runs both ask
        // for the same state.
        box.setChecked(!box.checked);
    }

    public static void handleSecondaryClick(Context context, View view) {
        ((SmoothCheckBox) view).setChecked(false);
    }
}
