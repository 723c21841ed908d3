// Stand-in for a Play services task result under a renamed name (gms tasks).
package tasks;

public class TaskResult {
}
