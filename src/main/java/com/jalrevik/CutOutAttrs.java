/*
 * Holds one shared table of 22 int constants that the static initializer fills once, when the
 * class is first loaded. The class is abstract and has no methods, so it only serves as a holder
 * for this public array.
 */
package com.jalrevik;

public abstract class CutOutAttrs {
    public static final int[] attrIds;

    static {
        int[] ids = new int[22];
        // The field gets the array before any entries are written, and indices 0 through 21 are
        // then set in order.
        attrIds = ids;
        ids[0] = 2130969163;
        ids[1] = 2130969168;
        ids[2] = 2130969169;
        ids[3] = 2130969170;
        ids[4] = 2130969171;
        ids[5] = 2130969172;
        ids[6] = 2130969173;
        ids[7] = 2130969174;
        ids[8] = 2130969175;
        ids[9] = 2130969176;
        ids[10] = 2130969177;
        ids[11] = 2130969178;
        ids[12] = 2130969179;
        ids[13] = 2130969180;
        ids[14] = 2130969181;
        ids[15] = 2130969182;
        ids[16] = 2130969183;
        ids[17] = 2130969184;
        ids[18] = 2130969185;
        ids[19] = 2130969186;
        ids[20] = 2130969187;
        ids[21] = 2130969192;
    }
}
