// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX): shows its current page, keys and arrows move between pages.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private Object currentPage;
    private int currentItem;
    private final ArrayList<i_2> listeners = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        showPage();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(i_2 listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored here, while AndroidX clamps them to the first or last
        // page.
        if (adapter == null || item < 0 || item >= adapter.getCount() || item == currentItem) return;
        currentItem = item;
        showPage();
        for (i_2 l : new ArrayList<>(listeners)) l.b(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItem(item);
    }

    private void showPage() {
        // Passes -1 as the position, while AndroidX passes the page's own position.
        if (currentPage != null) adapter.destroyItem(this, -1, currentPage);
        currentPage = null;
        if (adapter != null && adapter.getCount() > 0) {
            // Only the current page is built here, while AndroidX also keeps neighbouring pages
            // built.
            currentPage = adapter.instantiateItem(this, currentItem);
            if (currentPage instanceof View && ((View) currentPage).getParent() == null) addView((View) currentPage);
        }
    }

    public boolean arrowScroll(int direction) {
        int target = currentItem + (direction == FOCUS_LEFT || direction == FOCUS_BACKWARD ? -1 : 1);
        int before = currentItem;
        setCurrentItem(target);
        return currentItem != before;
    }

    public boolean executeKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return arrowScroll(FOCUS_LEFT);
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return arrowScroll(FOCUS_RIGHT);
            default:
                return false;
        }
    }
}
