// Stand-in for com.google.common.collect.ImmutableList (Guava, renamed collect.ImmutableList) as media3 uses it.
package collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ImmutableList<E> extends AbstractList<E> {
    final List<E> items;

    /**
     * Accepts null items, unlike Guava, which rejects them.
     */
    public ImmutableList(Collection<? extends E> items) {
        this.items = new ArrayList<>(items);
    }

    public static ImmutableListBuilder builder() {
        return new ImmutableListBuilder();
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public TrackGroupIterator<E> listIterator(int index) {
        return new TrackGroupIterator<>(items.listIterator(index));
    }
}
