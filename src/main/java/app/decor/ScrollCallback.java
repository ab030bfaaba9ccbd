/*
 * Receives two no-argument notifications, one on a start and one on a stop.
 */
package app.decor;

public interface ScrollCallback {
    void onStart2();

    void onStop();
}
