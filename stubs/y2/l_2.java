// Stand-in for a media3 upstream loader task (as y2.l_2): d() runs its pending step.
package y2;

public class l_2 {
    public boolean done;

    public void d() {
        done = true;
    }
}
