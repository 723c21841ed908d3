// Stand-in for androidx.activity.result.ActivityResultCallback under the name the code uses (AndroidX activity).
package f;

public interface b_2 {
    /** onActivityResult(result). */
    void c(Object result);
}
