// Stand-in for a media3-session MediaSession.Callback implementation (renamed options.ExtraOptions).
package options;

public class ExtraOptions {
    public final int kind;

    public ExtraOptions(int kind) {
        this.kind = kind;
    }
}
