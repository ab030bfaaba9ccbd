/*
 * Sets up a shader pass with a "strength" float and a "singleStepOffset" vector. initProgram reads
 * both locations, onInitialized writes 0.5 to strength for every type, and onOutputSizeChanged
 * queues the offset with runOnDraw.
 */
package filter2;

import android.opengl.GLES20;

import filter3.OpenGlFilter;
import le.Vec2UniformSetter;

public final class StrengthFilter extends OpenGlFilter {
    public final int type;
    public int singleStepOffsetLocation;
    public int strengthLocation;

    public StrengthFilter(final int type, String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        this.type = type;
    }

    // Unused; intentionally empty.
    private void noOp() {
    }

    // Unused; intentionally empty.
    private void noOpDefault() {
    }

    @Override
    public final void initProgram() {
        switch (this.type) {
            case 0:
                super.initProgram();
                this.singleStepOffsetLocation = GLES20.glGetUniformLocation(this.programId, "singleStepOffset");
                this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                // Only type 0 writes 2.0 here. onInitialized also writes 0.5 for every type, so
                // the value the shader ends with depends on the order in which the base class runs
                // these hooks and applies setFloatParam.
                setFloatParam(this.strengthLocation, 2.0f);
                break;
            default:
                super.initProgram();
                this.singleStepOffsetLocation = GLES20.glGetUniformLocation(this.programId, "singleStepOffset");
                this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                break;
        }
    }

    @Override
    public final void onInitialized() {
        // The switch has no case bodies, so every type reaches the same write below.
        switch (this.type) {
            case 1:
            default:
        }
        setFloatParam(this.strengthLocation, 0.5f);
    }

    @Override
    public final void onDestroy() {
        // Nothing to release: this filter owns no textures.
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        // Both branches set the size fields themselves instead of calling super and queue the same
        // offset, 1 divided by each dimension. For 720 by 1280 that is ≈ 0.00139 and ≈ 0.00078,
        // and a zero size gives Infinity.
        switch (this.type) {
            case 0:
            default:
                this.outputWidth = width;
                this.outputHeight = height;
                int location = this.singleStepOffsetLocation;
                runOnDraw(new Vec2UniformSetter(location, new float[]{1.0f / ((float) width), 1.0f / ((float) height)}, 2));
                break;
            case 1:
                this.outputWidth = width;
                this.outputHeight = height;
                int offsetLocation = this.singleStepOffsetLocation;
                runOnDraw(new Vec2UniformSetter(offsetLocation, new float[]{1.0f / ((float) width), 1.0f / ((float) height)}, 2));
        }
    }
}
