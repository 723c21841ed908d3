// Stand-in for com.google.gson.internal.ObjectConstructor (Gson, renamed package).
package json;

public interface TypeAdapterFactory {
    Object createInstance();
}
