package lifecycle;

/**
 * Told when something starts and stops.
 */
public interface StartStopListener {

    void onStart();

    void onStop();
}
