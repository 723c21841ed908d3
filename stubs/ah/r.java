// Stand-in for a Kotlin class-reference helper under the name the code uses (Kotlin stdlib): a is the Java class.
package ah;

public class r {
    public final Class a;

    private r(Class a) {
        this.a = a;
    }

    public static r a(Class jClass) {
        return new r(jClass);
    }

    /** isInstance. */
    public boolean c(Object value) {
        return a.isInstance(value);
    }
}
