// Stand-in for a media3 internal (AudioSink.AudioTrackConfig; LIB parts of app.core.Wrapper): plain, no behaviour.
package app.core;

public class TrackConfig {
    public final int encoding;
    public final int sampleRate;
    public final int channelConfig;

    public TrackConfig(int encoding, int sampleRate, int channelConfig) {
        this.encoding = encoding;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
    }
}
