/*
 * Updates the speed-test screen of the NetworkSpeedActivity held as the ActionRunnable's target.
 * Mode 0 animates the needle from fromDegree to toDegree over 500 ms and shows the download speed.
 * Any other mode sets the needle straight to toDegree and shows the total speed. Both format the
 * speed with NetworkSpeedActivity.formatSpeed.
 */
package app.ui.handlers;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import actions.ActionRunnable;
import lantevik.streambox.activity.NetworkSpeedActivity;

public final class NetworkSpeedRunnable
implements Runnable {
    public final int mode;
    public final ActionRunnable owner;
    public final double speed;

    public NetworkSpeedRunnable(ActionRunnable actionRunnable, double speed, int mode) {
        this.mode = mode;
        this.owner = actionRunnable;
        this.speed = speed;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                NetworkSpeedActivity activity = (NetworkSpeedActivity) this.owner.target;
                // setRotation changes the view's own rotation property, so the needle stays at
                // toDegree with no animation.
                activity.needleView.setRotation(activity.toDegree);
                activity.tvTotalSpeed.setText("Total Speed: " + NetworkSpeedActivity.formatSpeed(this.speed));
                break;
            }
            case 0: {
                NetworkSpeedActivity activity = (NetworkSpeedActivity) this.owner.target;
                // Pivots of 0.5f relative to the needle itself turn it on its centre. Without
                // fillAfter, the end angle is not kept after the 500 ms.
                Animation animation = new RotateAnimation(activity.fromDegree, activity.toDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(500L);
                activity.needleView.startAnimation(animation);
                activity.tvDownloadSpeed.setText("Download Speed: " + NetworkSpeedActivity.formatSpeed(this.speed));
            }
        }
    }
}
