/*
 * Sets the vertical pivot of one of three EqualizerView bars to that bar's bottom edge once layout
 * has given it a height, so vertical scaling grows from the bottom. barIndex 0 and 1 pick the
 * first two bars, and any other value picks the third.
 */
package androidx.lantevik.material;

import android.view.ViewTreeObserver;

public final class MusicBarPivotListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int barIndex;
    public final EqualizerView view;

    public MusicBarPivotListener(EqualizerView view, int barIndex) {
        this.barIndex = barIndex;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        switch(this.barIndex) {
            case 0: {
                // Before layout the height is 0 and the listener keeps waiting. After a successful
                // set it unregisters itself, so the pivot is set only once.
                if(this.view.musicBar1.getHeight() > 0) {
                    this.view.musicBar1.setPivotY(this.view.musicBar1.getHeight());
                    this.view.musicBar1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                return;
            }
            case 1: {
                if(this.view.musicBar2.getHeight() > 0) {
                    this.view.musicBar2.setPivotY(this.view.musicBar2.getHeight());
                    this.view.musicBar2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                return;
            }
            default: {
                if(this.view.musicBar3.getHeight() > 0) {
                    this.view.musicBar3.setPivotY(this.view.musicBar3.getHeight());
                    this.view.musicBar3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        }
    }
}
