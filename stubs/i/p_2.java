// Stand-in for an AppCompat internal under the name the code uses (called once on TV boxes; nothing to do here).
package i;

public final class p_2 {
    private p_2() {}

    public static void l() {}
}
