/*
 * Builds a picker with a category list and a five-column channel grid. Categories load first
 * through CategoryLoader, and FilterCallbacks mode 0 handles them. Picking a category resets the
 * paging state and requests page one, and every channel page is answered through FilterCallbacks
 * mode 1. The loadingMore flag keeps at most one page request in flight. Picking a channel returns
 * its stream_id with RESULT_OK and finishes.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.CategoryAdapter;
import app.adapters.ChannelAdapter;
import app.browse.ActivityHolder;
import app.loader.CategoryLoader;
import app.loader.StreamPageLoader;
import app.ui.handlers.FilterCallbacks;
import app.ui.handlers.InsetsListener;
import lantevik.binge4k.R;
import model.CategoryItem;
import model.StreamItem;
import s0.m0_2;
import theme.ActivityThemeHelper;
import util.RandomHolder;
import utils.DisplayUtils;

/**
 * Picks a live channel of the panel's lists (favourites, recent, recently added and the
 * categories, paged) and returns its stream_id as the result. Used by the multi-screen slots.
 */
public class FilterActivity extends BaseActivity {

    public ProgressDialog dialog;
    public final ArrayList<CategoryItem> categories = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    /**
     * Index of the selected row in categories; selecting the same index again is ignored by
     * selectCategory.
     */
    public int categoryPosition = 0;
    /**
     * Category id handed to the page loaders; empty until a category is selected.
     */
    public String selectedCategoryId = "";
    public RecyclerView rvCategories;
    public RecyclerView rvChannelList;
    public final ArrayList<StreamItem> channels = new ArrayList<>();
    public ChannelAdapter channelAdapter;
    /**
     * Set in loadItems before each request: true when the adapter exists and already shows
     * channels.
     */
    public Boolean adapterCreated = Boolean.FALSE;
    public Boolean isLoading = Boolean.FALSE;
    public Boolean isBusy = Boolean.FALSE;
    /**
     * True from the start of a page request until the page is handled; while set, loadItems
     * returns at once.
     */
    public boolean loadingMore = false;
    /**
     * Page number of the next request, reset to 1 by loadChannels.
     */
    public int page = 1;
    public View emptyView;
    public FrameLayout emptyContainer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_filter;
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
        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.live_tv_home));

        dialog = new ProgressDialog(this, Boolean.TRUE);
        emptyView = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);

        rvChannelList = findViewById(R.id.rv);
        // Five channels per row; the same layout manager is given to the grid's scroll listener.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        rvChannelList.setLayoutManager(gridLayoutManager);
        rvChannelList.addOnScrollListener(new ActivityHolder(this, gridLayoutManager, 1));

        rvCategories = findViewById(R.id.rv_cat);
        rvCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        new CategoryLoader(this, 1, new FilterCallbacks(this, 0)).execute(null);
    }

    /**
     * Shows the channels of the category at position.
     */
    public final void selectCategory(int position) {
        // Repeating the current position returns early, so a second tap on the same category does
        // not restart paging.
        if (position < 0 || position >= categories.size() || position == categoryPosition) return;
        categoryPosition = position;
        selectedCategoryId = categories.get(position).id;
        categoryAdapter.setSelectedPosition(position);
        loadChannels();
    }

    /**
     * Returns the channel at position to the caller.
     */
    public final void selectChannel(int position) {
        if (position < 0 || position >= channels.size()) return;
        // The caller reads the chosen channel from the stream_id extra.
        setResult(RESULT_OK, new Intent().putExtra("stream_id", channels.get(position).streamId));
        finish();
    }

    /**
     * Starts the selected category from its first page.
     */
    public final void loadChannels() {
        // All paging flags are reset and the grid emptied before page one of the new category is
        // requested.
        page = 1;
        isLoading = Boolean.FALSE;
        isBusy = Boolean.FALSE;
        loadingMore = false;
        channels.clear();
        if (channelAdapter != null) channelAdapter.notifyDataSetChanged();
        loadItems();
    }

    /**
     * Loads the next page of the selected category, unless a page is still on its way
     * (loadingMore, cleared by FilterCallbacks when the page is handled). Favourites, recently
     * watched and recently added (content types 1 to 3) come whole, in one page, as the live
     * browser loads them.
     */
    public final void loadItems() {
        isBusy = Boolean.FALSE;
        int contentType = RandomHolder.getCategoryType(categoryPosition, categories);
        // For content types 1 to 3, page 2 and later are refused, so their single page is never
        // requested twice; type 0 pages continue as long as no request is in flight.
        if (loadingMore || (contentType != 0 && page > 1)) return;
        adapterCreated = channelAdapter != null && !channels.isEmpty();
        loadingMore = true;
        // Non-zero types go to StreamPageLoader with the type, and regular categories go to
        // CategoryLoader with page and id; both answer through FilterCallbacks mode 1.
        if (contentType != 0) new StreamPageLoader(this, page, selectedCategoryId, contentType, new FilterCallbacks(this, 1)).execute(null);
        else new CategoryLoader(this, page, selectedCategoryId, new FilterCallbacks(this, 1)).execute(null);
    }

    public final void showEmpty() {
        if (!channels.isEmpty()) {
            rvChannelList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            rvChannelList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Earlier empty rows are removed before one is added, so repeated calls show a single
            // note, with its sub message hidden.
            emptyContainer.removeAllViews();
            View row = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            row.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(row);
        }
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing is cancelled so it is not left over a finished activity.
        if (dialog != null && dialog.isShowing()) dialog.cancel();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes and Home goes to handleHomeKey, both consumed on ACTION_DOWN; all
        // other keys fall through to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            DisplayUtils.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
