// Stand-in for the media3 skip-silence listener event (renamed playback.FlagEvent).
package playback;

public class FlagEvent implements y1.m_2 {
    public final boolean enabled;
    public final int kind;

    public FlagEvent(boolean enabled, int kind) {
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        if (listener instanceof media.PlayerListener) ((media.PlayerListener) listener).onSkipSilenceEnabledChanged(enabled);
    }
}
