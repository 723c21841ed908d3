/*
 * Shows the saved streams as a two-column landscape grid, or an empty placeholder when there are
 * none. onCreate applies the theme, wires the toolbar buttons, sets the network icon and starts a
 * data task. On devices that are not TV boxes it also requests ads. refreshEmptyState reads the
 * shared streams list to switch between the grid and the placeholder. The ads helper created in
 * onCreate is closed in onDestroy.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.BackPressCallback;
import androidx.lantevik.a_2;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.NetworkUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdsInitializer;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import e5.k_2;

import permission.PermissionCallback;
import permission.PermissionManager;

import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import app.ui.handlers.ActivityDataTask;
import app.ui.handlers.ActivityRunnable;
import app.ui.handlers.InsetsListener;
import app.ui.handlers.SingleStreamClickHandler;

import app.dialog.DialogUtils;

import helper.PreferenceHelper;

import java.util.ArrayList;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import s0.m0_2;

import data.AdsHelper;

import config.ThemeSettings;

public class SingleStreamActivity extends a_2 {

    public ArrayList streams;
    public FrameLayout emptyContainer;
    public AdsHelper dbHelper;
    public RecyclerView rvStreams;

    /**
     * Returns the layout resource used for this screen.
     */
    @Override
    public int v() {
        return R.layout.activity_themes_single_stream;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Edge-to-edge drawing is enabled before the insets listener is attached to the root
        // background view, so that the listener can pad the content away from the system bars.
        EdgeToEdge.enable(this);
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(26));

        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupDisplay(this);
        ActivityThemeHelper.setupScreen(this);

        // Registers a back callback on the dispatcher, while onKeyDown separately catches the
        // hardware back key and shows the exit dialog.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(SingleStreamActivity.this, 14));

        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));

        // streams, emptyContainer and rvStreams are all assigned before the data task starts
        // below, because refreshEmptyState dereferences each of them.
        dbHelper = new AdsHelper(SingleStreamActivity.this);
        streams = new ArrayList<>();
        emptyContainer = findViewById(R.id.fl_empty);
        rvStreams = findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(2);
        gridLayoutManager.s1(2);
        rvStreams.setLayoutManager(gridLayoutManager);
        rvStreams.setItemAnimator(new k_2());

        new ActivityDataTask(this, 8).execute(null);

        // The integer passed to each SingleStreamClickHandler selects the action: 0 settings, 1
        // notifications, 2 downloads, 3 add URL.
        findViewById(R.id.iv_settings).setOnClickListener(new SingleStreamClickHandler(this, 0)); // settings
        findViewById(R.id.iv_notifications).setOnClickListener(new SingleStreamClickHandler(this, 1)); // notifications
        findViewById(R.id.iv_file_download).setOnClickListener(new SingleStreamClickHandler(this, 2)); // downloads
        findViewById(R.id.ll_url_add).setOnClickListener(new SingleStreamClickHandler(this, 3)); // add

        // Each branch below can overwrite the one before it. For example, with no connection the
        // off icon stays only if none of the mobile, wifi or ethernet checks is true.
        ImageView iv_wifi = findViewById(R.id.iv_wifi);
        if (!NetworkUtils.isConnected(this)) {
            iv_wifi.setImageResource(R.drawable.ic_wifi_off);
        }
        if (NetworkUtils.isConnectedMobile(this)) {
            iv_wifi.setImageResource(R.drawable.selector_none);
        } else if (NetworkUtils.isConnectedWifi(this)) {
            iv_wifi.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(this)) {
            iv_wifi.setImageResource(R.drawable.ic_ethernet);
        }

        // Posted on the main looper with a 600 ms delay, so it runs after onCreate has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 21), 600);

        // Ad setup and both ad loads happen only when the device is not a TV box.
        if (!DeviceUtils.isTvBox(this)) {

            new AdsInitializer(this).initialize();

            // A single rewarded ad is loaded if any one of the five content-type reward flags is
            // on.
            if (ThemeSettings.isRewardAdLive || ThemeSettings.isRewardAdMovie || ThemeSettings.isRewardAdSeries || ThemeSettings.isRewardAdEpg || ThemeSettings.isRewardAdCatchUp) {
                // Load Reward Ad
                RewardedAd.load(SingleStreamActivity.this.getApplicationContext(), ThemeSettings.rewardAdId, new AdRequest.Builder().build(), new RewardedLoadCallback());
            }
            // Boolean.TRUE.equals treats a null flag as false instead of throwing on unboxing.
            if (Boolean.TRUE.equals(ThemeSettings.isInterstitialAd)) {
                // Load Interstitial Ad
                Bundle extras = PreferenceHelper.createBundle("npa", "1");
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                InterstitialAd.load(SingleStreamActivity.this.getApplicationContext(), ThemeSettings.interstitialAdId, request, new InterstitialLoadCallback());
            }
        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

    }

    @Override
    public void onDestroy() {
        // Exceptions from close are swallowed so that super.onDestroy always runs.
        try {
            dbHelper.close();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key-down and shows the exit dialog instead of finishing directly.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            DialogUtils.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // The flag is cleared before recreate(); otherwise the recreated activity would see it set
        // on its own onResume and recreate again in a loop.
        if (Boolean.TRUE.equals(ThemeSettings.isRecreate)) {
            ThemeSettings.isRecreate = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * Shows the grid when streams has entries; otherwise it hides the grid and rebuilds the
     * placeholder.
     */
    public void refreshEmptyState() {
        if (!streams.isEmpty()) {
            rvStreams.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            if (DeviceUtils.isTvBox(this)) {
                // On a TV box, focus moves to the add-URL button so the remote has a target while
                // the list is hidden.
                findViewById(R.id.ll_url_add).requestFocus();
            }

            rvStreams.setVisibility(View.GONE);

            emptyContainer.setVisibility(View.VISIBLE);
            // Existing children are removed first so that repeated calls never stack several empty
            // views.
            emptyContainer.removeAllViews();
            View emptyView;
            LayoutInflater inflater = (LayoutInflater) SingleStreamActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            emptyView = inflater.inflate(R.layout.row_empty, null);
            View tvEmptyMsgSub = emptyView.findViewById(R.id.tv_empty_msg_sub);
            // Only the main empty message is kept; the secondary message line is hidden.
            tvEmptyMsgSub.setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }
}
