// Stand-in for com.google.common.collect.ImmutableList (Guava, renamed collect.TrackGroups): a built list.
package collect;

public class TrackGroups extends ImmutableList<Object> {
    public TrackGroups(java.util.Collection<?> items) {
        super(items);
    }
}
