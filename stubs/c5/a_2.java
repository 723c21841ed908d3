// Stand-in for an unidentified library job holder under the name the code uses: b receives the install data by index.
package c5;

public class a_2 {
    public final Target b = new Target();

    public static class Target {
        public final java.util.HashMap<Integer, Object> data = new java.util.HashMap<>();

        public void p(int index, Object installData) {
            data.put(index, installData);
        }
    }
}
