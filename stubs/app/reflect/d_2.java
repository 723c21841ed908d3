// Stand-in for kotlin.jvm.internal.ClassBasedDeclarationContainer under its obfuscated name (Kotlin stdlib internals).
package app.reflect;

public interface d_2 extends ReflectedClass {
    /** The Java class. */
    Class a();

    @Override
    default Class getJClass() {
        return a();
    }
}
