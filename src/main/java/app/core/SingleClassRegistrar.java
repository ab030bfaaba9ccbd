/*
 * Registrar singleton whose class initializer makes a single s2.l call with TypeToken.class and a
 * TtsInitListener built with 1. The result goes to s2.x.
 */
package app.core;

import app.encoding.Registrar;
import app.encoding.RegistrarContext;

public final class SingleClassRegistrar implements Registrar {
    public static final SingleClassRegistrar INSTANCE = new SingleClassRegistrar();

    static {
        com.google.android.gms.internal.play_billing.s2.x(com.google.android.gms.internal.play_billing.s2.l(TypeToken.class,
                new TtsInitListener(1)));
    }

    @Override // app.encoding.Registrar
    public final void encode(Object value, Object context) {
        com.google.android.gms.internal.play_billing.s2.v(value);
        RegistrarContext registrarContext = (RegistrarContext) context;
        throw null;
    }
}
