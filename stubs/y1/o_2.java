// Stand-in for media3 ListenerSet.ListenerHolder (as y1.o_2): a listener and its flags.
package y1;

public final class o_2 {
    public final Object a;
    public final FlagsBuilder b = new FlagsBuilder();
    public boolean c;
    public boolean d;

    public o_2(Object listener) {
        this.a = listener;
    }

    /** The flags seen since the last flush. */
    public static final class FlagsBuilder {
        public final java.util.BitSet flags = new java.util.BitSet();

        public void b(int flag) {
            flags.set(flag);
        }
    }
}
