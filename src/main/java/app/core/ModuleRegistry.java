/*
 * Shared ValueEncoder singleton, bound to AbstractMarker in TransformKind.configure. Its class
 * initializer nests s2 calls over BinderAnnotation.class, with a TtsInitListener made with 1 and
 * the integers 2 through 11, and holds the result as a HashMap. It then runs a separate s2.x call
 * with a TtsInitListener made with 12.
 */
package app.core;

import com.google.android.gms.internal.play_billing.s2;

import java.util.Collections;
import java.util.HashMap;

import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class ModuleRegistry implements ValueEncoder {
    public static final ModuleRegistry INSTANCE = new ModuleRegistry();

    static {
        HashMap map = s2.l(BinderAnnotation.class,
                s2.o(s2.l(BinderAnnotation.class,
                s2.o(s2.l(BinderAnnotation.class,
                s2.o(s2.l(BinderAnnotation.class,
                s2.o(s2.l(BinderAnnotation.class,
                s2.o(s2.l(BinderAnnotation.class,
                s2.o(s2.l(BinderAnnotation.class,
                s2.o(s2.l(BinderAnnotation.class,
                s2.o(s2.l(BinderAnnotation.class,
                s2.o(s2.l(BinderAnnotation.class,
                s2.o(s2.l(BinderAnnotation.class,
                new TtsInitListener(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11));
        Collections.unmodifiableMap(new HashMap<>(map));
        s2.x(s2.l(BinderAnnotation.class, new TtsInitListener(12)));
    }

    @Override
    public final void register(Object obj, Object obj2) {
        s2.v(obj);
        // The cast throws ClassCastException unless the second argument is an EncoderContext.
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
