/*
 * Sets up a shader pass with two uniforms. "params" is fixed once in initProgram from
 * AppConfig.maxRetries, and "singleStepOffset" is queued with runOnDraw whenever the output size
 * changes.
 */
package filter2;

import android.opengl.GLES20;

import app.config.AppConfig;
import filter3.OpenGlFilter;
import le.Vec2UniformSetter;

public final class SingleStepParamFilter extends OpenGlFilter {
    public int singleStepOffsetLocation;

    public SingleStepParamFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public final void initProgram() {
        super.initProgram();
        this.singleStepOffsetLocation = GLES20.glGetUniformLocation(this.programId, "singleStepOffset");
        int glGetUniformLocation = GLES20.glGetUniformLocation(this.programId, "params");
        // Values 1 to 5 give 1.0, 0.8, 0.6, 0.4 and 0.33. Any other value leaves params unset.
        switch (AppConfig.maxRetries) {
            case 1:
                setFloatParam(glGetUniformLocation, 1.0f);
                break;
            case 2:
                setFloatParam(glGetUniformLocation, 0.8f);
                break;
            case 3:
                setFloatParam(glGetUniformLocation, 0.6f);
                break;
            case 4:
                setFloatParam(glGetUniformLocation, 0.4f);
                break;
            case 5:
                setFloatParam(glGetUniformLocation, 0.33f);
                break;
        }
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        // Sets the size fields itself instead of calling super. The offset is 2 divided by each
        // dimension: 1080 by 1920 gives ≈ 0.00185 and ≈ 0.00104, and a zero size gives Infinity.
        this.outputWidth = width;
        this.outputHeight = height;
        int location = this.singleStepOffsetLocation;
        runOnDraw(new Vec2UniformSetter(location, new float[]{2.0f / ((float) width), 2.0f / ((float) height)}, 2));
    }
}
