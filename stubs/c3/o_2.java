// Stand-in for androidx.media3.extractor.DefaultExtractorsFactory (renamed c3.o_2): the container formats media3 reads.
package c3;

public class o_2 {
    public o_2() {
    }
}
