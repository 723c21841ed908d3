// Stand-in for ActivityResultRegistry.CallbackAndContract under the name the code uses (AndroidX activity).
package f;

public class e_2 {
    /** The callback. */
    public b_2 a;

    public e_2(b_2 callback) {
        this.a = callback;
    }
}
