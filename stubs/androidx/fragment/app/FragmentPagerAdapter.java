// Stand-in for androidx.fragment.app.FragmentPagerAdapter (AndroidX fragment): each page is its fragment's view.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;
import java.util.HashMap;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    public static final int BEHAVIOR_SET_USER_VISIBLE_HINT = 0;
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;
    private final FragmentManager manager;
    private final HashMap<View, Fragment> shown = new HashMap<>();

    public FragmentPagerAdapter(FragmentManager manager, int behavior) {
        // The behavior flag is ignored, so no fragment's lifecycle is capped as AndroidX does for
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        View view = fragment.attach(manager.host, container);
        if (view == null) view = new View(container.getContext());
        shown.put(view, fragment);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        Fragment fragment = shown.remove(object);
        // Destroys the fragment and each page gets a new one from getItem, where AndroidX only
        // detaches it and reuses it later.
        if (fragment != null) fragment.onDestroy();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
