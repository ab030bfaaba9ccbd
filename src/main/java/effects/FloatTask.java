package effects;

import android.opengl.GLES20;

/**
 * Sets a float uniform of the bound program when run on the GL thread; queued by
 * OpenGlFilter.setFloatParam. Kind 1 is the one-float uniform.
 */
public final class FloatTask implements Runnable {
    public final float value;
    public final int location;
    public final int kind;

    public FloatTask(float value, int location, int kind) {
        this.value = value;
        this.location = location;
        this.kind = kind;
    }

    @Override
    public void run() {
        GLES20.glUniform1f(this.location, this.value);
    }
}
