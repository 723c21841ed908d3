// Stand-in for com.google.common.collect.ImmutableListMultimap (Guava, renamed package): keys in order, each with its values.
package collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class MultiValueMap {
    public final KeyedMap map = new KeyedMap();

    public void put(Object key, Object value) {
        // Adds in place, unlike Guava's ImmutableListMultimap, whose put always throws
        // UnsupportedOperationException.
        map.values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    public ImmutableList get(Object key) {
        List<Object> values = map.values.get(key);
        return new ImmutableList<Object>(values == null ? Collections.emptyList() : values);
    }

    public static final class KeyedMap {
        final LinkedHashMap<Object, List<Object>> values = new LinkedHashMap<>();

        public KeySet keySet() {
            return new KeySet(new ArrayList<>(values.keySet()));
        }
    }

    public static final class KeySet {
        private final List<Object> keys;

        KeySet(List<Object> keys) {
            this.keys = keys;
        }

        /** iterator(). */
        public Iterator<Object> newIterator() {
            return keys.iterator();
        }
    }
}
