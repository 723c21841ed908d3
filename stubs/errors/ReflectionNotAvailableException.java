// Stand-in for kotlin.jvm.KotlinReflectionNotSupportedError (Kotlin stdlib, renamed package).
package errors;

public class ReflectionNotAvailableException extends Error {
    public ReflectionNotAvailableException(String message) {
        super(message);
    }
}
