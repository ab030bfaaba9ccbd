/*
 * Draws a shader pass that samples one extra 2D texture, the one held in textureIds[0], through a
 * sampler uniform named "curve". initProgram finds that uniform and onInitialized queues a task
 * with runOnDraw. onDrawBefore binds the texture on unit 3 before each draw, onDrawAfter passes
 * that unit to PathUtils.resetTextureUnit, and onDestroy deletes the texture. A value of -1 in
 * textureIds[0] means there is no texture: both draw hooks skip their work while it holds, and
 * onDestroy writes it after deleting. Every branch of each switch runs the same code except in
 * onInitialized.
 */
package filter2;

import android.opengl.GLES20;

import camera.control.FilterTask;
import filter3.OpenGlFilter;
import n6.PathUtils;

public final class CurveFilter extends OpenGlFilter {
    /**
     * Chooses the task queued in onInitialized and is set once in the constructor. Values outside
     * 0 to 7 take the default branches, which match the numbered ones everywhere but
     * onInitialized.
     */
    public final int type;
    /**
     * Only slot 0 is read or written. The array must be non-null with at least one slot before a
     * draw hook or onDestroy runs, or those calls throw.
     */
    public int[] textureIds;
    /**
     * Location of the "curve" sampler, filled in initProgram. onDrawBefore sets it to 3 so the
     * shader samples unit 3.
     */
    public int curveLocation;

    public CurveFilter(final int type, String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        this.type = type;
    }

    /**
     * The lookup reads programId, so it comes after super.initProgram(). Types 0 and 7 fall to the
     * default branch.
     */
    @Override
    public final void initProgram() {
        switch (this.type) {
            case 1:
            case 3:
            case 5:
            default:
                super.initProgram();
                this.curveLocation = GLES20.glGetUniformLocation(this.programId, "curve");
                break;
            case 2:
                super.initProgram();
                this.curveLocation = GLES20.glGetUniformLocation(this.programId, "curve");
                break;
            case 4:
                super.initProgram();
                this.curveLocation = GLES20.glGetUniformLocation(this.programId, "curve");
                break;
            case 6:
                super.initProgram();
                this.curveLocation = GLES20.glGetUniformLocation(this.programId, "curve");
        }
    }

    /**
     * Types 0 to 5 get a FilterTask with codes 10, 11, 15, 17, 18 and 25, type 6 gets a
     * DelayedRefreshTask with 2, and any other type, 7 included, gets a DelayedRefreshTask with
     * 15.
     */
    @Override
    public final void onInitialized() {
        switch (this.type) {
            case 0:
                runOnDraw(new FilterTask(10, this));
                break;
            case 1:
                runOnDraw(new FilterTask(11, this));
                break;
            case 2:
                runOnDraw(new FilterTask(15, this));
                break;
            case 3:
                runOnDraw(new FilterTask(17, this));
                break;
            case 4:
                runOnDraw(new FilterTask(18, this));
                break;
            case 5:
                runOnDraw(new FilterTask(25, this));
                break;
            case 6:
                runOnDraw(new DelayedRefreshTask(2, this));
                break;
            default:
                runOnDraw(new DelayedRefreshTask(15, this));
                break;
        }
    }

    /**
     * Deletes the one name at offset 0 and writes -1 there, so later onDrawBefore and onDrawAfter
     * calls skip binding.
     */
    @Override
    public final void onDestroy() {
        switch (this.type) {
            case 0:
            case 1:
            default:
                GLES20.glDeleteTextures(1, this.textureIds, 0);
                this.textureIds[0] = -1;
                break;
            case 2:
                GLES20.glDeleteTextures(1, this.textureIds, 0);
                this.textureIds[0] = -1;
                break;
            case 3:
                GLES20.glDeleteTextures(1, this.textureIds, 0);
                this.textureIds[0] = -1;
                break;
            case 4:
                GLES20.glDeleteTextures(1, this.textureIds, 0);
                this.textureIds[0] = -1;
                break;
            case 5:
                GLES20.glDeleteTextures(1, this.textureIds, 0);
                this.textureIds[0] = -1;
                break;
            case 6:
                GLES20.glDeleteTextures(1, this.textureIds, 0);
                this.textureIds[0] = -1;
                break;
            case 7:
                GLES20.glDeleteTextures(1, this.textureIds, 0);
                this.textureIds[0] = -1;
                break;
        }
    }

    /**
     * When onDrawBefore had a texture to bind, passes GL_TEXTURE3 (33987), GL_TEXTURE_2D (3553), 0
     * and GL_TEXTURE0 (33984) to PathUtils.resetTextureUnit. The same -1 check as in onDrawBefore
     * keeps both hooks acting on the same draws.
     */
    @Override
    public final void onDrawAfter() {
        switch (this.type) {
            case 0:
            case 1:
            default:
                if (this.textureIds[0] != -1) {
                    PathUtils.resetTextureUnit(33987, 3553, 0, 33984);
                    break;
                }
                break;
            case 2:
                if (this.textureIds[0] != -1) {
                    PathUtils.resetTextureUnit(33987, 3553, 0, 33984);
                    break;
                }
                break;
            case 3:
                if (this.textureIds[0] != -1) {
                    PathUtils.resetTextureUnit(33987, 3553, 0, 33984);
                    break;
                }
                break;
            case 4:
                if (this.textureIds[0] != -1) {
                    PathUtils.resetTextureUnit(33987, 3553, 0, 33984);
                    break;
                }
                break;
            case 5:
                if (this.textureIds[0] != -1) {
                    PathUtils.resetTextureUnit(33987, 3553, 0, 33984);
                    break;
                }
                break;
            case 6:
                if (this.textureIds[0] != -1) {
                    PathUtils.resetTextureUnit(33987, 3553, 0, 33984);
                    break;
                }
                break;
            case 7:
                if (this.textureIds[0] != -1) {
                    PathUtils.resetTextureUnit(33987, 3553, 0, 33984);
                    break;
                }
                break;
        }
    }

    /**
     * Makes GL_TEXTURE3 (33987) active, binds textureIds[0] there as GL_TEXTURE_2D (3553) and sets
     * the curve sampler to 3. The sampler value must match the active unit; changing one without
     * the other makes the shader read a different unit.
     */
    @Override
    public final void onDrawBefore() {
        switch (this.type) {
            case 0:
            case 1:
            default:
                if (this.textureIds[0] != -1) {
                    GLES20.glActiveTexture(33987);
                    GLES20.glBindTexture(3553, this.textureIds[0]);
                    // glUniform1i acts on whichever program is in use at the time this hook runs.
                    GLES20.glUniform1i(this.curveLocation, 3);
                    break;
                }
                break;
            case 2:
                if (this.textureIds[0] != -1) {
                    GLES20.glActiveTexture(33987);
                    GLES20.glBindTexture(3553, this.textureIds[0]);
                    GLES20.glUniform1i(this.curveLocation, 3);
                    break;
                }
                break;
            case 3:
                if (this.textureIds[0] != -1) {
                    GLES20.glActiveTexture(33987);
                    GLES20.glBindTexture(3553, this.textureIds[0]);
                    GLES20.glUniform1i(this.curveLocation, 3);
                    break;
                }
                break;
            case 4:
                if (this.textureIds[0] != -1) {
                    GLES20.glActiveTexture(33987);
                    GLES20.glBindTexture(3553, this.textureIds[0]);
                    GLES20.glUniform1i(this.curveLocation, 3);
                    break;
                }
                break;
            case 5:
                if (this.textureIds[0] != -1) {
                    GLES20.glActiveTexture(33987);
                    GLES20.glBindTexture(3553, this.textureIds[0]);
                    GLES20.glUniform1i(this.curveLocation, 3);
                    break;
                }
                break;
            case 6:
                if (this.textureIds[0] != -1) {
                    GLES20.glActiveTexture(33987);
                    GLES20.glBindTexture(3553, this.textureIds[0]);
                    GLES20.glUniform1i(this.curveLocation, 3);
                    break;
                }
                break;
            case 7:
                if (this.textureIds[0] != -1) {
                    GLES20.glActiveTexture(33987);
                    GLES20.glBindTexture(3553, this.textureIds[0]);
                    GLES20.glUniform1i(this.curveLocation, 3);
                    break;
                }
                break;
        }
    }
}
