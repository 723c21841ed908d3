// Stand-in for kotlin.random.Random under its obfuscated name (Kotlin stdlib): w is the default instance.
package dh;

public class e_2 {
    public static final e_2 w = new e_2();
    private final java.util.Random random = new java.util.Random();

    /** nextInt. */
    public int a() {
        return random.nextInt();
    }
}
