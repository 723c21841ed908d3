/*
 * Property reference that resolves its reflected form to itself, so resolveReflected returns this
 * object. As a two-argument function, invoke first runs throwIfUnsupported. With synthetic false
 * and the resolved form equal to this, that ends in KotlinReflectionNotSupportedError.
 */
package app.reflect;

import callables.ReflectedCallable;
import callables.ReflectedProperty;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.functions.Function2;

public final class SyntheticPropertyRef extends PropertyReferenceBase implements ReflectedProperty, Function2 {
    public SyntheticPropertyRef(Object obj, Class cls, String name, String signature, int i) {
        super(obj, cls, name, signature, i);
    }

    @Override
    public final ReflectedCallable computeReflection() {
        Reflection.factory.getClass();
        return this;
    }

    public final void throwIfUnsupported() {
        if (this.synthetic) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        ReflectedCallable reflectedCallable = resolveReflected();
        // Reached on every call, because computeReflection returns this.
        if (reflectedCallable == this) {
            throw new KotlinReflectionNotSupportedError("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
        }
        ((SyntheticPropertyRef) reflectedCallable).throwIfUnsupported();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        throwIfUnsupported();
        throw null;
    }
}
