/*
 * Builds the Sports-theme home screen in onCreate and wires it to helper objects that each hold
 * this activity and an index. onCreate binds the header, the three list rows and the tiles, then
 * gives each view a SportsMenuClickListener or SportsLongClickListener. It then starts an account
 * request and an update check, whose results arrive at SportsCallbacks. fetchLiveTv, fetchMovies
 * and fetchSeries each start a DateLoader that reports to its own SportsCallbacks index, and
 * updateDateView redraws the rows through ListDates. The public Handlers, bars and counters are
 * state shared with SportsProgressRunner and SportsCallbacks on the main thread. Static
 * ThemeSettings flags are consumed once: the refresh flags in onCreate, recreateRequired in
 * onResume.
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
import app.ui.callbacks.SportsCallbacks;
import app.ui.callbacks.SportsLogoutCallback;
import app.ui.callbacks.SportsLongClickListener;
import app.ui.callbacks.SportsMenuClickListener;
import app.ui.callbacks.SportsProgressRunner;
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
 * "Sports" theme home for panel logins: live TV, movies, series, live with EPG, catch-up,
 * multi-screen and radio tiles, each list with its last-updated line and refresh, the header
 * (notifications, downloads, logout, profile, settings) and the item totals.
 */
public class SportsActivity extends a_2 {

    /**
     * Every Handler posts to the main looper, so runnables can update views directly. Each list
     * has its own Handler, so the three refresh bars are scheduled independently.
     */
    public final Handler liveTvHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());

    /**
     * prefs is created in onCreate, and every method below reads it, so none of them may run
     * before onCreate.
     */
    public ApiConfig prefs;
    public LogoutTask helper;
    public ProgressDialog progressDialog;

    /**
     * Each group of three is ordered live TV, movies, series. updateDateView hands the icons and
     * date texts to ListDates in that order, so a new list or a reordering must keep the arrays
     * aligned.
     */
    public TextView liveTvDateText, movieDateText, seriesDateText;
    public ImageView liveTvIcon, movieIcon, seriesIcon;
    public ProgressBar liveTvProgressBar, movieProgressBar, seriesProgressBar;
    public TextView tvTotalLive, tvTotalMovies, tvTotalSerials;
    /**
     * Counters for the three refresh bars, each reset to 0 in onCreate just before its
     * SportsProgressRunner is first posted.
     */
    public int liveTvProgressValue = 0;
    public int movieProgressValue = 0;
    public int seriesProgressValue = 0;
    /** The series loading step's own counter. */
    public int progress = 0;

    /**
     * Returns the Sports layout resource; every id looked up in onCreate must exist in it, or
     * findViewById returns null and the first call on that view throws.
     */
    @Override
    public final int v() {
        return R.layout.activity_themes_sports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is fixed to landscape whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Edge-to-edge lets the content draw behind the system bars, which is why theme_bg is
        // handed an InsetsListener on the next line.
        EdgeToEdge.enable(this);
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(0));
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);
        // The background resource comes from DisplayUtils for the current theme, so a theme change
        // shows up only once the activity is recreated.
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));

        // prefs must exist before the download/radio checks, the date rows, the greeting and the
        // account request below, all of which read it.
        prefs = new ApiConfig(this);
        helper = new LogoutTask(this, 0);
        progressDialog = new ProgressDialog(this, Boolean.TRUE);

        // All row and tile views are looked up before updateDateView is first called, because
        // ListDates receives them in arrays and would otherwise get nulls.
        liveTvDateText = findViewById(R.id.tv_tv_auto_renew);
        movieDateText = findViewById(R.id.tv_movie_auto_renew);
        seriesDateText = findViewById(R.id.tv_series_auto_renew);
        liveTvIcon = findViewById(R.id.iv_tv_auto_renew);
        movieIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesIcon = findViewById(R.id.iv_series_auto_renew);
        liveTvProgressBar = findViewById(R.id.pb_live_tv);
        movieProgressBar = findViewById(R.id.pb_movie);
        seriesProgressBar = findViewById(R.id.pb_serials);
        tvTotalLive = findViewById(R.id.tv_total_live);
        tvTotalMovies = findViewById(R.id.tv_total_movies);
        tvTotalSerials = findViewById(R.id.tv_total_serials);

        RandomHolder.bindWifiIcon(findViewById(R.id.iv_wifi), this);
        // The pattern gives the abbreviated weekday, the day without a leading zero, the short
        // month name and a four-digit year in the default locale. Any failure is swallowed, and
        // the header then keeps its layout text.
        try {
            ((TextView) findViewById(R.id.iv_app_date)).setText(new SimpleDateFormat("EEE, d MMM yyyy").format(Calendar.getInstance().getTime()));
        } catch (Exception ignored) {
        }
        // The download icon hides on a false setting. The radio icon hides only when the setting
        // is exactly Boolean.FALSE, so a null result leaves it visible.
        if (!prefs.isDownloadEnabled()) findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        if (Boolean.FALSE.equals(prefs.isRadioEnabled())) findViewById(R.id.iv_radio).setVisibility(View.GONE);

        // The index is the only thing that tells these listeners apart, and 0 to 14 are each used
        // once. Moving an action to another view means changing its index here, not the listener.
        findViewById(R.id.select_serials).setOnClickListener(new SportsMenuClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new SportsMenuClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new SportsMenuClickListener(this, 2));
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new SportsMenuClickListener(this, 3));
        findViewById(R.id.iv_notifications).setOnClickListener(new SportsMenuClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new SportsMenuClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new SportsMenuClickListener(this, 6));
        findViewById(R.id.select_catch_up).setOnClickListener(new SportsMenuClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new SportsMenuClickListener(this, 8));
        findViewById(R.id.iv_file_download).setOnClickListener(new SportsMenuClickListener(this, 9));
        findViewById(R.id.iv_profile).setOnClickListener(new SportsMenuClickListener(this, 10));
        findViewById(R.id.iv_profile_re).setOnClickListener(new SportsMenuClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new SportsMenuClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new SportsMenuClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new SportsMenuClickListener(this, 14));

        // Long presses exist only on the three main tiles, indexed 0 live, 1 movies, 2 series.
        findViewById(R.id.select_live).setOnLongClickListener(new SportsLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new SportsLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new SportsLongClickListener(this, 2));

        // An empty stored date marks a list that was never downloaded. For example, date_tv equal
        // to "" passes true, so the live row gets the download icon. TRUE for updateOverlays lets
        // each call refresh the tile overlays too.
        updateDateView(prefs.getDates("date_tv").isEmpty(), "date_tv", Boolean.TRUE);
        updateDateView(prefs.getDates("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
        updateDateView(prefs.getDates("date_series").isEmpty(), "date_series", Boolean.TRUE);

        // The greeting and expiry line are filled only for a logged-in account. exp_date is read
        // raw with "0" as the default and formatted as full month name, two-digit day and year.
        if (prefs.isLoggedIn()) {
            ((TextView) findViewById(R.id.tv_user_name)).setText(RandomHolder.getGreeting(this) + " " + prefs.getDisplayName());
            ((TextView) findViewById(R.id.tv_exp_date)).setText(getString(R.string.expiration) + " "
                    + FormatUtils.convertIntToDate(prefs.sharedPreferences.getString("exp_date", "0"), "MMMM dd, yyyy"));
        }

        // The account is re-queried only when online, and the reply goes to SportsCallbacks index
        // 3. Offline, the stored values set above stay on screen.
        if (NetworkUtils.isConnected(this)) {
            new AccountRequest(new SportsCallbacks(this, 3), prefs.getBaseUrl(),
                    RandomHolder.getLoginParams(prefs.getUsername(), prefs.getPassword())).execute(null);
        }

        // Lists that the background refresh replaced run their bar to the end once.
        if (ThemeSettings.refreshLiveTv.equals("1")) {
            // The flag is cleared before the bar starts, so recreating this screen later does not
            // replay the animation.
            ThemeSettings.refreshLiveTv = "0";
            // The bar and its tile overlay appear at 0, then the counter is zeroed before the
            // first runner step.
            startRefreshBar(liveTvProgressBar, R.id.vw_live_tv);
            liveTvProgressValue = 0;
            // The runner index does not follow list order: 2 drives live TV, 1 movies and 0
            // series. The first step runs after 10 ms.
            liveTvHandler.postDelayed(new SportsProgressRunner(this, 2), 10);
        }
        if (ThemeSettings.refreshMovies.equals("1")) {
            ThemeSettings.refreshMovies = "0";
            startRefreshBar(movieProgressBar, R.id.vw_movie);
            movieProgressValue = 0;
            movieHandler.postDelayed(new SportsProgressRunner(this, 1), 10);
        }
        if (ThemeSettings.refreshSeries.equals("1")) {
            ThemeSettings.refreshSeries = "0";
            startRefreshBar(seriesProgressBar, R.id.vw_serials);
            seriesProgressValue = 0;
            seriesHandler.postDelayed(new SportsProgressRunner(this, 0), 10);
        }

        // ActivityRunnable index 27 runs 600 ms later on the main looper, well after onCreate has
        // returned.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 27), 600);
        // On TV boxes, focus starts on the live tile so D-pad navigation has a starting point.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.select_live).requestFocus();
        // The update check result is delivered to SportsCallbacks index 4.
        new UpdateChecker(this).checkForUpdate(new SportsCallbacks(this, 4));
    }

    /**
     * Shows a list's bar at 0 together with the overlay whose id is passed. Callers reset the
     * matching counter right after.
     */
    private void startRefreshBar(ProgressBar bar, int overlayId) {
        bar.setVisibility(View.VISIBLE);
        bar.setProgress(0);
        findViewById(overlayId).setVisibility(View.VISIBLE);
    }

    /**
     * Offline, the live bar is hidden and a toast is shown, so a bar started by a refresh does not
     * stay on screen. Online, DateLoader mode 0 reports to SportsCallbacks index 1.
     */
    public final void fetchLiveTv() {
        if (!NetworkUtils.isConnected(this)) {
            liveTvProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        new DateLoader(this, new SportsCallbacks(this, 1), 0).execute(null);
    }

    public final void fetchMovies() {
        if (!NetworkUtils.isConnected(this)) {
            movieProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // Movies pair DateLoader mode 1 with SportsCallbacks index 0.
        new DateLoader(this, new SportsCallbacks(this, 0), 1).execute(null);
    }

    public final void fetchSeries() {
        if (!NetworkUtils.isConnected(this)) {
            seriesProgressBar.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // Only the series load resets its counter here, so SportsCallbacks index 2 counts its
        // steps from zero on every fetch.
        progress = 0;
        new DateLoader(this, new SportsCallbacks(this, 2), 2).execute(null);
    }

    /**
     * True when the live list has been downloaded; otherwise offers to download it.
     */
    public final boolean isLiveTvAvailable() {
        // Any non-empty date_tv counts as downloaded. Otherwise the dialog's answer goes to
        // SportsLogoutCallback index 0, and callers should open live content only on true.
        if (!prefs.getDates("date_tv").isEmpty()) return true;
        DialogUtils.showDownloadDialog(this, new SportsLogoutCallback(this, 0));
        return false;
    }

    /**
     * Shows one list's state: a download icon when it has never been downloaded (isDateEmpty), or
     * the refresh icon and its last-updated line. With updateOverlays the tiles' overlays follow.
     */
    public final void updateDateView(Boolean isDateEmpty, String key, Boolean updateOverlays) {
        // ListDates decides from its boolean result whether ActivityLoadTask index 4 is started
        // after the rows are redrawn.
        if (ListDates.show(this, prefs, isDateEmpty, key, updateOverlays,
                new ImageView[]{liveTvIcon, movieIcon, seriesIcon},
                new TextView[]{liveTvDateText, movieDateText, seriesDateText})) {
            new ActivityLoadTask(this, 4).execute(null);
        }
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate so that the rebuilt activity's onResume does not
        // recreate again. super.onResume still runs in either case.
        if (Boolean.TRUE.equals(ThemeSettings.recreateRequired)) {
            ThemeSettings.recreateRequired = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog and consumes the key, so this screen is never closed
        // directly. Every other key goes to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
