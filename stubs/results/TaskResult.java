// Stand-in for media3's FlagSet under a renamed name (media3 common): the events of one listener pass.
package results;

import java.util.List;

public class TaskResult {
    public final List<Integer> flags;

    public TaskResult(List<Integer> flags) {
        this.flags = flags;
    }
}
