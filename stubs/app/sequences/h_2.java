// Stand-in for a kotlin.sequences generator step function under its obfuscated name (Kotlin stdlib).
package app.sequences;

public interface h_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
