/*
 * Exposes one shared, stateless ValueEncoder through INSTANCE; loading the class runs the static
 * block once, which passes ProtobufAnnotation.class and ProtobufTagValue(1) to a single helper
 * call with no further nesting.
 */
package app.support;

import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;
import com.google.android.gms.internal.play_billing.s2;

public final class ProtobufChainConfigNone implements ValueEncoder {
    public static final ProtobufChainConfigNone INSTANCE = new ProtobufChainConfigNone();

    // Builds the single protobuf tag 1
    static {
        s2.x(s2.k(ProtobufAnnotation.class,
                new ProtobufTagValue(1)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        s2.v(obj);
        EncoderContext objectEncoderContext = (EncoderContext) obj2;
        throw null;
    }
}
