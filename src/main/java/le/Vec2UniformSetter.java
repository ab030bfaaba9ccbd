package le;

import android.opengl.GLES20;

/**
 * Sets a vec2 uniform of the bound program when run on the GL thread; queued by the filters'
 * runOnDraw. Kind 2 is the two-float uniform.
 */
public final class Vec2UniformSetter implements Runnable {
    public final int location;
    public final float[] values;
    public final int kind;

    public Vec2UniformSetter(int location, float[] values, int kind) {
        this.location = location;
        this.values = values;
        this.kind = kind;
    }

    @Override
    public void run() {
        GLES20.glUniform2fv(this.location, 1, this.values, 0);
    }
}
