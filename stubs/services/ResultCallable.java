// Stand-in for a Play services internal (the Callable given to Tasks.call; LIB branch of app.task.DispatchTask): plain, no behaviour.
package services;

public interface ResultCallable {
    Object call() throws Exception;
}
