/*
 * Property reference whose equality and hash rest on owner, name and signature; equality also
 * checks the receiver. resolveReflected computes the reflected form once and caches it in the
 * transient reflected field. When compared with a ReflectedProperty of another type, equality
 * defers to that object's equals against the resolved form.
 */
package app.reflect;

import callables.ReflectedCallable;
import callables.ReflectedProperty;

public abstract class PropertyReferenceBase extends CallableBase implements ReflectedProperty {
    public final boolean synthetic;

    public PropertyReferenceBase(Object obj, Class cls, String str, String str2, int i) {
        // The lowest bit of the flags sets isTopLevel, e.g. 1 or 3 give true, and 0 or 2 give
        // false.
        super(obj, cls, str, str2, (i & 1) == 1);
        // Fixed to false, so resolveReflected always goes through the cache and computeReflection.
        this.synthetic = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof PropertyReferenceBase) {
                PropertyReferenceBase propertyReferenceBase = (PropertyReferenceBase) obj;
                if (getOwnerReflection().equals(propertyReferenceBase.getOwnerReflection()) && this.name.equals(propertyReferenceBase.name) && this.signature.equals(propertyReferenceBase.signature) && Intrinsics.a(this.receiver, propertyReferenceBase.receiver)) {
                    return true;
                }
                return false;
            } else if (obj instanceof ReflectedProperty) {
                return obj.equals(resolveReflected());
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        ReflectedCallable resolveReflected = resolveReflected();
        // When the reference resolves to another object, that object's text is used; otherwise a
        // fixed property description.
        if (resolveReflected != this) {
            return resolveReflected.toString();
        }
        StringBuilder sb = new StringBuilder("property ");
        return sb.append(this.name).append(" (Kotlin reflection is not available)").toString();
    }

    @Override
    public final int hashCode() {
        // Leaves the receiver out, so references that are equal still share a hash.
        return this.signature.hashCode() + (getOwnerReflection().hashCode() * 31 + this.name.hashCode()) * 31;
    }

    public final ReflectedCallable resolveReflected() {
        if (this.synthetic) {
            return this;
        }
        ReflectedCallable reflectedCallable = this.reflected;
        if (reflectedCallable != null) {
            return reflectedCallable;
        }
        ReflectedCallable computeReflection = computeReflection();
        this.reflected = computeReflection;
        return computeReflection;
    }
}
