// Stand-in for an unidentified library component under its obfuscated name: z runs its pending step.
package s2;

public class c_2 {
    public int runs;

    public void z() {
        runs++;
    }
}
