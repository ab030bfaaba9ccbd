/*
 * Shared encoder that ByteConverter.registerEncoders binds to ViewProvider. The static block runs
 * once, on first class initialization, after INSTANCE exists.
 */
package app.support;

import encoders.RecordEncoder;
import encoders.RecordEncoderContext;

public final class ViewProviderEncoder implements RecordEncoder {
    public static final ViewProviderEncoder INSTANCE = new ViewProviderEncoder();

    // Field tags 1 to 5.
    static {
        // Built innermost first, from FieldTagImpl(1) out through 2, 3, 4 and 5. An exception here
        // makes class initialization fail with ExceptionInInitializerError.
        com.google.android.gms.internal.play_billing.s2.x(com.google.android.gms.internal.play_billing.s2.k(FieldTag.class,
                com.google.android.gms.internal.play_billing.s2.n(com.google.android.gms.internal.play_billing.s2.k(FieldTag.class,
                com.google.android.gms.internal.play_billing.s2.n(com.google.android.gms.internal.play_billing.s2.k(FieldTag.class,
                com.google.android.gms.internal.play_billing.s2.n(com.google.android.gms.internal.play_billing.s2.k(FieldTag.class,
                com.google.android.gms.internal.play_billing.s2.n(com.google.android.gms.internal.play_billing.s2.k(FieldTag.class,
                new FieldTagImpl(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        com.google.android.gms.internal.play_billing.s2.v(value);
        // A context of another type fails this cast with ClassCastException.
        RecordEncoderContext encoderContext = (RecordEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
