/*
 * Sends each frame of a ValueAnimator to one of several animated targets, with kind choosing both
 * the cast applied to target and the update that runs. The kind given to the constructor must
 * match target's real type, or the cast throws ClassCastException.
 */
package androidx.lantevik.material;

import android.animation.ValueAnimator;
import android.view.View;

import controller.FadeViewController;
import widget.AnimatedView;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch(this.kind) {
            case 0: {
                ShimmerDrawable.onAnimatorUpdate(((ShimmerDrawable)this.target), animator);
                return;
            }
            case 1: {
                Switcher.onAnimatorUpdate(((Switcher)this.target), animator);
                return;
            }
            case 2: {
                com.onesignal.inAppMessages.internal.display.impl.j.a(((View)this.target), animator);
                return;
            }
            // The animated value must be a Float here, and only the dirtyBounds area of the view
            // is invalidated rather than the whole view.
            case 3: {
                ((AnimatedView)this.target).animatedValue = (Float) animator.getAnimatedValue();
                ((AnimatedView)this.target).invalidate(((AnimatedView)this.target).dirtyBounds);
                return;
            }
            default: {
                ((FadeViewController)this.target).view.setAlpha((Float) animator.getAnimatedValue());
            }
        }
    }
}
