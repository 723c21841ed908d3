// Stand-in for androidx.work WorkGenerationalId under a renamed name (AndroidX WorkManager).
package handlers;

/**
 * No equals, unlike WorkGenerationalId's value equality.
 */
public class WorkKey {
    public final String workSpecId;
    public final int generation;

    public WorkKey(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }
}
