// Stand-in for androidx.media3.exoplayer.DefaultRenderersFactory (renamed playback.RenderersFactory): which decoders to use.
package playback;

public class RenderersFactory {
    public final android.content.Context context;
    public int extensionRendererMode;

    public RenderersFactory(android.content.Context context) {
        this.context = context;
    }

    public RenderersFactory setExtensionRendererMode(int mode) {
        this.extensionRendererMode = mode;
        return this;
    }
}
