// Stand-in for androidx.media3.extractor.DefaultExtractorsFactory (renamed extractor.ExtractorsFactory): the container formats media3 reads.
package extractor;

public class ExtractorsFactory {
    public ExtractorsFactory() {
    }
}
