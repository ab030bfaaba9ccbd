/*
 * Registrar singleton whose class initializer runs once when the class loads. It nests four s2.l
 * calls and three s2.o calls, starting from a TtsInitListener built with 1 and applying the tags
 * 2, 3 and 4 in turn. It passes the outermost result to s2.x.
 */
package app.core;

import app.encoding.Registrar;
import app.encoding.RegistrarContext;

public final class ReflectiveRegistrar implements Registrar {
    public static final ReflectiveRegistrar INSTANCE = new ReflectiveRegistrar();

    static {
        // cls, cls2 and cls3 all hold TypeToken.class, so each l call receives the same class.
        Class<TypeToken> cls = TypeToken.class;
        Class<TypeToken> cls2 = TypeToken.class;
        Class<TypeToken> cls3 = TypeToken.class;
        com.google.android.gms.internal.play_billing.s2.x(com.google.android.gms.internal.play_billing.s2.l(TypeToken.class,
                com.google.android.gms.internal.play_billing.s2.o(com.google.android.gms.internal.play_billing.s2.l(cls3,
                com.google.android.gms.internal.play_billing.s2.o(com.google.android.gms.internal.play_billing.s2.l(cls2,
                com.google.android.gms.internal.play_billing.s2.o(com.google.android.gms.internal.play_billing.s2.l(cls,
                new TtsInitListener(1)), 2)), 3)), 4)));
    }

    @Override // app.encoding.Registrar
    public final void encode(Object value, Object context) {
        com.google.android.gms.internal.play_billing.s2.v(value);
        RegistrarContext registrarContext = (RegistrarContext) context;
        throw null;
    }
}
