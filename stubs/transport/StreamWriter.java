// Stand-in for io.grpc.okhttp stream start (gRPC, renamed package): records the request; no server is reached.
package transport;

public final class StreamWriter {
    private StreamWriter() {}

    public static void start(ClientStream.State state, rpc.Request headers, String path) {
        // Only records; OkHttpClientStream's start sends the headers over the transport.
        state.headers = headers;
        state.path = path;
    }
}
