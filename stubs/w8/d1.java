// Stand-in for com.google.common.collect.RegularImmutableList under the name the code uses (Guava): A is the empty list.
package w8;

public class d1<E> extends l0_2<E> {
    public static final d1 A = new d1<Object>(new Object[0]);
    private final Object[] items;

    public d1(Object[] items) {
        this.items = items;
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
