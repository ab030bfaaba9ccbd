/*
 * Registrar singleton whose class initializer runs once when the class loads. It threads TypeToken
 * class literals through nested s2.l and s2.o calls, starting from a TtsInitListener built with 3.
 * It applies the tags 4 and 5 in turn, then passes the result to s2.x.
 */
package app.core;

import app.encoding.Registrar;
import app.encoding.RegistrarContext;

public final class ClassRegistrar implements Registrar {
    public static final ClassRegistrar INSTANCE = new ClassRegistrar();

    static {
        // cls and cls2 both hold TypeToken.class, so every l call receives the same class.
        Class<TypeToken> cls = TypeToken.class;
        Class<TypeToken> cls2 = TypeToken.class;
        com.google.android.gms.internal.play_billing.s2.x(com.google.android.gms.internal.play_billing.s2.l(TypeToken.class,
                com.google.android.gms.internal.play_billing.s2.o(com.google.android.gms.internal.play_billing.s2.l(cls2,
                com.google.android.gms.internal.play_billing.s2.o(com.google.android.gms.internal.play_billing.s2.l(cls,
                new TtsInitListener(3)), 4)), 5)));
    }

    @Override // app.encoding.Registrar
    public final void encode(Object value, Object context) {
        com.google.android.gms.internal.play_billing.s2.v(value);
        RegistrarContext registrarContext = (RegistrarContext) context;
        throw null;
    }
}
