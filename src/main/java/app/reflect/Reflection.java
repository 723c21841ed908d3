/*
 * Holds one ReflectionFactory, chosen when the class loads. It is the full implementation when
 * that class can be loaded and instantiated, and the basic factory otherwise.
 */
package app.reflect;

import kotlin.jvm.internal.ReflectionFactory;

public abstract class Reflection {
    public static final ReflectionFactory factory;

    static {
        ReflectionFactory reflectionFactory = null;
        try {
            reflectionFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
        }
        // Any of the caught failures leaves null here, so the fallback always supplies a factory.
        if (reflectionFactory == null) {
            reflectionFactory = new ReflectionFactory();
        }
        factory = reflectionFactory;
    }

    public static ClassReference createReference(Class cls) {
        // Only dereferences factory; the reference itself is built directly.
        factory.getClass();
        return new ClassReference(cls);
    }
}
