/*
 * Settings screen for choosing between two decoding modes, stored as the "hardware_decoding"
 * boolean. onCreate reads it into hardwareDecoding, which defaults to true, and checks rd_1 for
 * true or rd_2 for false. SettingPlayerClickListener instances handle the back arrow (0) and both
 * radio buttons (1 and 2), and a kind-4 ClickListener holding prefs handles saving. onKeyDown
 * finishes on Back and calls DisplayUtils.exitApp on Home.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.lantevik.a_2;
import androidx.lantevik.utils.DeviceUtils;

import config.ApiConfig;

import app.ui.click.ClickListener;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import s0.m0_2;

import app.ui.handlers.InsetsListener;
import app.ui.handlers.SettingPlayerClickListener;

public class SettingPlayerActivity extends a_2 {

    /**
     * Starts true, the same default as the preference read, so a first launch checks rd_1.
     */
    public boolean hardwareDecoding = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // let the root view handle window insets
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(20));
        ActivityThemeHelper.applyTheme(this);
        ActivityThemeHelper.applyLocale(this);
        ActivityThemeHelper.applyWindow(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new SettingPlayerClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        ApiConfig prefs = new ApiConfig(this);
        RadioGroup rg = findViewById(R.id.rg);
        hardwareDecoding = prefs.sharedPreferences.getBoolean("hardware_decoding", true);
        // true maps to rd_1 and false to rd_2; the radio ids and this mapping must stay in step.
        if (hardwareDecoding)  {
            rg.check(R.id.rd_1);
        } else {
            rg.check(R.id.rd_2);
        }
        findViewById(R.id.rd_1).setOnClickListener(new SettingPlayerClickListener(this, 1));
        findViewById(R.id.rd_2).setOnClickListener(new SettingPlayerClickListener(this, 2));
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickListener(4, this, prefs));
    }

    @Override
    public final int v() {
        return R.layout.activity_setting_player;
    }

    /**
     * Only the key-down of Back or Home is consumed; every other key goes to the superclass.
     */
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
}
