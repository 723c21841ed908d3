// Stand-in for androidx.media3.ui.PlayerView.ControllerVisibilityListener (as o4.b0_2).
package o4;

public interface b0_2 {
    /** onVisibilityChanged */
    void a(int visibility);
}
