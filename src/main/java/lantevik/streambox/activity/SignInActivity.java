/*
 * Landscape sign-in form with name, username, password and URL fields, plus a horizontal list to
 * pick a server entry. The "from" intent extra picks the source: "stream" clears isXuiSource,
 * which hides the lines button and switches both the DNS preference key and the table read through
 * AdsHelper. The list always starts with an "External" entry with an empty value, followed by
 * stored rows only when the DNS flag is on, and position 0 is preselected. Buttons go to
 * SignInClickListener codes 0–3, and setAddingState swaps the add icon and its progress spinner.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.BackPressCallback;
import androidx.lantevik.BaseActivity;
import androidx.lantevik.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.ApiConfig;

import model.DnsItem;

import java.util.ArrayList;
import java.util.List;

import app.ui.click.ClickListener;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import app.ui.handlers.MultiInterfaceCallback;
import app.ui.handlers.SignInClickListener;
import app.ui.handlers.InsetsListener;

import app.adapters.ChannelAdapter2;

import app.dialog.DialogUtils;

public class SignInActivity extends BaseActivity {

    public data.AdsHelper serverRepo;
    public ApiConfig prefs;

    public EditText etAnyName, etUserName, etPassword, etUrl;
    public LinearLayout llUrl;

    public RecyclerView rvDns;
    public ChannelAdapter2 dnsAdapter;

    /**
     * Stays true unless the "from" extra equals "stream"; a missing extra keeps the default.
     */
    public boolean isXuiSource = true;
    /**
     * Starts false, so the icon first shows ic_login_visibility_off; ClickListener code 6 is
     * handed this activity and the icon view.
     */
    public boolean passwordVisible = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.theme_bg),
                new InsetsListener(23)
        );
        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupStatusBar(this);
        ActivityThemeHelper.setupNavigationBar(this);
        ActivityThemeHelper.setupLoginScreen(this);
        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));

        String from = getIntent().getStringExtra("from");
        if (from != null) {
            if (from.equals("stream")) {
                isXuiSource = false;
            }
        }

        prefs = new ApiConfig(this);
        serverRepo = new data.AdsHelper(this);

        llUrl = findViewById(R.id.ll_url);
        etAnyName = findViewById(R.id.et_any_name);
        etUserName = findViewById(R.id.et_user_name);
        etPassword = findViewById(R.id.et_login_password);
        etUrl = findViewById(R.id.et_url);

        ImageView ivVisibility = findViewById(R.id.iv_visibility);
        ivVisibility.setImageResource(passwordVisible ?
                R.drawable.ic_login_visibility :
                R.drawable.ic_login_visibility_off
        );
        ivVisibility.setOnClickListener(new ClickListener(6, this, ivVisibility));

        findViewById(R.id.ll_btn_add).setOnClickListener(new SignInClickListener(this, 0));
        findViewById(R.id.btn_list_users).setOnClickListener(new SignInClickListener(this, 1));

        findViewById(R.id.btn_vpn).setOnClickListener(new SignInClickListener(this, 2));
        // The VPN button is shown only when is_oven is true, which defaults to false.
        findViewById(R.id.btn_vpn).setVisibility(
                prefs.sharedPreferences.getBoolean("is_oven", false) ? View.VISIBLE : View.GONE);

        // For the default source the lines button is hidden only when is_trial is false (it
        // defaults to true); for the stream source it is always hidden. Its click listener is
        // attached either way.
        if (isXuiSource) {
            if (Boolean.FALSE.equals(prefs.sharedPreferences.getBoolean("is_trial", true))) {
                findViewById(R.id.btn_lines).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.btn_lines).setVisibility(View.GONE);
        }

        findViewById(R.id.btn_lines).setOnClickListener(new SignInClickListener(this, 3));

        if (DeviceUtils.isTvBox(this)) {
            etAnyName.requestFocus();
        }

        rvDns = findViewById(R.id.rv_dns);
        rvDns.setHasFixedSize(true);
        rvDns.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvDns.setNestedScrollingEnabled(false);

        // "External" is always the first entry, with an empty value, even when loading below
        // fails.
        List<DnsItem> servers = new ArrayList<>();
        servers.add(new DnsItem("External", ""));

        try {
            String tableName;
            boolean isDns;

            // The source picks a preference flag and table together: is_xui_dns with tbl_dns_xui,
            // or is_stream_dns with tbl_dns_stream.
            if (isXuiSource) {
                isDns = prefs.sharedPreferences.getBoolean("is_xui_dns", false);
                tableName = "tbl_dns_xui";
            } else {
                isDns = prefs.sharedPreferences.getBoolean("is_stream_dns", false);
                tableName = "tbl_dns_stream";
            }

            // With the flag off the whole list view is hidden, yet the adapter is still built with
            // the single External entry.
            if (isDns) {
                // The rows are copied into a new list before being appended, and an empty result
                // adds nothing.
                List<DnsItem> stored = new ArrayList<>(serverRepo.getDnsList(tableName));
                if (!stored.isEmpty()) {
                    servers.addAll(stored);
                }
            } else {
                rvDns.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // on failure only the "External" entry is offered
        }
        // MultiInterfaceCallback code 1 receives this activity.
        dnsAdapter = new ChannelAdapter2(this, servers, new MultiInterfaceCallback(this,1));
        rvDns.setAdapter(dnsAdapter);
        // Preselects index 0, the External entry; notifyDataSetChanged redraws the rows with that
        // selection.
        dnsAdapter.selectedPosition = 0;
        dnsAdapter.notifyDataSetChanged();

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(SignInActivity.this, 11));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // A back key-down shows the exit dialog and returns true, so super.onKeyDown never sees
        // it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True restores the add icon, hides the spinner and refocuses the add button on a TV box;
     * false shows the spinner in place of the icon.
     */
    public final void setAddingState(boolean isAdding){
        if (isAdding){
            findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
            findViewById(R.id.pb_add).setVisibility(View.GONE);
            if (DeviceUtils.isTvBox(this)) {
                findViewById(R.id.ll_btn_add).requestFocus();
            }
        } else {
            findViewById(R.id.iv_add).setVisibility(View.GONE);
            findViewById(R.id.pb_add).setVisibility(View.VISIBLE);
        }
    }
}
