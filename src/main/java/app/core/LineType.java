/*
 * Enum of four line types, each carrying a fixed int from 0 to 3 that getValue returns.
 */
package app.core;

public enum LineType implements ValueProvider {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    public final int value;

    LineType(int i) {
        this.value = i;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
