// Stand-in for a media3 internal (the renderer's audio-session binder, API 35; LIB parts of app.core.Wrapper): plain, no behaviour.
package components;

public class ResultCallbackBinder {
    public int sessionId;

    public void bind(int sessionId) {
        this.sessionId = sessionId;
    }
}
