/*
 * Lists finished downloads and lets them be deleted. onCreate sets up a vertical RecyclerView and
 * the AdsHelper database, then starts ActivityDataTask in mode 4 to fill downloads. setEmpty shows
 * either the list or the empty row. deleteDownload removes a download's file, database row and
 * list entry together, then refreshes the screen. onDestroy closes the database helper.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.a_2;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.ui.handlers.ActivityDataTask;
import app.ui.handlers.InsetsListener;
import data.AdsHelper;
import lantevik.binge4k.R;
import model.DownloadItem;
import s0.m0_2;
import theme.ActivityThemeHelper;
import utils.DisplayUtils;

/**
 * Downloaded videos: the downloads saved in the database that have their file under
 * externalFiles/temp. A row plays the file in ExoPlayerActivity (ClickListener kind 15).
 */
public class DownloadActivity extends a_2 {

    /**
     * Used here as the downloads database; onDestroy closes it.
     */
    public AdsHelper dbHelper;
    /**
     * Filled by the mode-4 load. deleteDownload removes entries from it.
     */
    public final ArrayList<DownloadItem> downloads = new ArrayList<>();
    public RecyclerView rv;
    public FrameLayout emptyView;
    public ProgressDialog progressDialog;

    @Override
    public final int v() {
        return R.layout.activity_download;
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
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());
        // On a TV box the on-screen back arrow is hidden; BACK is handled in onKeyDown.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        dbHelper = new AdsHelper(this);
        progressDialog = new ProgressDialog(this, Boolean.TRUE);
        emptyView = findViewById(R.id.fl_empty);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setNestedScrollingEnabled(false);

        // Started after rv and emptyView exist, since setEmpty depends on them.
        new ActivityDataTask(this, 4).execute(null);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            DisplayUtils.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Decides only from downloads, so it must be called after the list changes.
     */
    public final void setEmpty() {
        if (!downloads.isEmpty()) {
            rv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // Clearing first keeps a single empty row across repeated calls.
            emptyView.removeAllViews();
            View row = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            row.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyView.addView(row);
        }
    }

    /**
     * Deletes a download: its file under externalFiles/temp, its database row and its list entry.
     */
    public final void deleteDownload(DownloadItem item) {
        // The path must match the temp folder and file name DownloadService wrote to. The result
        // of delete is ignored, so a missing file still lets the row and entry be removed.
        new File(new File(getExternalFilesDir(""), "temp"), item.fileName).delete();
        // The database row is found by file name, not by stream id.
        dbHelper.removeDownload(item.fileName);
        // Removal uses DownloadItem's equals; the adapter then rebuilds fully, since no position
        // is known here.
        downloads.remove(item);
        if (rv.getAdapter() != null) rv.getAdapter().notifyDataSetChanged();
        // Deleting the last download switches the screen to the empty row.
        setEmpty();
    }

    @Override
    public final void onDestroy() {
        try {
            // Errors from close are swallowed so super.onDestroy always runs.
            if (dbHelper != null) dbHelper.close();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
