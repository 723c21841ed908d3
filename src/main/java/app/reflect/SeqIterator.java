/*
 * One iterator class serving four sources, chosen by kind: an array, an iterator whose first items
 * are skipped, an IndexedList read by position, and the children of a ViewGroup. index is the next
 * position for the array, list and view kinds. For kind 1 it is the count still to skip. The
 * Object constructor takes any source with an explicit kind, and the other two set kind 0 or 1.
 */
package app.reflect;

import android.view.View;
import android.view.ViewGroup;

import app.sequences.IndexedIterable;

import collections.IndexedList;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public class SeqIterator implements Iterator, KMappedMarker {
    // 0 = array, 1 = iterator skipping the first items, 2 = indexed list, other = children of a ViewGroup
    public final int kind;
    public final Object source;
    public int index;

    public SeqIterator(Object obj, int kind) {
        this.kind = kind;
        source = obj;
    }

    @Override
    public final boolean hasNext() {
        switch(kind) {
            case 0:
            return index < ((Object[]) source).length;
            case 1:
            Iterator iterator = (Iterator) source;
            // Skipping happens on the first hasNext or next call; e.g. a count of 2 over a, b, c
            // discards a and b, and the next call then returns c.
            while (index > 0 && iterator.hasNext()) {
                iterator.next();
                index--;
            }
            return iterator.hasNext();
            case 2:
            return index < ((IndexedList) source).getSize();
            default:
            return index < ((ViewGroup) source).getChildCount();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
            try {
                return ((Object[]) source)[index++];
            } catch (ArrayIndexOutOfBoundsException e) {
                // Restoring index keeps the position unchanged after a failed next.
                index--;
                throw new NoSuchElementException(e.getMessage());
            }
            case 1:
            Iterator iterator = (Iterator) source;
            while (index > 0 && iterator.hasNext()) {
                iterator.next();
                index--;
            }
            return iterator.next();
            case 2:
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return ((IndexedList) source).get(index++);
            default:
            // getChildAt gives null past the last child, which is turned into an exception.
            View view = ((ViewGroup) source).getChildAt(index++);
            if (view == null) throw new IndexOutOfBoundsException();
            return view;
        }
    }

    @Override
    public final void remove() {

        switch (kind) {
            // Only the ViewGroup kind supports remove.
            case 0: throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1: throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2: throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            // Removes the child last returned by next and steps index back, so the following child
            // is not skipped.
            default: ((ViewGroup) source).removeViewAt(--index);
        }

    }

    public SeqIterator(Object[] array) {
        kind = 0;
        Intrinsics.f(array, "array");
        this.source = array;
    }

    public SeqIterator(IndexedIterable indexedIterable) {
        kind = 1;
        this.source = indexedIterable.sequence.iterator();
        this.index = indexedIterable.count;
    }
}
