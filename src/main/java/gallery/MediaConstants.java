/*
 * Holds one static integer constant, DEFAULT_VALUE, set to zero.
 */
package gallery;

import java.util.ArrayList;

public abstract class MediaConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new ArrayList<>();
    }

}
