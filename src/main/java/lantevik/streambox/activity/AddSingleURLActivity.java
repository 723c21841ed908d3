/*
 * Collects a stream name and URL. The add and list buttons both use AddUrlClickListener, told
 * apart by the code 0 or 1. setLoadingState swaps the add icon for the progress bar while a save
 * runs. The screen owns an ApiConfig, an AdsHelper that is closed in onDestroy, and a
 * ProgressDialog, all public for the listener.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.a_2;
import androidx.lantevik.material.ProgressDialog;
import androidx.lantevik.utils.DeviceUtils;

import app.ui.handlers.AddUrlClickListener;
import app.ui.handlers.InsetsListener;
import config.ApiConfig;
import data.AdsHelper;
import lantevik.binge4k.R;
import s0.m0_2;
import theme.ActivityThemeHelper;
import utils.DisplayUtils;

/**
 * Saves a single stream (name and URL) in the single table and opens the single-stream home
 * (AddUrlClickListener, DataLoadTask mode 5, AddUrlRunnable).
 */
public class AddSingleURLActivity extends a_2 {

    public static final int NO_VALUE = 0;

    public EditText editName;
    public EditText editUrl;
    public ApiConfig spHelper;
    public AdsHelper adsHelper;
    public ProgressDialog loadingDialog;

    @Override
    public final int v() {
        return R.layout.activity_add_single_url;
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

        // Created before the listeners are set, so they already exist by the time a button is
        // pressed.
        spHelper = new ApiConfig(this);
        adsHelper = new AdsHelper(this);
        loadingDialog = new ProgressDialog(this, Boolean.TRUE);

        editName = findViewById(R.id.et_any_name);
        editUrl = findViewById(R.id.et_url);
        // One listener class serves both buttons; the code 0 or 1 tells it which button fired.
        findViewById(R.id.ll_btn_add).setOnClickListener(new AddUrlClickListener(this, 0));
        findViewById(R.id.ll_btn_list).setOnClickListener(new AddUrlClickListener(this, 1));
        // On a TV box focus starts in the name field.
        if (DeviceUtils.isTvBox(this)) editName.requestFocus();
    }

    /**
     * enabled true shows the add button again; false swaps it for the progress bar while saving.
     */
    public static void setLoadingState(AddSingleURLActivity activity, boolean enabled) {
        activity.findViewById(R.id.iv_add).setVisibility(enabled ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.pb_add).setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Same as the playlist screen: CLEAR_TOP returns to an existing SelectPlayerActivity,
            // and this screen finishes.
            Intent intent = new Intent(this, SelectPlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        // close may throw; the failure is ignored so that super.onDestroy always runs.
        try {
            if (adsHelper != null) adsHelper.close();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
