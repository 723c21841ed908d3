/*
 * Builds the settings hub as a grid of menu entries. Which entries appear depends on the login
 * type from ApiConfig, on whether the device is a TV box, and on the is_oven preference. The
 * finished list goes both to the ListHolderState adapter and to the SettingsMenuState handler.
 * onResume recreates the activity once when ThemeSettings.isRecreateSetting is set, raising the
 * other recreate flags in ThemeSettings on the way.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.t_2;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ListHolderState;
import app.ui.handlers.SettingsMenuState;
import app.ui.handlers.InsetsListener;

import config.ApiConfig;

import model.MenuItem3;

import java.util.ArrayList;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import s0.m0_2;

import config.ThemeSettings;

public class SettingActivity extends BaseActivity {

    public static final int defaultValue = 0;
    public RecyclerView settingsRecyclerView;
    public ApiConfig settings;
    /**
     * Boxed result of DeviceUtils.isTvBox, set in onCreate; it hides the back arrow and gives the
     * grid initial focus.
     */
    public Boolean isTvBox;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // Settings Orientation Mode as Landscape
        t_2.a(this);

        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(14));
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.applyStyle(this);
        ActivityThemeHelper.applySettings(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));

        isTvBox = DeviceUtils.isTvBox(this);
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (isTvBox) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // Entries below depend on getLoginType, which is compared with equals, so it has to return
        // a non-null string.
        settings = new ApiConfig(this);
        settingsRecyclerView = findViewById(R.id.rv);

        GridLayoutManager layoutManager = new GridLayoutManager(4);
        layoutManager.s1(4);
        settingsRecyclerView.setLayoutManager(layoutManager);
        settingsRecyclerView.setNestedScrollingEnabled(false);

        ArrayList<MenuItem3> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem3(getResources().getString(R.string.general_setting), R.drawable.ic_player_setting));
        menuItems.add(new MenuItem3(getResources().getString(R.string.ui), R.drawable.ic_pencil_ruler));
        // Worked example: "stream" and "one_ui" gain stream format, multiple screen, automation
        // and profile; "playlist" gains only multiple screen; "single_stream" loses feedback. With
        // "playlist" on a TV box and is_oven unset, the grid holds 14 entries.
        if (settings.getLoginType().equals("stream") || settings.getLoginType().equals("one_ui")) {
            menuItems.add(new MenuItem3(getResources().getString(R.string.stream_format), R.drawable.ic_file_settings));
        }
        if (settings.getLoginType().equals("stream") || settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("playlist")) {
            menuItems.add(new MenuItem3(getResources().getString(R.string.multiple_screen), R.drawable.ic_grid_view));
        }
        menuItems.add(new MenuItem3(getResources().getString(R.string.clear_data), R.drawable.ic_clean_code));

        if (settings.getLoginType().equals("stream") || settings.getLoginType().equals("one_ui")) {
            menuItems.add(new MenuItem3(getResources().getString(R.string.automation), R.drawable.ic_engineering));
        }

        menuItems.add(new MenuItem3(getResources().getString(R.string.player_setting), R.drawable.ic_video_settings));
        menuItems.add(new MenuItem3(getResources().getString(R.string.time_format), R.drawable.ic_time));
        menuItems.add(new MenuItem3(getResources().getString(R.string.wifi_setting), R.drawable.ic_wifi));

        // The post-notification entry appears only on devices that are not TV boxes.
        if (!DeviceUtils.isTvBox(this)) {
            menuItems.add(new MenuItem3(getResources().getString(R.string.post_notification), R.drawable.ic_round_notification));   
        }

        menuItems.add(new MenuItem3(getResources().getString(R.string.notifications), R.drawable.ic_round_notifications));

        menuItems.add(new MenuItem3(getResources().getString(R.string.parental_control), R.drawable.ic_player_lock));
        if (settings.getLoginType().equals("stream") || settings.getLoginType().equals("one_ui")) {
            menuItems.add(new MenuItem3(getResources().getString(R.string.profile), R.drawable.ic_profile));
        }

        // is_oven defaults to false, so the VPN entry stays hidden unless the key has been stored
        // as true.
        if (settings.sharedPreferences.getBoolean("is_oven", false)) {
            menuItems.add(new MenuItem3(getResources().getString(R.string.vpn), R.drawable.ic_vpn));
        }

        menuItems.add(new MenuItem3(getResources().getString(R.string.speed_test), R.drawable.ic_speed));

        if (!settings.getLoginType().equals("single_stream")) {
            menuItems.add(new MenuItem3(getResources().getString(R.string.feedback), R.drawable.ic_feedback));
        }

        menuItems.add(new MenuItem3(getResources().getString(R.string.privacy_policy), R.drawable.ic_shield_keyhole));
        menuItems.add(new MenuItem3(getResources().getString(R.string.terms_and_conditions), R.drawable.ic_todo));
        menuItems.add(new MenuItem3(getResources().getString(R.string.about), R.drawable.ic_information));

        // Because entries are conditional, one position can hold different entries for different
        // login types; the adapter and the handler get the same list, so they agree on what each
        // position holds.
        ListHolderState settingsAdapter = new ListHolderState(this, menuItems, new SettingsMenuState(this, menuItems));
        settingsRecyclerView.setAdapter(settingsAdapter);

        if (isTvBox) {
            settingsRecyclerView.requestFocus();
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
    public final void onResume() {
        // Boolean.TRUE.equals treats a null flag as false. The flag is cleared before recreate(),
        // so the onResume of the recreated activity does not recreate it again.
        if (Boolean.TRUE.equals(ThemeSettings.isRecreateSetting)) {
            ThemeSettings.isRecreateSetting = false;
            ThemeSettings.isRecreate = ThemeSettings.recreateRequired = ThemeSettings.needsRecreate = true;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }
}
