/*
 * Automation settings screen, with three checkboxes that turn on automatic updates for live,
 * movies and series content, plus an interval in hours. All three checkboxes load from shared
 * preferences with a default of true, and the interval loads from add_data with a default of 5.
 * The interval row is wired to AutomationClickListener and the save button to SaveClickListener,
 * which receives the three checkboxes.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.t_2;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.utils.DeviceUtils;

import app.ui.handlers.InsetsListener;
import handlers.AutomationClickListener;
import actions.SaveClickListener;

import config.ApiConfig;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import s0.m0_2;

public class SettingAutomationActivity extends BaseActivity {

    public TextView autoUpdateText;
    public ApiConfig settings;
    /**
     * Interval in hours read from add_data; with nothing stored it is 5 and the label reads "5
     * Hours".
     */
    public int addDataHours = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        t_2.a(this);

        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(15));
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.applyStyle(this);
        ActivityThemeHelper.applySettings(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        boolean isTvBox = DeviceUtils.isTvBox(this);
        if (isTvBox) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        settings = new ApiConfig(this);

        autoUpdateText = findViewById(R.id.tv_auto_update);

        CheckBox checkboxAutoUpdateLive = findViewById(R.id.cbox_auto_update_live);
        checkboxAutoUpdateLive.setChecked(settings.sharedPreferences.getBoolean("auto_update_live", true));

        CheckBox checkboxAutoUpdateMovies = findViewById(R.id.cbox_auto_update_movies);
        checkboxAutoUpdateMovies.setChecked(settings.sharedPreferences.getBoolean("auto_update_movies", true));

        CheckBox checkboxAutoUpdateSeries = findViewById(R.id.cbox_auto_update_series);
        checkboxAutoUpdateSeries.setChecked(settings.sharedPreferences.getBoolean("auto_update_series", true));

        // The interval is read before the listeners are attached and before the label is set, so
        // both see the stored value.
        addDataHours = settings.sharedPreferences.getInt("add_data", 5);

        findViewById(R.id.ll_auto_update).setOnClickListener(new AutomationClickListener(this, 1));

        findViewById(R.id.ll_btn_save).setOnClickListener(new SaveClickListener(this, checkboxAutoUpdateLive, checkboxAutoUpdateMovies, checkboxAutoUpdateSeries, 1));

        // The label is set once here; a later change to addDataHours does not update the text by
        // itself.
        autoUpdateText.setText(addDataHours + " Hours");

        // On TV boxes focus starts on the first checkbox, which lets the remote reach the options
        // at once.
        if (isTvBox) {
            findViewById(R.id.cbox_auto_update_live).requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_HOME)) {
            DisplayUtils.handleHomeKey(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_automation;
    }
}
