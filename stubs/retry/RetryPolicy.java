// Stand-in for androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy (renamed retry.RetryPolicy).
package retry;

public class RetryPolicy {
    public final int kind;

    public RetryPolicy(int kind) {
        this.kind = kind;
    }
}
