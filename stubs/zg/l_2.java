// Stand-in for kotlin.jvm.functions.Function1 under its obfuscated name (Kotlin stdlib): the real interface.
package zg;

public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
