// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompatImpl (AndroidX core, renamed package).
package view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class ClipDataBuilderImpl implements ClipDataBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfo build() {
        return new ContentInfo(clip, source, linkUri, extras);
    }
}
