/*
 * A mutable box around a single public int field, with no behaviour of its own.
 */
package com.jalrevik;

public final class CutOutHolder {
    public int value;
}
