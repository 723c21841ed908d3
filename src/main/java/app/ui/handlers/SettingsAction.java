/*
 * Maps a number to one action on SettingActivity, so callers pick a screen by passing its mode.
 * Most modes start an in-app activity. Others open system screens, the parental password dialog or
 * the feedback helper. The two web pages go through WebActivity with a URL extra and a title
 * extra.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.dialog.ParentalPasswordDialog;
import lantevik.binge4k.R;
import lantevik.streambox.activity.AboutUsActivity;
import lantevik.streambox.activity.NetworkSpeedActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.OpenVPNActivity;
import lantevik.streambox.activity.ProfileActivity;
import lantevik.streambox.activity.SettingActivity;
import lantevik.streambox.activity.SettingAutomationActivity;
import lantevik.streambox.activity.SettingClearDataActivity;
import lantevik.streambox.activity.SettingFormatActivity;
import lantevik.streambox.activity.SettingGeneralActivity;
import lantevik.streambox.activity.SettingMultiScreenActivity;
import lantevik.streambox.activity.SettingPlayerActivity;
import lantevik.streambox.activity.SettingTimeFormatActivity;
import lantevik.streambox.activity.SettingUIActivity;
import lantevik.streambox.activity.WebActivity;

/**
 * Runs one settings entry, chosen by mode. Mode 0 opens the terms page. Modes 1 to 16 and 18 (VPN)
 * open the matching app or system screen. Every other value opens the privacy policy page.
 */
public final class SettingsAction implements Runnable {

    /**
     * activity is the context for every intent and dialog, and the final mode fixes which single
     * action each run performs.
     */
    public final SettingActivity activity;
    public final int mode;

    public SettingsAction(SettingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * The object keeps no state between calls, so each run repeats the same action.
     */
    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                // The terms and privacy pages share WebActivity and differ only in the web_url and
                // page_title extras, with the title taken from string resources.
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "http://tvapp.example/terms");
                intent.putExtra("page_title", activity.getResources().getString(R.string.terms_and_conditions));
                // Both web cases start through i0.h_2 with null options, while the other cases
                // call startActivity on the activity directly.
                i0.h_2.startActivity(activity, intent, null);
            }
            case 1 -> activity.startActivity(new Intent(activity, AboutUsActivity.class));
            case 2 -> activity.startActivity(new Intent(activity, SettingFormatActivity.class));
            case 3 -> activity.startActivity(new Intent(activity, NotificationsActivity.class));
            case 4 -> {
                try {
                    Intent intent = new Intent();
                    // From Android 8.0 (API 26) the app's own notification settings are opened by
                    // package name; older versions fall back to the app details page, addressed by
                    // a package: URI.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    } else {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    }
                    // Any failure to start the settings screen, such as ActivityNotFoundException
                    // on a device without it, is swallowed, and nothing happens.
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // ignored
                }
            }
            case 5 -> {
                activity.startActivity(new Intent(activity, SettingClearDataActivity.class));
            }
            case 6 -> {
                // Only the constructor is called; nothing else is done with the dialog here.
                new ParentalPasswordDialog(activity);
            }
            case 7 -> {
                activity.startActivity(new Intent(activity, ProfileActivity.class));
            }
            case 8 -> activity.startActivity(new Intent(activity, NetworkSpeedActivity.class));
            case 9 -> activity.startActivity(new Intent(activity, SettingMultiScreenActivity.class));
            case 10 -> activity.startActivity(new Intent(activity, SettingAutomationActivity.class));
            // Wi-Fi settings are opened by an implicit system action rather than a class, so the
            // system resolves the screen.
            case 11 -> activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            case 12 -> activity.startActivity(new Intent(activity, SettingTimeFormatActivity.class));
            case 13 -> activity.startActivity(new Intent(activity, SettingPlayerActivity.class));
            case 14 -> new f4.h_2(activity).w(activity.getString(R.string.feedback));
            case 15 -> activity.startActivity(new Intent(activity, SettingGeneralActivity.class));
            case 16 -> activity.startActivity(new Intent(activity, SettingUIActivity.class));
            case 18 -> activity.startActivity(new Intent(activity, OpenVPNActivity.class));
            // This branch catches every other mode (17 and those outside 0 to 18).
            default -> {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "http://tvapp.example/privacy-policy");
                intent.putExtra("page_title", activity.getResources().getString(R.string.privacy_policy));
                i0.h_2.startActivity(activity, intent, null);
            }
        }
    }
}
