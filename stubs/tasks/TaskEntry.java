// Stand-in for media3's ListenerSet.ListenerHolder under a renamed name (media3 common).
package tasks;

public class TaskEntry {
    public Object value;
    public boolean released;
    public boolean needsUpdate;
    public common.EmptyLoader builder = new common.EmptyLoader(5);

    public TaskEntry(Object value) {
        this.value = value;
    }
}
