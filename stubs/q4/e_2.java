// Stand-in for a media3-ui component (as q4.e_2): m() refreshes it.
package q4;

public class e_2 {
    public int updates;

    public void m() {
        updates++;
    }
}
