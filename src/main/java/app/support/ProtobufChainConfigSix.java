/*
 * Exposes one shared, stateless ValueEncoder through INSTANCE. Loading the class runs the static
 * block once; it starts from ProtobufTagValue(1) and passes it, with ProtobufAnnotation.class,
 * through nested helper calls that take the numbers 2 through 7.
 */
package app.support;

import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;
import com.google.android.gms.internal.play_billing.s2;

public final class ProtobufChainConfigSix implements ValueEncoder {
    public static final ProtobufChainConfigSix INSTANCE = new ProtobufChainConfigSix();

    // Builds the chain of protobuf tags 1..7
    static {
        s2.x(s2.k(ProtobufAnnotation.class,
                s2.n(s2.k(ProtobufAnnotation.class,
                s2.n(s2.k(ProtobufAnnotation.class,
                s2.n(s2.k(ProtobufAnnotation.class,
                s2.n(s2.k(ProtobufAnnotation.class,
                s2.n(s2.k(ProtobufAnnotation.class,
                s2.n(s2.k(ProtobufAnnotation.class,
                new ProtobufTagValue(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        s2.v(obj);
        // The second argument must be an EncoderContext, or this cast throws ClassCastException.
        EncoderContext objectEncoderContext = (EncoderContext) obj2;
        throw null;
    }
}
