/*
 * Forwards sensor events to the activity's preview controller, chosen by mode: mode 0 hands the
 * event over whole, and any other mode smooths the first three values into the controller's
 * gravity vector and then notifies it. Nothing happens while the preview is null, and exceptions
 * and OutOfMemoryError are swallowed.
 */
package app.camera.listeners2;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import app.preview.CameraController;
import com.ss.camera.MainActivity;

public final class SensorHandler implements SensorEventListener {
    public final int mode;
    public final MainActivity activity;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void onGravitySensorAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void onEventSensorAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public SensorHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        if(mode == 0) {
            CameraController controller = activity.preview;
            if (controller != null) {
                try {
                    controller.handleSensorEvent(event);
                } catch (Exception | OutOfMemoryError unused) {
                }
            }
        }else {
            CameraController controller = activity.preview;
            if (controller != null) {
                try {
                    controller.hasGravity = true;
                    // low-pass filter over the three sensor axes
                    for (int i = 0; i < 3; i++) {
                        // Keeps 80% of the old value and adds about 20% of the reading: from 0
                        // with a reading of 9.8 the stored axis becomes about 1.96, so sudden
                        // shakes are damped.
                        controller.gravity[i] = (controller.gravity[i] * 0.8F) + (event.values[i] * 0.19999999F);
                    }
                    controller.onGravityUpdated();
                } catch (Exception | OutOfMemoryError unused) {
                }
            }
        }
    }

}
