/*
 * Builds the landscape start screen, which shows the ways to log in or open content as a grid of
 * menu entries. Six optional login entries each depend on a boolean flag in the app's private
 * shared preferences. The list is built once in onCreate. The same list is handed both to a
 * FlexibleCallback and to the CastAdapter that renders it. Back and Home key presses are
 * intercepted: Back opens an exit dialog instead of closing the screen, and Home is passed to
 * DisplayUtils.
 */
package lantevik.streambox.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.activity.t_2;
import androidx.fragment.app.BackPressCallback;
import androidx.mediarouter.app.c_2;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CastAdapter;
import app.core.Wrapper;
import app.ui.handlers.FlexibleCallback;
import app.ui.handlers.InsetsListener;

import model.MenuItem2;

import e5.k_2;

import java.util.ArrayList;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import s0.m0_2;

import app.dialog.DialogUtils;

public class SelectPlayerActivity extends BaseActivity {

    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        t_2.a(this);

        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(12));

        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.applyStyle(this);
        ActivityThemeHelper.applySettings(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));

        findViewById(R.id.tv_terms).setOnClickListener(new c_2(this, 25));

        boolean isTvBox = DeviceUtils.isTvBox(this);

        new Wrapper(this, 6);
        // Every select_* flag read below defaults to true, so with an empty or newly created
        // preferences file all six optional login entries are shown.
        SharedPreferences preferences = getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE);

        // Find RecyclerView in the layout
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        GridLayoutManager layoutManager = new GridLayoutManager(2);
        layoutManager.s1(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new k_2());

        // The order of the add calls fixes the order on screen. The boolean argument is false for
        // the six optional login entries and true for the entries after them. Example: if
        // select_stream and select_single are false, the grid holds 4 login entries, then users
        // and downloads, then local storage on a non-TV device, for 7 items.
        ArrayList<MenuItem2> menuItems = new ArrayList<>();
        if (preferences.getBoolean("select_xui", true)) {
            menuItems.add(new MenuItem2(R.drawable.ic_folder_connection, getString(R.string.login_with_xtream_codes), false));
        }
        if (preferences.getBoolean("select_stream", true)) {
            menuItems.add(new MenuItem2(R.drawable.ic_mist_line, getString(R.string._1_stream), false));
        }
        if (preferences.getBoolean("select_playlist", true)) {
            menuItems.add(new MenuItem2(R.drawable.ic_play_list, getString(R.string.m3u_playlist), false));
        }
        if (preferences.getBoolean("select_device_id", true)) {
            menuItems.add(new MenuItem2(R.drawable.ic_devices, getString(R.string.login_with_device_id), false));
        }
        if (preferences.getBoolean("select_activation_code", true)) {
            menuItems.add(new MenuItem2(R.drawable.ic_unlock, getString(R.string.login_with_activation_code), false));
        }
        if (preferences.getBoolean("select_single", true)) {
            menuItems.add(new MenuItem2(R.drawable.ic_movie, getString(R.string.play_single_stream), false));
        }
        // The users and downloads entries are added unconditionally, so the list is never empty
        // even when every select_* flag is false.
        menuItems.add(new MenuItem2(R.drawable.ic_user_octagon, getString(R.string.list_users), true));
        menuItems.add(new MenuItem2(R.drawable.iv_downloading, getString(R.string._downloads), true));
        // Local storage needs both the is_local_storage flag (default true) and a non-TV device;
        // on a TV box it is left out whatever the flag says.
        if (preferences.getBoolean("is_local_storage", true) && !isTvBox) {
            menuItems.add(new MenuItem2(R.drawable.ic_hard_drive, getString(R.string._local_storage), true));
        }

        // The adapter and the callback receive the same list instance, so both work from the
        // entries built above.
        CastAdapter castAdapter = new CastAdapter(menuItems, new FlexibleCallback(this, menuItems), 5);
        recyclerView.setAdapter(castAdapter);

        // On TV boxes the grid takes focus at once, so remote-control navigation starts inside the
        // list.
        if (isTvBox) {
            recyclerView.requestFocus();
        }

        BackPressCallback callback = new BackPressCallback(this, 10);
        getOnBackPressedDispatcher().a(this, callback);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN events are handled. Returning true consumes Back and Home so the
        // default handling does not also run; every other key falls through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                DialogUtils.showExitDialog(this);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                DisplayUtils.handleHomeKey(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_player;
    }
}
