// Stand-in for kotlin.jvm.functions.Function17 under its obfuscated name (Kotlin stdlib): the real interface.
package zg;

public interface i_2<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, P13, P14, P15, P16, P17, R> extends kotlin.jvm.functions.Function17<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, P13, P14, P15, P16, P17, R> {
}
