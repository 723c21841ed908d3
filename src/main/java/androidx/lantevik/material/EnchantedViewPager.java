/*
 * Adds its own EnchantedPageChangeListener in both constructors, so every instance gets the effect
 * whether it is made in code or from XML. The listener is handed this pager. The two effect flags
 * start true and are exposed through the static scaleEnabled and alphaEnabled.
 */
package androidx.lantevik.material;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager whose pages next to the shown one are smaller and faded; each page is tagged
 * ENCHANTED_VIEWPAGER_POSITION + its position so EnchantedPageChangeListener can find it.
 */
public class EnchantedViewPager extends ViewPager {

    /**
     * The prefix of each page's tag; a page at position 2 is tagged ENCHANTED_VIEWPAGER_POSITION2.
     */
    public static final String ENCHANTED_VIEWPAGER_POSITION = "ENCHANTED_VIEWPAGER_POSITION";

    public boolean useScale = true;
    public boolean useAlpha = true;

    public EnchantedViewPager(Context context) {
        super(context);
        addOnPageChangeListener(new EnchantedPageChangeListener(this));
    }

    public EnchantedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new EnchantedPageChangeListener(this));
    }

    public static boolean scaleEnabled(EnchantedViewPager pager) {
        return pager.useScale;
    }

    public static boolean alphaEnabled(EnchantedViewPager pager) {
        return pager.useAlpha;
    }

    /**
     * Only stores the flag; no redraw is requested here.
     */
    public void setUseScale(boolean useScale) {
        this.useScale = useScale;
    }

    public void setUseAlpha(boolean useAlpha) {
        this.useAlpha = useAlpha;
    }
}
