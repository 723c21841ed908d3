/*
 * Loads the categories of one kind through ActivityDataTask mode 5, then shows them in a list or
 * in an empty note through setEmpty. The cat_type extra chooses the kind, and live is the default.
 * The back arrow and the back key both go through close, which turns isChanged into RESULT_OK or
 * RESULT_CANCELED. The database helper is opened in onCreate and closed in onDestroy.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;

import app.ui.handlers.ActivityDataTask;
import app.ui.handlers.InsetsListener;
import data.AdsHelper;
import data.LogoutTask;
import lantevik.binge4k.R;
import model.CategoryItem;
import s0.m0_2;
import theme.ActivityThemeHelper;
import utils.DisplayUtils;

/**
 * Hides or shows categories of live, movies or series (extra cat_type). The checked state is kept
 * in the filter_* tables; the screen returns RESULT_OK when anything changed.
 */
public class FilterCategoriesActivity extends a_2 {

    /**
     * Kind of category shown; stays live when the cat_type extra is absent.
     */
    public String pageType = "live";
    public final ArrayList<CategoryItem> categories = new ArrayList<>();
    public ArrayList<String> filter = new ArrayList<>();
    /**
     * Read by close: true finishes with RESULT_OK, false with RESULT_CANCELED.
     */
    public boolean isChanged = false;
    public AdsHelper dbHelper;
    public LogoutTask jsHelper;
    public RecyclerView rv;
    public FrameLayout emptyContainer;
    public ProgressDialog progressDialog;

    @Override
    public final int v() {
        return R.layout.activity_filter_categories;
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
        // The back arrow goes through close rather than finish, so it sets the same result as the
        // back key.
        findViewById(R.id.iv_back_page).setOnClickListener(view -> close());
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        String type = getIntent().getStringExtra("cat_type");
        if (type != null) pageType = type;

        dbHelper = new AdsHelper(this);
        jsHelper = new LogoutTask(this, 0);
        progressDialog = new ProgressDialog(this, Boolean.TRUE);
        emptyContainer = findViewById(R.id.fl_empty);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off for the category list.
        rv.setNestedScrollingEnabled(false);

        // Categories are loaded only after the helpers, the dialog and the views above exist.
        new ActivityDataTask(this, 5).execute(null);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key sets the result through close before finishing.
            close();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            DisplayUtils.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes with RESULT_OK when a category was hidden or shown, so the caller reloads.
     */
    public final void close() {
        // The callers act on RESULT_OK only when data comes with it.
        setResult(isChanged ? RESULT_OK : RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Shows the list or a single empty note; on TV boxes focus moves to the list only when it has
     * rows.
     */
    public final void setEmpty() {
        if (!categories.isEmpty()) {
            rv.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) rv.requestFocus();
        } else {
            rv.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Earlier empty rows are removed first, so repeated calls show one note with its sub
            // message hidden.
            emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final void onDestroy() {
        // Closing the database is wrapped so a failure there does not stop super.onDestroy.
        try {
            if (dbHelper != null) dbHelper.close();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
