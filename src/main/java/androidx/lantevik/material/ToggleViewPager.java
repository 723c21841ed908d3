/*
 * A ViewPager whose user-driven paging can be switched off. While userPagingEnabled is false, it
 * refuses touch, arrow and paging-key scrolling and reports that it cannot scroll horizontally.
 * Paging starts disabled until setUserPagingEnabled(true) is called.
 */
package androidx.lantevik.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Keep;
import androidx.viewpager.widget.ViewPager;

@Keep
public class ToggleViewPager extends ViewPager {

    private boolean userPagingEnabled = false;


    public ToggleViewPager(Context context) {
        super(context);
    }

    public ToggleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reporting false tells any caller checking for horizontal scroll that this pager has none
        // while paging is off.
        return userPagingEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return userPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch unconsumed while paging is off.
        return userPagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean arrowScroll(int direction) {
        return userPagingEnabled && super.arrowScroll(direction);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        if (!userPagingEnabled) {
            // Only these four keys are blocked. Other keys still reach the superclass, where arrow
            // scrolling is gated by arrowScroll above.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_PAGE_UP:
                case KeyEvent.KEYCODE_PAGE_DOWN:
                    return false;
            }
        }
        return super.executeKeyEvent(event);
    }

    public void setUserPagingEnabled(boolean enabled) {
        userPagingEnabled = enabled;
    }

    public boolean isUserPagingEnabled() {
        return userPagingEnabled;
    }
}
