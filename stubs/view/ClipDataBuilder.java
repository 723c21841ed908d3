// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompat (AndroidX core, renamed package).
package view;

import android.net.Uri;
import android.os.Bundle;

public interface ClipDataBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfo build();
}
