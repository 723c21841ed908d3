// Stand-in for kotlin.jvm.functions.Function6 under its obfuscated name (Kotlin stdlib): the real interface.
package zg;

public interface s_2<P1, P2, P3, P4, P5, P6, R> extends kotlin.jvm.functions.Function6<P1, P2, P3, P4, P5, P6, R> {
}
