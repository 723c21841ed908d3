// Stand-in for kotlin.jvm.internal.Intrinsics under a second renamed name (Kotlin stdlib internals).
package app.reflect;

public final class Intrinsics extends checks.Intrinsics {
    private Intrinsics() {}
}
