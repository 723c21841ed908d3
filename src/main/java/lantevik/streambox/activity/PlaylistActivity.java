/*
 * Builds the main menu screen in landscape. It themes the window, registers a back callback and
 * shows a network icon, today's date and the user name. It wires seven tiles to
 * PlaylistClickHandler with codes 0 to 6. Only on non-TV devices does it start MobileStartupTask
 * and preload rewarded and interstitial ads, as set by ThemeSettings flags. onResume consumes two
 * one-shot flags in ThemeSettings, one to refresh the shimmer placeholders and one to rebuild the
 * activity. The hardware Back key opens the exit dialog instead of finishing.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.BackPressCallback;
import androidx.lantevik.a_2;
import androidx.lantevik.material.ShimmerEffects;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.NetworkUtils;

import ads.InterstitialLoadListener;
import ads.RewardedLoadListener;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import config.ThemeSettings;

import config.ApiConfig;

import app.dialog.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.ui.handlers.ActivityRunnable;
import app.ui.handlers.InsetsListener;
import app.ui.handlers.PlaylistClickHandler;

import lantevik.binge4k.R;

import s0.m0_2;

import tasks.MobileStartupTask;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

public class PlaylistActivity extends a_2 {
    @Override
    public final int v() {
        return R.layout.activity_themes_one_ui_playlist;
    }
    public ShimmerEffects liveShimmer;
    public ShimmerEffects movieShimmer;
    /**
     * Created in onCreate before updateShimmerVisibility first reads it; onResume always runs
     * after onCreate, so it is set there too.
     */
    public ApiConfig sessionManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(8));
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);

        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        BackPressCallback callback = new BackPressCallback(this, 8);
        // Passing this as the LifecycleOwner lets the dispatcher drop the callback on its own when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, callback);

        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
        sessionManager = new ApiConfig(this);

        ImageView wifiImageView = findViewById(R.id.iv_wifi);
        // The checks run in order and a later match replaces the earlier icon: on Wi-Fi the icon
        // becomes ic_wifi, and on mobile data selector_none replaces whatever was set. When
        // nothing matches, the layout's own image stays.
        if (!NetworkUtils.isConnected(this)) {
            wifiImageView.setImageResource(R.drawable.ic_wifi_off);
        }
        if (NetworkUtils.isConnectedMobile(this)) {
            wifiImageView.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(this)) {
            wifiImageView.setImageResource(R.drawable.ic_wifi);
        }else if(NetworkUtils.isConnectedEthernet(this)){
            wifiImageView.setImageResource(R.drawable.ic_ethernet);
        }

        TextView dateTextView = findViewById(R.id.iv_app_date);
        try {
            // Gives an abbreviated weekday, an unpadded day, an abbreviated month and a four-digit
            // year, in the default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            String formattedDateTime = dateFormat.format(Calendar.getInstance().getTime());
            dateTextView.setText(formattedDateTime);
        } catch (Exception ignore) {}

        TextView textViewUserName = findViewById(R.id.tv_user_name);
        try {
            // The localized label and the stored user name are joined with a single space.
            textViewUserName.setText(getString(R.string.user_list_user_name) + " " + sessionManager.getUserName());
        } catch (Exception ignore) {}

        findViewById(R.id.iv_notifications).setOnClickListener(new PlaylistClickHandler(this, 0));
        findViewById(R.id.iv_file_download).setOnClickListener(new PlaylistClickHandler(this, 1));
        findViewById(R.id.iv_profile_re).setOnClickListener(new PlaylistClickHandler(this, 2));
        findViewById(R.id.iv_settings).setOnClickListener(new PlaylistClickHandler(this, 3));
        findViewById(R.id.select_multiple_screen).setOnClickListener(new PlaylistClickHandler(this, 4));
        findViewById(R.id.select_live).setOnClickListener(new PlaylistClickHandler(this, 5));
        findViewById(R.id.select_movie).setOnClickListener(new PlaylistClickHandler(this, 6));

        if (DeviceUtils.isTvBox(this)) {
            // On TV the Live tile takes focus so D-pad navigation has a starting point.
            findViewById(R.id.select_live).requestFocus();
        }
        liveShimmer = findViewById(R.id.shimmer_view_live);
        movieShimmer = findViewById(R.id.shimmer_view_movie);
        // Called only after both shimmer views are bound, because the method dereferences both.
        updateShimmerVisibility();
        if (!DeviceUtils.isTvBox(this)) {
            new MobileStartupTask(this).execute();
            // One rewarded ad is loaded if any of the five reward flags is on;
            // RewardedLoadListener receives the result.
            if(ThemeSettings.isRewardLive|| ThemeSettings.isRewardMovie|| ThemeSettings.isRewardSeries|| ThemeSettings.isRewardEpg|| ThemeSettings.isRewardDownload) {
                RewardedAd.load(getApplicationContext(), ThemeSettings.rewardedAdId, new AdRequest.Builder().build(), new RewardedLoadListener());
            }
            // Boolean.TRUE.equals treats a null flag as off, the same as false.
            if(Boolean.TRUE.equals(ThemeSettings.isInterstitialAd)) {
                // Request non-personalized ads
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                InterstitialAd.load(getApplicationContext(), ThemeSettings.interstitialAdId, new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build(), new InterstitialLoadListener());
            }
        }
        eb.e_2.a().requestPermission(false, new eb.a_2());
        // Posted to the main looper, so the runnable runs on the main thread no sooner than 600 ms
        // later, after onCreate has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 11), 600);

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumed here, so the superclass never finishes the activity on Back; the exit dialog
        // decides instead.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // Each flag is cleared before it is acted on, so one setting triggers one refresh. The
        // shimmer update runs before recreate, and super.onResume is still called afterwards.
        if (Boolean.TRUE.equals(ThemeSettings.isUpdateShimmer)) {
            ThemeSettings.isUpdateShimmer = false;
            updateShimmerVisibility();
        }
        if (Boolean.TRUE.equals(ThemeSettings.isRecreate)) {
            ThemeSettings.isRecreate = false;
            recreate();
        }
        super.onResume();
    }

    public final void updateShimmerVisibility() {
        // Only an explicit false hides both placeholders; true or null shows them.
        if (Boolean.FALSE.equals(sessionManager.getShimmerEnabled())) {
            liveShimmer.setVisibility(View.GONE);
            movieShimmer.setVisibility(View.GONE);
        } else {
            liveShimmer.setVisibility(View.VISIBLE);
            movieShimmer.setVisibility(View.VISIBLE);
        }
    }
}
