// Stand-in for a media3 internal (MediaCodecAudioRenderer; LIB parts of app.core.Wrapper): plain, no behaviour.
package app.core;

public class AudioCodecRenderer {
    public components.ResultCallbackBinder binder;
    public MessageDispatcher dispatcher;
    public playback.WakeupHandle wakeup;
    public boolean ready;
    public boolean prepared;

    public AudioCodecRenderer(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void onRendererCapabilitiesChanged() {
    }
}
