// Stand-in for Play services' OnSuccessListener under a renamed name (gms tasks).
package tasks;

public interface SuccessListener {
    void onSuccess(TaskResult result);
}
