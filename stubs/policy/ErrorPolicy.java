// Stand-in for androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy (renamed policy.ErrorPolicy).
package policy;

public class ErrorPolicy {
    public final int kind;

    public ErrorPolicy(int kind) {
        this.kind = kind;
    }
}
