// Stand-in for com.google.android.gms.cast.framework.Session (Play services cast).
package com.google.android.gms.cast.framework;

public abstract class Session {
    public boolean isConnected() {
        return false;
    }
}
