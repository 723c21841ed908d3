/*
 * Gives each button on the format screen a fixed mode: mode 0 closes the screen, and every other
 * mode writes a format number into the activity's formatSelection field.
 */
package app.ui.handlers;

import android.view.View;

import lantevik.streambox.activity.SettingFormatActivity;

public final class FormatClickListener implements View.OnClickListener {

    public final SettingFormatActivity activity;
    public final int mode; // 0 = close, otherwise select a format

    public FormatClickListener(SettingFormatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Modes 1 and 2 map to formats 0 and 1, and any higher mode selects format 2. A click only
        // records the choice here.
        switch (mode) {
            case 0 -> activity.finish();
            case 1 -> activity.formatSelection = 0;
            case 2 -> activity.formatSelection = 1;
            // Negative modes land here as well, so they also select format 2.
            default -> activity.formatSelection = 2;
        }
    }
}
