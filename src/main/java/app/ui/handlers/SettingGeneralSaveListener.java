/*
 * Saves the general settings when the save button is clicked. It reads the agent name and the four
 * checkboxes held since construction, plus the live and movie limits kept on the activity, and
 * writes them to the activity's preference stores. It then swaps the save label for a progress bar
 * and, 500 ms later, runs ActivityRunnable(activity, 15).
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import lantevik.binge4k.R;
import lantevik.streambox.activity.SettingGeneralActivity;

/**
 * Handles save settings logic in SettingGeneralActivity.
 */
public final class SettingGeneralSaveListener implements View.OnClickListener {
    public final SettingGeneralActivity activity;
    public final EditText agentNameInput;
    public final CheckBox epgAutoplayBox;
    public final CheckBox categoriesOrderBox;
    public final CheckBox splashAudioBox;
    public final CheckBox autoStartBox;

    public SettingGeneralSaveListener(SettingGeneralActivity settingGeneralActivity,
                                      EditText editTextSettingAgent, CheckBox checkBoxSettingEpg,
                                      CheckBox checkBoxSettingOrder, CheckBox checkBoxSplashAudio,
                                      CheckBox checkBoxAutoStart) {
        this.activity = settingGeneralActivity;
        this.agentNameInput = editTextSettingAgent;
        this.epgAutoplayBox = checkBoxSettingEpg;
        this.categoriesOrderBox = checkBoxSettingOrder;
        this.splashAudioBox = checkBoxSplashAudio;
        this.autoStartBox = checkBoxAutoStart;
    }

    @Override
    public void onClick(View view) {
        String agentName = agentNameInput.getText().toString();
        SharedPreferences.Editor editor = activity.prefs.editor;
        editor.putString("agent_name", agentName);
        editor.apply();
        // The EPG autoplay box is saved only when the login type is not "playlist". For playlist
        // logins, the stored is_autoplay_epg value is left as it was.
        if (!activity.prefs.getLoginType().equals("playlist")) {
            boolean epgAutoplay = epgAutoplayBox.isChecked();
            editor = activity.prefs.editor;
            editor.putBoolean("is_autoplay_epg", epgAutoplay);
            editor.apply();
        }
        // Category order goes through settings, a separate store from the prefs editor used
        // for the other keys.
        activity.settings.setBoolean("is_categories_order", categoriesOrderBox.isChecked());

        boolean splashAudio = splashAudioBox.isChecked();
        editor = activity.prefs.editor;
        editor.putBoolean("splash_audio", splashAudio);
        editor.apply();

        boolean autoStart = autoStartBox.isChecked();
        editor = activity.prefs.editor;
        editor.putBoolean("auto_start", autoStart);
        editor.apply();

        // liveLimit and movieLimit come from the activity fields that SettingLimitListener
        // updates, so limit changes reach storage only through this save.
        int liveLimit = activity.liveLimit;
        int movieLimit = activity.movieLimit;
        editor = activity.prefs.editor;
        editor.putInt("live_limit", liveLimit);
        editor.putInt("movie_limit", movieLimit);
        editor.apply();

        // Each apply() above has already updated the in-memory preferences, while the disk writes
        // may still be pending when the runnable below is posted.
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);

        // new Handler() binds to the calling thread's Looper, which is the UI thread for a click,
        // so the runnable runs there after 500 ms.
        new Handler().postDelayed(new ActivityRunnable(activity, 15), 500);
    }
}
