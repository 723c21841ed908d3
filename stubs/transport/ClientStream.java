// Stand-in for io.grpc.okhttp.OkHttpClientStream (gRPC, renamed package): method, GET flag and transport state.
package transport;

public class ClientStream {
    public final Method method;
    public boolean useGet;
    public final State state = new State();

    public ClientStream(String fullMethodName) {
        this.method = new Method(fullMethodName);
    }

    public static final class Method {
        public final String fullName;

        public Method(String fullName) {
            this.fullName = fullName;
        }
    }

    public static final class State {
        public final Object lock = new Object();
        public String path;
        public rpc.Request headers;
    }
}
