// Stand-in for com.google.common.collect.ImmutableList.Builder (Guava, renamed package).
package collections;

import java.util.ArrayList;

public class ImmutableListBuilder<E> {
    private final ArrayList<E> items;

    public ImmutableListBuilder(int expectedSize) {
        items = new ArrayList<>(expectedSize);
    }

    /**
     * Accepts null, unlike Guava's Builder, which throws.
     */
    public ImmutableListBuilder<E> add(E item) {
        items.add(item);
        return this;
    }

    public TrackGroups<E> build() {
        return new TrackGroups<E>(items);
    }
}
