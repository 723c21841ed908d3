package app.reflect

/**
 * Wraps a plain Java Class for reflection checks when Kotlin reflection is absent, as toString
 * reports.
 */
class ClassReference(
    @JvmField val jClass: Class<*>
) : gh.b_2<Any>, d_2 {
    companion object {
        @JvmField
        val indexByClass: Map<Class<*>, Int> = buildMap {
            put(zg.a_2::class.java, 0)
            put(zg.l_2::class.java, 1)
            put(zg.p_2::class.java, 2)
            put(zg.q_2::class.java, 3)
            put(k5.b_2::class.java, 4)
            put(zg.r::class.java, 5)
            put(zg.s_2::class.java, 6)
            put(zg.t_2::class.java, 7)
            put(zg.u_2::class.java, 8)
            put(zg.v_2::class.java, 9)
            put(zg.b_2::class.java, 10)
            put(zg.c_2::class.java, 11)
            put(zg.d_2::class.java, 12)
            put(zg.e_2::class.java, 13)
            put(zg.f_2::class.java, 14)
            put(zg.g_2::class.java, 15)
            put(zg.h_2::class.java, 16)
            put(zg.i_2::class.java, 17)
            put(zg.j::class.java, 18)
            put(zg.k_2::class.java, 19)
            put(zg.m_2::class.java, 20)
            put(zg.n_2::class.java, 21)
            put(zg.o_2::class.java, 22)
        }
    }

    override fun a(): Class<*> = jClass

    fun isInstance(value: Any?): Boolean {
        val index = indexByClass[jClass]
        if (index != null) return t_2.e(index, value)

        // A primitive Class never reports isInstance true for any value, so it is converted before
        // the check.
        val javaClass = if (jClass.isPrimitive) {
            wi.g_2.s(r.a(jClass))
        } else {
            jClass
        }
        return javaClass.isInstance(value)
    }

    /**
     * Equality and hashCode go through the same wi.g_2.s call, so equal references always hash
     * equally.
     */
    override fun equals(other: Any?): Boolean = other is ClassReference && wi.g_2.s(this) == wi.g_2.s(other)
    override fun hashCode(): Int = wi.g_2.s(this).hashCode()
    val simpleName: String?
        get() = when {
            // Anonymous classes have no usable simple name, so null is returned.
            jClass.isAnonymousClass -> null
            jClass.isLocalClass -> {
                val name = jClass.simpleName
                jClass.enclosingMethod?.let { enclosingMethod ->
                    ih.i_2.w0(name, "${enclosingMethod.name}$")
                } ?: jClass.enclosingConstructor?.let { enclosingConstructor ->
                    ih.i_2.w0(name, "${enclosingConstructor.name}$")
                } ?: ih.i_2.o0(name, '$', 0, 6)
                    .takeIf { it != -1 }
                    ?.let { name.substring(it + 1, name.length) }
                    ?: name
            }
            // Only primitive element types that t_2.f recognises get a "<name>Array" form; every
            // other array reports "Array".
            jClass.isArray -> {
                val elementClass = jClass.componentType
                (if (elementClass.isPrimitive) {
                    t_2.f(elementClass.name)
                        ?.let { it + "Array" }
                } else null)
                    ?: "Array"
            }
            else -> t_2.f(jClass.name) ?: jClass.simpleName
        }

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
