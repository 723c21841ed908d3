// Stand-in for a Play services result value under the name the code uses (kind-tagged).
package r5;

public class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
