/*
 * Lists the channels of one catch-up category. onCreate reads cat_id and cat_name, sets up a
 * vertical RecyclerView, and starts ActivityDataTask in mode 2 to load liveList. setEmpty then
 * shows either the list or the empty row, depending on whether liveList holds anything.
 * SelectionHandler checks a clicked row's index against liveList and passes valid ones to
 * CatchUpLiveItemClickListener.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.a_2;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.handlers.ActivityDataTask;
import app.ui.handlers.CatchUpLiveItemClickListener;
import app.ui.handlers.InsetsListener;
import app.ui.settings.SettingsListAdapter;
import data.LogoutTask;
import lantevik.binge4k.R;
import model.StreamItem;
import s0.m0_2;
import theme.ActivityThemeHelper;
import utils.DisplayUtils;

/**
 * The channels of one catch-up category (extras cat_id, cat_name). A channel opens
 * CatchUpEpgActivity through CatchUpLiveItemClickListener.
 */
public class CatchUpLiveActivity extends a_2 {

    /**
     * Never null: a missing cat_id extra becomes "".
     */
    public String catId = "";
    /**
     * The channels shown; nothing in this class fills it. SelectionHandler indexes into it.
     */
    public final ArrayList<StreamItem> liveList = new ArrayList<>();
    public LogoutTask jsHelper;
    public SettingsListAdapter adapter;
    public RecyclerView rv;
    public FrameLayout emptyContainer;
    public ProgressDialog progressDialog;
    /**
     * Created with the activity, so rows can report clicks from construction onwards.
     */
    public final SelectionHandler handler = new SelectionHandler();

    @Override
    public final int v() {
        return R.layout.activity_catch_up_live;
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

        String id = getIntent().getStringExtra("cat_id");
        // Null extras become "" so the title text and catId are never null.
        catId = id == null ? "" : id;
        String name = getIntent().getStringExtra("cat_name");
        ((TextView) findViewById(R.id.tv_page_title)).setText(name == null ? "" : name);

        jsHelper = new LogoutTask(this, 0);
        progressDialog = new ProgressDialog(this, Boolean.TRUE);
        emptyContainer = findViewById(R.id.fl_empty);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the list scrolls on its own instead of coordinating with a
        // parent.
        rv.setNestedScrollingEnabled(false);

        // Started last, after rv, emptyContainer and progressDialog exist, because the load and
        // setEmpty depend on those fields.
        new ActivityDataTask(this, 2).execute(null);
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
     * Decides from liveList alone, so it must run after liveList has its final contents.
     */
    public final void setEmpty() {
        if (!liveList.isEmpty()) {
            rv.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            // On a TV box the list takes focus so the D-pad can move through it immediately.
            if (DeviceUtils.isTvBox(this)) rv.requestFocus();
        } else {
            rv.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps a single empty row when setEmpty runs more than once.
            emptyContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    /**
     * Receives the index in liveList of the channel a row was clicked for.
     */
    public final class SelectionHandler {
        public void selectItem(int index) {
            // Indexes outside liveList, including -1, are ignored. For example, with 3 channels,
            // index 3 does nothing.
            if (index >= 0 && index < liveList.size()) {
                new CatchUpLiveItemClickListener(CatchUpLiveActivity.this).onItemClick(index);
            }
        }
    }
}
