/*
 * Builds its three bars in code, each a white View of equal weight, and animates their scaleY with
 * one ObjectAnimator per bar held in animators. animateBars creates the animators on the first
 * call and reuses them on later calls, while stopBars cancels whichever animators exist. Each bar
 * also gets a MusicBarPivotListener carrying its index, 0 to 2.
 */
package androidx.lantevik.material;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Three bars that bounce like a music equalizer while playing; each bar scales from its base.
 */
public class EqualizerView extends LinearLayout {

    public final View musicBar1;
    public final View musicBar2;
    public final View musicBar3;
    public final ObjectAnimator[] animators = new ObjectAnimator[3];

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        musicBar1 = addBar(context);
        musicBar2 = addBar(context);
        musicBar3 = addBar(context);
        musicBar1.getViewTreeObserver().addOnGlobalLayoutListener(new MusicBarPivotListener(this, 0));
        musicBar2.getViewTreeObserver().addOnGlobalLayoutListener(new MusicBarPivotListener(this, 1));
        musicBar3.getViewTreeObserver().addOnGlobalLayoutListener(new MusicBarPivotListener(this, 2));
    }

    private View addBar(Context context) {
        View bar = new View(context);
        bar.setBackgroundColor(Color.WHITE);
        // Width 0 with weight 1 splits the width evenly among the three bars, and each bar fills
        // the full height.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        // A 1 dp margin on each side, converted to pixels; at density 2.0 it is 2 px.
        int margin = (int) (1 * context.getResources().getDisplayMetrics().density);
        params.setMargins(margin, 0, margin, 0);
        addView(bar, params);
        return bar;
    }

    public void animateBars() {
        View[] bars = {musicBar1, musicBar2, musicBar3};
        // The differing durations keep the bars out of step with one another.
        long[] durations = {800, 600, 700};
        for (int i = 0; i < 3; i++) {
            if (animators[i] == null) {
                // The keyframes run 0.2, 1, 0.4, 0.9, 0.2 of the bar's height, ending where they
                // began, so the endless repeat has no jump.
                animators[i] = ObjectAnimator.ofFloat(bars[i], "scaleY", 0.2f, 1f, 0.4f, 0.9f, 0.2f);
                animators[i].setDuration(durations[i]);
                animators[i].setRepeatCount(ValueAnimator.INFINITE);
            }
            animators[i].start();
        }
    }

    public void stopBars() {
        for (ObjectAnimator animator : animators) {
            if (animator != null) {
                // cancel() leaves each bar at its current scale; it does not reset the bar to full
                // height.
                animator.cancel();
            }
        }
    }
}
