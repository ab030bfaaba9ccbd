/*
 * Registrar singleton whose class initializer runs once when the class loads. It builds a chain of
 * seven s2.l calls alternating with six s2.o calls, starting from a TtsInitListener built with 1
 * and applying the tags 2 through 7 in order. The outermost result goes to s2.x.
 */
package app.core;

import app.encoding.Registrar;
import app.encoding.RegistrarContext;

public final class MultiClassRegistrar implements Registrar {
    public static final MultiClassRegistrar INSTANCE = new MultiClassRegistrar();

    static {
        // All six locals hold TypeToken.class, as does the outermost argument, so every l call
        // receives the same class. Only the integer tags passed to o differ from step to step.
        Class<TypeToken> cls = TypeToken.class;
        Class<TypeToken> cls2 = TypeToken.class;
        Class<TypeToken> cls3 = TypeToken.class;
        Class<TypeToken> cls4 = TypeToken.class;
        Class<TypeToken> cls5 = TypeToken.class;
        Class<TypeToken> cls6 = TypeToken.class;
        com.google.android.gms.internal.play_billing.s2.x(com.google.android.gms.internal.play_billing.s2.l(TypeToken.class,
                com.google.android.gms.internal.play_billing.s2.o(com.google.android.gms.internal.play_billing.s2.l(cls6,
                com.google.android.gms.internal.play_billing.s2.o(com.google.android.gms.internal.play_billing.s2.l(cls5,
                com.google.android.gms.internal.play_billing.s2.o(com.google.android.gms.internal.play_billing.s2.l(cls4,
                com.google.android.gms.internal.play_billing.s2.o(com.google.android.gms.internal.play_billing.s2.l(cls3,
                com.google.android.gms.internal.play_billing.s2.o(com.google.android.gms.internal.play_billing.s2.l(cls2,
                com.google.android.gms.internal.play_billing.s2.o(com.google.android.gms.internal.play_billing.s2.l(cls,
                new TtsInitListener(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override // app.encoding.Registrar
    public final void encode(Object value, Object context) {
        com.google.android.gms.internal.play_billing.s2.v(value);
        RegistrarContext registrarContext = (RegistrarContext) context;
        throw null;
    }
}
