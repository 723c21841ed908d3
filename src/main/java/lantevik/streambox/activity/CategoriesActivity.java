/*
 * Shows the live categories that open the TV guide. onCreate builds a vertical RecyclerView and
 * starts ActivityDataTask in mode 3 to load the categories list. setEmpty shows either the list or
 * the empty row. The adapter's items may be a filtered subset of categories, so CategorySelection
 * maps a clicked row back to its index in the full list before CategoriesItemHandler opens it.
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

import java.util.ArrayList;

import app.adapters.CatchUpAdapter;
import app.ui.handlers.ActivityDataTask;
import app.ui.handlers.CategoriesItemHandler;
import app.ui.handlers.InsetsListener;
import config.ApiConfig;
import data.LogoutTask;
import lantevik.binge4k.R;
import model.CategoryItem;
import s0.m0_2;
import theme.ActivityThemeHelper;
import utils.DisplayUtils;

/**
 * TV guide start: the live categories with a search field. A category opens EPGOneActivity or
 * EPGTwoActivity, as the is_theme_epg preference says (CategoriesItemHandler).
 */
public class CategoriesActivity extends a_2 {

    /**
     * The full category list. Its order can differ from adapter.items once a search filters the
     * rows.
     */
    public final ArrayList<CategoryItem> categories = new ArrayList<>();
    public LogoutTask jsHelper;
    public ApiConfig sharedPref;
    public CatchUpAdapter adapter;
    /**
     * Despite its name, this is the row-selection handler, not the RecyclerView adapter.
     */
    public final CategorySelection categoryAdapter = new CategorySelection();
    public RecyclerView rv;
    public FrameLayout emptyContainer;
    public ProgressDialog progressDialog;

    @Override
    public final int v() {
        return R.layout.activity_categories;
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
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        jsHelper = new LogoutTask(this, 0);
        sharedPref = new ApiConfig(this);
        progressDialog = new ProgressDialog(this, Boolean.TRUE);
        emptyContainer = findViewById(R.id.fl_empty);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setNestedScrollingEnabled(false);

        // Mode 3 selects the category load. It starts last, once every view field used by setEmpty
        // is set.
        new ActivityDataTask(this, 3).execute(null);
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
     * Decides from the full categories list, not the filtered adapter items.
     */
    public final void setEmpty() {
        if (!categories.isEmpty()) {
            rv.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On a TV box the list takes focus so the remote can navigate it right away.
            if (DeviceUtils.isTvBox(this)) rv.requestFocus();
        } else {
            rv.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps exactly one empty row when called repeatedly.
            emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    /**
     * Turns a row position of the (possibly filtered) adapter into the index in categories and
     * opens that category's guide.
     */
    public final class CategorySelection {
        public void setSelectedIndex(int position) {
            // Ignores clicks before the adapter exists and positions outside the current, possibly
            // filtered, rows.
            if (adapter == null || position < 0 || position >= adapter.items.size()) return;
            // Matches by the CategoryItem's equals. For example, if a filter leaves two rows,
            // position 1 might map to index 7 in categories. With duplicate entries, the first
            // match wins.
            int index = categories.indexOf(adapter.items.get(position));
            // An index of -1 means the item is no longer in categories, and nothing opens.
            if (index >= 0) new CategoriesItemHandler(CategoriesActivity.this).onItemClick(index);
        }
    }
}
