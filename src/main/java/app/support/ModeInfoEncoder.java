/*
 * Shared encoder that ByteConverter.registerEncoders binds to ModeInfo. The static block runs
 * once, on first class initialization, after INSTANCE has been created.
 */
package app.support;

import encoders.RecordEncoder;
import encoders.RecordEncoderContext;

public final class ModeInfoEncoder implements RecordEncoder {
    public static final ModeInfoEncoder INSTANCE = new ModeInfoEncoder();

    // Field tags 1 to 4.
    static {
        // Construction starts innermost, at FieldTagImpl(1). The numbers 2, 3 and 4 go to the
        // enclosing calls, working outward in that order.
        com.google.android.gms.internal.play_billing.s2.x(com.google.android.gms.internal.play_billing.s2.k(FieldTag.class,
                com.google.android.gms.internal.play_billing.s2.n(com.google.android.gms.internal.play_billing.s2.k(FieldTag.class,
                com.google.android.gms.internal.play_billing.s2.n(com.google.android.gms.internal.play_billing.s2.k(FieldTag.class,
                com.google.android.gms.internal.play_billing.s2.n(com.google.android.gms.internal.play_billing.s2.k(FieldTag.class,
                new FieldTagImpl(1)), 2)), 3)), 4)));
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
