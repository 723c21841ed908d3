/*
 * Wraps a Java Class as a ReflectedClass. Equality passes both wrapped classes to Intrinsics.a,
 * while hash and text come from the class.
 */
package app.reflect;

public final class ClassRef implements ReflectedClass {
    public final Class jClass;

    public ClassRef(Class cls) {
        this.jClass = cls;
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ClassRef) {
            return Intrinsics.a(this.jClass, ((ClassRef) obj).jClass);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass + " (Kotlin reflection is not available)";
    }
}
