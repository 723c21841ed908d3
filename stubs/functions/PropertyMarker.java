// Stand-in for kotlin.reflect.KProperty1-style function marker (Kotlin stdlib, renamed package).
package functions;

public interface PropertyMarker {
    Object invoke(Object receiver, Object value);
}
