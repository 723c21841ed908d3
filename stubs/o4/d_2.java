// Stand-in for a media3-ui PlayerControlView helper (as o4.d_2): the controls' animated visibility.
package o4;

public class d_2 {
    public final t_2 controls;

    public d_2(t_2 controls) {
        this.controls = controls;
    }

    /** Shows (true) or hides (false) the controls. */
    public void d(boolean show) {
        if (controls != null) controls.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
