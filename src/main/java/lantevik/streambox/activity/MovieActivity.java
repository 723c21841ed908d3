/*
 * Shows a landscape screen with a vertical category list beside a movie grid, where picking a
 * category drops the current results and loads new ones. onCreate reads the page type and optional
 * category from the launching intent, wires views, layout managers and click handlers, then posts
 * a runnable to the main looper. selectCategory records the choice, cancels any running loader,
 * clears movieList and the grid adapter, and derives filterType before posting another runnable.
 * loadMovies starts either a playlist loader or a paged stream loader, chosen by pageType.
 * onDestroy cancels both loaders and every image load tagged with this activity.
 */
package lantevik.streambox.activity;

import data.ActivationRepository;
import app.adapters.CategoryAdapter;
import app.adapters.MovieCardAdapter;
import app.dialog.DialogUtils;
import app.ui.handlers.InsetsListener;
import app.ui.handlers.MovieActivityCallbacks;
import app.ui.handlers.MovieActivityRunnable;
import app.ui.handlers.MovieClickHandler;
import holder.MoviePageCallback;
import holder.PlaylistCallback;
import listeners.MovieScrollListener;
import image.ImageCacheInitializer;
import image.ImageLoader;
import image.LoadRequest;
import app.loader.MovieLoadTask;
import app.loader.StreamPageLoader;
import model.CategoryItem;
import util.RandomHolder;
import theme.ActivityThemeHelper;
import utils.DisplayUtils;
import viewcompat.ViewCompatHelper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.t_2;
import androidx.fragment.app.t0_2;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.a_2;

import java.util.ArrayList;
import java.util.List;

import lantevik.binge4k.R;

public class MovieActivity extends BaseActivity {

    public static final int INITIAL_PAGE = 0;
    /**
     * Set to TRUE by loadMovies whenever a loader starts; no code in this class sets it back to
     * FALSE.
     */
    public Boolean loading = Boolean.FALSE;
    /**
     * Starts at 1 (INITIAL_PAGE + 1) and is handed to StreamPageLoader as the page to fetch; this
     * class never changes it.
     */
    public int page  = INITIAL_PAGE + 1;
    /**
     * Derived in selectCategory from the category id and passed to StreamPageLoader; stays 0
     * unless a non-playlist category is chosen.
     */
    public int filterType = 0;
    public String categoryId = "0";
    /**
     * Holds the chosen playlistId in playlist mode and the chosen categoryId otherwise; loadMovies
     * uses it as the stream type.
     */
    public String selectedId = "0";
    /**
     * onCreate overwrites this default with the "pageType" extra, and later code calls equals on
     * it, so the extra must be present.
     */
    public String pageType = "online";
    /**
     * Starts at 1; playSelectedItem resets any out-of-range value to 0, so items must hold at
     * least one entry there.
     */
    public int selectedIndex  = 1;
    public ActivationRepository filterController;
    public ArrayList movieList;
    public MovieCardAdapter adapter;
    public RecyclerView movieRecycler;
    public RecyclerView categoryRecycler;
    public ArrayList<CategoryItem> items;
    public CategoryAdapter categoryAdapter;
    public Boolean lastLoading = Boolean.FALSE;
    public MovieLoadTask playlistLoader;
    public StreamPageLoader movieLoader;
    public ProgressBar progressBar, loadMoreProgress;
    public FrameLayout emptyContainer;
    public long lastClickTime = 0L;
    public ProgressDialog progressDialog;
    /**
     * Registered while the activity is being constructed, which is before it starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> activityLauncher =
            registerForActivityResult(new t0_2(3), new MovieActivityCallbacks(this));

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        t_2.a(this);
        ViewCompatHelper.setInsetsListener(findViewById(R.id.theme_bg),new InsetsListener(2));

        ActivityThemeHelper.applyTheme(this);

        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent.
        pageType = intent.getStringExtra("pageType");
        // Without "cat_id" the category stays at its default "0".
        if (intent.hasExtra("cat_id")) {
            categoryId = intent.getStringExtra("cat_id");
        }

        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupFullscreen(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.movies_home));
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getBackgroundResource(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new MovieClickHandler(this, 3));

        // On devices DeviceUtils reports as TV boxes the back icon is hidden; onKeyDown still
        // finishes on the back key.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb);
        loadMoreProgress = findViewById(R.id.pb_load_more);
        emptyContainer = findViewById(R.id.fl_empty);
        movieRecycler = findViewById(R.id.rv);
        categoryRecycler = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(this);
        filterController = new ActivationRepository(this, new MovieActivityCallbacks(this));
        movieList = new ArrayList<>();
        items = new ArrayList<>();

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        // The span of 1 passed above is replaced here: 6 columns on TV boxes, 5 elsewhere.
        mLayoutManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        movieRecycler.setLayoutManager(mLayoutManager);
        movieRecycler.setItemAnimator(ActivityThemeHelper.createItemAnimator());
        // Only non-playlist pages get the scroll listener attached to the grid.
        if (!pageType.equals("playlist")) {
            movieRecycler.addOnScrollListener(new MovieScrollListener(1, this, mLayoutManager));
        }

        LinearLayoutManager catLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        categoryRecycler.setLayoutManager(catLayoutManager);
        categoryRecycler.setItemAnimator(ActivityThemeHelper.createItemAnimator());

        findViewById(R.id.btn_filter).setOnClickListener(new MovieClickHandler(this, 0));
        findViewById(R.id.iv_search).setOnClickListener(new MovieClickHandler(this, 1));

        if (pageType.equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(new MovieClickHandler(this, 2));
        }

        // A zero delay still queues the runnable, so it runs after onCreate has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new MovieActivityRunnable(this, 2), 0);
    }


    public final void playSelectedItem() {
        // Any index outside items, e.g. -1 or items.size(), becomes 0.
        if (selectedIndex < 0 || selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        // When RandomHolder.isAvailable accepts the playlistId, the parental lock dialog is shown
        // instead of posting the runnable.
        if (RandomHolder.isAvailable(items.get(selectedIndex).playlistId)) {
            DialogUtils.showParentalLockDialog(this, selectedIndex, new MovieActivityCallbacks(this));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new MovieActivityRunnable(this,1), 0);
        }
    }

    public final void selectCategory(CategoryItem item) {
        int index = -1;
        // Matches by reference, not equals, so item must be the very instance stored in items;
        // otherwise the method returns with nothing changed.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item) {
                index = i;
                break;
            }
        }
        if (index < 0 || index >= items.size()) {
            return;
        }
        selectedIndex = index;

        if (pageType.equals("playlist")) {
            selectedId = item.playlistId;
        } else {
            selectedId = item.categoryId;
        }

        // The adapter is told the new position before anything is reloaded.
        categoryAdapter.setSelectedPosition(selectedIndex);

        // Both loaders for the previous selection are cancelled and dropped before the list is
        // cleared.
        if (playlistLoader != null) {
            playlistLoader.cancel();
            playlistLoader = null;
        }
        if (movieLoader != null) {
            movieLoader.cancel();
            movieLoader = null;
        }
        if (!movieList.isEmpty()) movieList.clear();
        if (adapter != null) {
            // The grid is detached and adapter left null until something assigns a new one.
            movieRecycler.setAdapter(null);
            adapter = null;
        }

        // Playlist mode leaves filterType as it was.
        if (!pageType.equals("playlist")) {
            String catId = item.categoryId;
            // A switch on a null String throws NullPointerException, so null is mapped to "",
            // which selects filterType 0. For example "02" gives 2 and "04" gives 0.
            if (catId == null) catId = "";
            switch (catId) {
                case "01":
                    filterType = 1;
                    break;
                case "02":
                    filterType = 2;
                    break;
                case "03":
                    filterType = 3;
                    break;
                default:
                    filterType = 0;
                    break;
            }
        }
        // The reload is posted like the first one, after this method returns.
        new Handler(Looper.getMainLooper()).postDelayed(new MovieActivityRunnable(this, 0), 0);
    }


    public final void loadMovies() {
        // Playlist mode loads the whole playlist for selectedId; the other branch loads one page
        // of the selected stream type using page and filterType.
        if (pageType.equals("playlist")) {
            String streamType = selectedId;
            loading = Boolean.TRUE;
            playlistLoader = new MovieLoadTask(this, selectedId, new PlaylistCallback(this, streamType, 17, false));
            playlistLoader.execute(null);
        }else{
            String streamType = selectedId;
            // The page number is read once here, so later changes to page do not affect this
            // request.
            int currentPage = page;
            loading = Boolean.TRUE;
            movieLoader = new StreamPageLoader(this, currentPage, streamType, filterType, new MoviePageCallback(this, streamType));
            movieLoader.execute(null);
        }
    }

    /**
     * Static and given the activity explicitly, so code that holds only the activity can refresh
     * the empty state.
     */
    public static void updateEmptyView(MovieActivity activity) {
        if (activity.movieList.isEmpty()) {
            activity.movieRecycler.setVisibility(View.GONE);
            activity.emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated calls on an empty list leave a single
            // row_empty view.
            activity.emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.row_empty, null);
            activity.emptyContainer.addView(view);
        } else {
            // A non-empty list shows the grid and hides the empty container.
            activity.movieRecycler.setVisibility(View.VISIBLE);
            activity.emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing is cancelled before the activity goes away.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        if (playlistLoader != null) {
            playlistLoader.cancel();
            playlistLoader = null;
        }
        if (movieLoader != null) {
            movieLoader.cancel();
            movieLoader = null;
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageCacheInitializer.init();
        // The loop walks a copy of pendingLoads, so cancel calls during it do not change the
        // collection being iterated.
        List<LoadRequest> loadRequests = new ArrayList<>(imageLoader.pendingLoads.values());
        for (int i = 0, z = loadRequests.size(); i < z; i++) {
            LoadRequest loadRequest = loadRequests.get(i);
            // Only requests whose tag equals this activity are cancelled; loads for other screens
            // keep running.
            if (this.equals(loadRequest.tag)) imageLoader.cancel(loadRequest.getKey());
        }
        // Any entries in failedLoads are passed to a_2.e and the result's stack trace is printed.
        ArrayList failReasons = new ArrayList<>(imageLoader.failedLoads.values());
        if (failReasons.size() > 0) {
            a_2.e(0, failReasons).printStackTrace();
        }
        // super.onDestroy runs last, after loaders and image requests have been cancelled.
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down finishes the activity at once and consumes the event.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Home opens the menu through DisplayUtils; every other key falls through to the base
            // class.
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                DisplayUtils.openMenu(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
