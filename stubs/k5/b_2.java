// Stand-in for kotlin.jvm.functions.Function4 under its obfuscated name (Kotlin stdlib): the real interface.
package k5;

public interface b_2<P1, P2, P3, P4, R> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {
}
