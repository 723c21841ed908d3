/*
 * Writes the three auto-update checkboxes and activity.addDataHours to the settings editor and
 * commits them with one apply. It then swaps the save label for a progress bar and, 500 ms later,
 * runs ActivityRunnable(13) on the main looper.
 */
package actions;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import app.ui.handlers.ActivityRunnable;
import lantevik.binge4k.R;
import lantevik.streambox.activity.SettingAutomationActivity;

/** Saves the automation screen: which lists refresh by themselves and every how many hours. */
public final class SaveClickListener implements View.OnClickListener {

    public final SettingAutomationActivity activity;
    public final CheckBox live, movies, series;
    public final int code;

    public SaveClickListener(SettingAutomationActivity activity, CheckBox live, CheckBox movies, CheckBox series, int code) {
        this.activity = activity;
        this.live = live;
        this.movies = movies;
        this.series = series;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // All four values go through the same editor, and a single apply below commits them
        // together.
        SharedPreferences.Editor editor = activity.settings.editor;
        editor.putBoolean("auto_update_live", live.isChecked());
        editor.putBoolean("auto_update_movies", movies.isChecked());
        editor.putBoolean("auto_update_series", series.isChecked());
        // The interval is read from the screen's addDataHours field as it stands at the moment of
        // the click.
        editor.putInt("add_data", activity.addDataHours);
        editor.apply();
        // The save label gives way to the progress bar until ActivityRunnable(13) confirms the save.
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
        // The 500 ms delay keeps the progress bar on screen before code 13 runs.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(activity, 13), 500);
    }
}
