// Stand-in for com.google.common.collect.ImmutableList.Builder (Guava, renamed collect.ImmutableListBuilder).
package collect;

import java.util.ArrayList;
import java.util.List;

public class ImmutableListBuilder {
    private final List<Object> items = new ArrayList<>();

    public ImmutableListBuilder add(Object item) {
        // Takes null, unlike Guava's builder, which throws.
        items.add(item);
        return this;
    }

    public TrackGroups build() {
        return new TrackGroups(items);
    }
}
