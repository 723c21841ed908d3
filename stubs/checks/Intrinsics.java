// Stand-in for kotlin.jvm.internal.Intrinsics (Kotlin stdlib internals, renamed package).
package checks;

import java.util.Objects;

public class Intrinsics {
    protected Intrinsics() {}

    /** areEqual. */
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** checkNotNullParameter. */
    public static void f(Object value, String paramName) {
        // The message leaves out the method name that Kotlin's Intrinsics adds.
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
    }

    public static void requireNonNull(Object value, String paramName) {
        f(value, paramName);
    }
}
