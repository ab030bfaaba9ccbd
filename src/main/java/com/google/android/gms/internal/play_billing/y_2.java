package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

/**
 * The billing library's immutable list; n is the empty one.
 */
public final class y_2 extends AbstractList {
    public static final y_2 n = new y_2();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
