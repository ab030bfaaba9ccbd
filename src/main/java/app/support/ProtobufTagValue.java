/*
 * Implements ProtobufAnnotation by hand as a value object that holds only a tag, with the integer
 * encoding fixed to IntEncoding.DEFAULT, so that it can stand in wherever an annotation instance
 * is expected.
 */
package app.support;

public final class ProtobufTagValue implements ProtobufAnnotation {

    public final int tag;

    public ProtobufTagValue(int tag) {
        this.tag = tag;
    }

    @Override
    public final Class annotationType() {
        return ProtobufAnnotation.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtobufTagValue)) {
            return false;
        }
        ProtobufTagValue protobufTagValue = (ProtobufTagValue) ((ProtobufAnnotation) obj);
        if (this.tag != protobufTagValue.tag) {
            return false;
        }
        // Both sides of this check are DEFAULT, so two instances are equal exactly when their tags
        // match.
        if (IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.tag ^ 14552422) + (IntEncoding.DEFAULT.hashCode() ^ 2041407134);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
