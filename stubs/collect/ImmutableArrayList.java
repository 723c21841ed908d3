// Stand-in for com.google.common.collect.RegularImmutableList (Guava, renamed collect.ImmutableArrayList).
package collect;

public class ImmutableArrayList extends ImmutableList<Object> {
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(java.util.Collections.emptyList());

    public ImmutableArrayList(java.util.Collection<?> items) {
        super(items);
    }
}
