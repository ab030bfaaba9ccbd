/*
 * Holds one public int constant, DEFAULT_VALUE, which equals 0.
 */
package app.support;

import java.util.HashMap;

public abstract class Defaults {
    public static final int DEFAULT_VALUE = 0;

    static {
        new HashMap<>();
    }
}
