package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

/**
 * Sensor listener for events from the {@link Sensor#TYPE_ROTATION_VECTOR} sensor.
 */
public final class RotationSensorListener implements SensorEventListener {

    /** Listener of rotation events. */
    public interface RotationListener {

        /**
         * Called for each sensor event.
         *
         * @param rotationMatrix A 4x4 transformation matrix of the device rotation with respect to the
         *     first reported matrix.
         */
        void onRotationChanged(float[] rotationMatrix, float roll);
    }

    public final Display display;
    /**
     * These buffers are reused on every event to avoid allocation. Listeners always get this same
     * array, and its contents are overwritten by the next event.
     */
    public final float[] rotationMatrix = new float[16];
    public final float[] remappedMatrix = new float[16];
    public final float[] referenceMatrix = new float[16];
    public final float[] orientationAngles = new float[3];
    public final RotationListener[] listeners;

    /**
     * Set on the first event; nothing in this class clears it, so every later matrix is relative
     * to that first sample.
     */
    public boolean hasReference;

    /**
     * Creates an instance.
     *
     * @param display The {@link Display} for which rotation should be tracked.
     * @param listeners One or more listeners that should be called for each sensor event.
     */
    public RotationSensorListener(Display display, RotationListener... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do nothing.
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        remapForRotation(rotationMatrix, display.getRotation());

        // Roll is taken before the X rotation and the reference are applied, so it reflects the
        // display-adjusted absolute orientation.
        float r = getRoll(rotationMatrix);

        // Rotate 90 degrees around the X axis.
        rotateX90(rotationMatrix);

        // Must run before notifying, so listeners receive the matrix relative to the reference.
        applyReference(rotationMatrix);
        notifyListeners(rotationMatrix, r);
    }

    public static void rotateX90(float[] m) {
        // Apply an extrinsic rotation by 90 degrees around the X axis.
        Matrix.rotateM(m, 0, 90, 1, 0, 0);
    }

    public final float getRoll(float[] extrinsicRotation) {
        float[] cameraRotation = extrinsicRotation;

        // Remaps with X and minus Z as the new axes. The result goes into remappedMatrix because
        // input and output must be different arrays.
        SensorManager.remapCoordinateSystem(
                cameraRotation, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, remappedMatrix);

        SensorManager.getOrientation(remappedMatrix, orientationAngles);

        // getOrientation fills azimuth, pitch and roll in that order, in radians, so index 2 is
        // roll.
        return orientationAngles[2];
    }

    public final void applyReference(float[] rotationMatrix) {
        // The inverse of the first matrix seen becomes the reference. On that first event the
        // result is the identity.
        if (!hasReference) {
            Matrix.invertM(referenceMatrix, 0, rotationMatrix, 0);
            hasReference = true;
        }

        // multiplyMM gives undefined results if the output overlaps an input, so the input is
        // copied to remappedMatrix first.
        System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
        Matrix.multiplyMM(rotationMatrix, 0, remappedMatrix, 0, referenceMatrix, 0);
    }

    public final void notifyListeners(float[] trackingMatrix, float r) {
        for (RotationListener listener : listeners) {
            listener.onRotationChanged(trackingMatrix, r);
        }
    }

    public final void remapForRotation(float[] rotationMatrix, int displayRotation) {
        int remapXAxis;
        int remapYAxis;
        // ROTATION_0 needs no remapping. The other cases swap or negate the X and Y axes to match
        // the screen rotation.
        switch (displayRotation) {
            case Surface.ROTATION_0:
                return;
            case Surface.ROTATION_90:
                remapXAxis = SensorManager.AXIS_Y;
                remapYAxis = SensorManager.AXIS_MINUS_X;
                break;
            case Surface.ROTATION_180:
                remapXAxis = SensorManager.AXIS_MINUS_X;
                remapYAxis = SensorManager.AXIS_MINUS_Y;
                break;
            case Surface.ROTATION_270:
                remapXAxis = SensorManager.AXIS_MINUS_Y;
                remapYAxis = SensorManager.AXIS_X;
                break;
            default:
                // Any other rotation value fails here and leaves the matrix unchanged.
                Errors.fail();
                return;
        }
        // remapCoordinateSystem also needs separate input and output arrays, hence this copy.
        System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
        SensorManager.remapCoordinateSystem(remappedMatrix, remapXAxis, remapYAxis, rotationMatrix);
    }
}
