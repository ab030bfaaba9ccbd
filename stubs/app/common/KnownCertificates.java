package app.common;

import collect.ArrayFixedList;
import collect.FixedList;

/**
 * Stand-in for the services library's list of Google's signing certificates (outside code). None
 * is known here, so no package is taken as Google-signed.
 */
public final class KnownCertificates {
    public static final FixedList FULL_CERTIFICATES = ArrayFixedList.EMPTY;
    public static final FixedList RESTRICTED_CERTIFICATES = ArrayFixedList.EMPTY;
    public static final CertificateBase[] ALL_CERTIFICATES = new CertificateBase[0];
}
