/*
 * Base for certificate objects that are also binders under the ICertData descriptor. Identity is a
 * hash of the 25-byte array given to the constructor: hashCode returns it, and equals compares
 * hashes first and then the full bytes from getCertBytes. Binder transaction 1 replies with the
 * bytes wrapped in a ValueWrapper binder, transaction 2 replies with the hash, and any other code
 * is refused.
 */
package app.common;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import base.CertData;

import parcel.ParcelWriter;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import wrappers.ValueWrapper;

public abstract class CertificateBase extends com.google.android.gms.internal.play_billing.f_2 implements CertData {
    public final int certHash;

    public CertificateBase(byte[] bytes) {
        super(2, "com.google.android.gms.common.internal.ICertData");
        // Exactly 25 bytes are required; CertificateBytes passes the first 25 bytes of its
        // certificate here.
        if (bytes.length != 25) {
            throw new IllegalArgumentException();
        }
        this.certHash = Arrays.hashCode(bytes);
    }

    public static byte[] toIso88591Bytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            // ISO-8859-1 is a charset every Java platform must support, so this branch is not
            // expected to run.
            throw new AssertionError(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CertData)) {
            return false;
        }
        try {
            // keeps the RemoteException handler reachable
            if (false) {
                throw (RemoteException) null;
            }
            CertificateBase other = (CertificateBase) ((CertData) obj);
            // Different hashes prove the bytes differ, so the costlier array comparison runs only
            // on a hash match.
            if (other.certHash != this.certHash) {
                return false;
            }
            byte[] otherBytes = (byte[]) ValueWrapper.unwrap(new ValueWrapper(other.getCertBytes()));
            return Arrays.equals(getCertBytes(), otherBytes);
        } catch (RemoteException e) {
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            return false;
        }
    }

    public abstract byte[] getCertBytes();

    @Override
    public final int hashCode() {
        return this.certHash;
    }

    @Override // com.google.android.gms.internal.play_billing.f_2
    public final boolean k(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            reply.writeNoException();
            reply.writeInt(this.certHash);
            return true;
        }
        ValueWrapper wrapper = new ValueWrapper(getCertBytes());
        reply.writeNoException();
        ParcelWriter.writeBinder(reply, wrapper);
        return true;
    }
}
