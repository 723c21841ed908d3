// Stand-in for an unidentified library internal (as app.tasks.b_2; LIB branch of app.tasks.TaskRunner): plain, no behaviour.
package app.tasks;

public class b_2 {
    public void d(Object value) {
    }
}
