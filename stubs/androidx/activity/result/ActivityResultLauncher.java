// Stand-in for androidx.activity.result.ActivityResultLauncher (AndroidX activity).
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> extends f.c_2<I> {
}
