// Stand-in for kotlin.jvm.functions.Function9 under its obfuscated name (Kotlin stdlib): the real interface.
package zg;

public interface v_2<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends kotlin.jvm.functions.Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> {
}
