// Stand-in for com.google.gson.internal.UnsafeAllocator (Gson, renamed package): allocates without running a constructor.
package json;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class UnsafeAllocator {
    public abstract <T> T newInstance(Class<T> c) throws Exception;

    public static final UnsafeAllocator instance = new UnsafeAllocator() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> T newInstance(Class<T> c) throws Exception {
            // Only sun.misc.Unsafe is tried here. Gson also has Android fallbacks, and it rejects
            // interfaces and abstract classes.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            Method allocate = unsafeClass.getMethod("allocateInstance", Class.class);
            return (T) allocate.invoke(unsafe, c);
        }
    };
}
