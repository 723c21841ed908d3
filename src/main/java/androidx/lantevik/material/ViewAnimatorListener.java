/*
 * Reacts to the end of an animation on a View. Kind 0 ignores it, while any other kind treats the
 * target as a Switcher and advances its animation state. Start, cancel and repeat do nothing for
 * every kind.
 */
package androidx.lantevik.material;

import android.animation.Animator;
import android.view.View;

public final class ViewAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final View target;

    public ViewAnimatorListener(View view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch(this.kind) {
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch(this.kind) {
            case 0: {
                return;
            }
            default: {
                // Move the switcher on to its next animation state
                int state = Switcher.getAnimationState(((Switcher)this.target));
                // State 1 moves to 2 and restarts the drawn transition at fraction 0 from the
                // current value. States 3 and 4 go back to 0, and 4 also calls notifyStateChanged.
                // Any other state is left as it is.
                if(state == 1) {
                    Switcher.setAnimationState(((Switcher)this.target), 2);
                    Switcher.getDrawState(((Switcher)this.target)).fraction = 0;
                    Switcher.getDrawState(((Switcher)this.target)).value = Switcher.getCurrentValue(((Switcher)this.target));
                    ((Switcher)this.target).postInvalidate();
                }
                else if(state == 3) {
                    Switcher.setAnimationState(((Switcher)this.target), 0);
                    ((Switcher)this.target).postInvalidate();
                }
                else if(state == 4) {
                    Switcher.setAnimationState(((Switcher)this.target), 0);
                    ((Switcher)this.target).postInvalidate();
                    Switcher.notifyStateChanged(((Switcher)this.target));
                }
                else if(state == 5) {
                    // The checked flag is flipped before the state resets and notifyStateChanged
                    // runs, so the notification sees the new value. postInvalidate only schedules
                    // a redraw and can be called off the UI thread.
                    Switcher.setCheckedInternal(((Switcher)this.target), !Switcher.isCheckedInternal(((Switcher)this.target)));
                    Switcher.setAnimationState(((Switcher)this.target), 0);
                    ((Switcher)this.target).postInvalidate();
                    Switcher.notifyStateChanged(((Switcher)this.target));
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch(this.kind) {
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch(this.kind) {
        }
    }
}
