/*
 * Shows series as a paged card grid next to a list of categories. Activity fields hold the loaded
 * data, paging flags and selection, and the listeners and tasks built with this activity work on
 * that shared state. onCreate wires the views and queues SeriesTask(this, 2) on the main looper.
 * selectCategory cancels the running load, clears the list, derives a sort order and queues
 * SeriesTask(this, 0). loadSeries starts a SeriesLoadTask for the current page, category and sort
 * order. playSelected checks the parental lock for the selected category name before queuing
 * SeriesTask(this, 1).
 */
package lantevik.streambox.activity;

import android.annotation.SuppressLint;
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

import androidx.activity.t_2;
import androidx.fragment.app.t0_2;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;
import app.adapters.MovieCardAdapter;
import app.browse.ActivityHolder;
import app.dialog.DialogUtils;
import app.loader.SeriesLoadTask;
import app.ui.handlers.InsetsListener;
import app.ui.handlers.SeriesClickListener;
import app.ui.handlers.SeriesListener;
import app.ui.handlers.SeriesTask;

import callbacks.SeriesPageCallback;

import model.CategoryItem;

import f.c_2;

import util.RandomHolder;

import data.ActivationRepository;

import java.util.ArrayList;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import s0.m0_2;

public class SeriesActivity extends BaseActivity {

    public static final int defaultValue = 0;
    /**
     * Loaded series for the current category. selectCategory empties it, and updateEmptyView
     * switches between the grid and the placeholder based on whether it is empty.
     */
    public ArrayList seriesList;
    /**
     * Holds the most recently started load, so selectCategory can cancel it before starting
     * another.
     */
    public SeriesLoadTask seriesLoader;
    public ArrayList<CategoryItem> categoryList;
    public RecyclerView seriesRecyclerView, categoryRecyclerView;
    public ProgressBar progressBar, loadMoreProgressBar;
    public FrameLayout emptyLayout;
    public ProgressDialog progressDialog;
    public ActivationRepository categoryLoader;
    public CategoryAdapter categoryAdapter;
    public MovieCardAdapter seriesAdapter;
    /**
     * Boxed paging flags that all start false; selectCategory sets isLoading to true before
     * queuing a new load.
     */
    public Boolean isLoading = false, isLastPage = false, hasMorePages = false;
    /**
     * catIdExtra takes the cat_id intent extra when one is present and otherwise stays "0".
     * categoryId is the id that loadSeries sends, and it also starts at "0".
     */
    public String catIdExtra, categoryId = "0";
    /**
     * currentPage starts at 1 and is passed to each SeriesLoadTask. sortOrder ranges from 0 to 3
     * and is derived from the category id in selectCategory.
     */
    public int currentPage = 1, sortOrder = 0;
    /**
     * Index into categoryList. It starts at 1, so playSelected needs categoryList to hold at least
     * two entries before it is first called.
     */
    public int selectedIndex = 1;
    public final c_2 resultLauncher;

    /**
     * registerForActivityResult must be called before the activity reaches the started state, so
     * the launcher is created in the constructor rather than in onCreate.
     */
    public SeriesActivity() {
        this.catIdExtra = "0";
        resultLauncher = registerForActivityResult(new t0_2(3), new SeriesListener(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        t_2.a(this);

        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(13));
        ActivityThemeHelper.setupWindow(this);

        Intent intent = getIntent();
        if (intent.hasExtra("cat_id")) {
            catIdExtra = intent.getStringExtra("cat_id");
        }

        ActivityThemeHelper.applyStyle(this);
        ActivityThemeHelper.applySettings(this);
        ((TextView)findViewById(R.id.tv_page_title)).setText(getString(R.string.series_home));
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SeriesClickListener(this, 0));
        // On TV boxes the on-screen back arrow is hidden; the hardware Back key is still handled
        // in onKeyDown.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb);
        loadMoreProgressBar = findViewById(R.id.pb_load_more);
        emptyLayout = findViewById(R.id.fl_empty);
        seriesRecyclerView = findViewById(R.id.rv);
        categoryRecyclerView = findViewById(R.id.rv_cat);

        progressDialog = new ProgressDialog(this);
        categoryLoader = new ActivationRepository(this, new SeriesListener(this, 3));
        seriesList = new ArrayList<>();
        categoryList = new ArrayList<>();

        GridLayoutManager layoutManager = new GridLayoutManager(1);
        layoutManager.s1(DeviceUtils.isTvBox(this) ? 6 : 5);
        seriesRecyclerView.setLayoutManager(layoutManager);
        seriesRecyclerView.setItemAnimator(ActivityThemeHelper.createItemAnimator());

        seriesRecyclerView.j(new ActivityHolder(this, layoutManager, 5));

        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(1);
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);
        categoryRecyclerView.setItemAnimator(ActivityThemeHelper.createItemAnimator());

        findViewById(R.id.btn_filter).setOnClickListener(new SeriesClickListener(this, 1));
        findViewById(R.id.iv_search).setOnClickListener(new SeriesClickListener(this, 2));
        findViewById(R.id.btn_cat_filter).setOnClickListener(new SeriesClickListener(this, 3));

        // A zero delay still defers the task until onCreate has returned, so every view and field
        // set above exists when it runs.
        new Handler(Looper.getMainLooper()).postDelayed(new SeriesTask(this, 2), 0);
    }

    public final void playSelected() {
        // The lock is looked up by category name. A locked category goes through the parental-lock
        // dialog with SeriesListener(this, 2), and an unlocked one queues SeriesTask(this, 1)
        // straight away.
        boolean isLock = RandomHolder.isLocked(categoryList.get(selectedIndex).name);
        if (isLock) {
            DialogUtils.showParentalLockDialog(this, selectedIndex, new SeriesListener(this, 2));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new SeriesTask(this, 1), 0);
        }
    }

    public final void selectCategory(CategoryItem category) {
        int position = categoryList.indexOf(category);
        // indexOf compares with equals; a category that is not in the list leaves the selection,
        // the loader and the list unchanged.
        if (position == -1) return;
        selectedIndex = position;
        categoryId = category.id;
        categoryAdapter.setSelectedPosition(position);

        // The running load is cancelled before the list is cleared and a new task is queued.
        if (seriesLoader != null) seriesLoader.cancel();
        isLoading = true;
        if (!seriesList.isEmpty()) {
            seriesList.clear();
        }
        // The adapter can still be null before the first results arrive; when it exists, notifying
        // it empties the visible grid at once.
        MovieCardAdapter adapter = seriesAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Example: id "02" gives sortOrder 2; any other id, such as "0" or "17", gives 0.
        sortOrder = switch (category.id) {
            case "01" -> 1;
            case "02" -> 2;
            case "03" -> 3;
            default -> 0;
        };
        new Handler(Looper.getMainLooper()).postDelayed(new SeriesTask(this, 0), 0);
    }

    /**
     * When the list is empty the placeholder is rebuilt on each call, and removeAllViews keeps
     * repeated calls from stacking copies of row_empty.
     */
    public final void updateEmptyView() {
        if (!seriesList.isEmpty()) {
            seriesRecyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            seriesRecyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout parameters declared on the root of
            // row_empty are not applied.
            @SuppressLint("InflateParams") View emptyView = inflater.inflate(R.layout.row_empty, null);
            emptyLayout.addView(emptyView);
        }
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed before super.onDestroy, because a dialog still showing when its
        // activity is destroyed makes Android report a leaked window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the start screen, Back closes this list directly.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_HOME)) {
            DisplayUtils.handleHomeKey(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    public final void loadSeries() {
        // The page, category and sort order are read when this is called, so callers must update
        // them first. The new task is stored in seriesLoader so a later category change can cancel
        // it.
        seriesLoader = new SeriesLoadTask(this, this.currentPage, this.categoryId, this.sortOrder, new SeriesPageCallback(15, this, this.categoryId));
        seriesLoader.execute(null);
    }
}
