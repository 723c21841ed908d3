// Stand-in for an unidentified library component under the name the code uses: z runs its pending step.
package s2;

public class c_2 {
    public int runs;

    public void z() {
        runs++;
    }
}
