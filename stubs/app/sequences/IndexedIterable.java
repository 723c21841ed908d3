// Stand-in for kotlin.sequences.DropSequence (Kotlin stdlib, renamed package).
package app.sequences;

public class IndexedIterable {
    public final Iterable sequence;
    public final int count;

    public IndexedIterable(Iterable sequence, int count) {
        this.sequence = sequence;
        this.count = count;
    }
}
