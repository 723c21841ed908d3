// Stand-in for a media3 analytics event lambda (renamed stats.StatEvent).
package stats;

public class StatEvent {
    public final int kind;

    public StatEvent(int kind) {
        this.kind = kind;
    }
}
