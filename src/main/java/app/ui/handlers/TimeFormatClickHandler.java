package app.ui.handlers;

import android.view.View;

import lantevik.streambox.activity.SettingTimeFormatActivity;

/**
 * Kind 0 closes the screen, kind 1 selects 12-hour time by clearing use24HourFormat, and any other kind
 * selects 24-hour time. A selection only changes the flag; nothing is saved here.
 */
public final class TimeFormatClickHandler implements View.OnClickListener {

    public final int kind;
    public final SettingTimeFormatActivity host;

    public TimeFormatClickHandler(SettingTimeFormatActivity settingTimeFormatActivity, int kind) {
        this.kind = kind;
        this.host = settingTimeFormatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:
                final SettingTimeFormatActivity settingTimeFormatActivity = this.host;
                settingTimeFormatActivity.finish();
                break;
            case 1:
                this.host.use24HourFormat = false;
                break;
            default:
                this.host.use24HourFormat = true;
                break;
        }
    }

}
