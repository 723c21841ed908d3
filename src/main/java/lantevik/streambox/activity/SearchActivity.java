/*
 * Runs a landscape search screen: onCreate reads the launching intent's "pageType" and "page"
 * extras, lays results out as a vertical list or a six-column grid, and wires the back arrow, the
 * search icon and the keyboard action. performSearch starts a load task chosen by the raw "page"
 * extra and reads the query text at the moment it is called. The two extras act separately:
 * pageType only picks the layout manager, while legacyPage only picks the loader. onCreate must
 * run first, because showEmptyState and performSearch use the view fields it assigns.
 */
package lantevik.streambox.activity;

import app.browse.EditorActionListener;
import app.loader.MultiLoadTask;
import loader.SearchLoadTask;
import app.ui.handlers.InsetsListener;
import app.ui.handlers.SearchClickListener;
import app.ui.handlers.SearchResultCallback;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import animation.ListItemAnimator;

import logging.AppLog;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import s0.m0_2;

public class SearchActivity extends BaseActivity{

    public EditText searchInput;
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    public String legacyPage;
    public ProgressBar progressBar;

    public String pageType = "online";

    /**
     * Null counts as "show": only an explicit Boolean.FALSE shows the list, while null or TRUE
     * hides the list and shows the empty row.
     */
    public final void showEmptyState(Boolean show) {
        if (Boolean.FALSE.equals(show)) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing the container first keeps repeated calls from stacking several empty rows
            // inside it.
            emptyContainer.removeAllViews();
            
            LayoutInflater inflater = (LayoutInflater) getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout_* attributes on the row's XML root are not applied
            // against the container.
            View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolve pageType from intent:
        // Priority: explicit "pageType" extra > legacy "page" extra (mapped) > default "online"
        String incomingPageType = getIntent().getStringExtra("pageType");
        // The same extra is read again further down into legacyPage, which performSearch uses.
        String legacyPageForType = getIntent().getStringExtra("page");

        // An empty pageType extra counts as absent and falls through to the mapping. For example,
        // pageType="" with page="Series" gives "playlist". Any other non-empty value, such as
        // "foo", is kept as it is.
        if (incomingPageType != null && !incomingPageType.isEmpty()) {
            pageType = incomingPageType;
        } else if (legacyPageForType != null && !legacyPageForType.isEmpty()) {
            // Map page= values to the two page types
            switch (legacyPageForType) {
                case "Live":
                case "LivePlaylist":
                    pageType = "online";
                    break;
                case "Movie":
                case "MoviePlaylist":
                case "Series":
                    pageType = "playlist";
                    break;
                // Unknown page values, for example "Radio", resolve to "online".
                default:
                    pageType = "online";
            }
        } else {
            pageType = "online"; // safe default
        }

        AppLog.log("LiveTvActivity", "onCreate() resolved pageType=" + pageType + " (legacyPage=" + legacyPageForType + ")");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(11));

        ActivityThemeHelper.configureWindow(this);
        ActivityThemeHelper.configureSystemBars(this);
        ActivityThemeHelper.configureDisplay(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SearchClickListener(this, 0));

        // On TV boxes the back arrow is hidden, but onKeyDown still closes the screen on BACK.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        // This keeps the unmapped string, which may be null, so that performSearch can tell Live
        // from LivePlaylist and Movie from MoviePlaylist, a distinction pageType loses.
        legacyPage = getIntent().getStringExtra("page");

        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);
        findViewById(R.id.iv_search).setOnClickListener(new SearchClickListener(this, 1));
        // ── RecyclerView: choose layout manager based on type ─────────────────
        // online  → LinearLayoutManager vertical
        // playlist → GridLayoutManager 6 columns
        recyclerView = findViewById(R.id.rv);
        if (this.pageType == null) {
            this.pageType = "online";
        }
        AppLog.log("LiveTvActivity", "setupRecyclerView() pageType=" + pageType);

        // The match ignores case, so "Playlist" also gets the grid. Every other value, including
        // an unmapped explicit extra, gets the vertical list.
        if ("playlist".equalsIgnoreCase(pageType)) {
            // Grid with 6 columns for playlists
            GridLayoutManager gridLayoutManager = new GridLayoutManager(6);
            recyclerView.setLayoutManager(gridLayoutManager);
            AppLog.log("LiveTvActivity", "RecyclerView -> GRID (playlist)");
        } else {
            // Vertical list for online sources
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
            recyclerView.setLayoutManager(linearLayoutManager);
            AppLog.log("LiveTvActivity", "RecyclerView -> LIST (online)");
        }

        recyclerView.setItemAnimator(new ListItemAnimator());

        searchInput = findViewById(R.id.edt_search);
        searchInput.setOnEditorActionListener(new EditorActionListener(this, 10));

        if (DeviceUtils.isTvBox(this)) {
            // Giving the field focus on TV boxes lets the first remote input land in the search
            // box.
            searchInput.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN events are handled here; every other event goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returning true after finish() stops the superclass from also handling the key.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                DisplayUtils.handleHomeKey(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search;
    }

    public final void performSearch() {
        // A null legacyPage is switched as "", because switching on a null String throws
        // NullPointerException. "" and any unknown value reach default, and no task starts.
        switch (legacyPage == null ? "" : legacyPage) {
            case "Live":
                // Live and LivePlaylist differ only in the Boolean argument and share callback 2.
                new SearchLoadTask(SearchActivity.this, Boolean.FALSE, searchInput.getText().toString(), new SearchResultCallback(this,2)).execute(null);
                break;
            case "LivePlaylist":
                new SearchLoadTask(SearchActivity.this, Boolean.TRUE, searchInput.getText().toString(), new SearchResultCallback(this,2)).execute(null);
                break;
            case "Movie":
                // The Movie cases use the overload with an extra byte argument and share callback
                // 1.
                new SearchLoadTask(SearchActivity.this, Boolean.FALSE, searchInput.getText().toString(), new SearchResultCallback(this,1), (byte) 0).execute(null);
                break;
            case "MoviePlaylist":
                new SearchLoadTask(SearchActivity.this, Boolean.TRUE, searchInput.getText().toString(), new SearchResultCallback(this,1), (byte) 0).execute(null);
                break;
            case "Series":
                // Series is the only case that goes through MultiLoadTask, with callback 0 and no
                // Boolean flag.
                new MultiLoadTask(SearchActivity.this, searchInput.getText().toString(),new SearchResultCallback(this,0)).execute(null);
                break;
            default:
                break;
        }
    }

}
