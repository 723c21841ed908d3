// Stand-in for a media3-ui component (as q4.h_2): n is its pending index.
package q4;

public class h_2 {
    public int n = -1;
}
