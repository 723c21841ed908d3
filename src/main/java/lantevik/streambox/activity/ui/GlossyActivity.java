/*
 * Builds a landscape home screen with three sections (live TV, movies, series). Each section has a
 * date label, an icon, a progress bar and overlay views, and how they look depends on whether that
 * section's stored date string is empty. onCreate attaches listeners that carry int codes to the
 * tiles, runs the account and session requests, and starts a section's progress run when its
 * static ThemeSettings refresh flag is "1". The fetch methods start a ContentLoader for one
 * section, and updateDateUi redraws one section from its stored date key.
 */
package lantevik.streambox.activity.ui;

import app.loader.AccountRequest;
import app.loader.ContentLoader;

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
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.FormatUtils;
import androidx.lantevik.utils.NetworkUtils;

import app.support.ReflectionFactory;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import config.ApiConfig;

import app.consent.ConsentListener;
import app.consent.ConsentManager;

import util.RandomHolder;

import ads.InterstitialAdListener;
import ads.RewardedAdListener;

import data.AdsHelper;

import helper.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.session.SessionRequest;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import s0.m0_2;

import app.ui.handlers.ActivityRunnable;

import app.insets.PaddingListener;

import app.ui.callbacks.GlossyCallbacks;
import app.ui.callbacks.GlossyLogoutCallback;
import app.ui.callbacks.GlossyLongClickListener;
import app.ui.callbacks.GlossyMenuClickListener;
import app.ui.callbacks.GlossyProgressRunner;

import config.ThemeSettings;

import app.dialog.DialogUtils;

/**
 * Glossy-style home screen.
 */
public class GlossyActivity extends BaseActivity {

    /**
     * Each section has its own main-looper handler, so its GlossyProgressRunner runs on the UI
     * thread in a queue kept apart from the other two sections.
     */
    public final Handler liveTvHandler = new Handler(Looper.getMainLooper());
    public final Handler movieHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());

    /**
     * Set in onCreate and closed in onDestroy, where a null check and a catch-all guard the close.
     */
    public AdsHelper helper;

    /**
     * Supplies the feature switches, login state, credentials and per-section date strings that
     * this activity reads.
     */
    public ApiConfig prefs;

    public TextView liveTvDateText;
    public TextView movieDateText;
    public TextView seriesDateText;
    public ImageView liveTvIcon;
    public ImageView movieIcon;
    public ImageView seriesIcon;
    public ProgressBar liveTvProgressBar;
    public ProgressBar movieProgressBar;
    public ProgressBar seriesProgressBar;
    public ProgressDialog progressDialog;
    /**
     * These counters go back to 0 whenever onCreate starts a refresh. They are public, so code
     * that holds this activity, such as the runners and callbacks it is handed to, can reach them.
     */
    public int liveTvProgressValue = 0;
    public int movieProgressValue = 0;
    public int seriesProgressValue = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_glossy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        m0_2.u(findViewById(R.id.theme_bg), new PaddingListener(10));
        ActivityThemeHelper.applyTheme(this);
        ActivityThemeHelper.applyStatusBar(this);
        ActivityThemeHelper.applyNavigationBar(this);

        // The same root view that got the padding listener above now gets the background chosen by
        // DisplayUtils for this activity.
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
        prefs = new ApiConfig(this);
        helper = new AdsHelper(this);
        progressDialog = new ProgressDialog(this, Boolean.TRUE);

        liveTvDateText = findViewById(R.id.tv_tv_auto_renew);
        movieDateText = findViewById(R.id.tv_movie_auto_renew);
        seriesDateText = findViewById(R.id.tv_series_auto_renew);
        liveTvIcon = findViewById(R.id.iv_tv_auto_renew);
        movieIcon = findViewById(R.id.iv_movie_auto_renew);
        seriesIcon = findViewById(R.id.iv_series_auto_renew);
        liveTvProgressBar = findViewById(R.id.pb_live_tv);
        movieProgressBar = findViewById(R.id.pb_movie);
        seriesProgressBar = findViewById(R.id.pb_serials);

        // Bind Wi-Fi status icon
        RandomHolder.bindWifiIcon(findViewById(R.id.iv_wifi), GlossyActivity.this);

        // A GONE view takes no taps, so the download listener attached below does nothing while
        // downloads are off.
        if (!prefs.isDownloadEnabled()) {
            findViewById(R.id.iv_file_download).setVisibility(View.GONE);
        }

        // Because the check uses Boolean.FALSE.equals, only an explicit false hides the radio
        // tile; a null result keeps it visible.
        if (Boolean.FALSE.equals(prefs.isRadioEnabled())) {
            findViewById(R.id.iv_radio).setVisibility(View.GONE);
        }

        // Each tile gets a GlossyMenuClickListener holding this activity and an int code. The
        // fifteen codes are all distinct and cover 0 to 14, with 3, 4 and 5 going to the three
        // auto-renew rows.
        findViewById(R.id.iv_notifications).setOnClickListener(new GlossyMenuClickListener(this, 6));
        findViewById(R.id.iv_file_download).setOnClickListener(new GlossyMenuClickListener(this, 9));
        findViewById(R.id.iv_profile_re).setOnClickListener(new GlossyMenuClickListener(this, 10));
        findViewById(R.id.iv_profile).setOnClickListener(new GlossyMenuClickListener(this, 11));
        findViewById(R.id.iv_settings).setOnClickListener(new GlossyMenuClickListener(this, 12));
        findViewById(R.id.select_live).setOnClickListener(new GlossyMenuClickListener(this, 13));
        findViewById(R.id.select_movie).setOnClickListener(new GlossyMenuClickListener(this, 14));
        findViewById(R.id.select_serials).setOnClickListener(new GlossyMenuClickListener(this, 0));
        findViewById(R.id.select_epg).setOnClickListener(new GlossyMenuClickListener(this, 1));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new GlossyMenuClickListener(this, 2));
        findViewById(R.id.select_catch_up).setOnClickListener(new GlossyMenuClickListener(this, 7));
        findViewById(R.id.iv_radio).setOnClickListener(new GlossyMenuClickListener(this, 8));

        findViewById(R.id.ll_tv_auto_renew).setOnClickListener(new GlossyMenuClickListener(this, 3));
        findViewById(R.id.ll_movie_auto_renew).setOnClickListener(new GlossyMenuClickListener(this, 4));
        findViewById(R.id.ll_series_auto_renew).setOnClickListener(new GlossyMenuClickListener(this, 5));

        // Long-click codes start again at 0 and are numbered apart from the click codes above.
        findViewById(R.id.select_live).setOnLongClickListener(new GlossyLongClickListener(this, 0));
        findViewById(R.id.select_movie).setOnLongClickListener(new GlossyLongClickListener(this, 1));
        findViewById(R.id.select_serials).setOnLongClickListener(new GlossyLongClickListener(this, 2));

        // isAutoRenew is TRUE here, so the overlay views are also shown or hidden along with the
        // icon and text. For example, an empty date_movies gives the download icon, blank text and
        // a visible vw_movie.
        updateDateUi(prefs.getStringPref("date_tv").isEmpty(), "date_tv", Boolean.TRUE);
        updateDateUi(prefs.getStringPref("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
        updateDateUi(prefs.getStringPref("date_series").isEmpty(), "date_series", Boolean.TRUE);

        TextView dateApp = findViewById(R.id.iv_app_date);
        // The pattern gives a short weekday, an unpadded day, a short month name and a four-digit
        // year in the default locale. Any failure leaves the text as the layout set it.
        try {
            dateApp.setText(new SimpleDateFormat("EEE, d MMM yyyy")
                    .format(Calendar.getInstance().getTime())
            );
        } catch (Exception ignored) {
        }

        // The account request runs only when online. Its credentials come from
        // RandomHolder.buildCredentials using the stored username and password.
        if (NetworkUtils.isConnected(GlossyActivity.this)) {
            new AccountRequest(new GlossyCallbacks(GlossyActivity.this, 2),
                    prefs.getBaseUrl(),
                    RandomHolder.buildCredentials(prefs.getUsername(), prefs.getPassword())
            ).execute(null);
        }

        // The static flag goes back to "0" before the run starts, so a recreated instance, such as
        // the one onResume can trigger, does not restart it. The live block shows four overlays,
        // the same four that updateDateUi toggles for date_tv.
        if (ThemeSettings.refreshLiveTv.equals("1")) {
            try {
                ThemeSettings.refreshLiveTv = "0";
                liveTvProgressBar.setVisibility(View.VISIBLE);
                liveTvProgressValue = 0;
                liveTvProgressBar.setProgress(liveTvProgressValue);
                findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);

                // A message posted to the main looper runs only after onCreate returns, so the
                // runner starts once the screen is fully set up.
                liveTvHandler.postDelayed(new GlossyProgressRunner(GlossyActivity.this, 2), 10);
            } catch (Exception ignored) {
            }
        }
        // Movies follow the live-TV steps but have a single overlay, and runner code 3 is used
        // instead of 2.
        if (ThemeSettings.refreshMovies.equals("1")) {
            try {
                ThemeSettings.refreshMovies = "0";
                movieProgressBar.setVisibility(View.VISIBLE);
                movieProgressValue = 0;
                movieProgressBar.setProgress(movieProgressValue);
                findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);

                movieHandler.postDelayed(new GlossyProgressRunner(GlossyActivity.this, 3), 10);
            } catch (Exception ignored) {
            }
        }
        // Series follow the same steps with the vw_serials overlay and runner code 4.
        if (ThemeSettings.refreshSeries.equals("1")) {
            try {
                ThemeSettings.refreshSeries = "0";
                seriesProgressBar.setVisibility(View.VISIBLE);
                seriesProgressValue = 0;
                seriesProgressBar.setProgress(seriesProgressValue);
                findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);

                seriesHandler.postDelayed(new GlossyProgressRunner(GlossyActivity.this, 4), 10);
            } catch (Exception ignored) {
            }
        }

        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 23), 600);

        // ReflectionFactory and ad loading happen only on devices that DeviceUtils does not report
        // as a TV box.
        if (!DeviceUtils.isTvBox(this)) {
            new ReflectionFactory(GlossyActivity.this).start();

            // Setting any one of the five rewarded flags is enough to trigger a load, and only one
            // load is made however many of them are set.
            if(ThemeSettings.rewardedAdFirst || ThemeSettings.rewardedAdSecond
                    || ThemeSettings.rewardedAdThird || ThemeSettings.rewardedAdFourth
                    || ThemeSettings.rewardedAdFifth
            ){
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(getApplicationContext(), ThemeSettings.rewardedAdUnitId, adRequest, new RewardedAdListener());
            }

            if(Boolean.TRUE.equals(ThemeSettings.interstitialEnabled)) {
                // In AdMob, setting the "npa" network extra to "1" asks for non-personalized ads.
                // The rewarded request above carries no such extra.
                Bundle extras = PreferenceHelper.createBundle("npa", "1");
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                InterstitialAd.load(getApplicationContext(), ThemeSettings.interstitialAdUnitId, adRequest, new InterstitialAdListener());
            }
        }

        // The greeting and expiry text are filled in only for a logged-in user. When exp_date is
        // missing, "0" is passed to convertIntToDate with the pattern "MMMM dd, yyyy".
        if (prefs.isLoggedIn()) {
            TextView user_name = findViewById(R.id.tv_user_name);
            user_name.setText(RandomHolder.getGreeting(this) + " " + prefs.getDisplayName());

            String expirationText = getString(R.string.expiration)
                    + " " + FormatUtils.convertIntToDate(prefs.sharedPreferences
                    .getString("exp_date", "0"), "MMMM dd, yyyy");
            TextView exp_date = findViewById(R.id.tv_exp_date);
            exp_date.setText(expirationText);
        }

        // Consent Permission
        ConsentManager.getInstance().requestPermission(false, new ConsentListener());

        // Back press handling
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 20));

        // Its Make Focus request on first Menu for Android TV App
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.select_live).requestFocus();
        }

        // The session fetch comes last in onCreate, with callback code 1.
        new SessionRequest(GlossyActivity.this).fetchSession(new GlossyCallbacks(this, 1));
    }

    // Click On live tv, movies & series
    public final void fetchLiveTv(){
        // When offline, this hides the section's progress bar and shows a toast instead of
        // starting the loader. The movie and series methods follow the same pattern.
        if (!NetworkUtils.isConnected(GlossyActivity.this)) {
            liveTvProgressBar.setVisibility(View.GONE);
            Toasty.makeText(GlossyActivity.this, Boolean.TRUE,
                    getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT
            );
            return;
        }
        // The loader type and callback code pair up as 0 and 0 here, 1 and 4 for movies, and 2 and
        // 3 for series. The two numbers do not match each other across sections.
        new ContentLoader(GlossyActivity.this, new GlossyCallbacks(this, 0), 0).execute(null);
    }
    public final void fetchMovies(){
        if (!NetworkUtils.isConnected(GlossyActivity.this)) {
            movieProgressBar.setVisibility(View.GONE);
            Toasty.makeText(GlossyActivity.this, Boolean.TRUE,
                    getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT
            );
            return;
        }
        new ContentLoader(GlossyActivity.this, new GlossyCallbacks(this, 4), 1).execute(null);
    }
    public final void fetchSeries(){
        if (!NetworkUtils.isConnected(GlossyActivity.this)) {
            seriesProgressBar.setVisibility(View.GONE);
            Toasty.makeText(GlossyActivity.this, Boolean.TRUE,
                    getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT
            );
            return;
        }
        new ContentLoader(GlossyActivity.this, new GlossyCallbacks(this, 3), 2).execute(null);
    }

    // date empty or not?
    public final boolean isLiveTvAvailable() {
        // Returns false only after the download dialog has been shown. A caller that gets false
        // therefore has nothing more to display.
        if (!prefs.getStringPref("date_tv").isEmpty()) return true;
        DialogUtils.showDownloadDialog(GlossyActivity.this, new GlossyLogoutCallback(this, 0));
        return false;
    }

    /**
     * Every Boolean argument is checked with Boolean.TRUE.equals, so null counts as false, and a
     * null isDateEmpty draws the updated state. A key outside the three cases changes nothing.
     * When isAutoRenew is not TRUE, the overlay views keep their current visibility.
     */
    public final void updateDateUi(Boolean isDateEmpty, String key, Boolean isAutoRenew) {
        switch (key) {
            case "date_tv":
                // An empty date shows the download icon and a stored date shows the repeat icon;
                // the other two sections use the same rule.
                liveTvIcon.setImageResource(Boolean.TRUE.equals(isDateEmpty)
                        ? R.drawable.ic_file_download
                        : R.drawable.ic_repeate);
                // A stored date shows the text from PreferenceHelper.getLastUpdated, built from
                // the prefs key and a builder that already holds the "last updated" string. An
                // empty date clears the label.
                liveTvDateText.setText(Boolean.TRUE.equals(isDateEmpty)
                        ? ""
                        : PreferenceHelper.getLastUpdated(prefs, "date_tv",
                        new StringBuilder().append(getString(R.string.last_updated)))
                );
                if (Boolean.TRUE.equals(isAutoRenew)) {
                    findViewById(R.id.vw_live_tv).setVisibility(Boolean.TRUE.equals(isDateEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_live_epg).setVisibility(Boolean.TRUE.equals(isDateEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_catch_up).setVisibility(Boolean.TRUE.equals(isDateEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.vw_multiple_screen).setVisibility(Boolean.TRUE.equals(isDateEmpty) ? View.VISIBLE : View.GONE);
                }
                break;
            case "date_movies":
                movieIcon.setImageResource(Boolean.TRUE.equals(isDateEmpty)
                        ? R.drawable.ic_file_download
                        : R.drawable.ic_repeate);
                movieDateText.setText(Boolean.TRUE.equals(isDateEmpty)
                        ? ""
                        : PreferenceHelper.getLastUpdated(prefs, "date_movies",
                        new StringBuilder().append(getString(R.string.last_updated)))
                );
                if (Boolean.TRUE.equals(isAutoRenew)) {
                    findViewById(R.id.vw_movie).setVisibility(Boolean.TRUE.equals(isDateEmpty) ? View.VISIBLE : View.GONE);
                }
                break;
            case "date_series":
                seriesIcon.setImageResource(Boolean.TRUE.equals(isDateEmpty)
                        ? R.drawable.ic_file_download
                        : R.drawable.ic_repeate);
                seriesDateText.setText(Boolean.TRUE.equals(isDateEmpty)
                        ? ""
                        : PreferenceHelper.getLastUpdated(prefs, "date_series",
                        new StringBuilder().append(getString(R.string.last_updated)))
                );
                if (Boolean.TRUE.equals(isAutoRenew)) {
                    findViewById(R.id.vw_serials).setVisibility(Boolean.TRUE.equals(isDateEmpty) ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        // The static flag is cleared before recreate(), so the recreated instance's onResume does
        // not recreate it again. super.onResume still runs afterwards, as Android requires of
        // every onResume.
        if(Boolean.TRUE.equals(ThemeSettings.recreateRequired)){
            ThemeSettings.recreateRequired = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        try {
            // A failing close is swallowed so that super.onDestroy is always reached.
            if (helper !=null) helper.close();
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }
}
