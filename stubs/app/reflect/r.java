// Stand-in for kotlin.jvm.internal.Reflection.getOrCreateKotlinClass under the name the code uses (Kotlin stdlib).
package app.reflect;

public final class r {
    private r() {}

    public static gh.b_2 a(Class jClass) {
        return (gh.b_2) Reflection.createReference(jClass);
    }
}
