// Stand-in for Material's sheet StateSettlingTracker runnable under the name the code uses: settles the sheet at its target state.
package app.task;

public class n1_2 {
    /** Whether a settle run is posted. */
    public boolean c;
    /** The sheet behavior. */
    public Object e;
    /** Target state. */
    public int b;

    public n1_2(Object behavior) {
        this.e = behavior;
    }

    /** Continues settling towards the state. */
    public void a(int state) {
        // Only records the state, while Material's tracker also posts the settle run.
        b = state;
    }
}
