/*
 * Writes the UI settings screen's eight checkboxes and its chosen blur radius to preferences on a
 * click. It then raises ThemeSettings' recreate and shimmer flags and swaps the save label for a
 * progress bar. After 500 ms it posts ActivityRunnable with code 20 on the main thread.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import config.ThemeSettings;
import lantevik.binge4k.R;
import lantevik.streambox.activity.SettingUIActivity;

/** Saves the UI settings screen: its boxes, the blur radius; the home screens rebuild on return. */
public final class SaveSettingsListener implements View.OnClickListener {

    public final SettingUIActivity activity;
    public final CheckBox cardTitle, download, cast, shimmeringHome, shimmeringDetails, subtitle, vr, snowFall;

    public SaveSettingsListener(SettingUIActivity activity, CheckBox cardTitle, CheckBox download, CheckBox cast,
                                CheckBox shimmeringHome, CheckBox shimmeringDetails, CheckBox subtitle, CheckBox vr,
                                CheckBox snowFall) {
        this.activity = activity;
        this.cardTitle = cardTitle;
        this.download = download;
        this.cast = cast;
        this.shimmeringHome = shimmeringHome;
        this.shimmeringDetails = shimmeringDetails;
        this.subtitle = subtitle;
        this.vr = vr;
        this.snowFall = snowFall;
    }

    @Override
    public void onClick(View view) {
        // The keys match those ApiConfig reads, e.g. ui_download feeds isDownloadEnabled and
        // shimmering_home feeds isShimmeringHome, so renaming one here needs the same change
        // there.
        SharedPreferences.Editor editor = activity.prefs.editor;
        editor.putBoolean("ui_card_title", cardTitle.isChecked());
        editor.putBoolean("ui_download", download.isChecked());
        editor.putBoolean("ui_cast", cast.isChecked());
        editor.putBoolean("shimmering_home", shimmeringHome.isChecked());
        editor.putBoolean("shimmering_details", shimmeringDetails.isChecked());
        editor.putBoolean("ui_player_subtitle", subtitle.isChecked());
        editor.putBoolean("ui_player_vr", vr.isChecked());
        editor.putBoolean("switch_snow_fall", snowFall.isChecked());
        // apply writes the batch in the background and returns at once, so the click does not wait
        // on disk.
        editor.apply();
        // The radius comes from the activity's blurRadius field, which the blur dialog updated
        // without saving.
        activity.prefs.setBlurRadius(activity.blurRadius);
        ThemeSettings.isRecreate = true;
        ThemeSettings.isUpdateShimmer = true;
        // The save label gives way to the progress bar until ActivityRunnable(20) confirms the save.
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(activity, 20), 500);
    }
}
