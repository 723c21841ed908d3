/*
 * Shows a channel grid for one chosen category, next to a vertical category list, in a landscape
 * screen. onCreate wires the views and posts FilterPlaylistTask to the main looper, so that work
 * runs after onCreate returns. A category change goes through selectCategory. It records the
 * chosen index and the category name, marks the row in CategoryAdapter, cancels the previous
 * CategoryLoader and posts FilterPlaylistRunnable. loadItems starts a CategoryLoader for the
 * current page and categoryId. updateEmptyView switches between the grid and an empty-state row,
 * depending on whether items holds anything.
 */
package lantevik.streambox.activity;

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
import android.widget.Toast;

import androidx.activity.t_2;
import androidx.lantevik.a_2;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;
import app.adapters.ChannelAdapter;
import app.browse.ActivityHolder;
import app.loader.CategoryLoader;
import app.ui.handlers.FilterPlaylistCallback2;
import app.ui.handlers.FilterPlaylistClickHandler;
import app.ui.handlers.FilterPlaylistRunnable;
import app.ui.handlers.FilterPlaylistTask;

import model.CategoryItem;

import e5.k_2;

import java.util.ArrayList;

import lantevik.binge4k.R;

import q5.b_2;

import utils.DisplayUtils;

import app.ui.handlers.InsetsListener;

import s0.m0_2;

public class FilterPlaylistActivity extends a_2 {
	
	/**
	 * Backs the channel grid; updateEmptyView shows the grid only while this list has entries.
	 */
	public ArrayList items;
	public ArrayList<CategoryItem> categories;
	public ProgressBar progressBar;
	public FrameLayout emptyContainer;
	public ChannelAdapter adapter;
	public RecyclerView recyclerView, categoryRecycler;
	public CategoryAdapter categoryAdapter;
	public Boolean categorySelected = false, isBusy = false, isDirty = false;

	public ProgressDialog progressDialog;
	/**
	 * page and categoryId are the two values loadItems passes to CategoryLoader; categoryId stays
	 * empty until selectCategory sets it.
	 */
	public int page = 1;
	public String categoryId = "";
	public int selectedIndex = 0; // Track the currently selected category

	/**
	 * Holds the most recent loader, so selectCategory can cancel it before a new selection starts
	 * loading.
	 */
	public CategoryLoader loadTask;

	@Override
	public int v() {
		return R.layout.activity_list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		t_2.a(this);
		m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(26));

		b_2.W(this);
		b_2.I(this);
		b_2.K(this);
		findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
		findViewById(R.id.iv_back_page).setOnClickListener(new FilterPlaylistClickHandler(this, 0));
		// On TV boxes the on-screen back arrow is hidden, and the hardware Back key handled in
		// onKeyDown closes the screen instead.
		if (DeviceUtils.isTvBox(FilterPlaylistActivity.this)){
			findViewById(R.id.iv_back_page).setVisibility(View.GONE);
		}

		progressDialog 	= new ProgressDialog(this);
		items 			= new ArrayList<>();
		categories 		= new ArrayList<>();

		((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.live_tv_home));
		progressBar 	= findViewById(R.id.pb);
		emptyContainer 	= findViewById(R.id.fl_empty);
		findViewById(R.id.btn_filter).setOnClickListener(new FilterPlaylistClickHandler(this, 1));

		recyclerView = findViewById(R.id.rv);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(1);
		gridLayoutManager.s1(5);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setItemAnimator(new k_2());
		recyclerView.j(new ActivityHolder(this, gridLayoutManager, 2));

		categoryRecycler = findViewById(R.id.rv_cat);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(1);
		categoryRecycler.setLayoutManager(mLayoutManager);
		categoryRecycler.setItemAnimator(new k_2());

		// A zero delay still queues the task behind the current message, so FilterPlaylistTask
		// runs only after onCreate has returned and every view above is in place.
		new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistTask(this, 0), 0);
		findViewById(R.id.iv_search).setVisibility(View.INVISIBLE);
	}

	// Selects a category and reloads its items
	public final void selectCategory(int index) {
        // Only an empty list or an index at or past its end is rejected here, and the current
        // selection, categoryId and any running load stay as they were. Example: with 4
        // categories, index 4 shows the toast and returns.
        if (categories.isEmpty() || index >= categories.size()){
            Toasty.makeText(FilterPlaylistActivity.this, getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
            return;
        }
		// Update the selected index and category ID
		selectedIndex = index;
		// categoryId takes the category's name rather than a numeric id, and loadItems later
		// passes this string to CategoryLoader.
		categoryId = categories.get(selectedIndex).name;

		// Notify adapter for selection change
		categoryAdapter.setSelectedPosition(selectedIndex);

		// Cancel any previous tasks if necessary
		if (loadTask != null) {
			loadTask.cancel();
		}

		// Notify the main adapter
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

		// Load items for the selected category
		categorySelected = true;
		// The reload is posted rather than run inline, so it starts after this method returns, and
		// categorySelected is already true by then.
		new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistRunnable(this, index, 1), 0);
	}

	public final void loadItems() {
		// Each call replaces loadTask with a fresh loader for the current page and categoryId, so
		// the next selectCategory cancels this one.
		loadTask = new CategoryLoader(this, page, categoryId, new FilterPlaylistCallback2(FilterPlaylistActivity.this, 1));
		loadTask.execute(null);
	}

	public final void updateEmptyView() {
		if (!items.isEmpty()){
			recyclerView.setVisibility(View.VISIBLE);
			emptyContainer.setVisibility(View.GONE);
		} else {
			recyclerView.setVisibility(View.GONE);
			emptyContainer.setVisibility(View.VISIBLE);
			// Clearing first stops repeated calls from stacking several empty rows inside the
			// container.
			emptyContainer.removeAllViews();
			// With a null parent the inflated row is not attached to anything, so it is added to
			// the container by hand below.
			View subView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
			subView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
			emptyContainer.addView(subView);
		}
	}

	@Override
	public void onDestroy() {
		// A dialog still showing when the activity is destroyed would keep its window tied to a
		// dead activity, so it is cancelled before super.onDestroy.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen and Home goes to DisplayUtils.handleHomeKey, with both keys
		// reported as consumed; any other key falls through to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					finish();
					return true;
				case KeyEvent.KEYCODE_HOME:
					DisplayUtils.handleHomeKey(FilterPlaylistActivity.this);
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
