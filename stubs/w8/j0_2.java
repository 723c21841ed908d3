// Stand-in for com.google.common.collect.UnmodifiableListIterator under the name the code uses (Guava).
package w8;

import java.util.ListIterator;

public abstract class j0_2<E> implements ListIterator<E> {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }
}
