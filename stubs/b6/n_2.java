// Stand-in for a media3 component with a pending-task owner (as b6.n_2).
package b6;

public class n_2 {
    public Object z;
}
