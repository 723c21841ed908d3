/*
 * Reads the index chosen elsewhere from Globals.notificationIndex and shows that entry of
 * ThemeSettings.notificationList. The title goes in the page header and the description is shown
 * as HTML in a WebView, which is the screen's only state of its own.
 */
package lantevik.streambox.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.lantevik.a_2;
import androidx.lantevik.utils.DeviceUtils;

import app.ui.handlers.InsetsListener;
import common.Globals;
import config.ThemeSettings;
import lantevik.binge4k.R;
import model.NotificationItem;
import s0.m0_2;
import theme.ActivityThemeHelper;
import utils.DisplayUtils;

/**
 * Shows one in-app notification: the entry of ThemeSettings.notificationList at
 * Globals.notificationIndex, its title and its HTML content.
 */
public class NotificationsWebActivity extends a_2 {

    public WebView webView;

    @Override
    public final int v() {
        return R.layout.activity_notifications_web;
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
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);

        webView = findViewById(R.id.web);
        int index = Globals.notificationIndex;
        // An index below 0 or past the end, for example 0 on an empty list, closes the screen at
        // once instead of letting get throw.
        if (index < 0 || index >= ThemeSettings.notificationList.size()) {
            finish();
            return;
        }
        NotificationItem item = (NotificationItem) ThemeSettings.notificationList.get(index);
        ((TextView) findViewById(R.id.tv_page_title)).setText(item.title);
        // With a null base URL the HTML is loaded as plain data. A null description shows an empty
        // page instead of failing.
        webView.loadDataWithBaseURL(null, item.description == null ? "" : item.description,
                "text/html", "utf-8", null);
        // On TV boxes the WebView takes focus, so remote keys go to the content.
        if (DeviceUtils.isTvBox(this)) webView.requestFocus();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is handled here, and it just finishes; Home and all other keys go to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
