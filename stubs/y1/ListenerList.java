// Stand-in for media3 ListenerSet (androidx.media3.common.util.ListenerSet): the player's listeners.
package y1;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerList {
    public final CopyOnWriteArrayList<Object> items = new CopyOnWriteArrayList<>();

    public void add(Object listener) {
        if (listener != null && !items.contains(listener)) items.add(listener);
    }

    public void addListener(Object listener) {
        add(listener);
    }

    public void a(Object listener) {
        add(listener);
    }

    public void remove(Object listener) {
        items.remove(listener);
    }

    public void clear() {
        items.clear();
    }

    /**
     * eventFlag is ignored here, while media3 records it per listener for its iteration-finished
     * callback.
     */
    public void sendEvent(int eventFlag, m_2 event) {
        for (Object listener : items) event.invoke(listener);
    }
}
