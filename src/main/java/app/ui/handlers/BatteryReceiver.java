/*
 * Updates an ImageView's battery icon from battery broadcast extras. onReceive reads status, level
 * and scale from the Intent, lets RandomHolder.getBatteryIcon turn them into a drawable resource
 * id, and sets that id on the view. The mode field picks a switch branch, and both branches run
 * identical steps.
 */
package app.ui.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

import util.RandomHolder;

public final class BatteryReceiver extends BroadcastReceiver {
    public final ImageView batteryIcon;
    public final int mode;

    public BatteryReceiver(ImageView batteryIcon, int mode) {
        this.mode = mode;
        this.batteryIcon = batteryIcon;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0: {
                // Each extra falls back to -1 when the Intent lacks it, so getBatteryIcon must
                // accept -1 for any of the three values.
                int status   = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level    = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale    = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int iconRes = RandomHolder.getBatteryIcon(status, level, scale);
                batteryIcon.setImageResource(iconRes);
                break;
            }
            default: {
                // This branch reads the same status, level and scale extras.
                int status   = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level    = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale    = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int iconRes = RandomHolder.getBatteryIcon(status, level, scale);
                batteryIcon.setImageResource(iconRes);
                break;
            }
        }
    }
}
