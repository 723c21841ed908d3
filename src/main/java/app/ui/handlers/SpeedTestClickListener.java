/*
 * Handles two clicks on the network speed screen: case 0 closes it, and any other value swaps the
 * speed text for a progress bar and starts ActivityRunnable case 10 after half a second.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import lantevik.binge4k.R;
import lantevik.streambox.activity.NetworkSpeedActivity;

public final class SpeedTestClickListener implements View.OnClickListener {

    private final int caseIndex;
    private final NetworkSpeedActivity activity;

    public SpeedTestClickListener(NetworkSpeedActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                activity.findViewById(R.id.tv_speed).setVisibility(View.GONE);
                activity.findViewById(R.id.pb_speed).setVisibility(View.VISIBLE);
                // Posting to the main looper runs the task on the UI thread 500 ms later, after
                // this click handler has returned.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new ActivityRunnable(activity, 10), 500);
            }
        }
    }
}
