// Stand-in for the ProgressiveMediaExtractor supplier media3 builds from an extractors factory (renamed progressive.ActionRunnable).
package progressive;

public class ActionRunnable {
    public final Object factory;
    public final int kind;

    public ActionRunnable(Object factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }
}
