/*
 * Exposes one static array of five fixed integer values for other classes to read.
 */
package app.theme;

public abstract class ThemeAttrs {
    public static final int[] attrs = new int[]{
            2130968817,
            2130968818,
            2130968819,
            2130968820,
            2130968821
    };

}
