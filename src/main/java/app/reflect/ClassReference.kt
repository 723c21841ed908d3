/*
 * Wraps a Java Class and answers instance checks, equality, hashing and a simple name for it,
 * without Kotlin reflection. isInstance sends FunctionN classes to t_2.e with their arity from
 * indexByClass. It converts primitive classes through r.a and wi.g_2.s before calling
 * Class.isInstance.
 */
package app.reflect

class ClassReference(
    @JvmField val jClass: Class<*>
) : gh.b_2<Any>, d_2 {
    companion object {
        @JvmField
        val indexByClass: Map<Class<*>, Int> = buildMap {
            put(Function0::class.java, 0)
            put(Function1::class.java, 1)
            put(Function2::class.java, 2)
            put(Function3::class.java, 3)
            put(Function4::class.java, 4)
            put(Function5::class.java, 5)
            put(Function6::class.java, 6)
            put(Function7::class.java, 7)
            put(Function8::class.java, 8)
            put(Function9::class.java, 9)
            put(Function10::class.java, 10)
            put(Function11::class.java, 11)
            put(Function12::class.java, 12)
            put(Function13::class.java, 13)
            put(Function14::class.java, 14)
            put(Function15::class.java, 15)
            put(Function16::class.java, 16)
            put(Function17::class.java, 17)
            put(Function18::class.java, 18)
            put(Function19::class.java, 19)
            put(Function20::class.java, 20)
            put(Function21::class.java, 21)
            put(Function22::class.java, 22)
        }
    }

    override fun a(): Class<*> = jClass

    fun isInstance(value: Any?): Boolean {
        val index = indexByClass[jClass]
        // Function types are checked by t_2.e with their arity, not by Class.isInstance.
        if (index != null) return t_2.e(index, value)

        // Class.isInstance on a primitive class such as int.class is false for every value, so the
        // class is converted first.
        val javaClass = if (jClass.isPrimitive) {
            wi.g_2.s(r.a(jClass))
        } else {
            jClass
        }
        return javaClass.isInstance(value)
    }

    /**
     * equals and hashCode both use wi.g_2.s, so references that are equal also hash alike.
     */
    override fun equals(other: Any?): Boolean = other is ClassReference && wi.g_2.s(this) == wi.g_2.s(other)
    override fun hashCode(): Int = wi.g_2.s(this).hashCode()
    val simpleName: String?
        get() = when {
            // Anonymous classes have no simple name, so null is returned.
            jClass.isAnonymousClass -> null
            // A local class's name is trimmed after "method$" or "constructor$" for its enclosing
            // member; without one, it is trimmed after the last '$'. For example, "foo$Bar" inside
            // method foo gives "Bar".
            jClass.isLocalClass -> {
                val name = jClass.simpleName
                jClass.enclosingMethod?.let { enclosingMethod ->
                    name.substringAfter("${enclosingMethod.name}$")
                } ?: jClass.enclosingConstructor?.let { enclosingConstructor ->
                    name.substringAfter("${enclosingConstructor.name}$")
                } ?: name.lastIndexOf('$')
                    .takeIf { it != -1 }
                    ?.let { name.substring(it + 1, name.length) }
                    ?: name
            }
            jClass.isArray -> {
                // A primitive element class gives t_2.f's name for it plus "Array". A
                // non-primitive element, or a null result from t_2.f, gives "Array".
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
