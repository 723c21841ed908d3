// Stand-in for kotlin.jvm.internal.ReflectionFactory (Kotlin stdlib internals, renamed package).
package app.reflect;

public class ReflectionFactory {
    public ReflectionFactory() {}
}
