/*
 * Exposes one shared SafClickListener instance; loading the class runs its static initializer
 * once, which wraps TtsInitListener(1) in five nested s2.l calls on BinderAnnotation.class with
 * s2.o indices 2 to 5 and hands the result to s2.x before any encode call.
 */
package app.core;

import app.binding.CompareTouchListener;
import app.binding.SafClickListener;
import com.google.android.gms.internal.play_billing.s2;

public final class AnnotationBinderE implements SafClickListener {
    public static final AnnotationBinderE INSTANCE = new AnnotationBinderE();

    static {
        s2.x(s2.l(BinderAnnotation.class, s2.o(s2.l(BinderAnnotation.class, s2.o(s2.l(BinderAnnotation.class, s2.o(s2.l(BinderAnnotation.class, s2.o(s2.l(BinderAnnotation.class, new TtsInitListener(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object target) {
        s2.v(value);
        CompareTouchListener compareTouchListener = (CompareTouchListener) target;
        throw null;
    }
}
