// Stand-in for com.google.android.gms.cast.framework.SessionManager (Play services cast): no device is ever found, so no session starts.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;

public class SessionManager {
    private final ArrayList<SessionManagerListener<?>> listeners = new ArrayList<>();

    SessionManager() {}

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        // Only stored and never called here, and the session class is ignored; Cast reports
        // session events to its listeners.
        listeners.add(listener);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    public CastSession getCurrentCastSession() {
        return null;
    }
}
