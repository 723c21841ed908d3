// Stand-in for Material's text-field end-icon delegate under the name the code uses: s shows or hides the icon.
package r8;

public class d_2 {
    public boolean iconVisible;

    /** Animates the end icon's visibility. */
    public void s(boolean visible) {
        iconVisible = visible;
    }
}
