// Stand-in for androidx.media3.common.Player (as v1.v0_2): the player interface.
package v1;

public interface v0_2 {
    /** isCommandAvailable: the stand-in player offers every command. */
    boolean o0(int command);
}
