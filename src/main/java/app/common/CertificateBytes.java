/*
 * Holds a whole certificate whose identity and hash come from its first 25 bytes, zero-padded when
 * it is shorter.
 */
package app.common;

import java.util.Arrays;

public final class CertificateBytes extends CertificateBase {
    public final byte[] certBytes;

    public CertificateBytes(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.certBytes = bytes;
    }

    @Override
    public final byte[] getCertBytes() {
        return this.certBytes;
    }
}
