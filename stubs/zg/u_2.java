// Stand-in for kotlin.jvm.functions.Function8 under its obfuscated name (Kotlin stdlib): the real interface.
package zg;

public interface u_2<P1, P2, P3, P4, P5, P6, P7, P8, R> extends kotlin.jvm.functions.Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> {
}
