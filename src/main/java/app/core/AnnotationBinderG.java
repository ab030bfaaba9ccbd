/*
 * Exposes one shared SafClickListener instance; its static initializer runs once at class load,
 * wrapping TtsInitListener(1) in three nested s2.l calls on BinderAnnotation.class with s2.o
 * indices 2 and 3, then hands the result to s2.x.
 */
package app.core;

import app.binding.CompareTouchListener;
import app.binding.SafClickListener;
import com.google.android.gms.internal.play_billing.s2;

public final class AnnotationBinderG implements SafClickListener {
    public static final AnnotationBinderG INSTANCE = new AnnotationBinderG();

    static {
        s2.x(s2.l(BinderAnnotation.class, s2.o(s2.l(BinderAnnotation.class, s2.o(s2.l(BinderAnnotation.class, new TtsInitListener(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object target) {
        s2.v(value);
        CompareTouchListener compareTouchListener = (CompareTouchListener) target;
        throw null;
    }
}
