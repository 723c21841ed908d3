// Stand-in for an AndroidX lifecycle-package lambda holder under the name the code uses: kind 5 hides a WebView custom view.
package androidx.lifecycle;

import android.webkit.WebChromeClient;

public final class n0 implements Runnable {
    public final Object target;
    public final int kind;

    public n0(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target instanceof WebChromeClient.CustomViewCallback) {
            ((WebChromeClient.CustomViewCallback) target).onCustomViewHidden();
        }
    }
}
