/*
 * A two-state flag; by declaration order, Visible has ordinal 0 and Invisible 1.
 */
package app.visibility;

public enum Visibility {
    Visible,

    Invisible
}
