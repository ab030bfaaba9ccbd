package jsonerror;

/**
 * A JSON mapping error; kind tells which part failed.
 */
public class JsonError extends RuntimeException {
    public final int kind;

    public JsonError(int kind, String message) {
        super(message);
        this.kind = kind;
    }
}
