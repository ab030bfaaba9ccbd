package app.camera.listeners2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Integrates gyroscope rates into a running 3x3 row-major rotation matrix that starts as the
 * identity.
 */
public final class RotationVectorListener implements SensorEventListener {

    public final float[] quaternion = new float[4];
    public final float[] rotationMatrix = new float[9];
    public final float[] deltaMatrix = new float[9];

    public final float[] tempMatrix =  new float[9];

    public final float[] worldVector = new float[3];
    public final float[] referenceVector = new float[3];


    public long lastTimestamp;

    public RotationVectorListener(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        // The matrix starts at identity, meaning no rotation yet.
        for (int i = 0; i < 9; i++) {
            rotationMatrix[i] = 0;
        }
        rotationMatrix[0] = 1;
        rotationMatrix[4] = 1;
        rotationMatrix[8] = 1;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The first event only records its timestamp, because there is no interval to integrate
        // over yet.
        if (lastTimestamp != 0) {
            // Timestamps are in nanoseconds. Events 20,000,000 ns apart give dT = 0.02 s.
            final float dT = (event.timestamp - lastTimestamp) * 1.0e-9f;
            // Axis of the rotation sample, not normalized yet.
            float axisX = event.values[0];
            float axisY = event.values[1];
            float axisZ = event.values[2];
            // Calculate the angular speed of the sample
            double omegaMagnitude = Math.sqrt(axisX * axisX + axisY
                    * axisY + axisZ * axisZ);
            // Normalize the rotation vector if it's big enough to get the axis
            if (omegaMagnitude > 1.0e-5) {
                axisX = (float) (axisX / omegaMagnitude);
                axisY = (float) (axisY / omegaMagnitude);
                axisZ = (float) (axisZ / omegaMagnitude);
            }
            // Integrate around this axis with the angular speed by the timestep
            // in order to get a delta rotation from this sample over the
            // timestep
            // We will convert this axis-angle representation of the delta
            // rotation
            // into a quaternion before turning it into the rotation matrix.
            final double thetaOverTwo = omegaMagnitude * dT / 2.0;
            final float sinThetaOverTwo = (float) Math.sin(thetaOverTwo);
            final float cosThetaOverTwo = (float) Math.cos(thetaOverTwo);

            // The layout is x, y, z followed by the scalar w at index 3. This is the
            // rotation-vector layout that getRotationMatrixFromVector reads.
            quaternion[0] = sinThetaOverTwo * axisX;
            quaternion[1] = sinThetaOverTwo * axisY;
            quaternion[2] = sinThetaOverTwo * axisZ;
            quaternion[3] = cosThetaOverTwo;

            // With a 9-element output array, the result is a 3x3 row-major matrix.
            SensorManager.getRotationMatrixFromVector(deltaMatrix, quaternion);

            // This multiples rotationMatrix by deltaMatrix and puts the result
            // in rotationMatrix

            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    float sum = 0;
                    for (int k = 0; k < 3; k++) {
                        sum = sum + rotationMatrix[i * 3 + k]
                                * deltaMatrix[k * 3 + j];
                    }
                    tempMatrix[i * 3 + j] = sum;
                }
            }

            System.arraycopy(tempMatrix, 0, rotationMatrix, 0, 9);

            // Rotates (0, 0, -1) into the world frame. The result is the negated third column of
            // rotationMatrix.
            referenceVector[0] = 0;
            referenceVector[1] = 0;
            referenceVector[2] = -1;
            for (int i = 0; i < 3; i++) {
                worldVector[i] = 0;
                for (int j = 0; j < 3; j++) {
                    worldVector[i] = worldVector[i] + rotationMatrix[i * 3 + j]
                            * referenceVector[j];
                }
            }

            float worldX = worldVector[0];
            float worldY = worldVector[1];
            float worldZ = worldVector[2];
        }

        // Updated on every event, including the first one.
        lastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
