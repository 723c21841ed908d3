/*
 * Shows a staggered grid of gallery entries for the title whose tmdb_id arrives in the launching
 * intent. When the device is online, MultiLoadTask loads the entries. When it is offline, no load
 * starts and updateEmptyView shows a no-internet message. updateEmptyView chooses between the grid
 * and an empty-state row carrying errorMessage as its title.
 */
package lantevik.streambox.activity;

import app.loader.MultiLoadTask;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.t_2;
import androidx.mediarouter.app.c_2;
import androidx.lantevik.a_2;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.NetworkUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import e5.k_2;

import java.util.ArrayList;

import lantevik.binge4k.R;

import q5.b_2;

import app.ui.handlers.InsetsListener;

import s0.m0_2;

import s5.o_2;

import utils.DisplayUtils;

public class GalleryActivity extends a_2 {

	public ArrayList items;
	public ProgressBar progressBar;
	public FrameLayout emptyContainer;
	public RecyclerView recyclerView;

	/**
	 * Title text for the empty-state row; onCreate sets it to the no-internet message when the
	 * device is offline.
	 */
	public String errorMessage;

	@Override
	public int v() {
		return R.layout.activity_gallery;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		t_2.a(this);
		m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(27));

		b_2.W(this);
		b_2.I(this);
		b_2.K(this);
		findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
		findViewById(R.id.iv_back_page).setOnClickListener(new c_2(this, 21));
		if (DeviceUtils.isTvBox(GalleryActivity.this)){
			findViewById(R.id.iv_back_page).setVisibility(View.GONE);
		}

		items = new ArrayList<>();
		emptyContainer = findViewById(R.id.fl_empty);
		progressBar = findViewById(R.id.pb);

		recyclerView = findViewById(R.id.rv);
		// Column count comes from getSpanCount, so TV boxes get one more column than other
		// devices.
		StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(getSpanCount());
		// Gap strategy: move items between spans
		mLayoutManager.c(null);
		if (2 != mLayoutManager.C) {
			mLayoutManager.C = 2;
			mLayoutManager.o0();
		}
		recyclerView.setItemAnimator(new k_2());
		recyclerView.setLayoutManager(mLayoutManager);

		// Null when the intent carries no tmdb_id extra; it is passed to MultiLoadTask unchanged.
		String tmdbId = getIntent().getStringExtra("tmdb_id");

		// Offline, the empty view shows the message and onCreate returns before any task starts,
		// so the grid stays empty for the life of this screen.
		if (!NetworkUtils.isConnected(GalleryActivity.this)) {
			errorMessage = getString(R.string.err_internet_not_connected);
			updateEmptyView();
			return;
		}

		new MultiLoadTask(this, tmdbId, new o_2(this, 16)).execute(null);
	}

	/**
	 * Example: a TV box gets 6 columns, and a phone or tablet gets 5.
	 */
	private int getSpanCount() {
		if (DeviceUtils.isTvBox(GalleryActivity.this)){
			return 6;
		}else {
			return 5;
		}
	}

	/**
	 * Both branches hide the progress bar, so after any call the loading indicator is gone whether
	 * or not items arrived.
	 */
	public void updateEmptyView() {
		if (!items.isEmpty()){
			recyclerView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			emptyContainer.setVisibility(View.GONE);
		} else {
			recyclerView.setVisibility(View.GONE);
			emptyContainer.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			emptyContainer.removeAllViews();

			View subView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
			((TextView)subView.findViewById(R.id.tv_empty_msg_title)).setText(errorMessage);
			emptyContainer.addView(subView);
		}
	}
}
