// Stand-in for com.google.common.collect.ImmutableList under the name the code uses (Guava): a read-only list.
package w8;

import java.util.AbstractList;
import java.util.Collection;

public abstract class l0_2<E> extends AbstractList<E> {
    /** The empty list's iterator. */
    public static final j0_2 x = new d1<Object>(new Object[0]).listIterator(0);

    public static <E> l0_2<E> copyOf(Collection<? extends E> items) {
        return new d1<E>(items.toArray());
    }

    @Override
    public j0_2<E> listIterator(int index) {
        final int size = size();
        return new j0_2<E>() {
            private int next = index;

            @Override
            public boolean hasNext() {
                return next < size;
            }

            @Override
            public E next() {
                if (!hasNext()) throw new java.util.NoSuchElementException();
                return get(next++);
            }

            @Override
            public boolean hasPrevious() {
                return next > 0;
            }

            @Override
            public E previous() {
                if (!hasPrevious()) throw new java.util.NoSuchElementException();
                return get(--next);
            }

            @Override
            public int nextIndex() {
                return next;
            }

            @Override
            public int previousIndex() {
                return next - 1;
            }
        };
    }
}
