/*
 * Settings screen for the multi-screen option. It shows an "is_screen" check box and a preview
 * image chosen from the stored "screen_data" layout number. MultiScreenClickListener handles the
 * back arrow (0) and the select button (1), while a kind-3 ClickListener given the check box
 * handles saving. updateScreenImage reads "screen_data" from shared preferences each time it is
 * called and sets the matching drawable. onKeyDown finishes on Back and calls DisplayUtils.exitApp
 * on Home.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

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
import app.ui.handlers.MultiScreenClickListener;

public class SettingMultiScreenActivity extends a_2 {

    public ImageView screenImage;
    public ApiConfig prefs;
    public static final int NO_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // let the root view handle window insets
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(19));
        ActivityThemeHelper.applyTheme(this);
        ActivityThemeHelper.applyLocale(this);
        ActivityThemeHelper.applyWindow(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new MultiScreenClickListener(this, 0));
        final boolean tvBox = DeviceUtils.isTvBox(this);
        if (tvBox) findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        prefs = new ApiConfig(this);
        screenImage = findViewById(R.id.iv_screen);
        CheckBox isScreen = findViewById(R.id.cbox_screen);
        // Checked by default when "is_screen" has never been stored.
        isScreen.setChecked(prefs.sharedPreferences.getBoolean("is_screen", true));
        findViewById(R.id.btn_select).setOnClickListener(new MultiScreenClickListener(this, 1));
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickListener(3, this, isScreen));
        // Must run after screenImage is assigned, since it sets the drawable on that view.
        updateScreenImage();
        // On a TV box the back arrow is hidden, so focus starts on the check box.
        if (tvBox) isScreen.requestFocus();
    }

    @Override
    public final int v() {
        return R.layout.activity_setting_multi_screen;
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

    public final void updateScreenImage() {
        // With no stored value the default 5 shows screen_five. For example, 3 shows screen_three.
        // A value outside 1 to 5 matches no branch and leaves the current image unchanged.
        int screenData = prefs.sharedPreferences.getInt("screen_data", 5);
        if (screenData == 1) {
            screenImage.setImageResource(R.drawable.screen_one);
        } else if (screenData == 2) {
            screenImage.setImageResource(R.drawable.screen_two);
        } else if (screenData == 3) {
            screenImage.setImageResource(R.drawable.screen_three);
        } else if (screenData == 4) {
            screenImage.setImageResource(R.drawable.screen_four);
        }  else if (screenData == 5) {
            screenImage.setImageResource(R.drawable.screen_five);
        }
    }
}
