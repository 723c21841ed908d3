// Stand-in for androidx.media3.exoplayer.audio.AudioSink.Listener (renamed session.SessionListener).
package session;

public interface SessionListener {
    default void onSessionId(int sessionId) {}
    default void onEnabledChanged(boolean enabled) {}
    default void onOffsetChanged(long offset) {}
    default void onPositionUpdate(int code, long startMs, long elapsedMs) {}
    default void onSinkError(Exception error) {}
    default void markReady() {}
    default void setFinished() {}
    default void onWakeupRequested() {}
    default void onCapabilitiesChanged() {}
}
