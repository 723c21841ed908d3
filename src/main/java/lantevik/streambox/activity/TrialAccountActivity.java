/*
 * Sets up a trial account screen in landscape. It derives a trial username from the device ID and
 * shows it. When online, it sends a get_trial request whose result goes to TrialAccountCallback.
 * updateTrialButton is the step that reveals the action button and sets its label and click
 * handler. While offline, the screen only shows a toast and sends no request.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.a_2;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.DeviceUtils;
import androidx.lantevik.utils.NetworkUtils;

import app.loader.MultiLoadTask;

import app.ui.handlers.InsetsListener;
import app.ui.handlers.TrialAccountCallback;
import app.ui.handlers.TrialAccountClickHandler;

import data.ActivationRepository;
import data.AdsHelper;

import config.ApiConfig;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import s0.m0_2;

public class TrialAccountActivity extends a_2 {

    public ProgressDialog progressDialog;
    public ActivationRepository apiClient;
    /**
     * Holds "N/A" until onCreate replaces it with the device-derived name.
     */
    public String trialUsername = "N/A";
    public TextView tvMsg, tvLoginText, tvMsgNote;
    public ApiConfig accountStore;
    public AdsHelper dbHelper;
    public LinearLayout llBtnAdd;

    /**
     * Returns the layout resource used for this screen.
     */
    @Override
    public int v() {
        return R.layout.activity_sign_in_trial;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(27));

        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupDisplay(this);
        ActivityThemeHelper.setupScreen(this);
        ActivityThemeHelper.setupInput(this);

        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));

        progressDialog = new ProgressDialog(this);
        apiClient = new ActivationRepository(this);
        accountStore = new ApiConfig(this);
        dbHelper = new AdsHelper(this);

        findViewById(R.id.btn_list_users).setOnClickListener(new TrialAccountClickHandler(this, 0));
        // The name is a fixed prefix followed by the upper-cased device ID, so the same device
        // always gets the same trial username.
        trialUsername = "WIXOS" + DeviceUtils.getDeviceID(this).toUpperCase();
        ((TextView) findViewById(R.id.tv_user_name)).setText(trialUsername);
        tvMsg = findViewById(R.id.tv_msg);

        tvLoginText = findViewById(R.id.tv_login_text);
        llBtnAdd = findViewById(R.id.ll_btn_add);
        tvMsgNote = findViewById(R.id.tv_msg_note);

        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, getString(R.string.err_internet_not_connected), 0);
        } else {
            // The request carries the get_trial action and the trial username, with its remaining
            // three arguments left empty.
            new MultiLoadTask(new TrialAccountCallback(this), apiClient.buildRequest("get_trial", trialUsername, "", "", "")).execute(null);
        }

    }

    /**
     * The button's click handler is attached only here (mode 1), alongside making it visible.
     * isNewAccount picks the create label when true and the login label when false.
     */
    public static void updateTrialButton(TrialAccountActivity activity, boolean isNewAccount) {
        if (isNewAccount) {
            activity.tvLoginText.setText(activity.getString(R.string.create_trial_account));
        } else {
            activity.tvLoginText.setText(activity.getString(R.string.login_trial_account));
        }
        activity.llBtnAdd.setVisibility(View.VISIBLE);
        activity.llBtnAdd.setOnClickListener(new TrialAccountClickHandler(activity, 1));
    }

    @Override
    public void onDestroy() {
        // Unlike SingleStreamActivity, close is not wrapped in a try, so an exception here would
        // skip super.onDestroy.
        dbHelper.close();
        super.onDestroy();
    }
}
