// Stand-in for kotlin.jvm.functions.Function2 under its obfuscated name (Kotlin stdlib): the real interface.
package zg;

public interface p_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
