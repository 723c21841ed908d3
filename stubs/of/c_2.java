// Stand-in for a media3-session MediaSession.Callback implementation (as of.c_2).
package of;

public class c_2 extends options.ExtraOptions {
    public c_2(int kind) {
        super(kind);
    }
}
