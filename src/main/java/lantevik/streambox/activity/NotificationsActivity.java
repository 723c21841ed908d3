/*
 * Shows the entries of the shared ThemeSettings.notificationList in landscape, switching between a
 * vertical RecyclerView and an inflated "empty" row. onCreate themes the window, wires the back
 * arrow, binds both views and attaches a CastAdapter only when the list has entries. Both branches
 * then call updateEmptyState, which reads the same shared list to decide which view is visible.
 * The Back key finishes the screen and Home is passed to DisplayUtils.handleHomeKey.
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
import androidx.lantevik.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CastAdapter;

import animation.ListItemAnimator;

import actions.ActionRunnable;

import config.ThemeSettings;

import app.ui.handlers.InsetsListener;

import lantevik.binge4k.R;

import s0.m0_2;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

public class NotificationsActivity extends a_2 {

    @Override
    public final int v() {
        return R.layout.activity_notifications;
    }

    /**
     * Both views are bound in onCreate and dereferenced by updateEmptyState, so that method must
     * not run before they are assigned.
     */
    public RecyclerView recyclerView;
    public FrameLayout emptyContainer;
    /** The neutral value ClickListener reads when a notification is opened. */
    public static final int mode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(5));
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);

        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());
        // On TV boxes the on-screen arrow is hidden; the remote's Back key is handled in onKeyDown
        // instead.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        emptyContainer = findViewById(R.id.fl_empty);
        recyclerView = findViewById(R.id.rv);
        // Vertical and not reversed, so the first list entry is drawn at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new ListItemAnimator());

        // With an empty list no adapter is set at all; the RecyclerView is hidden by
        // updateEmptyState, so it is never asked to lay out items.
        if (ThemeSettings.notificationList.isEmpty()) {
            updateEmptyState();
        } else {
            CastAdapter adapter = new CastAdapter(ThemeSettings.notificationList, new ActionRunnable(this, 24), 4);
            recyclerView.setAdapter(adapter);
            updateEmptyState();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both keys are matched only on ACTION_DOWN and returning true consumes them, so super
        // never sees Back or Home; every other key falls through to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            DisplayUtils.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the list at call time rather than taking a flag, so the visible view always matches
     * the list's current size.
     */
    public final void updateEmptyState() {
        boolean hasNotifications = !ThemeSettings.notificationList.isEmpty();
        if (hasNotifications) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                // On TV the list takes focus so D-pad navigation starts inside it.
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking several empty rows in the
            // container.
            emptyContainer.removeAllViews();
            // With no parent given, the row's root layout attributes are not applied; addView
            // below gives it the container's default layout params.
            View emptyView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            // Only the main empty message stays visible; its subtitle line is hidden.
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }
}
