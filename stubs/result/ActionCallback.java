// Stand-in for androidx.activity.result.ActivityResultCallback under a renamed name (AndroidX activity).
package result;

public interface ActionCallback {
    void onActivityResult(Object result);
}
