// Stand-in for androidx.activity.result.ActivityResultCallback under its obfuscated name (AndroidX activity).
package f;

public interface b_2 {
    /** onActivityResult(result). */
    void c(Object result);
}
