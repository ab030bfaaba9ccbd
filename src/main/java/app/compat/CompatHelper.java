package app.compat;

import android.app.RecoverableSecurityException;
import android.app.RemoteAction;

/**
 * Reads what the system offers when it refuses to change another app's media file: the action
 * that asks the user for permission (Android 10 and later).
 */
public final class CompatHelper {

    /** The user action of a RecoverableSecurityException; any other exception is thrown again. */
    public static RemoteAction extractUserAction(SecurityException exception) {
        if (exception instanceof RecoverableSecurityException) {
            return ((RecoverableSecurityException) exception).getUserAction();
        }
        throw exception;
    }
}
