// Stand-in for com.google.common.collect.ImmutableList (Guava, renamed package): a read-only copy.
package collections;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

public class ImmutableList<E> extends AbstractList<E> {
    private final Object[] items;

    public ImmutableList(Collection<? extends E> items) {
        this.items = items.toArray();
    }

    public static <E> ImmutableList<E> copyOf(Collection<? extends E> items) {
        return items instanceof ImmutableList ? (ImmutableList<E>) items : new ImmutableList<E>(items);
    }

    /**
     * Always copies and keeps nulls; Guava returns an ImmutableList as is and rejects nulls.
     */
    public static <E> ImmutableList<E> copyOf(Iterable<? extends E> items) {
        ArrayList<E> list = new ArrayList<>();
        for (E e : items) list.add(e);
        return new ImmutableList<E>(list);
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
