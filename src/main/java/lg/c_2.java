package lg;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks ({@link Intrinsics}) with the checked name given first.
 */
public final class c_2 {

    private c_2() {
    }

    /**
     * Throws a NullPointerException when {@code value} is null.
     */
    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Throws a NullPointerException naming {@code expression} when {@code value} is null.
     */
    public static void d(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Throws a NullPointerException naming the parameter {@code name} when {@code value} is null.
     */
    public static void e(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
