// Stand-in for androidx.media3.extractor.DefaultExtractorsFactory (renamed extractor.DefaultExtractors): the container formats media3 reads.
package extractor;

public class DefaultExtractors {
    public DefaultExtractors() {
    }
}
