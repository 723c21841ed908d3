// Stand-in for Kotlin stdlib internals (TypeIntrinsics.isFunctionOfArity, ClassReference class-name map) under the name the code uses.
package app.reflect;

import java.util.HashMap;

import kotlin.jvm.functions.*;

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

    private static final Class[] BY_ARITY = {Function0.class, Function1.class, Function2.class,
        Function3.class, Function4.class, Function5.class, Function6.class, Function7.class, Function8.class,
        Function9.class, Function10.class, Function11.class, Function12.class, Function13.class,
        Function14.class, Function15.class, Function16.class, Function17.class, Function18.class,
        Function19.class, Function20.class, Function21.class, Function22.class};

    /** Whether value is a function of the given arity. */
    public static boolean e(int arity, Object value) {
        if (value instanceof FunctionWithArity) return ((FunctionWithArity) value).getArity() == arity;
        return arity >= 0 && arity < BY_ARITY.length && BY_ARITY[arity].isInstance(value);
    }

    /** Kotlin simple name of a Java class name, or null. */
    public static String f(String className) {
        // Names outside this short table give null here; for example, Kotlin's own map names
        // java.lang.Character as Char.
        return NAMES.get(className);
    }
}
