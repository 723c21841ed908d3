// Stand-in for androidx.media3.datasource.DefaultHttpDataSource.Factory (as a2.q_2): its settings.
package a2;

/**
 * Bare fields with no setters and no createDataSource, unlike media3's fluent factory.
 */
public class q_2 {
    /** transfer listener (the bandwidth meter) */
    public y2.g_2 x;
    /** user agent */
    public String y;
    /** allowCrossProtocolRedirects, keepPostFor302Redirects */
    public boolean B, C;
}
