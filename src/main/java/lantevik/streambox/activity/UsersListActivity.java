/*
 * Lists the stored user accounts in a horizontal landscape list. onCreate builds the config and
 * ads helpers, wires the add-user button, sets up the RecyclerView and starts a data task.
 * refreshEmptyState uses the users list to show or hide the list. The back key opens the exit
 * dialog, and the ads helper is closed in onDestroy.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.BackPressCallback;
import androidx.mediarouter.app.c_2;
import androidx.lantevik.a_2;
import androidx.lantevik.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.ApiConfig;

import e5.k_2;

import app.ui.handlers.ActivityDataTask;

import app.dialog.DialogUtils;

import app.ui.handlers.InsetsListener;

import java.util.ArrayList;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import s0.m0_2;

import data.AdsHelper;

public class UsersListActivity extends a_2 {

    public ApiConfig userStore;
    public ArrayList users;
    public AdsHelper dbHelper;
    public RecyclerView rvUsers;
    public static final int NO_VALUE = 0;

    /**
     * Returns the layout resource used for this screen.
     */
    @Override
    public int v() {
        return R.layout.activity_users_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(28));

        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupDisplay(this);
        ActivityThemeHelper.setupScreen(this);

        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));

        userStore = new ApiConfig(this);
        dbHelper = new AdsHelper(this);
        // users and rvUsers are assigned before the data task starts, since refreshEmptyState
        // reads both.
        users = new ArrayList<>();
        findViewById(R.id.btn_user_add).setOnClickListener(new c_2(this, 28));
        rvUsers = findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(0);
        rvUsers.setLayoutManager(linearLayoutManager);
        rvUsers.setItemAnimator(new k_2());

        new ActivityDataTask(this, 9).execute(null);

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 15));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key-down is consumed and the exit dialog is shown, so this screen does not
        // finish on back alone.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            DialogUtils.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * There is no placeholder view here: an empty list simply hides the RecyclerView. When the
     * list is non-empty on a TV box, it takes focus for remote navigation.
     */
    public void refreshEmptyState() {
        if (!users.isEmpty()) {
            rvUsers.setVisibility(View.VISIBLE);
            if (DeviceUtils.isTvBox(this)) {
                rvUsers.requestFocus();
            }
        } else {
            rvUsers.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        dbHelper.close();
        super.onDestroy();
    }
}
