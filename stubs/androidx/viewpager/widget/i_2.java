// Stand-in for androidx.viewpager.widget.ViewPager.OnPageChangeListener under its obfuscated name.
package androidx.viewpager.widget;

public interface i_2 {
    /** Page scrolled: offset within the page, page position. */
    void a(float positionOffset, int position);

    /** Page selected. */
    void b(int position);
}
