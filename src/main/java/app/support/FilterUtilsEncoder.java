/*
 * Encoder singleton that ByteConverter.registerEncoders binds to FilterUtils. Its static block
 * runs once, when the class is first initialized.
 */
package app.support;

import encoders.RecordEncoder;
import encoders.RecordEncoderContext;

public final class FilterUtilsEncoder implements RecordEncoder {
    public static final FilterUtilsEncoder INSTANCE = new FilterUtilsEncoder();

    // Field tag 1.
    static {
        com.google.android.gms.internal.play_billing.s2.x(com.google.android.gms.internal.play_billing.s2.k(FieldTag.class,
                new FieldTagImpl(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        com.google.android.gms.internal.play_billing.s2.v(value);
        // A context that is not a RecordEncoderContext throws ClassCastException here instead.
        RecordEncoderContext encoderContext = (RecordEncoderContext) context;
        // Always fails with a NullPointerException.
        throw null;
    }
}
