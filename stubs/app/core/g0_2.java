// Stand-in for an unidentified library internal (as app.core.g0_2; LIB branch of app.tasks.TaskRunner): plain, no behaviour.
package app.core;

public class g0_2 {
    public void G() {
    }
}
