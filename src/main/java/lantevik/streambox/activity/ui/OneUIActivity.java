/*
 * Builds the One UI theme home. It binds the header and tiles, and on each tile tap opens the
 * target screen only when its list's stored date exists, otherwise downloading that list.
 * Downloads go through DateLoader with a ListLoadListener, which stores the date and shows a
 * toast; then an ActivityLoadTask of type 2 runs, the same task onCreate starts. There are no
 * progress bars or refresh rows, so the shared progress dialog is the only sign that a download is
 * running. Unlike the other theme homes shown, it starts no account request and no update check.
 */
package lantevik.streambox.activity.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.a_2;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.FormatUtils;
import androidx.lantevik.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.dialog.DialogUtils;
import app.loader.DateLoader;
import app.ui.callbacks.ActivityLoadTask;
import app.ui.handlers.ActivityRunnable;
import app.ui.handlers.InsetsListener;
import app.ui.handlers.MultiInterfaceCallback;
import config.ApiConfig;
import config.ThemeSettings;
import data.LogoutTask;
import lantevik.binge4k.R;
import lantevik.streambox.activity.CatchUpActivity;
import lantevik.streambox.activity.DownloadActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.LiveTvActivityInBackground;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.MultipleScreenActivity;
import lantevik.streambox.activity.NotificationsActivity;
import lantevik.streambox.activity.ProfileActivity;
import lantevik.streambox.activity.RadioActivity;
import lantevik.streambox.activity.SeriesActivity;
import lantevik.streambox.activity.SettingActivity;
import s0.m0_2;
import theme.ActivityThemeHelper;
import util.RandomHolder;
import utils.DisplayUtils;

/**
 * "One UI" theme home for panel logins: live TV, movies, series, live with EPG, catch-up,
 * multi-screen and radio tiles with the item totals, and the header (notifications, downloads,
 * logout, profile, settings). A list not downloaded yet is downloaded on its first tap.
 */
public class OneUIActivity extends a_2 {

    public ApiConfig prefs;
    public LogoutTask helper;
    public ProgressDialog progressDialog;
    /**
     * The totals views are public, so other classes can fill them; onCreate only binds them.
     */
    public TextView tvTotalLive, tvTotalMovies, tvTotalSerials;

    @Override
    public final int v() {
        return R.layout.activity_themes_one_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(0));
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));

        prefs = new ApiConfig(this);
        helper = new LogoutTask(this, 0);
        // This one dialog is shown and dismissed by every download started from this screen
        // through ListLoadListener.
        progressDialog = new ProgressDialog(this, Boolean.TRUE);
        tvTotalLive = findViewById(R.id.tv_total_live);
        tvTotalMovies = findViewById(R.id.tv_total_movies);
        tvTotalSerials = findViewById(R.id.tv_total_serials);

        RandomHolder.bindWifiIcon(findViewById(R.id.iv_wifi), this);
        // Default-locale header date; if anything throws, the exception is swallowed and the
        // layout's own text stays.
        try {
            ((TextView) findViewById(R.id.iv_app_date)).setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));
        } catch (Exception ignored) {
        }
        // Downloads off removes the icon from layout, so its listener below cannot be reached.
        if (!prefs.isDownloadEnabled()) findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        // Only a false result hides the radio icon; a null result cannot throw here and leaves it
        // visible.
        if (Boolean.FALSE.equals(prefs.isRadioEnabled())) findViewById(R.id.iv_radio).setVisibility(View.GONE);
        // A missing exp_date reaches the converter as "0".
        if (prefs.isLoggedIn()) {
            ((TextView) findViewById(R.id.tv_user_name)).setText(RandomHolder.getGreeting(this) + " " + prefs.getDisplayName());
            ((TextView) findViewById(R.id.tv_exp_date)).setText(getString(R.string.expiration) + " "
                    + FormatUtils.convertIntToDate(prefs.sharedPreferences.getString("exp_date", "0"), "MMMM dd, yyyy"));
        }

        // Each tile passes its list key and the matching DateLoader type: 0 live, 1 movies, 2
        // series.
        findViewById(R.id.select_live).setOnClickListener(view -> openList("date_tv", 0, LiveTvActivity.class));
        findViewById(R.id.select_movie).setOnClickListener(view -> openList("date_movies", 1, MovieActivity.class));
        findViewById(R.id.select_serials).setOnClickListener(view -> openList("date_series", 2, SeriesActivity.class));
        // EPG, multi-screen, catch-up and radio all depend on the live list, so they check date_tv
        // with type 0 and, unlike the Christmas home, also get the pageType extra.
        findViewById(R.id.select_epg).setOnClickListener(view -> openList("date_tv", 0, LiveTvActivityInBackground.class));
        findViewById(R.id.select_multiple_screen).setOnClickListener(view -> openList("date_tv", 0, MultipleScreenActivity.class));
        findViewById(R.id.select_catch_up).setOnClickListener(view -> openList("date_tv", 0, CatchUpActivity.class));
        findViewById(R.id.iv_radio).setOnClickListener(view -> openList("date_tv", 0, RadioActivity.class));
        findViewById(R.id.iv_notifications).setOnClickListener(view -> startActivity(new Intent(this, NotificationsActivity.class)));
        findViewById(R.id.iv_file_download).setOnClickListener(view -> startActivity(new Intent(this, DownloadActivity.class)));
        findViewById(R.id.iv_profile).setOnClickListener(view -> startActivity(new Intent(this, ProfileActivity.class)));
        findViewById(R.id.iv_profile_re).setOnClickListener(view -> DialogUtils.showLogoutDialog(this, new MultiInterfaceCallback(this, 0)));
        findViewById(R.id.iv_settings).setOnClickListener(view -> startActivity(new Intent(this, SettingActivity.class)));

        // Runs once here and again after every download ends, through the onDone given to
        // ListLoadListener.
        new ActivityLoadTask(this, 2).execute(null);
        // A fresh main-looper handler posts ActivityRunnable type 25 for 600 ms later; the handler
        // is not kept in a field.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 25), 600);
        // On a TV box, focus starts on the live tile.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.select_live).requestFocus();
    }

    /**
     * Opens a screen once its list (dateKey) is downloaded; otherwise downloads the list (type 0
     * live TV, 1 movies, 2 series).
     */
    private void openList(String dateKey, int type, Class<?> screen) {
        // A stored date means the list is downloaded, so the screen opens at once.
        if (!prefs.getDate(dateKey).isEmpty()) {
            startActivity(new Intent(this, screen).putExtra("pageType", "online"));
            return;
        }
        // Offline, a toast is shown and no download starts; this home has no bar to hide.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // The screen is not opened after the download; the user taps again. Example: tapping
        // catch-up with date_tv empty starts DateLoader type 0. A success code of "1" stores
        // date_tv, so the next tap opens CatchUpActivity.
        new DateLoader(this, new ListLoadListener(this, prefs, progressDialog, dateKey,
                () -> new ActivityLoadTask(this, 2).execute(null)), type).execute(null);
    }

    @Override
    public final void onResume() {
        // The static flag is cleared before recreate so that the new instance does not recreate
        // again; a null flag counts as false.
        if (Boolean.TRUE.equals(ThemeSettings.recreateRequired)) {
            ThemeSettings.recreateRequired = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog and consumes the event; other keys go to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
