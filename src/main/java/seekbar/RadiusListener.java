/*
 * Single-method callback that receives the chosen radius as an int.
 */
package seekbar;

/** Told the blur radius chosen on the settings screen. */
public interface RadiusListener {
    void onRadiusChanged(int radius);
}
