/*
 * Holds one public static table of 22 int constants in ascending order. The abstract class
 * declares nothing else.
 */
package app.doodle.ui;

public abstract class StyleableIds {

    public static final int[] styleableIds = {
            2130968993, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002,
            2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008,
            2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014,
            2130969015, 2130969016, 2130969017, 2130969022
    };
}
