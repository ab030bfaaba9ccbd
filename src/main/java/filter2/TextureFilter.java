/*
 * Drives an OpenGL ES image filter that samples extra input textures alongside its main input,
 * with one class serving every variant through an integer chosen at construction. After the base
 * setup, initializationLock looks up one sampler uniform per slot and the strength uniform, and
 * initializettionLock sets strength to 1 and queues a variant-specific task on the draw thread.
 * Around each draw, drawBefore binds slot i to texture unit 3 + i and drawLock releases those
 * units; both walk textureIds only up to its first -1. destroyLock deletes the GL textures and
 * resets every slot to -1, so later draws bind nothing.
 */
package filter2;

import android.opengl.GLES20;
import camera.control.FilterTask;
import filter3.OpenGlFilter;
import utils.PathUtils;

/**
 * Every method switches on variant. In drawLock, drawBefore and initializationLock all branches
 * have the same body, so variant only changes which task initializettionLock queues and, in
 * destroyLock, how many texture names are deleted.
 */
public final class TextureFilter extends OpenGlFilter
{
    /**
     * GL texture names, one per extra input; -1 marks an unused slot, and the draw loops stop at
     * the first -1, so used slots must come first. It is not assigned in this class and must be
     * non-null before drawing or destroying, or the loops throw NullPointerException.
     */
    public int[] textureIds;
    /**
     * Sampler uniform locations, where entry i matches textureIds[i] and texture unit 3 + i.
     * initializationLock fills one entry per array element, so this array must be allocated before
     * that call, and it must be at least as long as the run of used slots in textureIds or
     * drawBefore throws ArrayIndexOutOfBoundsException.
     */
    public int[] textureUniforms;
    /**
     * Location of the "strength" uniform. It is set in initializationLock and holds Java's default
     * 0 until then, so initializettionLock must run after it.
     */
    public int strengthUniform;
    /**
     * Selects the per-variant branch in every method. Values 0 to 17 have explicit cases in
     * destroyLock, and any other value falls to each switch's default.
     */
    public final int variant;

    /**
     * Passes both strings to OpenGlFilter unchanged and stores only the variant number; neither
     * array is created here.
     */
    public TextureFilter(int i, String s, String s1)
    {
        super(s, s1);
        variant = i;
    }

    // Deletes the extra input textures and marks every slot as unused (-1).
    @Override
    public void destroyLock()
    {
        // Only the count passed to glDeleteTextures differs between cases: variants 6, 7, 10 and
        // 11 pass 1, and the others pass the whole array length.
        switch(variant) {
        case 0:
        {
            int[] ids = this.textureIds;
            // glDeleteTextures silently ignores names that do not refer to an existing texture, so
            // slots already reset to -1 by an earlier call here do not make a second call fail.
            GLES20.glDeleteTextures(ids.length, ids, 0);
            // Resetting every slot to -1, not just the deleted ones, makes drawBefore and drawLock
            // stop at index 0, so no deleted name is bound again.
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 1:
        {
            int[] ids = this.textureIds;
            GLES20.glDeleteTextures(ids.length, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 2:
        {
            int[] ids = this.textureIds;
            GLES20.glDeleteTextures(ids.length, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 3:
        {
            int[] ids = this.textureIds;
            GLES20.glDeleteTextures(ids.length, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 4:
        {
            int[] ids = this.textureIds;
            GLES20.glDeleteTextures(ids.length, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 5:
        {
            int[] ids = this.textureIds;
            GLES20.glDeleteTextures(ids.length, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 6:
        {
            int[] ids = this.textureIds;
            // For this variant only textureIds[0] is passed to GL for deletion, yet the loop below
            // still marks every slot unused.
            GLES20.glDeleteTextures(1, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 7:
        {
            int[] ids = this.textureIds;
            // Same as variant 6: one name is deleted and all slots are then reset to -1.
            GLES20.glDeleteTextures(1, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 8:
        {
            int[] ids = this.textureIds;
            GLES20.glDeleteTextures(ids.length, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 9:
        {
            int[] ids = this.textureIds;
            GLES20.glDeleteTextures(ids.length, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 10:
        {
            int[] ids = this.textureIds;
            // Variant 10 also deletes only the first name before clearing all slots.
            GLES20.glDeleteTextures(1, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 11:
        {
            int[] ids = this.textureIds;
            // Variant 11 follows the same single-name delete as variants 6, 7 and 10.
            GLES20.glDeleteTextures(1, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 12:
        {
            int[] ids = this.textureIds;
            GLES20.glDeleteTextures(ids.length, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 13:
        {
            int[] ids = this.textureIds;
            GLES20.glDeleteTextures(ids.length, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 14:
        {
            int[] ids = this.textureIds;
            // Back to deleting the full array, as for variants 12 through 17.
            GLES20.glDeleteTextures(ids.length, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 15:
        {
            int[] ids = this.textureIds;
            GLES20.glDeleteTextures(ids.length, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 16:
        {
            int[] ids = this.textureIds;
            GLES20.glDeleteTextures(ids.length, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        case 17:
        {
            int[] ids = this.textureIds;
            GLES20.glDeleteTextures(ids.length, ids, 0);
            for(int i = 0; i < ids.length; i++) {
                ids[i] = -1;
            }
            return;
        }

        // Variants outside 0 to 17 delete nothing and leave textureIds unchanged, so its names
        // stay bound on later draws.
        default:
            return;
        }
    }

    // Unbinds the extra input textures after drawing, stopping at the first unused slot.
    @Override
    public final void drawLock()
    {
        // Every branch, default included, runs the same loop, so the variant has no effect on
        // unbinding.
        switch(variant) {
        case 0:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                // The bound check comes first so an empty or fully used array ends cleanly. For
                // example, with ids {5, 8, -1, 9}, slots 0 and 1 are processed and the loop
                // returns at index 2, leaving slot 3 alone, which matches the slots drawBefore
                // bound.
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                // The arguments are the unit base GL_TEXTURE3, the GL_TEXTURE_2D target, texture
                // 0, GL_TEXTURE0, the slot index and 1. The returned value becomes the next index,
                // so this loop ends only if the returned index reaches the array end or a -1 slot.
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 1:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                // Same unbinding walk as variant 0, with the same constants and the same stop at
                // the first unused slot.
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 2:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 3:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 4:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 5:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 6:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                // Even variants that delete only one name in destroyLock release every used unit
                // here.
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 7:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 8:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 9:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 10:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 11:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 12:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 13:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 14:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 15:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        case 16:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }

        // Reached for variant 17 and any value without its own case; it runs the same loop as the
        // numbered cases.
        default:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                i = PathUtils.unbindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
            }
        }
        }
    }

    // Binds each extra input texture to unit 3 + i and points its sampler uniform at it.
    @Override
    public final void drawBefore()
    {
        // Every branch binds in the same way, so adding a variant with different bindings means
        // writing a new branch here, and drawLock must be kept in step.
        switch(variant) {
        case 0:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                // Stopping at the first -1 means a gap in the middle of textureIds hides every
                // later slot, even if those slots hold valid names.
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                // 33987 is GL_TEXTURE3, so slot i uses unit 3 + i. Units 0 to 2 are never touched
                // here.
                GLES20.glActiveTexture(33987 + i);
                // Binding applies to the unit just made active, so this must follow
                // glActiveTexture. 3553 is GL_TEXTURE_2D.
                GLES20.glBindTexture(3553, ids[i]);
                // A sampler uniform takes the unit number, not the GL_TEXTUREn enum, so i + 3 must
                // stay in step with 33987 + i. For example, i = 1 activates 33988 and sets the
                // uniform to 4. glUniform1i writes to the current program, so this must run while
                // this filter's program is in use.
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 1:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 2:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 3:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 4:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                // Identical to variant 0: unit 3 + i, the GL_TEXTURE_2D target and sampler value i
                // + 3.
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 5:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 6:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 7:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 8:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 9:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 10:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                // Variant 10 binds the same way, even though its destroyLock branch deletes only
                // one name.
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 11:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 12:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 13:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 14:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 15:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        case 16:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }

        default:
        {
            int i = 0;
            while(true) {
                int[] ids = this.textureIds;
                if(i >= ids.length || ids[i] == -1) {
                    return;
                }
                // Default covers variant 17 and unknown values with the same binding loop, so
                // drawing never depends on variant having a numbered case.
                GLES20.glActiveTexture(33987 + i);
                GLES20.glBindTexture(3553, ids[i]);
                GLES20.glUniform1i(textureUniforms[i], i + 3);
                i++;
            }
        }
        }
    }

    // Looks up the sampler uniforms inputImageTexture2, inputImageTexture3, ... and the strength uniform.
    @Override
    public final void initializationLock()
    {
        // All branches perform the same lookups, and only the order inside each branch matters.
        switch(variant) {
        case 0:
        {
            // The base setup must run first because it provides programId, which every lookup
            // below reads. Without it, the lookups would query the wrong program.
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                // The loop runs once per entry of textureUniforms, not per used texture slot, so
                // every sampler location is looked up even for slots that stay -1.
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                // The helper receives the index, offset 2, the base name and the program, and its
                // result is stored at index i. For i = 0 the offset gives the name suffix 2, so
                // entry 0 pairs with unit 3 in drawBefore. A name absent from the shader yields
                // -1, and GL ignores uniform writes to location -1.
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            // This is looked up after the samplers and before initializettionLock uses it. If the
            // shader has no "strength" uniform, the location is -1 and the later write has no
            // effect.
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 1:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 2:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 3:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 4:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            // Same lookups as variant 0; the variant does not change any uniform name.
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 5:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 6:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 7:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 8:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 9:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 10:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 11:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 12:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 13:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 14:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 15:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        case 16:
        {
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }

        default:
        {
            // Default repeats the same sequence, so variant 17 and unknown values get the same
            // uniform locations as the numbered variants.
            super.initializationLock();
            int i = 0;
            while(true) {
                int[] uniforms = this.textureUniforms;
                if(i >= uniforms.length) {
                    break;
                }
                int programId = this.programId;
                uniforms[i] = PathUtils.indexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), programId);
                i++;
            }
            strengthUniform = GLES20.glGetUniformLocation(this.programId, "strength");
            return;
        }
        }
    }

    // Sets full strength and queues the variant's texture loading task on the draw thread.
    @Override
    public final void initializettionLock()
    {
        // Variants 0 to 10 queue a FilterTask, and variants 11 and up queue a FilterDrawTask. Only
        // the code passed to the task changes between branches.
        switch(variant) {
        case 0:
            // Uses strengthUniform as stored by initializationLock and starts each variant at
            // strength 1.0.
            setFloatParam(strengthUniform, 1.0F);
            // runOnDraw defers the task until the draw thread runs it. It receives this filter, so
            // when it runs it can reach textureIds and the other public fields.
            runOnDraw(new FilterTask(9, this));
            return;

        case 1:
            setFloatParam(strengthUniform, 1.0F);
            runOnDraw(new FilterTask(12, this));
            return;

        case 2:
            setFloatParam(strengthUniform, 1.0F);
            runOnDraw(new FilterTask(13, this));
            return;

        case 3:
            setFloatParam(strengthUniform, 1.0F);
            runOnDraw(new FilterTask(16, this));
            return;

        case 4:
            setFloatParam(strengthUniform, 1.0F);
            // The FilterTask codes do not form a run in variant order: variants 3 and 4 jump from
            // 16 to 21, and 25 is never used.
            runOnDraw(new FilterTask(21, this));
            return;

        case 5:
            setFloatParam(strengthUniform, 1.0F);
            runOnDraw(new FilterTask(22, this));
            return;

        case 6:
            setFloatParam(strengthUniform, 1.0F);
            runOnDraw(new FilterTask(23, this));
            return;

        case 7:
            setFloatParam(strengthUniform, 1.0F);
            runOnDraw(new FilterTask(24, this));
            return;

        case 8:
            setFloatParam(strengthUniform, 1.0F);
            runOnDraw(new FilterTask(26, this));
            return;

        case 9:
            setFloatParam(strengthUniform, 1.0F);
            runOnDraw(new FilterTask(27, this));
            return;

        case 10:
            setFloatParam(strengthUniform, 1.0F);
            runOnDraw(new FilterTask(28, this));
            return;

        case 11:
            setFloatParam(strengthUniform, 1.0F);
            // From here on the task type changes to FilterDrawTask, with its own code sequence
            // starting again at 0.
            runOnDraw(new FilterDrawTask(0, this));
            return;

        case 12:
            setFloatParam(strengthUniform, 1.0F);
            runOnDraw(new FilterDrawTask(4, this));
            return;

        case 13:
            setFloatParam(strengthUniform, 1.0F);
            runOnDraw(new FilterDrawTask(8, this));
            return;

        case 14:
            setFloatParam(strengthUniform, 1.0F);
            // The FilterDrawTask codes also skip values, going from 8 to 11, so a new variant
            // cannot reuse a code by simple counting.
            runOnDraw(new FilterDrawTask(11, this));
            return;

        case 15:
            setFloatParam(strengthUniform, 1.0F);
            runOnDraw(new FilterDrawTask(12, this));
            return;

        case 16:
            setFloatParam(strengthUniform, 1.0F);
            runOnDraw(new FilterDrawTask(13, this));
            return;

        default:
            setFloatParam(strengthUniform, 1.0F);
            // Variant 17 and any unknown variant share code 16 here, while destroyLock still gives
            // 17 its own case.
            runOnDraw(new FilterDrawTask(16, this));
            return;
        }
    }
}
