/*
 * Receives the outcome of one autofocus attempt as a success flag.
 */
package camera.control;

public interface AutoFocusResultListener {
public void onFocusResult( boolean result );
}
