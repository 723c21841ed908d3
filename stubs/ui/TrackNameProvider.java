// Stand-in for androidx.media3.ui.DefaultTrackNameProvider (media3-ui) under its renamed package: names tracks from the app's resources.
package ui;

import android.content.res.Resources;

public class TrackNameProvider {
    public final Resources resources;

    public TrackNameProvider(Resources resources) {
        this.resources = resources;
    }
}
