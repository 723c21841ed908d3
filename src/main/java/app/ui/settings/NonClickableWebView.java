/*
 * Lets the web view process touches and clicks through its superclass, but both overrides then
 * return false. The framework therefore treats those events as not consumed by this view.
 */
package app.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class NonClickableWebView extends WebView {

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return false;
    }

    public NonClickableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
