/*
 * Shows the users linked to this device's ID. onCreate reads the ID, displays it, and, when the
 * network is connected, runs a DataLoadTask with a "get_device_user" request built by
 * ActivationRepository and an ActionRunnable keyed 26. When it is not connected it goes straight
 * to the empty state. showEmptyState picks between the list and an empty placeholder by whether
 * deviceUsers has any entries.
 */
package lantevik.streambox.activity;

import app.loader.DataLoadTask;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.BackPressCallback;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.ApiConfig;

import e5.k_2;

import data.ActivationRepository;

import java.util.ArrayList;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import actions.ActionRunnable;

import app.ui.handlers.SignInDeviceClickListener;
import app.ui.handlers.InsetsListener;

public class SignInDeviceActivity extends BaseActivity {

    public ApiConfig prefsStore;
    public ProgressDialog progressDialog;
    public FrameLayout emptyLayout;
    public ActivationRepository activationRepo;
    public data.AdsHelper serverRepo;
    public ProgressBar progressBar;

    public RecyclerView rvDevices;
    /**
     * Raw list, created empty in onCreate; showEmptyState only checks whether it is empty.
     */
    public ArrayList deviceUsers;
    /**
     * Holds "N/A" until onCreate replaces it with DeviceUtils.getDeviceID.
     */
    public String deviceId = "N/A";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.theme_bg),
                new InsetsListener(25)
        );
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);
        ActivityThemeHelper.setupLoginScreen(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));

        progressDialog = new ProgressDialog(this);
        deviceId = DeviceUtils.getDeviceID(this);
        ((TextView) findViewById(R.id.tv_device_id)).setText(("ID - " + deviceId));
        activationRepo = new ActivationRepository(this);

        prefsStore = new ApiConfig(this);
        serverRepo = new data.AdsHelper(this);

        deviceUsers = new ArrayList();

        emptyLayout = findViewById(R.id.fl_empty);
        progressBar = findViewById(R.id.pb);

        findViewById(R.id.btn_list_users).setOnClickListener(new SignInDeviceClickListener(this, 0));

        findViewById(R.id.btn_vpn).setOnClickListener(new SignInDeviceClickListener(this, 1));
        findViewById(R.id.btn_vpn).setVisibility(
                prefsStore.sharedPreferences.getBoolean("is_oven", false) ? View.VISIBLE : View.GONE);

        rvDevices = findViewById(R.id.rv);
        rvDevices.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvDevices.setItemAnimator(new k_2());
        rvDevices.setNestedScrollingEnabled(false);

        // Offline, the request is never sent and deviceUsers is still empty, so showEmptyState
        // takes its placeholder branch.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(
                    this,
                    getString(R.string.err_internet_not_connected),
                    Toast.LENGTH_SHORT
            );
            showEmptyState();
        } else {
            // The request carries the action name, three empty strings and the device ID; execute
            // is called with a null argument.
            new DataLoadTask(new ActionRunnable(this,26), activationRepo.buildRequest(
                    "get_device_user",
                    "", "", "",
                    deviceId
            )).execute(null);
        }

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(SignInDeviceActivity.this, 13));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in_device;
    }

    public final void showEmptyState() {
        // With entries, the list is shown and both the spinner and the placeholder are hidden.
        if (!deviceUsers.isEmpty()) {
            rvDevices.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            // The list view's visibility is left as it was in this branch.
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking placeholder views.
            emptyLayout.removeAllViews();
            // Inflated with no parent, then its secondary message is hidden before it is added.
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_empty, null);
            emptyView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyLayout.addView(emptyView);
        }
    }
}
