// Stand-in for a media3-ui component (as q4.z_2): b() runs its pending step.
package q4;

public class z_2 {
    public boolean done;

    public void b() {
        done = true;
    }
}
