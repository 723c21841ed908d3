/*
 * Settings screen that offers to clear the app cache and, for some login types, stored lists and
 * playback positions. onCreate adds up the sizes of the internal and external cache directories
 * with getDirectorySize and formats the total into cacheSize. populateList then turns the options
 * into MenuItem3 rows in items and shows them in a two-column RecyclerView through a CastAdapter
 * whose click handler is an ActionRunnable bound to this activity. clearData hands its table and
 * label to showProgressThenRun, which shows progressDialog and posts the follow-up task to the
 * main thread 500 ms later. The AdsHelper created in onCreate is closed in onDestroy.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.emoji2.text.l_2;
import androidx.mediarouter.app.c_2;
import androidx.lantevik.a_2;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.FormatUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.ApiConfig;

import model.MenuItem3;

import data.AdsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import actions.ActionRunnable;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import s0.m0_2;

import app.ui.handlers.InsetsListener;

import app.adapters.CastAdapter;

public class SettingClearDataActivity extends a_2 {

    public CastAdapter adapter;
    public RecyclerView recyclerView;
    public String cacheSize;
    public ApiConfig prefs;
    public ProgressDialog progressDialog;
    public AdsHelper dataCloser;
    public ArrayList items;
    /**
     * Set once in onCreate from DeviceUtils.isTvBox. It hides the back arrow and decides whether
     * the list takes focus. It is boxed, so populateList compares it with Boolean.TRUE.equals.
     */
    public Boolean tvBox;
    public Boolean channelsCleared = false;
    public Boolean moviesCleared = false;
    public Boolean seriesCleared = false;
    public Boolean moviePlaybackCleared = false;
    public Boolean episodePlaybackCleared = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        // let the root view handle window insets
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(16));
        ActivityThemeHelper.applyTheme(this);
        ActivityThemeHelper.applyLocale(this);
        ActivityThemeHelper.applyWindow(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
        tvBox = DeviceUtils.isTvBox(this);
        findViewById(R.id.iv_back_page).setOnClickListener(new c_2(this, 27));
        if (tvBox) findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        prefs = new ApiConfig(this);
        dataCloser = new AdsHelper(this);
        progressDialog = new ProgressDialog(this);
        items = new ArrayList<>();
        recyclerView = findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(2);
        layoutManager.s1(2);
        recyclerView.setLayoutManager(layoutManager);
        try {
            // A missing external cache directory adds 0 rather than failing, because
            // getDirectorySize catches its own exceptions. For example, 3 MB internal plus nothing
            // external is formatted from 3 MB alone.
            cacheSize = FormatUtils.formatFileSize(getDirectorySize(getCacheDir()) + getDirectorySize(getExternalCacheDir()));
        } catch (Exception ignored) {
            // Only reached if summing or formatting throws, so the cache row still gets a size
            // text.
            cacheSize = "0 MB";
        }
        // Must run last, because it needs prefs, items, recyclerView and cacheSize to be set.
        populateList();
    }

    @Override
    public final void onDestroy() {
        try {
            // Wrapped in try so a failing close cannot stop super.onDestroy from running.
            dataCloser.close();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final int v() {
        return R.layout.activity_setting_clear_data;
    }

    public final void showProgressThenRun(String title, String message) {
        // An empty title shows no dialog and posts nothing, so clearData with an empty table name
        // does nothing.
        if (title.isEmpty()) { return; }
        progressDialog.show();
        // The task runs on the main looper 500 ms after the dialog is shown, and receives this
        // activity, the title and the message.
        new Handler(Looper.getMainLooper()).postDelayed(
                new l_2(this, title, message, 16),
                500L
        );
    }

    /**
     * Recurses into subdirectories and adds file lengths. For example, a.txt of 100 bytes plus
     * sub/b.txt of 50 bytes gives 150. listFiles returns null for a non-directory or an unreadable
     * one. requireNonNull then throws, and the catch returns whatever was summed so far, which is
     * 0 for a null or unlistable directory.
     */
    public static long getDirectorySize(File directory) {
        long size = 0L;
        try {
            for (File file : Objects.requireNonNull(directory.listFiles())) {
                if (file != null && file.isDirectory())
                    size += getDirectorySize(file);
                else if (file != null && file.isFile())
                    size += file.length();
            }
        } catch (Exception ignored) {}
        return size;
    }

    public final void populateList() {
        // Emptying the list first makes repeated calls rebuild the rows instead of appending
        // duplicates.
        if (!items.isEmpty()) {
            items.clear();
        }
        // The cache row always comes first, and its label is the clear_cache string plus
        // cacheSize, e.g. "<text> 12 MB".
        items.add(new MenuItem3(getResources().getString(R.string.clear_cache) + " " + cacheSize, R.drawable.ic_clean_code));
        // Only the "one_ui" and "stream" login types get the five extra clearing rows; any other
        // type sees just the cache row.
        if (prefs.getLoginType().equals("one_ui") || prefs.getLoginType().equals("stream")) {
            items.add(new MenuItem3(getResources().getString(R.string.clear_channels), R.drawable.ic_trash));
            items.add(new MenuItem3(getResources().getString(R.string.clear_movies), R.drawable.ic_trash));
            items.add(new MenuItem3(getResources().getString(R.string.clear_series), R.drawable.ic_trash));
            items.add(new MenuItem3(getResources().getString(R.string.clear_playback_movies), R.drawable.ic_trash));
            items.add(new MenuItem3(getResources().getString(R.string.clear_playback_episodes), R.drawable.ic_trash));
        }

        // The adapter is created once. Later calls reuse the same items list and only notify it of
        // the change.
        if (adapter == null) {
            adapter = new CastAdapter(items, new ActionRunnable(this, 29), 0);
            recyclerView.setAdapter(adapter);
            if (Boolean.TRUE.equals(tvBox)) {
                // On a TV box the list takes focus so a remote can move through it straight away.
                recyclerView.requestFocus();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears one table (recent_live, recent_movie, recent_series, movie_seek, epi_seek) behind the
     * progress dialog; label names it in the confirmation.
     */
    public final void clearData(String table, String label) {
        showProgressThenRun(table, label);
    }

    /**
     * Shows the cache size again after the cache was cleared.
     */
    public final void updateCacheSize() {
        // Rebuilds the rows from the current cacheSize field; it does not measure the directories
        // again.
        populateList();
    }
}
