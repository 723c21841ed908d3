// Stand-in for a media3 listener-and-handler holder (as e2.f1_2): x.i is the listener.
package e2;

public class f1_2 {
    public final Holder x = new Holder();

    /** The holder of the listener. */
    public static class Holder {
        public Object i;
    }
}
