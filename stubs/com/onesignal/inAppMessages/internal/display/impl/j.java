// Stand-in for a OneSignal in-app message animation helper under the name the code uses: applies the animated value to the view's alpha.
package com.onesignal.inAppMessages.internal.display.impl;

import android.animation.ValueAnimator;
import android.view.View;

public final class j {
    private j() {}

    public static void a(View view, ValueAnimator animator) {
        Object value = animator.getAnimatedValue();
        if (value instanceof Float) view.setAlpha((Float) value);
    }
}
