package ob;

/**
 * Stand-in for ML Kit's exception (on-device ML is a host).
 */
public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
