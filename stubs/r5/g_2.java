// Stand-in for com.google.android.gms.tasks.OnSuccessListener under the name the code uses (Play services tasks).
package r5;

public interface g_2 {
    void onSuccess(Object result);
}
