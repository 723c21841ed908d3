// Stand-in for kotlin.collections.AbstractList-style indexed list (Kotlin stdlib, renamed package).
package collections;

public interface IndexedList {
    int getSize();

    Object get(int index);
}
