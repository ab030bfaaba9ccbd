package com.google.android.material.datepicker;

/**
 * The calendar of a date picker: h0 is the view it shows, 1 the days of a month, 2 the years;
 * D0 switches to another view.
 */
public class l_2 {
    public int h0 = 1;

    public void D0(int selector) {
        h0 = selector;
    }
}
