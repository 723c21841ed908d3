/*
 * Builds the Ramadan theme home. It works like the Christmas home, but reloads are confirmed first
 * and screens that need the live list offer a download dialog. onCreate binds the views and wires
 * taps and long presses, then paints each list through ListDates. After that it starts the account
 * request, any finishing bars flagged by a background refresh, a delayed ActivityRunnable and the
 * update check. Downloads go through DateLoader reporting to RamadanCallback2, and taps that ask
 * the user first go through DialogUtils with a RamadanCallback. Each list's stored date in
 * ApiConfig decides whether a tap opens a screen or starts a download.
 */
package lantevik.streambox.activity.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import app.loader.AccountRequest;
import app.ui.callbacks.ActivityLoadTask;
import app.ui.callbacks.RamadanCallback;
import app.ui.callbacks.RamadanCallback2;
import app.ui.callbacks.RamadanLongClickListener;
import app.ui.callbacks.RamadanProgressRunnable;
import app.ui.handlers.ActivityRunnable;
import app.ui.handlers.InsetsListener;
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
import app.loader.DateLoader;
import s0.m0_2;
import theme.ActivityThemeHelper;
import update.UpdateChecker;
import util.RandomHolder;
import utils.DisplayUtils;

/**
 * "Ramadan" theme home for panel logins, with the item totals: live TV, movies, series, live with
 * EPG, catch-up, multi-screen and radio tiles, each list with its last-updated line and refresh,
 * and the header (notifications, downloads, logout, profile, settings).
 */
public class RamadanActivity extends a_2 {

    /**
     * One main-looper handler per list, for the finishing-bar runnables.
     */
    public final Handler liveTvHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    /** The same handlers, under the names the progress runnable uses. */
    public final Handler handlerLive = liveTvHandler;
    public final Handler handlerMovie = movieHandler;
    public final Handler handlerSeries = seriesHandler;

    public ApiConfig prefs;
    public LogoutTask helper;
    public ProgressDialog progressDialog;

    /**
     * Text views and icons are kept in live, movie, series order. updateDateUi passes them to
     * ListDates in that order, and ListDates uses slots 0 to 2 by that order.
     */
    public TextView liveTvDateText, movieDateText, seriesDateText;
    public ImageView liveTvIcon, movieIcon, seriesIcon;
    public ProgressBar liveTvProgressBar, movieProgressBar, seriesProgressBar;
    /** The same bars, under the names the progress runnable uses. */
    public ProgressBar pbLiveTv, pbMovie, pbSerials;
    /**
     * The totals views are public; onCreate only binds them.
     */
    public TextView tvTotalLive, tvTotalMovies, tvTotalSerials;
    /** Progress of the loading step. */
    public int liveTvProgressValue = 0, movieProgressValue = 0, seriesProgressValue = 0;
    /** Progress of the finishing step. */
    public int progressLive = 0, progressMovie = 0, progressSerials = 0;

    @Override
    public final int v() {
        return R.layout.activity_themes_ramadan;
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
        progressDialog = new ProgressDialog(this, Boolean.TRUE);

        liveTvDateText = findViewById(R.id.tv_tv_auto_renew);
        movieDateText = findViewById(R.id.tv_movie_auto_renew);
        seriesDateText = findViewById(R.id.tv_series_auto_renew);
        liveTvIcon = findViewById(R.id.iv_tv_auto_renew);
        movieIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesIcon = findViewById(R.id.iv_series_auto_renew);
        // The chained assignment stores each bar in both fields, so either name refers to the same
        // view and a change made through one is seen through the other.
        liveTvProgressBar = pbLiveTv = findViewById(R.id.pb_live_tv);
        movieProgressBar = pbMovie = findViewById(R.id.pb_movie);
        seriesProgressBar = pbSerials = findViewById(R.id.pb_serials);
        tvTotalLive = findViewById(R.id.tv_total_live);
        tvTotalMovies = findViewById(R.id.tv_total_movies);
        tvTotalSerials = findViewById(R.id.tv_total_serials);

        RandomHolder.bindWifiIcon(findViewById(R.id.iv_wifi), this);
        // Default-locale header date; if anything throws, the exception is swallowed and the
        // layout's text stays.
        try {
            ((TextView) findViewById(R.id.iv_app_date)).setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));
        } catch (Exception ignored) {
        }
        // Downloads off removes the icon from layout; only a false radio result hides the radio
        // icon, and a null result cannot throw.
        if (!prefs.isDownloadEnabled()) findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        if (Boolean.FALSE.equals(prefs.isRadioEnabled())) findViewById(R.id.iv_radio).setVisibility(View.GONE);

        // The live and EPG tiles share openLive and download the live list directly when it is
        // missing.
        findViewById(R.id.select_live).setOnClickListener(view -> openLive(LiveTvActivity.class));
        findViewById(R.id.select_epg).setOnClickListener(view -> openLive(LiveTvActivityInBackground.class));
        // The movie and series tiles check their own keys.
        findViewById(R.id.select_movie).setOnClickListener(view -> openList("date_movies", MovieActivity.class));
        findViewById(R.id.select_serials).setOnClickListener(view -> openList("date_series", SeriesActivity.class));
        // These screens need only the live list; when it is missing they bring up a download
        // dialog instead of loading directly.
        findViewById(R.id.select_multiple_screen).setOnClickListener(view -> openIfLive(MultipleScreenActivity.class));
        findViewById(R.id.select_catch_up).setOnClickListener(view -> openIfLive(CatchUpActivity.class));
        findViewById(R.id.iv_radio).setOnClickListener(view -> openIfLive(RadioActivity.class));
        // Through reload, the refresh rows pass RamadanCallback types 1 for live, 4 for movies and
        // 3 for series.
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(view -> reload("date_tv", 1));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(view -> reload("date_movies", 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(view -> reload("date_series", 3));
        findViewById(R.id.iv_notifications).setOnClickListener(view -> startActivity(new Intent(this, NotificationsActivity.class)));
        findViewById(R.id.iv_file_download).setOnClickListener(view -> startActivity(new Intent(this, DownloadActivity.class)));
        findViewById(R.id.iv_profile).setOnClickListener(view -> startActivity(new Intent(this, ProfileActivity.class)));
        // Logout confirmation reports to RamadanCallback type 0.
        findViewById(R.id.iv_profile_re).setOnClickListener(view -> DialogUtils.showLogoutDialog(this, new RamadanCallback(this, 0)));
        findViewById(R.id.iv_settings).setOnClickListener(view -> startActivity(new Intent(this, SettingActivity.class)));

        // Long presses on the live, movie and series tiles use listener types 0, 1 and 2.
        findViewById(R.id.select_live).setOnLongClickListener(new RamadanLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new RamadanLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new RamadanLongClickListener(this, 2));

        // Paints all three lists with overlays updated; each valid key also starts an
        // ActivityLoadTask of type 3, so three run from here.
        updateDateUi(prefs.getDate("date_tv").isEmpty(), "date_tv", Boolean.TRUE);
        updateDateUi(prefs.getDate("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
        updateDateUi(prefs.getDate("date_series").isEmpty(), "date_series", Boolean.TRUE);

        // Name and expiry are filled only when logged in; a missing exp_date reaches the converter
        // as "0".
        if (prefs.isLoggedIn()) {
            ((TextView) findViewById(R.id.tv_user_name)).setText(RandomHolder.getGreeting(this) + " " + prefs.getDisplayName());
            ((TextView) findViewById(R.id.tv_exp_date)).setText(getString(R.string.expiration) + " "
                    + FormatUtils.convertIntToDate(prefs.sharedPreferences.getString("exp_date", "0"), "MMMM dd, yyyy"));
        }

        // The account refresh is skipped offline and reports to RamadanCallback2 type 3.
        if (NetworkUtils.isConnected(this)) {
            new AccountRequest(new RamadanCallback2(this, 3), prefs.getBaseUrl(),
                    RandomHolder.getLoginParams(prefs.getUsername(), prefs.getPassword())).execute(null);
        }

        // Lists that the background refresh replaced run their bar to the end once.
        if (ThemeSettings.liveTvRenew.equals("1")) {
            // The renew flags are static and shared with the Christmas home. Each is cleared
            // before its bar starts, so the bar runs only once per flag set.
            ThemeSettings.liveTvRenew = "0";
            startRefreshBar(pbLiveTv, R.id.vw_live_tv);
            progressLive = 0;
            // Posted 10 ms later. In this class the runnable types are 3 for live, 4 for movies
            // and 5 for series, with the finishing counter reset first.
            handlerLive.postDelayed(new RamadanProgressRunnable(this, 3), 10);
        }
        if (ThemeSettings.movieRenew.equals("1")) {
            ThemeSettings.movieRenew = "0";
            startRefreshBar(pbMovie, R.id.vw_movie);
            progressMovie = 0;
            handlerMovie.postDelayed(new RamadanProgressRunnable(this, 4), 10);
        }
        if (ThemeSettings.serialsRenew.equals("1")) {
            ThemeSettings.serialsRenew = "0";
            startRefreshBar(pbSerials, R.id.vw_serials);
            progressSerials = 0;
            handlerSeries.postDelayed(new RamadanProgressRunnable(this, 5), 10);
        }

        // A fresh main-looper handler posts ActivityRunnable type 26 for 600 ms later; the handler
        // is not kept.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 26), 600);
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.select_live).requestFocus();
        // The update check runs even offline and uses callback type 4, not the account request's
        // 3.
        new UpdateChecker(this).checkForUpdate(new RamadanCallback2(this, 4));
    }

    /**
     * Shows the bar at 0 and the tile's overlay; callers reset the counter and post the runnable
     * themselves.
     */
    private void startRefreshBar(ProgressBar bar, int overlayId) {
        bar.setVisibility(View.VISIBLE);
        bar.setProgress(0);
        findViewById(overlayId).setVisibility(View.VISIBLE);
    }

    private void openLive(Class<?> screen) {
        // A missing live list is downloaded and the screen is not opened; the user taps again
        // afterwards.
        if (prefs.getDate("date_tv").isEmpty()) {
            loadLiveTv();
            return;
        }
        startActivity(new Intent(this, screen).putExtra("pageType", "online"));
    }

    private void openList(String key, Class<?> screen) {
        if (prefs.getDate(key).isEmpty()) {
            // Any key other than date_movies falls through to loadSeries.
            if (key.equals("date_movies")) loadMovies(); else loadSeries();
            return;
        }
        startActivity(new Intent(this, screen).putExtra("pageType", "online"));
    }

    private void openIfLive(Class<?> screen) {
        if (prefs.getDate("date_tv").isEmpty()) {
            // Instead of loading, the user is asked first through the download dialog with
            // RamadanCallback type 1, the same type the live refresh row uses.
            DialogUtils.showDownloadDialog(this, new RamadanCallback(this, 1));
            return;
        }
        startActivity(new Intent(this, screen));
    }

    /**
     * A downloaded list asks before it is reloaded (RamadanCallback type); a missing one loads.
     */
    private void reload(String key, int type) {
        // A list never downloaded skips the dialog and dispatches the callback directly. A
        // downloaded one shows the reload dialog for that key, with the same callback.
        if (prefs.getDate(key).isEmpty()) {
            new RamadanCallback(this, type).dispatch();
        } else {
            DialogUtils.showReloadDataDialog(this, key, new RamadanCallback(this, type));
        }
    }

    public final void loadLiveTv() {
        // Offline, the bar is hidden, a toast is shown and nothing is loaded; the counter keeps
        // its old value.
        if (!NetworkUtils.isConnected(this)) {
            pbLiveTv.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        progressLive = 0;
        // Loader and callback numbers differ: live is DateLoader type 0 with RamadanCallback2 type
        // 1. Movies are loader 1 with callback 0, and series are loader 2 with callback 2.
        new DateLoader(this, new RamadanCallback2(this, 1), 0).execute(null);
    }

    public final void loadMovies() {
        if (!NetworkUtils.isConnected(this)) {
            pbMovie.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        progressMovie = 0;
        new DateLoader(this, new RamadanCallback2(this, 0), 1).execute(null);
    }

    public final void loadSeries() {
        if (!NetworkUtils.isConnected(this)) {
            pbSerials.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        progressSerials = 0;
        new DateLoader(this, new RamadanCallback2(this, 2), 2).execute(null);
    }

    /**
     * Shows one list's state: a download icon when it has never been downloaded (isDateEmpty), or
     * the refresh icon and its last-updated line. With updateOverlays the tiles' overlays follow.
     */
    public final void updateDateUi(Boolean isDateEmpty, String key, Boolean updateOverlays) {
        // An unknown key makes ListDates return false, and that skips the ActivityLoadTask.
        if (ListDates.show(this, prefs, isDateEmpty, key, updateOverlays,
                new ImageView[]{liveTvIcon, movieIcon, seriesIcon},
                new TextView[]{liveTvDateText, movieDateText, seriesDateText})) {
            new ActivityLoadTask(this, 3).execute(null);
        }
    }

    /** The same as updateDateUi, under the name the progress runnable uses. */
    public final void updateDateLabel(Boolean isDateEmpty, String key, Boolean updateOverlays) {
        // Both names give the same result, since this call only forwards its arguments unchanged.
        updateDateUi(isDateEmpty, key, updateOverlays);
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
        // Back opens the exit dialog and consumes the event, so Back never finishes this screen
        // directly; other keys go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
