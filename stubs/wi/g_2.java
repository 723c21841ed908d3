// Stand-in for kotlin.jvm.JvmClassMappingKt under the name the code uses (Kotlin stdlib): the boxed Java class of a KClass.
package wi;

public final class g_2 {
    private g_2() {}

    /** javaObjectType. */
    public static Class s(gh.b_2 kClass) {
        Class c = ((app.reflect.ReflectedClass) kClass).getJClass();
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == char.class) return Character.class;
        if (c == byte.class) return Byte.class;
        if (c == short.class) return Short.class;
        return Void.class;
    }
}
