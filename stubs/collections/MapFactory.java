// Stand-in for com.google.common.collect.RegularImmutableMap.create (Guava, renamed package): a read-only map from alternating keys and values.
package collections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFactory {
    private MapFactory() {}

    public static Map create(int size, Object[] keysAndValues, Object builder) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        // A repeated key keeps its last value; Guava throws on duplicate keys.
        for (int i = 0; i < size; i++) map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        return Collections.unmodifiableMap(map);
    }
}
