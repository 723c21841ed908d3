// Stand-in for okhttp3.ConnectionListener (OkHttp, renamed package).
package pool;

public class PoolListener {
    public static final PoolListener NONE = new PoolListener();
}
