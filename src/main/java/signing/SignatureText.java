package signing;

/**
 * The text a hub request signature is computed over: the timestamp and the nonce, and the
 * request body when it has one, one per line.
 */
public final class SignatureText {

    private SignatureText() {
    }

    public static String withBody(String timestamp, String nonce, String body) {
        return timestamp + "\n" + nonce + "\n" + body;
    }

    public static String withoutBody(String timestamp, String nonce) {
        return timestamp + "\n" + nonce;
    }
}
