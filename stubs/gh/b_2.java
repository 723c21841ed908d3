// Stand-in for kotlin.reflect.KClass under the name the code uses (Kotlin stdlib).
package gh;

public interface b_2<T> {
}
