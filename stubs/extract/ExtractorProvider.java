// Stand-in for the ProgressiveMediaExtractor supplier media3 builds from an extractors factory (renamed extract.ExtractorProvider).
package extract;

public class ExtractorProvider {
    public final Object factory;
    public final int kind;

    public ExtractorProvider(Object factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }
}
