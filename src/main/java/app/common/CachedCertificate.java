/*
 * Gets certificate bytes lazily from the subclass's computeBytes and holds them only through a
 * weak reference, so they are computed again after the garbage collector clears them. The check
 * and refill both run under the instance lock.
 */
package app.common;

import java.lang.ref.WeakReference;

public abstract class CachedCertificate extends CertificateBase {
    public static final WeakReference EMPTY_REF = new WeakReference(null);
    public WeakReference cachedBytes = EMPTY_REF;

    public CachedCertificate(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final byte[] getCertBytes() {
        byte[] bytes;
        synchronized (this) {
            bytes = (byte[]) this.cachedBytes.get();
            if (bytes == null) {
                bytes = computeBytes();
                this.cachedBytes = new WeakReference(bytes);
            }
        }
        return bytes;
    }

    public abstract byte[] computeBytes();
}
