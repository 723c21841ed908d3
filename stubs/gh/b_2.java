// Stand-in for kotlin.reflect.KClass under its obfuscated name (Kotlin stdlib).
package gh;

public interface b_2<T> {
}
