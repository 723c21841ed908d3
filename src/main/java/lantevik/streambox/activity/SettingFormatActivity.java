/*
 * Settings screen for choosing one of three formats, stored as an integer by ApiConfig. onCreate
 * reads the stored value into formatSelection and checks the matching radio button. It attaches
 * FormatClickListener instances to the back arrow (0) and the three buttons (1 to 3), and a kind-2
 * ClickListener that holds prefs to the save button. onKeyDown finishes on Back and calls
 * DisplayUtils.exitApp on Home.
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

import app.ui.handlers.FormatClickListener;
import app.ui.handlers.InsetsListener;

public class SettingFormatActivity extends a_2 {

    /**
     * Starts at 0 and is replaced by prefs.getFormat() in onCreate, before any listener is
     * attached.
     */
    public int formatSelection = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // let the root view handle window insets
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(17));
        ActivityThemeHelper.applyTheme(this);
        ActivityThemeHelper.applyLocale(this);
        ActivityThemeHelper.applyWindow(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new FormatClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        ApiConfig prefs = new ApiConfig(this);
        RadioGroup rg = findViewById(R.id.rg);
        formatSelection = prefs.getFormat();
        // Stored 1 checks rd_2 and stored 2 checks rd_3. Any other value, such as 0 or 7, falls
        // through to rd_1.
        if (formatSelection == 1) {
            rg.check(R.id.rd_2);
        } else if (formatSelection == 2) {
            rg.check(R.id.rd_3);
        } else {
            rg.check(R.id.rd_1);
        }
        findViewById(R.id.rd_1).setOnClickListener(new FormatClickListener(this, 1));
        findViewById(R.id.rd_2).setOnClickListener(new FormatClickListener(this, 2));
        findViewById(R.id.rd_3).setOnClickListener(new FormatClickListener(this, 3));
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickListener(2, this, prefs));
    }

    @Override
    public final int v() {
        return R.layout.activity_setting_format;
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Only the key-down of Back or Home is consumed; every other key goes to the superclass.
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
