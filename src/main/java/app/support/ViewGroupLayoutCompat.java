/*
 * Suppresses or restores layout on a ViewGroup through ViewGroupSupport; before Q the call is
 * tried only until one NoSuchMethodError, after which frameworkAvailable stays false and later
 * calls do nothing.
 */
package app.support;

import android.os.Build;
import android.view.ViewGroup;

import app.view.ViewGroupSupport;

public abstract class ViewGroupLayoutCompat {

    public static boolean frameworkAvailable = true;

    public static void setSuppressLayout(ViewGroup target, boolean suppress) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.Q) {
            ViewGroupSupport.suppressLayout(target, suppress);
        } else if (frameworkAvailable) {
            try {
                ViewGroupSupport.suppressLayout(target, suppress);
            } catch (NoSuchMethodError err) {
                frameworkAvailable = false;
            }
        }
    }
}
