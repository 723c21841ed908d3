// Stand-in for com.google.common.collect.UnmodifiableListIterator (Guava, renamed collect.TrackGroupIterator).
package collect;

import java.util.ListIterator;

public class TrackGroupIterator<E> implements ListIterator<E> {
    private final ListIterator<E> it;

    public TrackGroupIterator(ListIterator<E> it) {
        this.it = it;
    }

    public boolean hasNext() { return it.hasNext(); }
    public E next() { return it.next(); }
    public boolean hasPrevious() { return it.hasPrevious(); }
    public E previous() { return it.previous(); }
    public int nextIndex() { return it.nextIndex(); }
    public int previousIndex() { return it.previousIndex(); }
    public void remove() { throw new UnsupportedOperationException(); }
    public void set(E e) { throw new UnsupportedOperationException(); }
    public void add(E e) { throw new UnsupportedOperationException(); }
}
