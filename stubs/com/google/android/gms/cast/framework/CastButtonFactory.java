// Stand-in for com.google.android.gms.cast.framework.CastButtonFactory (Play services cast): the button finds no route.
package com.google.android.gms.cast.framework;

import android.content.Context;
import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {}

    /**
     * Leaves the button untouched; Cast sets its route selector.
     */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {}
}
