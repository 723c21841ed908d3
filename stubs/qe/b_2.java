// Stand-in for an unidentified library animation target under the name the code uses: k sets its progress.
package qe;

public class b_2 {
    public float progress;

    public void k(float value) {
        progress = value;
    }
}
