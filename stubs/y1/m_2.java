// Stand-in for media3 ListenerSet.Event (as y1.m_2): one event sent to one listener.
package y1;

public interface m_2 {
    void invoke(Object listener);
}
