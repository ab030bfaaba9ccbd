package app.camera.listeners2;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.support.DisplayScale;

/**
 * Keeps DisplayScale.scaledDensity in step with the system font scale.
 */
public final class DisplayDensityListener implements ComponentCallbacks {

    @Override
    public void onLowMemory() {
        // Required lifecycle implementation - not used
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Update the scaled density when the font scale changes
        if (config != null && config.fontScale > 0) {
            DisplayScale.scaledDensity = Resources.getSystem()
                    .getDisplayMetrics().scaledDensity;
        }
    }
}
