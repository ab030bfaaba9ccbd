package n6;

/**
 * Float arithmetic helper.
 */
public final class a_2 {
    private a_2() {
    }

    /** (a - b) * c + d. */
    public static float a(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
