// Stand-in for media3's FlagSet.Builder under a renamed name (media3 common ListenerSet): collects event flags.
package common;

public class EmptyLoader {
    public final int kind;
    private final java.util.ArrayList<Integer> flags = new java.util.ArrayList<>();

    public EmptyLoader(int kind) {
        this.kind = kind;
    }

    public EmptyLoader add(int flag) {
        // Keeps duplicates; media3's FlagSet stores each flag once.
        flags.add(flag);
        return this;
    }

    public results.TaskResult build() {
        return new results.TaskResult(new java.util.ArrayList<>(flags));
    }
}
