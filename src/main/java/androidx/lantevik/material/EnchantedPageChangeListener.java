/*
 * Animates pages of an EnchantedViewPager as it scrolls, finding each page view by the tag
 * "ENCHANTED_VIEWPAGER_POSITION" followed by its index. For a position and an offset in [0, 1] it
 * shrinks and fades the current page, grows and brightens its neighbours, and resets the page two
 * ahead. The pager's scale and alpha switches gate each effect separately. A page whose tag is not
 * found is skipped.
 */
package androidx.lantevik.material;

import android.view.View;

public final class EnchantedPageChangeListener implements androidx.viewpager.widget.i_2 {
    public final EnchantedViewPager pager;

    public EnchantedPageChangeListener(EnchantedViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void a(float positionOffset, int position) {
        // Offsets outside [0, 1] are ignored
        if (positionOffset < 0.0f || positionOffset > 1.0f)
            return;

        // Scale and alpha the current position view
        View current = pager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION" + position);
        if (current != null) {
            if (EnchantedViewPager.scaleEnabled(pager)) {
                // Scale drops from 1.0 at offset 0 to about 0.9 at offset 1. At offset 0.5 it is
                // 0.95, and the alpha set below is 0.75.
                float scale = 1.0f - (positionOffset * 0.100000024f);
                current.setScaleY(scale);
                current.setScaleX(scale);
            }
            if (EnchantedViewPager.alphaEnabled(pager)) {
                current.setAlpha(1.0f - (positionOffset * 0.5f));
            }
        }

        // Scale and alpha the next position view
        View nextView = pager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION" + (position + 1));
        if (nextView != null) {
            if (EnchantedViewPager.scaleEnabled(pager)) {
                // This mirrors the current page, rising from 0.9 toward 1.0, so at offset 0.5 both
                // views sit at scale 0.95 and alpha 0.75.
                float scale = 0.9f + (0.100000024f * positionOffset);
                nextView.setScaleY(scale);
                nextView.setScaleX(scale);
            }
            if (EnchantedViewPager.alphaEnabled(pager)) {
                nextView.setAlpha(0.5f + (0.5f * positionOffset));
            }
        }

        // Scale and alpha the previous position view
        View prevView = pager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION" + (position - 1));
        if (prevView != null) {
            if (EnchantedViewPager.scaleEnabled(pager)) {
                // This uses the same rising formula as the next page, so this view also grows and
                // brightens as the offset increases.
                float scale = 0.9f + (0.100000024f * positionOffset);
                prevView.setScaleY(scale);
                prevView.setScaleX(scale);
            }
            if (EnchantedViewPager.alphaEnabled(pager)) {
                prevView.setAlpha(0.5f + (0.5f * positionOffset));
            }
        }

        // Bring the page after next back to its initial size
        View twoPageFromCurrent = pager.findViewWithTag("ENCHANTED_VIEWPAGER_POSITION" + (position + 2));
        if (twoPageFromCurrent != null) {
            if (EnchantedViewPager.scaleEnabled(pager)) {
                twoPageFromCurrent.setScaleX(0.9f);
                twoPageFromCurrent.setScaleY(0.9f);
            }
            if (EnchantedViewPager.alphaEnabled(pager)) {
                twoPageFromCurrent.setAlpha(0.5f);
            }
        }
    }

    @Override
    public void b(int position) {}

}
