// Stand-in for a media3 analytics event lambda (renamed stats.CodedEvent).
package stats;

public class CodedEvent {
    public final int kind;

    public CodedEvent(int kind) {
        this.kind = kind;
    }
}
