/*
 * Draws a shader pass that samples up to three extra 2D textures on units 3, 4 and 5. The type
 * decides which uniforms are looked up and which fields hold texture ids and which hold uniform
 * locations. Types 0 and 3 and the default keep textures in textureIds[0], secondTextureId and
 * thirdTextureId and sampler locations in curveLocation, maskLocation and thirdLocation. Type 2
 * swaps these roles. Type 1 binds two textures. A -1 in a texture slot means there is no texture:
 * the draw hooks skip it and onDestroy writes it.
 */
package filter2;

import android.opengl.GLES20;

import camera.control.FilterTask;
import filter3.OpenGlFilter;
import n6.PathUtils;

public final class MultiTextureFilter extends OpenGlFilter {
    /**
     * Only slot 0 is used. It must exist before a draw hook or onDestroy runs.
     */
    public int[] textureIds;
    /**
     * A texture on unit 4 for every type but 2. Type 2 keeps the grey1Frame location here.
     */
    public int secondTextureId;
    /**
     * Sampler location for unit 3, except in type 2, which keeps its second texture id here.
     */
    public int curveLocation;
    /**
     * A texture on unit 5 for types 0 and 3 and the default. Type 1 keeps the texelHeightOffset
     * location here, and type 2 keeps the grey2Frame location.
     */
    public int thirdTextureId;
    /**
     * Sampler location for unit 4, except in type 2, which keeps its third texture id here.
     */
    public int maskLocation;
    /**
     * Sampler location for unit 5 in types 0 and 3 and the default. It holds the texelWidthOffset
     * location in type 1 and the curve location, used for unit 3, in type 2.
     */
    public int thirdLocation;
    public final int type;

    /**
     * Writes straight into the field, which the draw hooks bind unless it is -1. In type 2 the
     * field holds a uniform location instead. The Alt variant writes the same field.
     */
    public static void setSecondTextureId(MultiTextureFilter filter, int textureId) {
        filter.secondTextureId = textureId;
    }

    public static void setSecondTextureIdAlt(MultiTextureFilter filter, int textureId) {
        filter.secondTextureId = textureId;
    }

    /**
     * Same as above for thirdTextureId, which holds a uniform location in types 1 and 2.
     * setThirdTextureIdAlt writes the same field.
     */
    public static void setThirdTextureId(MultiTextureFilter filter, int textureId) {
        filter.thirdTextureId = textureId;
    }

    public static void setThirdTextureIdAlt(MultiTextureFilter filter, int textureId) {
        filter.thirdTextureId = textureId;
    }

    public MultiTextureFilter(final int type, String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        this.type = type;
    }

    @Override
    public final void initProgram() {
        switch(this.type) {
            case 0:
                super.initProgram();
                this.curveLocation = GLES20.glGetUniformLocation(this.programId, "curve");
                this.maskLocation = GLES20.glGetUniformLocation(this.programId, "grey1Frame");
                this.thirdLocation = GLES20.glGetUniformLocation(this.programId, "grey2Frame");
                break;
            case 1:
                super.initProgram();
                this.curveLocation = GLES20.glGetUniformLocation(this.programId, "curve");
                this.maskLocation = GLES20.glGetUniformLocation(this.programId, "mask");
                this.thirdLocation = GLES20.glGetUniformLocation(this.programId, "texelWidthOffset");
                // Type 1 binds no third texture, so thirdTextureId holds this location.
                // onOutputSizeChanged writes 1/height to it.
                this.thirdTextureId = GLES20.glGetUniformLocation(this.programId, "texelHeightOffset");
                break;
            case 2:
                super.initProgram();
                // These three locations are the samplers onDrawBefore sets to units 3, 4 and 5 for
                // type 2.
                this.thirdLocation = GLES20.glGetUniformLocation(this.programId, "curve");
                this.secondTextureId = GLES20.glGetUniformLocation(this.programId, "grey1Frame");
                this.thirdTextureId = GLES20.glGetUniformLocation(this.programId, "grey2Frame");
                break;
            default:
                super.initProgram();
                this.curveLocation = GLES20.glGetUniformLocation(this.programId, "curve");
                this.maskLocation = GLES20.glGetUniformLocation(this.programId, "layerImage");
                this.thirdLocation = GLES20.glGetUniformLocation(this.programId, "greyFrame");
        }
        return;
    }

    /**
     * Queues a FilterTask with 14 for type 0 and with 20 for type 1, a DelayedRefreshTask with 7
     * for type 2, and a DelayedRefreshTask with 14 otherwise, type 3 included.
     */
    @Override
    public final void onInitialized() {
        switch(this.type) {
            case 0:
                this.runOnDraw(new FilterTask(14, this));
                break;
            case 1:
                this.runOnDraw(new FilterTask(20, this));
                break;
            case 2:
                this.runOnDraw(new DelayedRefreshTask(7, this));
                break;
            default:
                this.runOnDraw(new DelayedRefreshTask(14, this));
        }

        return;
    }

    @Override
    public final void onDestroy() {
        switch(this.type) {
            case 0:
            default:
                GLES20.glDeleteTextures(3, new int[]{this.textureIds[0], this.secondTextureId, this.thirdTextureId}, 0);
                this.textureIds[0] = -1;
                this.secondTextureId = -1;
                this.thirdTextureId = -1;
                break;
            case 1:
                // Type 1 deletes only its two textures and leaves thirdTextureId alone, since that
                // field holds a uniform location in this type.
                GLES20.glDeleteTextures(1, this.textureIds, 0);
                this.textureIds[0] = -1;
                GLES20.glDeleteTextures(1, new int[]{this.secondTextureId}, 0);
                this.secondTextureId = -1;
                break;
            case 2:
                // Type 2 keeps its second and third texture ids in curveLocation and maskLocation,
                // so those are the fields deleted and reset.
                GLES20.glDeleteTextures(3, new int[]{this.textureIds[0], this.curveLocation, this.maskLocation}, 0);
                this.textureIds[0] = -1;
                this.curveLocation = -1;
                this.maskLocation = -1;
                break;
            case 3:
                GLES20.glDeleteTextures(3, new int[]{this.textureIds[0], this.secondTextureId, this.thirdTextureId}, 0);
                this.textureIds[0] = -1;
                this.secondTextureId = -1;
                this.thirdTextureId = -1;
        }

        return;
    }

    @Override
    public void onOutputSizeChanged(int from, int to) {
        switch(this.type) {
            case 0:
            default:
                super.onOutputSizeChanged(from, to);
                break;
            case 1:
                // from is the width and to the height. The offsets are set at once with
                // glUniform1f rather than queued, so they land on whichever program is in use when
                // this is called. Example: 720 by 1280 gives 1/720 ≈ 0.00139 and 1/1280 ≈ 0.00078.
                // A zero size gives Infinity, because float division does not throw.
                this.outputWidth = from;
                this.outputHeight = to;
                GLES20.glUniform1f(this.thirdLocation, 1.0F / (float)from);
                GLES20.glUniform1f(this.thirdTextureId, 1.0F / (float)to);
        }

        return;
    }

    /**
     * Units 33987, 33988 and 33989 are GL_TEXTURE3 to GL_TEXTURE5, paired with sampler values 3, 4
     * and 5. A slot holding -1 is skipped, and its sampler keeps whatever value the program last
     * held for it.
     */
    @Override
    public final void onDrawBefore() {
        switch(this.type) {
            case 0:
            default:
                if(this.textureIds[0] != -1) {
                    GLES20.glActiveTexture(33987);
                    GLES20.glBindTexture(3553, this.textureIds[0]);
                    GLES20.glUniform1i(this.curveLocation, 3);
                }

                if(this.secondTextureId != -1) {
                    GLES20.glActiveTexture(33988);
                    GLES20.glBindTexture(3553, this.secondTextureId);
                    GLES20.glUniform1i(this.maskLocation, 4);
                }

                if(this.thirdTextureId != -1) {
                    GLES20.glActiveTexture(33989);
                    GLES20.glBindTexture(3553, this.thirdTextureId);
                    GLES20.glUniform1i(this.thirdLocation, 5);
                }
                break;
            case 1:
                if(this.textureIds[0] != -1) {
                    GLES20.glActiveTexture(33987);
                    GLES20.glBindTexture(3553, this.textureIds[0]);
                    GLES20.glUniform1i(this.curveLocation, 3);
                }

                if(this.secondTextureId != -1) {
                    GLES20.glActiveTexture(33988);
                    GLES20.glBindTexture(3553, this.secondTextureId);
                    GLES20.glUniform1i(this.maskLocation, 4);
                }
                break;
            case 2:
                // Type 2 binds the textures in textureIds[0], curveLocation and maskLocation and
                // sets the samplers located in thirdLocation, secondTextureId and thirdTextureId.
                if(this.textureIds[0] != -1) {
                    GLES20.glActiveTexture(33987);
                    GLES20.glBindTexture(3553, this.textureIds[0]);
                    GLES20.glUniform1i(this.thirdLocation, 3);
                }

                if(this.curveLocation != -1) {
                    GLES20.glActiveTexture(33988);
                    GLES20.glBindTexture(3553, this.curveLocation);
                    GLES20.glUniform1i(this.secondTextureId, 4);
                }

                if(this.maskLocation != -1) {
                    GLES20.glActiveTexture(33989);
                    GLES20.glBindTexture(3553, this.maskLocation);
                    GLES20.glUniform1i(this.thirdTextureId, 5);
                }
                break;
            case 3:
                if(this.textureIds[0] != -1) {
                    GLES20.glActiveTexture(33987);
                    GLES20.glBindTexture(3553, this.textureIds[0]);
                    GLES20.glUniform1i(this.curveLocation, 3);
                }

                if(this.secondTextureId != -1) {
                    GLES20.glActiveTexture(33988);
                    GLES20.glBindTexture(3553, this.secondTextureId);
                    GLES20.glUniform1i(this.maskLocation, 4);
                }

                if(this.thirdTextureId != -1) {
                    GLES20.glActiveTexture(33989);
                    GLES20.glBindTexture(3553, this.thirdTextureId);
                    GLES20.glUniform1i(this.thirdLocation, 5);
                }
        }

        return;
    }

    /**
     * For each unit onDrawBefore bound, checked with the same -1 tests per type, passes that unit
     * and GL_TEXTURE0 (33984) to PathUtils.resetTextureUnit.
     */
    @Override
    public final void onDrawAfter() {
        switch(this.type) {
            case 0:
            default:
                if(this.textureIds[0] != -1) {
                    PathUtils.resetTextureUnit(33987, 3553, 0, 33984);
                }

                if(this.secondTextureId != -1) {
                    PathUtils.resetTextureUnit(33988, 3553, 0, 33984);
                }

                if(this.thirdTextureId != -1) {
                    PathUtils.resetTextureUnit(33989, 3553, 0, 33984);
                    break;
                }
                break;
            case 1:
                if(this.textureIds[0] != -1) {
                    PathUtils.resetTextureUnit(33987, 3553, 0, 33984);
                }

                if(this.secondTextureId != -1) {
                    PathUtils.resetTextureUnit(33988, 3553, 0, 33984);
                }
                break;
            case 2:
                if(this.textureIds[0] != -1) {
                    PathUtils.resetTextureUnit(33987, 3553, 0, 33984);
                }

                if(this.curveLocation != -1) {
                    PathUtils.resetTextureUnit(33988, 3553, 0, 33984);
                }

                if(this.maskLocation != -1) {
                    PathUtils.resetTextureUnit(33989, 3553, 0, 33984);
                }
                break;
            case 3:
                if(this.textureIds[0] != -1) {
                    PathUtils.resetTextureUnit(33987, 3553, 0, 33984);
                }

                if(this.secondTextureId != -1) {
                    PathUtils.resetTextureUnit(33988, 3553, 0, 33984);
                }

                if(this.thirdTextureId != -1) {
                    PathUtils.resetTextureUnit(33989, 3553, 0, 33984);
                }
        }

        return;
    }
}
