// Stand-in for Firebase In-App Messaging InAppMessageLayoutConfig under the name the code uses.
package aa;

public class k_2 {
    /** Window flags. */
    public Integer e = 0;
    /** Gravity. */
    public Integer f = 0;
    /** Width. */
    public Integer g = -2;
    /** Height. */
    public Integer h = -2;
    /** Animate entry. */
    public boolean j;
}
