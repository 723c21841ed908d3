// Stand-in for com.google.common.collect.ImmutableList (Guava, renamed collections.TrackGroups): a built list.
package collections;

import java.util.Collection;
import java.util.Collections;

public class TrackGroups<E> extends ImmutableList<E> {
    public static final TrackGroups EMPTY = new TrackGroups<Object>(Collections.emptyList());

    public TrackGroups(Collection<? extends E> items) {
        super(items);
    }
}
