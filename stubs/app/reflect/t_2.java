// Stand-in for Kotlin stdlib internals (TypeIntrinsics.isFunctionOfArity, ClassReference class-name map) under an obfuscated name.
package app.reflect;

import java.util.HashMap;

public final class t_2 {
    private t_2() {}

    private static final HashMap<String, String> NAMES = new HashMap<>();

    static {
        String[][] pairs = {{"boolean", "Boolean"}, {"char", "Char"}, {"byte", "Byte"}, {"short", "Short"},
            {"int", "Int"}, {"float", "Float"}, {"long", "Long"}, {"double", "Double"},
            {"java.lang.Object", "Any"}, {"java.lang.String", "String"}, {"java.lang.Integer", "Int"},
            {"java.lang.Long", "Long"}, {"java.lang.Boolean", "Boolean"}, {"java.lang.Double", "Double"}};
        for (String[] p : pairs) NAMES.put(p[0], p[1]);
    }

    private static final Class[] BY_ARITY = {zg.a_2.class, zg.l_2.class, zg.p_2.class, zg.q_2.class, k5.b_2.class,
        zg.r.class, zg.s_2.class, zg.t_2.class, zg.u_2.class, zg.v_2.class, zg.b_2.class, zg.c_2.class, zg.d_2.class,
        zg.e_2.class, zg.f_2.class, zg.g_2.class, zg.h_2.class, zg.i_2.class, zg.j.class, zg.k_2.class, zg.m_2.class,
        zg.n_2.class, zg.o_2.class};

    /** Whether value is a function of the given arity. */
    public static boolean e(int arity, Object value) {
        if (value instanceof FunctionWithArity) return ((FunctionWithArity) value).getArity() == arity;
        return arity >= 0 && arity < BY_ARITY.length && BY_ARITY[arity].isInstance(value);
    }

    /** Kotlin simple name of a Java class name, or null. */
    public static String f(String className) {
        return NAMES.get(className);
    }
}
