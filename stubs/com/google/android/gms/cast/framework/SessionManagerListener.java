// Stand-in for com.google.android.gms.cast.framework.SessionManagerListener (Play services cast).
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T extends Session> {
    /**
     * Empty defaults here; in Cast all nine methods are abstract.
     */
    default void onSessionStarting(T session) {}

    default void onSessionStarted(T session, String sessionId) {}

    default void onSessionStartFailed(T session, int error) {}

    default void onSessionEnding(T session) {}

    default void onSessionEnded(T session, int error) {}

    default void onSessionResuming(T session, String sessionId) {}

    default void onSessionResumed(T session, boolean wasSuspended) {}

    default void onSessionResumeFailed(T session, int error) {}

    default void onSessionSuspended(T session, int reason) {}
}
