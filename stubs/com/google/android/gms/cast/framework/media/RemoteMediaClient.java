// Stand-in for com.google.android.gms.cast.framework.media.RemoteMediaClient (Play services cast).
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;

public class RemoteMediaClient {
    RemoteMediaClient() {}

    /**
     * Sends nothing here; Cast's load sends the media and returns a PendingResult.
     */
    public void load(MediaInfo mediaInfo, MediaLoadOptions options) {}
}
