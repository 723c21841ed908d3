/*
 * Routes a click on a row of one of several lists to its action, using the stored adapter and row
 * position rather than the clicked view. The adapters shown create one listener per bound row, so
 * position is the index at bind time. Player speed rows apply a speed and close the settings
 * window. Catch-up rows select an item in the owning activity's handler. Menu and settings rows
 * look up a runnable by their localized title. Local video rows open the player activity with the
 * video's name and path.
 */
package app.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lantevik.binge4k.R;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.LocalStorageActivity;
import lantevik.streambox.activity.SettingActivity;

import app.actions.MenuAction;
import app.adapters.ListHolderState;
import app.dialog.DialogUtils;
import app.menu.MenuItemSelectListener;
import model.LocalVideoItem;
import model.MenuItem3;
import model.StreamItem;
import app.task.DispatchTask;
import app.ui.handlers.CatchUpLiveItemClickListener;
import app.ui.handlers.LocalStorageState;
import app.ui.handlers.MultiInterfaceCallback;
import app.ui.handlers.SettingsAction;
import app.ui.handlers.SettingsMenuState;

/**
 * Shared click handler for several lists. kind picks the branch and the type that adapter is cast
 * to: 0 SubSettingsAdapter, 1 a catch-up SettingsListAdapter, 2 and 3 a ListHolderState, anything
 * else a local-video SettingsListAdapter. If adapter does not match its kind, the click throws
 * ClassCastException.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. SubSettingsAdapter passes 0. SettingsListAdapter passes 1 for
     * catch-up rows and 4 for local videos, and 4 lands in the default branch.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Row index captured when the listener was created. It indexes the adapter's lists directly,
     * so it is only as current as the last bind.
     */
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        super();
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    public ItemClickListener(RecyclerView.Adapter adapter, MenuItem3 item, int position, int kind) {
        super();
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // found stays -1 when no search below matches; index is the loop counter for both
        // searches.
        int found = -1;
        int index = 0;
        switch (kind) {
            case 0: {
                SubSettingsAdapter adapter = (SubSettingsAdapter) this.adapter;
                PlayerSettingsFragment playerSettingsFragment = adapter.owner;
                // Choosing the entry that is already selected skips the speed change, but the
                // window is still dismissed. For example, with selectedIndex 2 and position 2,
                // only dismiss runs.
                if (this.position != adapter.selectedIndex) {
                    PlayerSettingsFragment.setPlaybackSpeed(playerSettingsFragment, adapter.values[this.position]);
                }
                playerSettingsFragment.settingsWindow.dismiss();
                return;
            }

            case 1: {
                SettingsListAdapter adapter = (SettingsListAdapter) this.adapter;
                CatchUpLiveItemClickListener listener = (CatchUpLiveItemClickListener) adapter.owner;
                // The id is read from the displayed list (primary) and then located in the full
                // list (items), so the handler receives the full-list index. With the catch-up
                // constructor both fields hold the same list, so the first row with that id wins:
                // for ids [a, b, a], a click at 2 gives found 0.
                String id = ((StreamItem) ((List) adapter.primary).get(this.position)).id;
                List items = (List) adapter.items;
                // Find the clicked item's position in the full list
                for (; index < items.size(); index++) {
                    if (id.equals(((StreamItem) items.get(index)).id)) {
                        found = index;
                        break;
                    }
                }
                // If no id matches, -1 is passed on unchanged.
                listener.activity.handler.selectItem(found);
                return;
            }

            case 2: {
                MenuItemSelectListener selectListener = (MenuItemSelectListener) ((ListHolderState) this.adapter).payload;
                Activity activity = (Activity) selectListener.activity;
                ArrayList menuItems = (ArrayList) selectListener.menuItems;
                MultiInterfaceCallback callback = (MultiInterfaceCallback) selectListener.callback;
                // A null title does nothing, not even dismissing the dialog.
                String title = ((MenuItem3) menuItems.get(this.position)).title;
                if (title != null) {
                    // The dialog is dismissed before the lookup, so a title with no entry still
                    // closes it.
                    DialogUtils.dismissDialog();
                    // The map is rebuilt on every click from the current resources, so titles must
                    // equal the localized strings exactly. A title with no key gives null, which
                    // fails the instanceof check and runs nothing.
                    HashMap actions = new HashMap();
                    actions.put(activity.getResources().getString(R.string.profile),
                            new MenuAction(activity, 1));
                    actions.put(activity.getResources().getString(R.string.logout),
                            new MenuAction(activity, 2));
                    actions.put(activity.getResources().getString(R.string.settings),
                            new MenuAction(activity, 3));
                    actions.put(activity.getResources().getString(R.string.download),
                            new MenuAction(activity, 4));
                    actions.put(activity.getResources().getString(R.string.menu_live_with_epg),
                            new MenuAction(activity, 5));
                    actions.put(activity.getResources().getString(R.string.menu_catch_up),
                            new MenuAction(activity, 6));
                    actions.put(activity.getResources().getString(R.string.menu_multiple_screen),
                            new MenuAction(activity, 7));
                    actions.put(activity.getResources().getString(R.string.reload_data),
                            new DispatchTask(24, activity, callback));
                    // Only a value that is a Runnable is invoked; any other value is ignored.
                    if (actions.get(title) instanceof Runnable) {
                        ((Runnable) actions.get(title)).run();
                    }
                }
                return;
            }

            case 3: {
                // primary holds the SettingActivity and secondary holds the menu items; both are
                // cast without checks.
                SettingsMenuState menuState = (SettingsMenuState) ((ListHolderState) this.adapter).payload;
                SettingActivity settingActivity = (SettingActivity) menuState.primary;
                ArrayList menuItems = (ArrayList) menuState.secondary;
                String title = ((MenuItem3) menuItems.get(this.position)).title;
                if (title != null) {
                    // Same title-to-action lookup as case 2, but no dialog is dismissed first. If
                    // two resource strings are equal, the later put replaces the earlier action.
                    HashMap actions = new HashMap();
                    actions.put(settingActivity.getResources().getString(R.string.wifi_setting),
                            new SettingsAction(settingActivity, 11));
                    actions.put(settingActivity.getResources().getString(R.string.stream_format),
                            new SettingsAction(settingActivity, 2));
                    actions.put(settingActivity.getResources().getString(R.string.notifications),
                            new SettingsAction(settingActivity, 3));
                    actions.put(settingActivity.getResources().getString(R.string.post_notification),
                            new SettingsAction(settingActivity, 4));
                    actions.put(settingActivity.getResources().getString(R.string.clear_data),
                            new SettingsAction(settingActivity, 5));
                    actions.put(settingActivity.getResources().getString(R.string.parental_control),
                            new SettingsAction(settingActivity, 6));
                    actions.put(settingActivity.getResources().getString(R.string.profile),
                            new SettingsAction(settingActivity, 7));
                    actions.put(settingActivity.getResources().getString(R.string.speed_test),
                            new SettingsAction(settingActivity, 8));
                    actions.put(settingActivity.getResources().getString(R.string.multiple_screen),
                            new SettingsAction(settingActivity, 9));
                    actions.put(settingActivity.getResources().getString(R.string.automation),
                            new SettingsAction(settingActivity, 10));
                    actions.put(settingActivity.getResources().getString(R.string.time_format),
                            new SettingsAction(settingActivity, 12));
                    actions.put(settingActivity.getResources().getString(R.string.player_setting),
                            new SettingsAction(settingActivity, 13));
                    actions.put(settingActivity.getResources().getString(R.string.feedback),
                            new SettingsAction(settingActivity, 14));
                    actions.put(settingActivity.getResources().getString(R.string.general_setting),
                            new SettingsAction(settingActivity, 15));
                    actions.put(settingActivity.getResources().getString(R.string.ui),
                            new SettingsAction(settingActivity, 16));
                    actions.put(settingActivity.getResources().getString(R.string.privacy_policy),
                            new SettingsAction(settingActivity, 17));
                    actions.put(settingActivity.getResources().getString(R.string.terms_and_conditions),
                            new SettingsAction(settingActivity, 0));
                    actions.put(settingActivity.getResources().getString(R.string.about),
                            new SettingsAction(settingActivity, 1));
                    actions.put(settingActivity.getResources().getString(R.string.vpn),
                            new SettingsAction(settingActivity, 18));
                    if (actions.get(title) instanceof Runnable) {
                        ((Runnable) actions.get(title)).run();
                    }
                }
                return;
            }

            default: {
                SettingsListAdapter adapter = (SettingsListAdapter) this.adapter;
                LocalStorageState storageState = (LocalStorageState) adapter.primary;
                // The path is read from items at the clicked position and then located in
                // secondary. With the local-video constructor both are the same list, so the first
                // row with an equal path is found.
                String path = ((LocalVideoItem) ((List) adapter.items).get(this.position)).path;
                List videos = (List) adapter.secondary;
                // Find the clicked video's position in the full list
                for (; index < videos.size(); index++) {
                    if (path.equals(((LocalVideoItem) videos.get(index)).path)) {
                        found = index;
                        break;
                    }
                }
                // found indexes the activity's own videoList, so that list must hold the videos in
                // the same order as secondary, and the path must be found; a found of -1 makes get
                // throw.
                LocalStorageActivity storageActivity = storageState.activity;
                Intent intent = new Intent(storageActivity, ExoPlayerActivity.class);
                // The player activity receives the source type, plus the video's name and path, as
                // string extras.
                intent.putExtra("player_type", "local");
                intent.putExtra("video_name", ((LocalVideoItem) storageActivity.videoList.get(found)).name);
                intent.putExtra("video_url", ((LocalVideoItem) storageActivity.videoList.get(found)).path);
                storageActivity.startActivity(intent);
                return;
            }
        }
    }
}
