/*
 * Builds the VUI-theme home screen in onCreate: it binds the header, three list rows and tiles,
 * and gives each view a VuiClickListener or VuiLongClickListener holding this activity and an
 * index. It then starts an account request and an update check that report to
 * ServerResponseCallback. loadLiveTv, loadMovies and loadSeries reset their progress counter and
 * start a DateLoader. updateDateLabel redraws the list rows through ListDates, and canOpen guards
 * live content behind a downloaded list. The public Handlers, bars and counters are state shared
 * on the main thread with the objects that receive this activity. onResume consumes the static
 * recreateRequired flag.
 */
package lantevik.streambox.activity.ui;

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
import app.ui.callbacks.ServerResponseCallback;
import app.ui.callbacks.VuiCallback;
import app.ui.callbacks.VuiClickListener;
import app.ui.callbacks.VuiLongClickListener;
import app.ui.handlers.ActivityRunnable;
import app.ui.handlers.InsetsListener;
import config.ApiConfig;
import config.ThemeSettings;
import data.LogoutTask;
import lantevik.binge4k.R;
import app.loader.DateLoader;
import s0.m0_2;
import theme.ActivityThemeHelper;
import update.UpdateChecker;
import util.RandomHolder;
import utils.DisplayUtils;

/**
 * "VUI" theme home for panel logins, with the item totals: live TV, movies, series, live with EPG,
 * catch-up, multi-screen and radio tiles, each list with its last-updated line and refresh, and
 * the header (notifications, downloads, logout, profile, settings). List loads report to
 * ServerResponseCallback (0 movies, 1 live TV, 2 series, 3 account, 4 update check).
 */
public class VUIActivity extends a_2 {

    /**
     * All three Handlers post to the main looper, one per list, so each list's bar can be stepped
     * separately from the UI thread.
     */
    public final Handler handlerLive = new Handler(Looper.getMainLooper());
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSerials = new Handler(Looper.getMainLooper());

    /**
     * Created in onCreate; canOpen, the loaders and updateDateLabel all read prefs, so they must
     * not run before onCreate.
     */
    public ApiConfig prefs;
    public LogoutTask helper;
    public ProgressDialog progressDialog;

    /**
     * Each trio runs live TV, movies, series, matching the arrays updateDateLabel passes to
     * ListDates.
     */
    public TextView tvTvAutoRenew, tvMovieAutoRenew, tvSeriesAutoRenew;
    public ImageView ivTvAutoRenew, ivMovieAutoRenew, ivSeriesAutoRenew;
    public ProgressBar pbLiveTv, pbMovie, pbSerials;
    public TextView tvTotalLive, tvTotalMovies, tvTotalSerials;
    /**
     * Per-list counters, each set back to 0 by its load method immediately before the DateLoader
     * starts.
     */
    public int progressLive = 0, progressMovie = 0, progressSerials = 0;

    /**
     * Returns the VUI layout resource, whose ids must cover every findViewById in onCreate.
     */
    @Override
    public final int v() {
        return R.layout.activity_themes_vui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to landscape, and content is drawn edge-to-edge with an
        // InsetsListener attached to theme_bg.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(0));
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);
        // The theme background is applied after the window, status bar and navigation bar helpers
        // have run.
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));

        // prefs is built before any view setup that reads it: the icon visibility, date rows,
        // greeting and login parameters.
        prefs = new ApiConfig(this);
        helper = new LogoutTask(this, 0);
        progressDialog = new ProgressDialog(this, Boolean.TRUE);

        tvTvAutoRenew = findViewById(R.id.tv_tv_auto_renew);
        tvMovieAutoRenew = findViewById(R.id.tv_movie_auto_renew);
        tvSeriesAutoRenew = findViewById(R.id.tv_series_auto_renew);
        ivTvAutoRenew = findViewById(R.id.iv_tv_auto_renew);
        ivMovieAutoRenew = findViewById(R.id.iv_movie_auto_renew);
        ivSeriesAutoRenew = findViewById(R.id.iv_series_auto_renew);
        pbLiveTv = findViewById(R.id.pb_live_tv);
        pbMovie = findViewById(R.id.pb_movie);
        pbSerials = findViewById(R.id.pb_serials);
        tvTotalLive = findViewById(R.id.tv_total_live);
        tvTotalMovies = findViewById(R.id.tv_total_movies);
        tvTotalSerials = findViewById(R.id.tv_total_serials);

        RandomHolder.bindWifiIcon(findViewById(R.id.iv_wifi), this);
        // The header date uses the default locale. Any exception is ignored, so the view keeps its
        // layout text.
        try {
            ((TextView) findViewById(R.id.iv_app_date)).setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));
        } catch (Exception ignored) {
        }
        // Radio hides only when the setting equals Boolean.FALSE; a null setting keeps the icon
        // shown.
        if (!prefs.isDownloadEnabled()) findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        if (Boolean.FALSE.equals(prefs.isRadioEnabled())) findViewById(R.id.iv_radio).setVisibility(View.GONE);

        // The index alone selects the action. Here rows are 3 to 5, notifications 6, the logout
        // icon 10 and the profile 11, so indexes are not interchangeable with other themes'
        // listeners.
        findViewById(R.id.select_serials).setOnClickListener(new VuiClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new VuiClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new VuiClickListener(this, 2));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new VuiClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new VuiClickListener(this, 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new VuiClickListener(this, 5));
        findViewById(R.id.iv_notifications).setOnClickListener(new VuiClickListener(this, 6));
        findViewById(R.id.select_catch_up).setOnClickListener(new VuiClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new VuiClickListener(this, 8));
        findViewById(R.id.iv_file_download).setOnClickListener(new VuiClickListener(this, 9));
        findViewById(R.id.iv_profile_re).setOnClickListener(new VuiClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new VuiClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new VuiClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new VuiClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new VuiClickListener(this, 14));

        // Only the live, movie and series tiles react to long presses, with indexes 0, 1 and 2.
        findViewById(R.id.select_live).setOnLongClickListener(new VuiLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new VuiLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new VuiLongClickListener(this, 2));

        // The rows read stored dates through prefs.getDate. An empty value, such as a list never
        // loaded, selects the download icon, and TRUE also updates the tile overlays.
        updateDateLabel(prefs.getDate("date_tv").isEmpty(), "date_tv", Boolean.TRUE);
        updateDateLabel(prefs.getDate("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
        updateDateLabel(prefs.getDate("date_series").isEmpty(), "date_series", Boolean.TRUE);

        // Greeting and expiry appear only after login. The expiry falls back to "0" when exp_date
        // was never stored, before conversion to "MMMM dd, yyyy".
        if (prefs.isLoggedIn()) {
            ((TextView) findViewById(R.id.tv_user_name)).setText(RandomHolder.getGreeting(this) + " " + prefs.getDisplayName());
            ((TextView) findViewById(R.id.tv_exp_date)).setText(getString(R.string.expiration) + " "
                    + FormatUtils.convertIntToDate(prefs.sharedPreferences.getString("exp_date", "0"), "MMMM dd, yyyy"));
        }

        // The account query runs only with a connection, so offline the header keeps the stored
        // values set just above.
        if (NetworkUtils.isConnected(this)) {
            new AccountRequest(new ServerResponseCallback(this, 3), prefs.getBaseUrl(),
                    RandomHolder.getLoginParams(prefs.getUsername(), prefs.getPassword())).execute(null);
        }

        // ActivityRunnable index 28 is posted to run 600 ms after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 28), 600);
        // TV boxes get initial focus on the live tile for remote navigation.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.select_live).requestFocus();
        new UpdateChecker(this).checkForUpdate(new ServerResponseCallback(this, 4));
    }

    /**
     * True when the live list has been downloaded; otherwise offers to download it.
     */
    public final boolean canOpen() {
        // A non-empty date_tv means the live list is present. Otherwise the download dialog
        // answers to VuiCallback index 0, and false tells the caller not to open live content.
        if (!prefs.getDate("date_tv").isEmpty()) return true;
        DialogUtils.showDownloadDialog(this, new VuiCallback(this, 0));
        return false;
    }

    /**
     * Offline, the live bar is hidden and a toast appears, and no loader starts.
     */
    public final void loadLiveTv() {
        if (!NetworkUtils.isConnected(this)) {
            pbLiveTv.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // Resetting the counter first means a second refresh starts its bar count from zero
        // instead of where the previous run stopped.
        progressLive = 0;
        new DateLoader(this, new ServerResponseCallback(this, 1), 0).execute(null);
    }

    /**
     * Same offline guard as live TV, using the movie bar. Online, DateLoader mode 1 is started.
     */
    public final void loadMovies() {
        if (!NetworkUtils.isConnected(this)) {
            pbMovie.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        progressMovie = 0;
        new DateLoader(this, new ServerResponseCallback(this, 0), 1).execute(null);
    }

    /**
     * Series follow the same pattern with their own bar, counter and DateLoader mode 2.
     */
    public final void loadSeries() {
        if (!NetworkUtils.isConnected(this)) {
            pbSerials.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        progressSerials = 0;
        new DateLoader(this, new ServerResponseCallback(this, 2), 2).execute(null);
    }

    /**
     * Shows one list's state: a download icon when it has never been downloaded (isDateEmpty), or
     * the refresh icon and its last-updated line. With updateOverlays the tiles' overlays follow.
     */
    public final void updateDateLabel(Boolean isDateEmpty, String key, Boolean updateOverlays) {
        // ListDates updates the rows and returns a boolean; on true, ActivityLoadTask index 5 is
        // executed.
        if (ListDates.show(this, prefs, isDateEmpty, key, updateOverlays,
                new ImageView[]{ivTvAutoRenew, ivMovieAutoRenew, ivSeriesAutoRenew},
                new TextView[]{tvTvAutoRenew, tvMovieAutoRenew, tvSeriesAutoRenew})) {
            new ActivityLoadTask(this, 5).execute(null);
        }
    }

    @Override
    public final void onResume() {
        // Clearing the flag before recreate stops the new instance from recreating again in its
        // own onResume.
        if (Boolean.TRUE.equals(ThemeSettings.recreateRequired)) {
            ThemeSettings.recreateRequired = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the exit dialog and returns true, so the activity is not finished by the key
        // itself.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
