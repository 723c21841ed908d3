// Stand-in for a Play services result value under its obfuscated name (kind-tagged).
package r5;

public class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
