/*
 * Landscape sign-in screen that takes an activation code. After the theme and insets setup it
 * creates a progress dialog, an ActivationRepository, ApiConfig and AdsHelper, and routes the add,
 * user-list and VPN buttons to SignInCodeClickListener codes 0, 1 and 2, each given this activity.
 * The back press goes to BackPressCallback code 12.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.BackPressCallback;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.utils.DeviceUtils;

import config.ApiConfig;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import app.ui.handlers.InsetsListener;
import app.ui.handlers.SignInCodeClickListener;

public class SignInCodeActivity extends BaseActivity {

    public ApiConfig prefs;
    /**
     * Created in onCreate; not shown or dismissed in this class.
     */
    public ProgressDialog progressDialog;
    public data.ActivationRepository activationRepo;
    public data.AdsHelper serverRepo;

    public EditText etActivationCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.theme_bg),
                new InsetsListener(24)
        );
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);
        ActivityThemeHelper.setupLoginScreen(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));

        progressDialog = new ProgressDialog(this);
        activationRepo = new data.ActivationRepository(this);
        prefs = new ApiConfig(this);
        serverRepo = new data.AdsHelper(this);

        etActivationCode = findViewById(R.id.et_activation_code);

        findViewById(R.id.ll_btn_add).setOnClickListener(new SignInCodeClickListener(this, 0));
        findViewById(R.id.btn_list_users).setOnClickListener(new SignInCodeClickListener(this, 1));

        findViewById(R.id.btn_vpn).setOnClickListener(new SignInCodeClickListener(this, 2));
        // Same rule as the other sign-in screens: VPN appears only when is_oven is true, which
        // defaults to false.
        findViewById(R.id.btn_vpn).setVisibility(
                prefs.sharedPreferences.getBoolean("is_oven", false) ? View.VISIBLE : View.GONE);

        // On a TV box the code field takes focus first.
        if (DeviceUtils.isTvBox(this)) {
            etActivationCode.requestFocus();
        }
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(SignInCodeActivity.this, 12));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in_code;
    }
}
