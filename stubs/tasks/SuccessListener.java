// Stand-in for a Play services internal (OnSuccessListener; LIB branch of app.task.DispatchTask): plain, no behaviour.
package tasks;

public interface SuccessListener {
    void onSuccess(TaskResult result);
}
