// Stand-in for a media3 internal (ListenerSet.ListenerHolder; LIB branch of app.ui.handlers.DownloadMessageHandler): plain, no behaviour.
package tasks;

public class TaskEntry {
    public final Object value;
    public common.EmptyLoader builder = new common.EmptyLoader(5);
    public boolean needsUpdate;
    public boolean released;

    public TaskEntry(Object value) {
        this.value = value;
    }
}
