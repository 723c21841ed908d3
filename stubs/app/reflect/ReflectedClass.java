// Stand-in for kotlin.jvm.internal.ClassBasedDeclarationContainer (Kotlin stdlib internals, renamed).
package app.reflect;

public interface ReflectedClass {
    Class getJClass();
}
