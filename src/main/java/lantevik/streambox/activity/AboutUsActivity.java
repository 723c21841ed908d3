/*
 * Shows a landscape about screen with the app's name and installed version, read from the package
 * manager. onCreate sets up the window, insets and theme background, then fills the two text
 * fields. The back arrow and the back key both just close the screen.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.a_2;
import androidx.lantevik.utils.DeviceUtils;

import app.ui.handlers.InsetsListener;
import lantevik.binge4k.R;
import s0.m0_2;
import theme.ActivityThemeHelper;
import utils.DisplayUtils;

/**
 * About page: the app's name and version.
 */
public class AboutUsActivity extends a_2 {

    @Override
    public final int v() {
        return R.layout.activity_about_us;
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
        // On TV boxes the arrow is hidden, which leaves the remote's back key, handled in
        // onKeyDown, as the way out.
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.tv_app_name)).setText(getString(R.string.app_name));
        // Stays empty when the package lookup fails or versionName is null, so the field shows
        // nothing rather than the word null.
        String version = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (Exception ignored) {
        }
        ((TextView) findViewById(R.id.tv_app_version)).setText(version);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys go on to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
