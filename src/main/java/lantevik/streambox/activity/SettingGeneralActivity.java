/*
 * Settings screen for general playback and startup options, read from ApiConfig shared preferences
 * and from a LogoutTask. onCreate fills four check boxes, the user agent field and two recent-item
 * limit labels. It then hides rows that do not apply to the "playlist" and "single_stream" login
 * types. GeneralClickListener instances handle the back arrow (0) and the two limit rows (1 and
 * 2). SettingGeneralSaveListener gets the agent field and the four check boxes for saving.
 * updateLimitLabels copies movieLimit and liveLimit into their text views.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.lantevik.a_2;
import androidx.lantevik.utils.DeviceUtils;

import config.ApiConfig;

import data.LogoutTask;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import s0.m0_2;

import app.ui.handlers.GeneralClickListener;
import app.ui.handlers.InsetsListener;
import app.ui.handlers.SettingGeneralSaveListener;

public class SettingGeneralActivity extends a_2 {

    public LogoutTask settings;
    public ApiConfig prefs;
    /**
     * Both limits default to 20 when nothing is stored, and are shown only through
     * updateLimitLabels.
     */
    public int movieLimit = 0;
    public int liveLimit = 0;
    public TextView movieLimitText, liveLimitText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // let the root view handle window insets
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(18));
        ActivityThemeHelper.applyTheme(this);
        ActivityThemeHelper.applyLocale(this);
        ActivityThemeHelper.applyWindow(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new GeneralClickListener(this, 0));
        final boolean tvBox = DeviceUtils.isTvBox(this);
        if (tvBox) findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        prefs = new ApiConfig(this);
        settings = new LogoutTask(this, 0);
        movieLimitText = findViewById(R.id.tv_add_recently_movie);
        liveLimitText = findViewById(R.id.tv_add_recently_live);
        final CheckBox isEpgAutoPlay = findViewById(R.id.cbox_autoplay_episode);
        // The defaults differ by key: "is_autoplay_epg" is false when unset, while "splash_audio"
        // and "auto_start" are true.
        isEpgAutoPlay.setChecked(prefs.sharedPreferences.getBoolean("is_autoplay_epg", false));
        final CheckBox reverseCat = findViewById(R.id.cbox_cat_reverse);
        // The reverse-category state comes from the LogoutTask, not directly from a preference
        // key.
        reverseCat.setChecked(settings.isCategoryReverse());
        final CheckBox splashAudio = findViewById(R.id.cbox_splash_audio);
        splashAudio.setChecked(prefs.sharedPreferences.getBoolean("splash_audio", true));
        final CheckBox autoStart = findViewById(R.id.cbox_auto_start);
        autoStart.setChecked(prefs.sharedPreferences.getBoolean("auto_start", true));
        EditText etAgent = findViewById(R.id.et_agent);
        etAgent.setText(prefs.getUserAgent());
        movieLimit = prefs.sharedPreferences.getInt("movie_limit", 20);
        liveLimit = prefs.sharedPreferences.getInt("live_limit", 20);
        // Must come after the two text views are found and both limits are read, or it would touch
        // null views or show 0.
        updateLimitLabels();
        // "playlist" hides both recent-limit rows and episode autoplay. "single_stream" also hides
        // category reversal. Any other login type shows everything.
        if (prefs.getLoginType().equals("playlist")) {
            findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
            findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
            isEpgAutoPlay.setVisibility(View.GONE);
        } else if (prefs.getLoginType().equals("single_stream")) {
            findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
            findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
            isEpgAutoPlay.setVisibility(View.GONE);
            reverseCat.setVisibility(View.GONE);
        }
        // Listeners are attached even to rows hidden above; a row set to GONE takes no clicks.
        findViewById(R.id.ll_recently_movie).setOnClickListener(new GeneralClickListener(this, 1));
        findViewById(R.id.ll_recently_live).setOnClickListener(new GeneralClickListener(this, 2));
        findViewById(R.id.ll_btn_save).setOnClickListener(new SettingGeneralSaveListener(this, etAgent, isEpgAutoPlay, reverseCat, splashAudio, autoStart));
        // On a TV box the back arrow is gone, so focus starts on the first check box.
        if (tvBox) findViewById(R.id.cbox_autoplay_episode).requestFocus();
    }

    @Override
    public final int v() {
        return R.layout.activity_setting_general;
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_HOME)) {
            DisplayUtils.exitApp(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Call this again after changing either limit, because the labels do not follow the fields by
     * themselves.
     */
    public final void updateLimitLabels() {
        movieLimitText.setText(String.valueOf(movieLimit));
        liveLimitText.setText(String.valueOf(liveLimit));
    }
}
