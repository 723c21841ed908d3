// Stand-in for com.google.android.gms.tasks.OnSuccessListener under its obfuscated name (Play services tasks).
package r5;

public interface g_2 {
    void onSuccess(Object result);
}
