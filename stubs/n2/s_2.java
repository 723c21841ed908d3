// Stand-in for the ProgressiveMediaExtractor supplier media3 builds from an extractors factory (renamed n2.s_2).
package n2;

public class s_2 {
    public final Object factory;
    public final int kind;

    public s_2(Object factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }
}
