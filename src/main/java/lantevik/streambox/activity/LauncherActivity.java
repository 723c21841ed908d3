/*
 * A landscape splash screen that picks a background from saved theme settings, then routes to the
 * next screen. Online, it first runs ConfigLoader with a LauncherHolder. Offline, it either routes
 * at once or shows a no-internet message, depending on the is_about flag. routeNextScreen applies
 * first-run defaults, then checks in order for a pending update, maintenance, developer options
 * and a VPN. The first gate that matches opens DialogActivity. Otherwise the saved login type
 * picks the target screen. startScreen finishes the launcher after each hand-off.
 */
package lantevik.streambox.activity;

import loader.ConfigLoader;
import app.loader.DataLoadTask;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.t_2;
import androidx.lantevik.theme.ThemeEngine;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.NetworkUtils;

import app.ui.handlers.LauncherHolder;

import config.ApiConfig;

import i.l_2;

import j7.a_2;

import lantevik.binge4k.R;

import q5.b_2;

import utils.DisplayUtils;

import config.ThemeSettings;

public class LauncherActivity extends l_2 {

    public ProgressBar splashProgress;
    /**
     * Source of the saved flags read throughout; its preference and editor objects are cast to the
     * SharedPreferences types at each use.
     */
    public ApiConfig prefsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        t_2.a(this);
        setContentView(R.layout.activity_launcher);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        b_2.I(this);
        b_2.K(this);
        b_2.E(this);
        b_2.M(this);

        prefsManager = new ApiConfig(this);

        // Pick the background for the saved theme
        View themeBg = findViewById(R.id.theme_bg);
        // The default of 3 gives a fresh install the dark panther background; 2 selects glossy.
        int theme = ((SharedPreferences) prefsManager.sharedPreferences).getInt("is_theme", 3);
        if (theme == 2) {
            themeBg.setBackgroundResource(R.drawable.bg_ui_glossy);
        } else if (theme == 3) {
            themeBg.setBackgroundResource(R.drawable.bg_dark_panther);
        } else {
            // Any other theme value defers to the ThemeEngine page: 1 classic, 2 grey, 3 blue,
            // anything else dark.
            int themePage = new ThemeEngine(this).getThemePage();
            if (themePage == 1) {
                themeBg.setBackgroundResource(R.drawable.bg_classic);
            } else if (themePage == 2) {
                themeBg.setBackgroundResource(R.drawable.bg_grey);
            } else if (themePage == 3) {
                themeBg.setBackgroundResource(R.drawable.bg_blue);
            } else {
                themeBg.setBackgroundResource(R.drawable.bg_dark);
            }
        }

        splashProgress = findViewById(R.id.pb_splash);


        // Even offline, the launcher can route on, depending on the is_about check; otherwise it
        // prepares the no-internet title and message.
        if (!NetworkUtils.isConnected(LauncherActivity.this)) {
            if (a_2.s((SharedPreferences) prefsManager.sharedPreferences, "is_about", false, true)) {
                routeNextScreen();
            } else {
                String textTitle = getString(R.string.err_internet_not_connected);
                String textMsg = getString(R.string.err_connect_net_try);
                // Nothing is posted to a screen that is already finishing.
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(new androidx.emoji2.text.l_2(this, textTitle, textMsg, 14));
            }
        } else {
            // Online, the config request runs first, with a LauncherHolder attached to it.
            new ConfigLoader(this, new LauncherHolder(this)).execute(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void routeNextScreen() {
        // When the is_about check passes, first-run defaults are written: dark theme, auto_start
        // set only on TV boxes, and is_about set to true; apply commits each edit asynchronously.
        if (a_2.s((SharedPreferences) prefsManager.sharedPreferences, "is_about", false, false)) {
            new ThemeEngine(this).setDark(true);
            SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsManager.editor;
            editor.putBoolean("auto_start", DeviceUtils.isTvBox(LauncherActivity.this));
            editor.apply();
            SharedPreferences.Editor aboutEditor = (SharedPreferences.Editor) prefsManager.editor;
            aboutEditor.putBoolean("is_about", true);
            aboutEditor.apply();
        }

        // Boolean.TRUE.equals treats a null isAppUpdate as no update. Example: with the flag true
        // and appVersionCode 13 the upgrade dialog opens, and with 12 the code moves on to the
        // maintenance check.
        if (Boolean.TRUE.equals(ThemeSettings.isAppUpdate) && ThemeSettings.appVersionCode != 12){
            openDialog("upgrade");
            return;
        }

        if (a_2.s((SharedPreferences) prefsManager.sharedPreferences, "is_maintenance", false, true)) {
            openDialog("maintenance");
            return;
        }

        if (a_2.s((SharedPreferences) prefsManager.sharedPreferences, "is_apk", false, true)) {
            // The developer-options gate applies only on Android 12 (API 31) and later, so older
            // devices skip it even when is_apk passes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && isDeveloperOptionsEnabled()) {
                openDialog("developer");
                return;
            }
        }
        if (a_2.s((SharedPreferences) prefsManager.sharedPreferences, "is_vpn", false, true) && isVpn()) {
            openDialog("vpn");
            return;
        }

        String type = prefsManager.getLoginType();
        // A null login type becomes an empty string, because switching on a null String throws
        // NullPointerException; the empty string then takes the default branch to
        // SelectPlayerActivity.
        switch (type == null ? "" : type) {
            case "single_stream" -> startScreen(SingleStreamActivity.class, null);
            case "videos" -> startScreen(LocalStorageActivity.class, null);
            case "playlist" -> startScreen(PlaylistActivity.class, null);
            case "one_ui", "stream" -> {
                // one_ui and stream go to player selection when either the first_open or the
                // autologin check passes; otherwise DataLoadTask loads data, provided the activity
                // is not finishing and the device is online.
                if (a_2.s((SharedPreferences) prefsManager.sharedPreferences, "first_open", true, true) ||
                        a_2.s((SharedPreferences) prefsManager.sharedPreferences, "autologin", false, false)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "");
                    startScreen(SelectPlayerActivity.class, bundle);
                } else {
                    if (isFinishing()) {
                        return;
                    }
                    if (!NetworkUtils.isConnected(LauncherActivity.this)) {
                        DisplayUtils.handleNoConnection(this);
                        return;
                    }
                    new DataLoadTask(this, new LauncherHolder(this)).execute(null);
                }
            }
            default -> {
                Bundle bundle = new Bundle();
                bundle.putString("from", "");
                startScreen(SelectPlayerActivity.class, bundle);
            }
        }
    }

    private boolean isDeveloperOptionsEnabled() {
        try {
            // A missing setting defaults to 0 and counts as off, and a SecurityException also
            // counts as off.
            return Settings.Global.getInt(getContentResolver(), "development_settings_enabled", 0) == 1;
        } catch (SecurityException e) {
            return false;
        }
    }

    private boolean isVpn() {
        // Only the active network is inspected; a null service, network or capabilities object
        // counts as no VPN.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            }
        }
        return false;
    }

    public void startScreen(Class<?> targetActivity, Bundle extras) {
        Intent intent = new Intent(this, targetActivity);
        // setFlags replaces any flags already set, and CLEAR_TOP drops any activities stacked
        // above an existing instance of the target. The finish below removes the launcher, so Back
        // from the next screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }

    /**
     * The reason travels as the from extra; routeNextScreen passes upgrade, maintenance, developer
     * or vpn.
     */
    public void openDialog(String from) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        startScreen(DialogActivity.class, bundle);
    }

}
