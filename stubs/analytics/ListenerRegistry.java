// Stand-in for Firebase analytics connector's listener registry (renamed package).
package analytics;

import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry {
    public final ConcurrentHashMap listeners = new ConcurrentHashMap();
}
