package app.support;

public abstract class MathUtils {
    /**
     * Returns (n1 + n2) % n2, or 0 when n2 is 0.
     */
    public static int positiveMod(int n1, int n2) {
        // The result lies in [0, n2) only for n2 > 0 and n1 >= -n2. For example, positiveMod(-1,
        // 5) = 4, but positiveMod(-7, 5) = -2. A large n1 + n2 wraps around.
        return n2 == 0 ? 0 : (n1 + n2) % n2;
    }
}
