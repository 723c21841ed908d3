/*
 * Builds a landscape home screen with three content sections (live TV, movies, series), each
 * showing a last-updated label, a status icon, a shimmer and a progress bar. onCreate binds the
 * views, gives each clickable view a shared listener class told apart by an integer code, and
 * fills the three labels through updateDateLabel. Static flags in ThemeSettings pass state between
 * screens: each renew flag set to "1" is cleared and starts that section's progress task, and
 * onResume clears refreshDates and recreateRequired before acting on them. Public fields let the
 * listener, callback and task objects, each given this activity, reach the views, handlers and
 * progress counters.
 */
package lantevik.streambox.activity.ui;

import app.loader.AccountRequest;
import loader.DataLoader;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.BackPressCallback;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.material.ShimmerEffects;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.NetworkUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import consent.ConsentManager;

import config.ApiConfig;

import permission.PermissionCallback;
import permission.PermissionManager;

import util.RandomHolder;

import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import data.AdsHelper;
import data.LogoutTask;

import helper.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import lantevik.binge4k.R;

import update.UpdateChecker;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import compat.ViewCompatHelper;

import app.ui.handlers.ActivityRunnable;

import app.ui.handlers.InsetsListener;

import app.ui.callbacks.ActivityLoadTask;
import app.ui.callbacks.HalloweenClickListener;
import app.ui.callbacks.HalloweenCallback;
import app.ui.callbacks.HalloweenLongClickListener;
import app.ui.callbacks.HalloweenUpdateCallback;
import app.ui.callbacks.HalloweenProgressTask;

import app.dialog.DialogUtils;

import config.ThemeSettings;

/**
 * Fields are public because helper objects built with this activity (listeners, callbacks,
 * progress tasks) are handed the activity rather than single views.
 */
public class HalloweenActivity extends BaseActivity {

    public TextView tvTvAutoRenew, tvMovieAutoRenew, tvSeriesAutoRenew, tvTotalSerials, tvTotalMovies, tvTotalLive;
    public ImageView ivTvAutoRenew, ivMovieAutoRenew, ivSeriesAutoRenew;
    public ProgressBar pbLiveTv, pbMovie, pbSerials;
    public ShimmerEffects shimmerLive, shimmerMovie, shimmerSerials;
    /**
     * Starting value written to both a progress counter and its bar whenever a section refresh
     * begins.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * One main-looper handler per section, so each section's progress task is posted on the UI
     * thread on its own handler.
     */
    public final Handler handlerLive = new Handler(Looper.getMainLooper());
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSerials = new Handler(Looper.getMainLooper());
    /**
     * Progress counters, reset to INITIAL_STATE in onCreate just before the matching progress task
     * is first posted.
     */
    public int progressLive = 0;
    public int progressMovie = 0;
    public int progressSerials = 0;
    public ApiConfig prefs;
    public AdsHelper database;
    public LogoutTask helper;

    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before any view lookup so the base class setup is done before findViewById is used
        // below.
        super.onCreate(savedInstanceState);

        // The layout is landscape only, whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        ViewCompatHelper.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(11));
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);
        // The background drawable is picked at runtime by DisplayUtils rather than fixed in the
        // layout.
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getBackgroundResource(this));

        // prefs has to exist before the updateDateLabel calls further down, which read stored
        // dates and the auto-update setting from it.
        prefs = new ApiConfig(this);
        database = new AdsHelper(this);
        helper = new LogoutTask(this, 0);
        progressDialog = new ProgressDialog(this, Boolean.TRUE);

        // These fields must be bound before updateDateLabel runs, because it calls methods on them
        // directly.
        tvTvAutoRenew = findViewById(R.id.tv_tv_auto_renew);
        tvMovieAutoRenew = findViewById(R.id.tv_movie_auto_renew);
        tvSeriesAutoRenew = findViewById(R.id.tv_series_auto_renew);
        ivTvAutoRenew = findViewById(R.id.iv_tv_auto_renew);
        ivMovieAutoRenew = findViewById(R.id.iv_movie_auto_renew);
        ivSeriesAutoRenew = findViewById(R.id.iv_series_auto_renew);
        tvTotalSerials = findViewById(R.id.tv_total_serials);
        tvTotalMovies = findViewById(R.id.tv_total_movies);
        tvTotalLive = findViewById(R.id.tv_total_live);
        shimmerLive = findViewById(R.id.shimmer_view_live);
        shimmerMovie = findViewById(R.id.shimmer_view_movie);
        shimmerSerials = findViewById(R.id.shimmer_view_serials);
        pbLiveTv = findViewById(R.id.pb_live_tv);
        pbMovie = findViewById(R.id.pb_movie);
        pbSerials = findViewById(R.id.pb_serials);

        ImageView ivWifi = findViewById(R.id.iv_wifi);
        RandomHolder.setWifiIcon(ivWifi, this);
        TextView ivAppDate = findViewById(R.id.iv_app_date);
        // The pattern gives an abbreviated weekday, the unpadded day, an abbreviated month and a
        // four-digit year in the default locale; any exception is swallowed, so the label simply
        // keeps its layout text.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
            Calendar calendar = Calendar.getInstance();
            ivAppDate.setText(sdf.format(calendar.getTime()));
        } catch (Exception ignored) { }

        // Download is hidden when disabled; radio is hidden only when isRadioEnabled reports
        // false.
        if (!prefs.isDownloadEnabled()) findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        if (Boolean.FALSE.equals(prefs.isRadioEnabled())) findViewById(R.id.iv_radio).setVisibility(View.GONE);

        // Each listener gets this activity and a code that selects its action; across these
        // fifteen bindings the codes 0 to 14 each appear exactly once, in no particular order
        // relative to the layout.
        findViewById(R.id.iv_notifications).setOnClickListener(new HalloweenClickListener(this, 7));
        findViewById(R.id.iv_file_download).setOnClickListener(new HalloweenClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new HalloweenClickListener(this, 11));
        findViewById(R.id.iv_profile_re).setOnClickListener(new HalloweenClickListener(this, 12));
        findViewById(R.id.iv_settings).setOnClickListener(new HalloweenClickListener(this, 13));
        findViewById(R.id.select_live).setOnClickListener(new HalloweenClickListener(this, 14));
        findViewById(R.id.select_movie).setOnClickListener(new HalloweenClickListener(this, 0));
        findViewById(R.id.select_serials).setOnClickListener(new HalloweenClickListener(this, 1));
        findViewById(R.id.select_epg).setOnClickListener(new HalloweenClickListener(this, 2));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new HalloweenClickListener(this, 3));
        findViewById(R.id.select_catch_up).setOnClickListener(new HalloweenClickListener(this, 8));
        findViewById(R.id.iv_radio).setOnClickListener(new HalloweenClickListener(this, 9));

        // Tapping a section's renew row uses codes 4, 5 and 6, kept apart from the navigation
        // codes.
        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new HalloweenClickListener(this, 4));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new HalloweenClickListener(this, 5));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new HalloweenClickListener(this, 6));

        // Long clicks use their own code set 0 to 2, in the order live, movie, series.
        findViewById(R.id.select_live).setOnLongClickListener(new HalloweenLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new HalloweenLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new HalloweenLongClickListener(this, 2));

        // isUpdating is true when no date is stored for the key. For example, with no
        // "date_movies" value the movie row shows the download icon, a blank label, a visible
        // vw_movie overlay and a hidden shimmer.
        updateDateLabel(PreferenceHelper.isValueEmpty(prefs, "date_tv"), "date_tv", Boolean.TRUE);
        updateDateLabel(prefs.getDate("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
        updateDateLabel(prefs.getDate("date_series").isEmpty(), "date_series", Boolean.TRUE);

        // The account request is sent only when a connection exists, with login parameters built
        // from the stored username and password; offline, the screen keeps its stored values.
        if (NetworkUtils.isConnected(this)) {
            AccountRequest loadData = new AccountRequest(
                    new HalloweenUpdateCallback(this, 3),
                    prefs.getBaseUrl(),
                    RandomHolder.getLoginParams(prefs.getUsername(), prefs.getPassword())
            );
            loadData.execute(null);
        }

        // A pending refresh shows the progress bar and overlays, then starts the progress updates
        if (ThemeSettings.liveTvRenew.equals("1")) {
            // The flag is cleared before any view work, so a pending refresh is used up even if a
            // later call throws, and it will not start again on the next onCreate.
            try {
                ThemeSettings.liveTvRenew = "0";
                pbLiveTv.setVisibility(View.VISIBLE);
                progressLive = INITIAL_STATE;
                pbLiveTv.setProgress(INITIAL_STATE);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                // The first progress step runs 10 ms later on the live handler; task codes 2, 3
                // and 4 belong to live, movie and series respectively.
                handlerLive.postDelayed(new HalloweenProgressTask(this, 2), 10);
            } catch (Exception ignored) {}
        }
        if (ThemeSettings.movieRenew.equals("1")) {
            try {
                ThemeSettings.movieRenew = "0";
                pbMovie.setVisibility(View.VISIBLE);
                progressMovie = INITIAL_STATE;
                pbMovie.setProgress(INITIAL_STATE);
                findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
                handlerMovie.postDelayed(new HalloweenProgressTask(this, 3), 10);
            } catch (Exception ignored) {}
        }
        if (ThemeSettings.serialsRenew.equals("1")) {
            try {
                ThemeSettings.serialsRenew = "0";
                pbSerials.setVisibility(View.VISIBLE);
                progressSerials = INITIAL_STATE;
                pbSerials.setProgress(INITIAL_STATE);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                handlerSerials.postDelayed(new HalloweenProgressTask(this, 4), 10);
            } catch (Exception ignored) {}
        }

        // A separate one-off handler runs ActivityRunnable code 24 600 ms after creation.
        Handler handlerCN = new Handler(Looper.getMainLooper());
        handlerCN.postDelayed(new ActivityRunnable(this, 24), 600);

        // Consent and ad loading happen only on devices that DeviceUtils does not report as a TV
        // box.
        if (!DeviceUtils.isTvBox(this)) {
            ConsentManager consentManager = new ConsentManager(this);
            consentManager.show();
            // A rewarded ad is loaded if any one of the five rewarded flags is set.
            if (ThemeSettings.rewardedFlag1 || ThemeSettings.rewardedFlag2 || ThemeSettings.rewardedFlag3 || ThemeSettings.rewardedFlag4 || ThemeSettings.rewardedFlag5) {
                AdRequest adRequest1 = new AdRequest.Builder().build();
                RewardedAd.load(getApplicationContext(), ThemeSettings.rewardedAdUnitId, adRequest1, new RewardedLoadCallback());
            }
            if (Boolean.TRUE.equals(ThemeSettings.interstitialEnabled)) {
                // The "npa" = "1" extra asks AdMob for non-personalized ads on this interstitial
                // request.
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, PreferenceHelper.bundleOf("npa", "1"))
                        .build();
                InterstitialAd.load(getApplicationContext(), ThemeSettings.interstitialAdUnitId, adRequest,new InterstitialLoadCallback());
            }
        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // The callback is tied to this activity's lifecycle, so it is removed automatically when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 21));

        // On TV boxes focus starts on the live tile, so remote navigation has a starting point.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }

        UpdateChecker updateChecker = new UpdateChecker(this);
        updateChecker.checkForUpdate(new HalloweenUpdateCallback(this, 2));
    }

    /**
     * Offline, the live progress bar is hidden so it does not stay stuck and a toast is shown;
     * online, DataLoader runs with mode 0 and reports to callback code 1.
     */
    public final void loadLiveTv() {
        if (!NetworkUtils.isConnected(this)) {
            pbLiveTv.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, this.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        } else {
            DataLoader loadData = new DataLoader(this, new HalloweenUpdateCallback(this, 1), 0);
            loadData.execute(null);
        }
    }

    /**
     * Works like loadLiveTv, but with DataLoader mode 1, callback code 0 and the movie progress
     * bar.
     */
    public final void loadMovies() {
        if (!NetworkUtils.isConnected(this)) {
            pbMovie.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, this.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        } else {
            DataLoader loadData = new DataLoader(this, new HalloweenUpdateCallback(this, 0), 1);
            loadData.execute(null);
        }
    }

    /**
     * Works like loadLiveTv, but with DataLoader mode 2, callback code 4 and the series progress
     * bar.
     */
    public final void loadSeries() {
        if (!NetworkUtils.isConnected(this)) {
            pbSerials.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, this.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        } else {
            DataLoader loadData = new DataLoader(this, new HalloweenUpdateCallback(this, 4), 2);
            loadData.execute(null);
        }
    }

    /**
     * Returns true when a live TV update date is stored. Otherwise it opens the download dialog
     * (callback code 1) and returns false, so the caller can stop before using live data.
     */
    public final boolean hasTvUpdateDate(){
        if (!prefs.getDate("date_tv").isEmpty()) {
            return true;
        } else {
            DialogUtils.showDownloadDialog(this, new HalloweenCallback(this, 1));
            return false;
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // The database helper is closed before super.onDestroy, and close errors are ignored
            // so teardown always reaches the base class.
            if (database != null) database.close();
        } catch (Exception ignored) { }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Each flag is reset before it is acted on. For recreateRequired this stops a loop, since
        // the recreated activity's onResume would otherwise see true again and recreate once more.
        if (Boolean.TRUE.equals(ThemeSettings.refreshDates)) {
            ThemeSettings.refreshDates = Boolean.FALSE;
            // All three labels are recomputed with triggerFetch TRUE, so the overlays also follow
            // the current stored dates.
            updateDateLabel(prefs.getDate("date_tv").isEmpty(), "date_tv", Boolean.TRUE);
            updateDateLabel(prefs.getDate("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
            updateDateLabel(prefs.getDate("date_series").isEmpty(), "date_series", Boolean.TRUE);
        }
        if (Boolean.TRUE.equals(ThemeSettings.recreateRequired)) {
            ThemeSettings.recreateRequired = Boolean.FALSE;
            recreate();
        }
        // super.onResume runs after the flag handling; if recreate() was called, the activity is
        // restarted afterwards anyway.
        super.onResume();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_themes_halloween;
    }

    /**
     * A null isUpdating counts as false, because only Boolean.TRUE.equals is tested. When
     * updating, the row shows the download icon, a blank label and a hidden shimmer. Otherwise it
     * shows the repeat icon and a label of the "last updated" string followed by the stored value.
     */
    public final void updateDateLabel(Boolean isUpdating, String dateKey, Boolean triggerFetch) {
        String label = "";
        int iconResId = R.drawable.ic_repeate;
        switch (dateKey) {
            case "date_tv":
                ivTvAutoRenew.setImageResource(Boolean.TRUE.equals(isUpdating)
                        ? R.drawable.ic_file_download : iconResId);
                if (!Boolean.TRUE.equals(isUpdating)) {
                    StringBuilder builder = new StringBuilder().append(getString(R.string.last_updated));
                    label = PreferenceHelper.appendValue(prefs, "date_tv", builder);
                }
                tvTvAutoRenew.setText(label);
                // triggerFetch only decides whether the overlays are changed; the icon, label and
                // shimmer are set in either case.
                if (Boolean.TRUE.equals(triggerFetch)) {
                    int vis = Boolean.TRUE.equals(isUpdating) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_live_tv).setVisibility(vis);
                    findViewById(R.id.vw_live_epg).setVisibility(vis);
                    findViewById(R.id.vw_catch_up).setVisibility(vis);
                    findViewById(R.id.vw_multiple_screen).setVisibility(vis);
                }
                // The shimmer is visible only when the row is not updating and the auto-update
                // setting is not reported false. For example, a stored date with auto-update off
                // keeps it hidden.
                shimmerLive.setVisibility(Boolean.TRUE.equals(isUpdating)
                        || Boolean.FALSE.equals(prefs.isAutoUpdateEnabled()) ? View.GONE : View.VISIBLE);
                break;
            case "date_movies":
                ivMovieAutoRenew.setImageResource(Boolean.TRUE.equals(isUpdating)
                        ? R.drawable.ic_file_download : iconResId);
                if (!Boolean.TRUE.equals(isUpdating)) {
                    StringBuilder builder = new StringBuilder().append(getString(R.string.last_updated));
                    label = PreferenceHelper.appendValue(prefs, "date_movies", builder);
                }
                tvMovieAutoRenew.setText(label);
                if (Boolean.TRUE.equals(triggerFetch)) {
                    int vis = Boolean.TRUE.equals(isUpdating) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_movie).setVisibility(vis);
                }
                shimmerMovie.setVisibility(Boolean.TRUE.equals(isUpdating)
                        || Boolean.FALSE.equals(prefs.isAutoUpdateEnabled()) ? View.GONE : View.VISIBLE);
                break;
            case "date_series":
                ivSeriesAutoRenew.setImageResource(Boolean.TRUE.equals(isUpdating)
                        ? R.drawable.ic_file_download : iconResId);
                if (!Boolean.TRUE.equals(isUpdating)) {
                    StringBuilder builder = new StringBuilder().append(getString(R.string.last_updated));
                    label = PreferenceHelper.appendValue(prefs, "date_series", builder);
                }
                tvSeriesAutoRenew.setText(label);
                if (Boolean.TRUE.equals(triggerFetch)) {
                    int vis = Boolean.TRUE.equals(isUpdating) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.vw_serials).setVisibility(vis);
                }
                shimmerSerials.setVisibility(Boolean.TRUE.equals(isUpdating)
                        || Boolean.FALSE.equals(prefs.isAutoUpdateEnabled()) ? View.GONE : View.VISIBLE);
                break;
            // An unknown key changes no views, but the load task below still runs.
            default:
                break;
        }
        // Runs on every call, whatever the key, so the three calls in onCreate or onResume start
        // three separate ActivityLoadTask executions.
        new ActivityLoadTask(this, 1).execute(null);
    }
}
