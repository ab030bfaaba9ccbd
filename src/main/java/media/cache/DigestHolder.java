package media.cache;

import java.security.MessageDigest;

/**
 * One reusable SHA-256 digest, handed out by a pool so that cache keys are hashed without making
 * a new digest each time.
 */
public final class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
