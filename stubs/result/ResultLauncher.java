// Stand-in for androidx.activity.result.ActivityResultLauncher under a renamed name (AndroidX activity).
package result;

public interface ResultLauncher<I> {
    void launch(I input);

    void a(I input);
}
