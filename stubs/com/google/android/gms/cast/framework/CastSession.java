// Stand-in for com.google.android.gms.cast.framework.CastSession (Play services cast): never connected.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
    CastSession() {}

    public RemoteMediaClient getRemoteMediaClient() {
        return null;
    }
}
