/*
 * Base for serializable callable references holding receiver, owning class, name and signature.
 * Subclasses build the reflected form through computeReflection. getOwnerReflection gives a plain
 * ClassRef for top-level owners and a ClassReference from Reflection otherwise.
 */
package app.reflect;

import callables.ReflectedCallable;

import java.io.Serializable;

public abstract class CallableBase implements ReflectedCallable, Serializable {
    /**
     * Transient, so it is left out of serialization.
     */
    public transient ReflectedCallable reflected;
    public final Object receiver;
    public final Class ownerClass;

    public final String name;

    public final String signature;

    /**
     * Chooses which kind of owner reflection getOwnerReflection returns.
     */
    public final boolean isTopLevel;

    public CallableBase(Object obj, Class cls, String name, String signature, boolean isTopLevel) {
        this.receiver = obj;
        this.ownerClass = cls;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public abstract ReflectedCallable computeReflection();

    public final ReflectedClass getOwnerReflection() {
        if (isTopLevel) {
            Reflection.factory.getClass();
            return new ClassRef(ownerClass);
        } else {
            return Reflection.createReference(ownerClass);
        }
    }
}
