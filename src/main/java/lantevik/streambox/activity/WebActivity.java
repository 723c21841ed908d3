/*
 * Opens a web page in a WebView in landscape, with the URL and title taken from the launching
 * intent's web_url and page_title extras. A progress bar is driven by the chrome client while the
 * page loads. The back key first steps back through the page history and closes the screen only
 * when no earlier page remains.
 */
package lantevik.streambox.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.BackPressCallback;
import androidx.mediarouter.app.c_2;
import androidx.lantevik.a_2;
import androidx.lantevik.utils.DeviceUtils;

import lantevik.binge4k.R;

import theme.ActivityThemeHelper;

import utils.DisplayUtils;

import s0.m0_2;

import app.ui.handlers.BrowserChromeClient;
import app.ui.handlers.InsetsListener;
import app.ui.handlers.LinkWebViewClient;

public class WebActivity extends a_2 {

    /**
     * Passed to the chrome client together with the progress bar.
     */
    private static final int NO_VALUE = 0;

    public WebView webView;

    /**
     * Returns the layout resource used for this screen.
     */
    @Override
    public int v() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        EdgeToEdge.enable(this);
        m0_2.u(findViewById(R.id.theme_bg), new InsetsListener(29));

        ActivityThemeHelper.setupWindow(this);
        ActivityThemeHelper.setupDisplay(this);
        ActivityThemeHelper.setupScreen(this);

        findViewById(R.id.theme_bg).setBackgroundResource(DisplayUtils.getThemeBackground(this));

        Intent intent = getIntent();
        String webUrl = intent.getStringExtra("web_url");
        String pageTitle = intent.getStringExtra("page_title");

        findViewById(R.id.iv_back_page).setOnClickListener(new c_2(this, 29));
        // The on-screen back arrow is hidden on TV boxes, where the remote back key is handled by
        // onKeyDown.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.tv_page_title)).setText(pageTitle);
        ProgressBar progressBar = findViewById(R.id.pb_web);
        webView = findViewById(R.id.web);

        webView.setWebViewClient(new LinkWebViewClient());
        webView.setWebChromeClient(new BrowserChromeClient(progressBar, NO_VALUE));
        // JavaScript is enabled before loadUrl, so that it applies to the first page as well.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a missing web_url extra, nothing is loaded and the WebView stays blank.
        if (webUrl != null) {
            webView.loadUrl(webUrl);
        }

        if (DeviceUtils.isTvBox(this)) {
            webView.requestFocus();
        }

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 16));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            // For example, after following two links, two back presses return to the first page
            // and a third press calls finish().
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
