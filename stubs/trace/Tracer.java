// Stand-in for io.perfmark.PerfMark tracing (gRPC, renamed package): records nothing.
package trace;

public final class Tracer {
    public static final Tracer instance = new Tracer();

    private Tracer() {}

    public static void begin() {}
}
