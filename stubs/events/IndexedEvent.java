// Stand-in for a media3 internal (an AnalyticsListener event lambda; LIB app.core.EventTask): plain, no behaviour.
package events;

public class IndexedEvent {
    public final int kind;

    public IndexedEvent(int kind) {
        this.kind = kind;
    }
}
