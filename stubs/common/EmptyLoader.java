// Stand-in for a media3 internal (FlagSet.Builder; LIB branch of app.ui.handlers.DownloadMessageHandler): plain, no behaviour.
package common;

import android.util.SparseBooleanArray;

public class EmptyLoader {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public EmptyLoader(int unused) {
    }

    public EmptyLoader add(int flag) {
        flags.append(flag, true);
        return this;
    }

    public results.TaskResult build() {
        return new results.TaskResult(flags);
    }
}
