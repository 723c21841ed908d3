/*
 * Routes WebView chrome callbacks by a mode fixed at construction. In mode 0 the held view is a
 * ProgressBar that follows page-load progress. In mode 1 the class returns a fallback video poster
 * and passes custom (full-screen) views to the held view's w. All other mode and callback pairs
 * fall through to the WebChromeClient defaults, so the view must match the mode or the cast
 * throws.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class BrowserChromeClient extends WebChromeClient {

    public final int mode;
    public final View view;

    public BrowserChromeClient(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onProgressChanged(WebView webview, int progress) {
        switch (mode) {
            case 0:
                ProgressBar progressBar = (ProgressBar) view;
                progressBar.setProgress(progress);
                // At 100 the bar is hidden, and any lower value shows it again, so a new load
                // after a finished one brings the bar back.
                if (progress == 100) progressBar.setVisibility(View.GONE);
                else progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                super.onProgressChanged(webview, progress);
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        switch (mode) {
            case 1:
                Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
                // When the platform gives no poster, a 1x1 RGB_565 bitmap is returned instead, so
                // mode 1 never returns null.
                if (defaultVideoPoster == null) {
                    defaultVideoPoster = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                }
                return defaultVideoPoster;
            default:
                return super.getDefaultVideoPoster();
        }
    }

    @Override
    public void onShowCustomView(View mView, CustomViewCallback callback) {
        switch (mode) {
            case 1:
                super.onShowCustomView(mView, callback);
                ((we.g_2) view).w.a(mView, new androidx.lifecycle.n0(callback, 5));
                break;
            default:
                super.onShowCustomView(mView, callback);
        }
    }


    @Override
    public void onHideCustomView() {
        switch (mode) {
            case 1:
                super.onHideCustomView();
                ((we.g_2) view).w.b();
                break;
            default:
                super.onHideCustomView();
        }
    }
}
