/*
 * Shows a landscape screen whose grid lists videoList entries in two columns, with a picker
 * button, an exit button and an empty view. onCreate wires the views and back handling, schedules
 * a delayed runnable and loads rewarded and interstitial ads, but only off TV boxes. It then
 * checks the storage permission for the running Android version. When the permission is granted, a
 * data task starts at once. Otherwise the permission request goes out through permissionLauncher,
 * whose result goes to LocalStorageState. The back key opens an exit dialog, and onResume rebuilds
 * the activity when ThemeSettings.needsRecreate is set.
 */
package lantevik.streambox.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.t_2;
import androidx.fragment.app.BackPressCallback;
import androidx.fragment.app.t0_2;
import androidx.lantevik.a_2;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.InterstitialAdListener;
import ads.RewardedAdListener;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import compat.ViewCompatHelper;

import config.ThemeSettings;

import app.dialog.DialogUtils;

import utils.DisplayUtils;

import e5.k_2;

import f.c_2;

import factory.ReflectionFactory;

import app.ui.handlers.ActivityDataTask;
import app.ui.handlers.ActivityRunnable;
import app.ui.handlers.InsetsListener;
import app.ui.handlers.LocalStorageClickListener;
import app.ui.handlers.LocalStorageState;

import helper.PreferenceHelper;

import i0.h_2;

import java.util.ArrayList;

import lantevik.binge4k.R;

import permission.PermissionCallback;
import permission.PermissionManager;

import result.PickerResultCallback;

import app.ui.settings.SettingsListAdapter;

import theme.ActivityThemeHelper;

public class LocalStorageActivity extends a_2 {

    public static final int DEFAULT_FLAGS = 0;
    /** DEFAULT_FLAGS under the name ItemClickListener reads. */
    public static final int defaultValue = DEFAULT_FLAGS;

    public RecyclerView videoGrid;
    public ProgressDialog progressDialog;
    public FrameLayout emptyContainer;
    /**
     * videoList is a raw list, so element types are not checked, and only its emptiness is read
     * here to choose between grid and empty view.
     */
    public ArrayList videoList;
    public SettingsListAdapter videoAdapter;

    /**
     * checkStoragePermission launches this with a single permission string, and the outcome goes
     * to LocalStorageState. Like pickerLauncher, it is registered at field initialization, before
     * the activity starts.
     */
    public final c_2 permissionLauncher =
            registerForActivityResult(new t0_2(2), new LocalStorageState(this));

    public final c_2 pickerLauncher =
            registerForActivityResult(new t0_2(3), new PickerResultCallback(this, 18));

    @Override
    public final int v() {
        return R.layout.activity_themes_local_storage;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        t_2.a(this);
        ViewCompatHelper.setWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsListener(1));
        ActivityThemeHelper.setupTheme(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);

        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));

        progressDialog = new ProgressDialog(this);
        videoList = new ArrayList<>();

        findViewById(R.id.iv_picker_video).setOnClickListener(new LocalStorageClickListener(this, 0));
        findViewById(R.id.iv_exit).setOnClickListener(new LocalStorageClickListener(this, 1));

        videoGrid = findViewById(R.id.rv);

        emptyContainer = findViewById(R.id.fl_empty);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(2);
        gridLayoutManager.s1(2);
        videoGrid.setLayoutManager(gridLayoutManager);
        videoGrid.setItemAnimator(new k_2());

        BackPressCallback callback = new BackPressCallback(LocalStorageActivity.this, 7);
        getOnBackPressedDispatcher().a(LocalStorageActivity.this, callback);

        // The runnable is posted with a 600 ms delay after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this, 4), 600);

        // Load Ads
        if (!DeviceUtils.isTvBox(this)) {
            new ReflectionFactory(LocalStorageActivity.this).init();
            // One rewarded ad loads when any of the five reward flags is set.
            if (ThemeSettings.isRewardAdLive || ThemeSettings.isRewardAdMovie
                    || ThemeSettings.isRewardAdSeries || ThemeSettings.isRewardAdEpg || ThemeSettings.isRewardAdCatchUp) {
                RewardedAd.load(getApplicationContext(),
                        ThemeSettings.rewardAdId,
                        new AdRequest.Builder().build(),
                        new RewardedAdListener()
                );
            }
            if (Boolean.TRUE.equals(ThemeSettings.isInterstitialAd)) {
                // The extras bundle sets "npa" to "1", which asks AdMob for non-personalized
                // interstitial ads.
                Bundle extras = PreferenceHelper.bundleOf("npa", "1");
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                InterstitialAd.load(getApplicationContext(),
                        ThemeSettings.interstitialAdId,
                        request,
                        new InterstitialAdListener());
            }
        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
        // The data task starts here only if the permission was already granted. Otherwise
        // checkStoragePermission has just launched the request, and this branch is skipped.
        if (checkStoragePermission()) {
            new ActivityDataTask(this, 6).execute(null);
        }
    }

    public final void updateEmptyState() {
        if (!videoList.isEmpty()) {
            videoGrid.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On TV boxes the grid takes focus so remote navigation starts inside it.
            if (DeviceUtils.isTvBox(this)) {
                videoGrid.requestFocus();
            }
        } else {
            videoGrid.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);

            // Clearing first keeps repeated calls from stacking empty rows, and the inflated row's
            // secondary message is hidden.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View empty = inflater.inflate(R.layout.row_empty, null);
            View subTxt = empty.findViewById(R.id.tv_empty_msg_sub);
            subTxt.setVisibility(View.GONE);

            emptyContainer.addView(empty);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on ACTION_DOWN opens the exit dialog and consumes the key instead of closing the
        // activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showExitDialog(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onResume() {
        if (Boolean.TRUE.equals(ThemeSettings.needsRecreate)) {
            // The flag is cleared before recreate(), so the recreated activity's onResume does not
            // recreate again in a loop.
            ThemeSettings.needsRecreate = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * Picks the permission by SDK level: READ_MEDIA_VIDEO from API 33, READ_EXTERNAL_STORAGE from
     * 29 to 32, and WRITE_EXTERNAL_STORAGE below 29. On API 30, for example, it checks
     * READ_EXTERNAL_STORAGE. If the permission is missing, it launches the request and returns
     * false.
     */
    public final Boolean checkStoragePermission() {
        String permission
                = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? Manifest.permission.READ_MEDIA_VIDEO
                : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ? Manifest.permission.READ_EXTERNAL_STORAGE
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (h_2.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.a(permission);
            return false;
        }
        return true;
    }
}
