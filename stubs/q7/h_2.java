// Stand-in for an unidentified library executor-like interface under its obfuscated name: w takes a task.
package q7;

public interface h_2 {
    void w(Object task);
}
