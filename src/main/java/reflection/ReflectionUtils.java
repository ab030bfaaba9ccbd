/*
 * Builds a readable constructor signature from the declaring class name and each parameter type's
 * name, and exposes one shared ReflectionSupport instance.
 */
package reflection;

import app.support.ReflectionSupport;

import java.lang.reflect.Constructor;

/**
 * Reflection helpers.
 */
public final class ReflectionUtils {
    public static final ReflectionSupport support = new ReflectionSupport();

    private ReflectionUtils() {
    }

    /**
     * The constructor as its class name and parameter types, e.g. "java.util.EnumMap(java.lang.Class)".
     */
    public static String describe(Constructor constructor) {
        StringBuilder builder = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class[] types = constructor.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            // The separator goes before every type but the first, so a constructor with no
            // parameters gives just "Name()".
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(types[i].getName());
        }
        return builder.append(')').toString();
    }
}
