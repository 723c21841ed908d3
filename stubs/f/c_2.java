// Stand-in for androidx.activity.result.ActivityResultLauncher under the name the code uses (AndroidX activity).
package f;

public abstract class c_2<I> implements result.ResultLauncher<I> {
    @Override
    public abstract void launch(I input);

    @Override
    public final void a(I input) {
        launch(input);
    }
}
