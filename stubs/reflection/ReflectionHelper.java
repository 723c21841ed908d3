// Stand-in for com.google.gson.internal.reflect.ReflectionHelper (Gson, renamed package).
package reflection;

import java.lang.reflect.Constructor;

public final class ReflectionHelper {
    private ReflectionHelper() {}

    public static final runtime.RuntimeType runtimeType = new runtime.RuntimeType();

    public static String describeConstructor(Constructor<?> constructor) {
        StringBuilder sb = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class<?>[] params = constructor.getParameterTypes();
        for (int i = 0; i < params.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(params[i].getSimpleName());
        }
        return sb.append(')').toString();
    }
}
