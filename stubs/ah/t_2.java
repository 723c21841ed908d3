// Stand-in for Kotlin's class-name map under the name the code uses (Kotlin stdlib): the Kotlin name of a Java class name, or null.
package ah;

public final class t_2 {
    private t_2() {}

    public static String d(String className) {
        return app.reflect.t_2.f(className);
    }
}
