/*
 * An abstract base that only adds a public actionRunnable slot.
 */
package app.adapters;

import e5.c0_2;

/** An adapter whose image rows open full screen (WallpaperClickListener); actionRunnable names the gallery. */
public abstract class WallpaperAdapter extends c0_2 {

    public Object actionRunnable;
}
