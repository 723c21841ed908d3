// Stand-in for androidx.media3.exoplayer.DefaultRenderersFactory (renamed e2.l_2): which decoders to use.
package e2;

public class l_2 {
    public final android.content.Context context;
    public int extensionRendererMode;

    public l_2(android.content.Context context) {
        this.context = context;
    }

    public l_2 setExtensionRendererMode(int mode) {
        this.extensionRendererMode = mode;
        return this;
    }
}
