/*
 * Rotates a progress drawable one step per run and, while that drawable is running, posts itself
 * back onto it after one frame duration, so each run schedules the next until the drawable stops.
 */
package androidx.lantevik.material.progress;

import android.os.SystemClock;

public final class RotationRunnable implements Runnable {

    public final PowerSaveModeDelegate delegate;

    public RotationRunnable(PowerSaveModeDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        // Advance the rotation by 50 degrees, wrapping at a full turn
        delegate.setRotation((delegate.getRotation() + 50) % 360);
        // When the drawable has stopped, nothing is rescheduled, so this run is the last one.
        if (delegate.getDrawable().isRunning()) {
            long svgAnimationTime = SystemClock.uptimeMillis() + PowerSaveModeDelegate.getFrameDuration();
            delegate.getDrawable().scheduleSelf(this, svgAnimationTime);
        }
        delegate.getDrawable().invalidate();
    }
}
