/*
 * Shared encoder that ByteConverter.registerEncoders binds to StorageInfo. The static block runs
 * once, on first class initialization, after INSTANCE exists.
 */
package app.support;

import encoders.RecordEncoder;
import encoders.RecordEncoderContext;

public final class StorageInfoEncoder implements RecordEncoder {
    public static final StorageInfoEncoder INSTANCE = new StorageInfoEncoder();

    // Field tags 1 to 2.
    static {
        // FieldTagImpl(1) is built first, and the number 2 goes to the enclosing call.
        com.google.android.gms.internal.play_billing.s2.x(com.google.android.gms.internal.play_billing.s2.k(FieldTag.class,
                com.google.android.gms.internal.play_billing.s2.n(com.google.android.gms.internal.play_billing.s2.k(FieldTag.class,
                new FieldTagImpl(1)), 2)));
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
