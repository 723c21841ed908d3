// Stand-in for kotlin.Function (Kotlin stdlib, renamed package): the marker of every function type.
package lambdas;

public interface Named extends kotlin.Function {
}
