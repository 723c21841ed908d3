// Stand-in for kotlin.reflect.KCallable (Kotlin stdlib, renamed package).
package callables;

public interface ReflectedCallable {
}
