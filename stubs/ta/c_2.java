// Stand-in for a merged library lambda holder under the name the code uses (in-app messaging dismiss callback; x holds its payload).
package ta;

public class c_2 {
    public final Object x;
    public final int kind;

    public c_2(Object x, int kind) {
        this.x = x;
        this.kind = kind;
    }
}
