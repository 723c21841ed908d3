// Stand-in for a Play services internal (the result handed to OnSuccessListener; LIB branch of app.task.DispatchTask): plain, no behaviour.
package tasks;

public class TaskResult {
    public final Object value;

    public TaskResult(Object value) {
        this.value = value;
    }
}
