// Stand-in for a media3 internal (FlagSet; LIB branch of app.ui.handlers.DownloadMessageHandler): plain, no behaviour.
package results;

import android.util.SparseBooleanArray;

public class TaskResult {
    public final SparseBooleanArray flags;

    public TaskResult(SparseBooleanArray flags) {
        this.flags = flags;
    }
}
