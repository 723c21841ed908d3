// Stand-in for kotlin.jvm.functions.Function7 under its obfuscated name (Kotlin stdlib): the real interface.
package zg;

public interface t_2<P1, P2, P3, P4, P5, P6, P7, R> extends kotlin.jvm.functions.Function7<P1, P2, P3, P4, P5, P6, P7, R> {
}
