// Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat.InputContentInfoCompatImpl (AndroidX core, renamed package).
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Declares no releasePermission method, unlike the AndroidX interface.
 */
public interface InputContentSource {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object unwrap();

    void requestPermission();
}
