// Stand-in for kotlin.reflect.KProperty (Kotlin stdlib, renamed package).
package callables;

public interface ReflectedProperty extends ReflectedCallable {
}
