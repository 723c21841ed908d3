// Stand-in for kotlin.jvm.internal.ClassBasedDeclarationContainer under the name the code uses (Kotlin stdlib internals).
package app.reflect;

public interface d_2 extends ReflectedClass {
    /** The Java class. */
    Class a();

    @Override
    default Class getJClass() {
        return a();
    }
}
