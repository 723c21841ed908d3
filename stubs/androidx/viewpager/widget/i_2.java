// Stand-in for androidx.viewpager.widget.ViewPager.OnPageChangeListener under the name the code uses.
package androidx.viewpager.widget;

public interface i_2 {
    /** Page scrolled: offset within the page, page position. */
    void a(float positionOffset, int position);

    /** Page selected. */
    void b(int position);
}
