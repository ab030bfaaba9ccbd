package app.photo;

import app.billing.b_2;

/**
 * Measures a layout widget for the given request, writing the result into it.
 */
public interface f1_2 {
    void a(v.d_2 widget, b_2 measure);
}
