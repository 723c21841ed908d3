// Stand-in for an unidentified library executor-like interface under the name the code uses: w takes a task.
package q7;

public interface h_2 {
    void w(Object task);
}
