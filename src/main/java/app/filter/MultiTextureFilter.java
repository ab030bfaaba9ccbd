/*
 * Runs a GLES20 shader filter that samples a set of extra 2D textures and exposes a "strength"
 * uniform. onInit stores the sampler locations in textureUniforms and the strength location.
 * initStrength writes 1.0 to strength and queues one task chosen by mode. bindTextures and
 * setSamplerUniforms attach the textures in textureIds to texture units from 3 upward, and
 * releaseTextures deletes them and marks every slot -1. The two public arrays are parallel by
 * index, and neither is created here, so both must be assigned before these overrides run. onInit
 * must run before initStrength and setSamplerUniforms, which read the locations it stores.
 */
package app.filter;

import android.opengl.GLES20;
import f1.FilterTask;
import le.ActiveAnimation;
import n6.PathUtils;

/**
 * Overrides hooks of ActiveAnimation and uses its setFloat, queueTask and programId. The mode
 * field, fixed at construction, picks a branch in each override. Only initStrength and
 * releaseTextures behave differently across modes; the bind, sampler and init branches run the
 * same code for every mode.
 */
public final class MultiTextureFilter extends ActiveAnimation {
   // Selects which task is queued by initStrength and how many textures are deleted on release
   public final int mode;
    /**
     * Filled at the end of onInit and written with 1.0 by initStrength. Until onInit runs it holds
     * the int default 0, so calling initStrength first would write to location 0 instead of the
     * strength uniform.
     */
    public int strengthLocation;
   /**
    * GL texture names for the extra inputs, with slot i meant for unit GL_TEXTURE3 + i. A value of
    * -1 marks an empty slot: the bind and sampler loops stop at the first one, and releaseTextures
    * writes -1 into every slot. A null array throws NullPointerException at the first .length read
    * in any method that touches it.
    */
   public int[] textureIds;
    /**
     * Sampler uniform locations, indexed in step with textureIds. Its own length sets how many
     * lookups onInit makes. setSamplerUniforms reads it with the same index as textureIds, so it
     * must be at least as long as the leading run of non -1 ids, or that loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] textureUniforms;

    /**
     * Hands both shader sources to the superclass unchanged and stores mode without a range check.
     * Any int is accepted, and a value with no matching case takes each switch's default branch.
     */
    public MultiTextureFilter(int mode, String vertexShader, String fragmentShader) { super(vertexShader, fragmentShader);
        this.mode = mode;
    }

    /**
     * Every branch performs the same two steps in the same order: write 1.0 to the strength
     * uniform, then queue exactly one task built from an int code and this filter. Only the task
     * class and the code change with mode. Modes 0 to 11 queue a FilterTask; modes 12 to 16, and
     * every other value, queue a DelayedTask.
     */
    @Override public final void initStrength() {
        switch (mode){
            // Example: a filter built with mode 0 writes strength 1.0 and then queues
            // FilterTask(7, this). No other work happens in this call.
            case 0: setFloat(this.strengthLocation, 1.0f);
                queueTask(new FilterTask(7, this));
                return;
            case 1: setFloat(this.strengthLocation, 1.0f);
                queueTask(new FilterTask(10, this));
                return;
            case 2: setFloat(this.strengthLocation, 1.0f);
                queueTask(new FilterTask(11, this));
                return;
            // Mode 3 passes code 14 to FilterTask, and the default branch also passes 14, but to
            // DelayedTask. A code is therefore read together with its task class, not on its own.
            case 3: setFloat(this.strengthLocation, 1.0f);
                queueTask(new FilterTask(14, this));
                return;
            case 4: setFloat(this.strengthLocation, 1.0f);
                queueTask(new FilterTask(19, this));
                return;
            case 5: setFloat(this.strengthLocation, 1.0f);
                queueTask(new FilterTask(20, this));
                return;
            case 6: setFloat(this.strengthLocation, 1.0f);
                queueTask(new FilterTask(21, this));
                return;
            case 7: setFloat(this.strengthLocation, 1.0f);
                queueTask(new FilterTask(22, this));
                return;
            // The FilterTask codes skip some numbers: mode 8 gets 24 and mode 9 gets 25, while 23
            // is not used by any mode here.
            case 8: setFloat(this.strengthLocation, 1.0f);
                queueTask(new FilterTask(24, this));
                return;
            case 9: setFloat(this.strengthLocation, 1.0f);
                queueTask(new FilterTask(25, this));
                return;
            case 10: setFloat(this.strengthLocation, 1.0f);
                queueTask(new FilterTask(26, this));
                return;
            case 11: setFloat(this.strengthLocation, 1.0f);
                queueTask(new FilterTask(28, this));
                return;
            // From mode 12 on, DelayedTask takes the place of FilterTask. Its codes 10 and 11,
            // used for modes 15 and 16, are the same numbers FilterTask receives for modes 1 and
            // 2.
            case 12: setFloat(this.strengthLocation, 1.0f);
                queueTask(new DelayedTask(2, this));
                return;
            case 13: setFloat(this.strengthLocation, 1.0f);
                queueTask(new DelayedTask(6, this));
                return;
            case 14: setFloat(this.strengthLocation, 1.0f);
                queueTask(new DelayedTask(9, this));
                return;
            case 15: setFloat(this.strengthLocation, 1.0f);
                queueTask(new DelayedTask(10, this));
                return;
            case 16: setFloat(this.strengthLocation, 1.0f);
                queueTask(new DelayedTask(11, this));
                return;
            // Reached by negative modes and by 17 and above. Example: mode 17 or mode -1 both
            // write strength 1.0 and queue DelayedTask(14, this).
            default: setFloat(this.strengthLocation, 1.0f);
                queueTask(new DelayedTask(14, this));
                return;
        }
    }

    /**
     * In each branch, glDeleteTextures receives a count and the array starting at offset 0, and
     * then every slot is overwritten with -1. After release, bindTextures and setSamplerUniforms
     * stop at slot 0 and never bind a freed name. The count is the full array length in most modes
     * and 1 in modes 6, 7, 10 and 11.
     */
    @Override public final void releaseTextures() {
        int[] ids;
        switch (mode){
            case 0:
                // With the full length as count, every stored id is handed to GL, including slots
                // that already hold -1. GL ignores names that are not existing textures. Example:
                // ids {5, 8, -1} passes all three.
                GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
                int i = 0;
                // The loop re-reads this.textureIds on each pass and ends once the index reaches
                // its length. An empty array deletes nothing and returns on the first check.
                while (true) {
                    ids = this.textureIds;
                    if (i >= ids.length) {
                        return;
                    }
                    // The empty mark is -1 rather than 0 because the bind and sampler loops test
                    // for exactly -1 to decide where to stop.
                    ids[i] = -1;
                    i++;
                }
            case 1:
                GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
                int i1 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i1 < ids.length) {
                        ids[i1] = -1;
                        i1++;
                    } else {
                        return;
                    }
                }
            case 2: GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
                int i2 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i2 < ids.length) {
                        ids[i2] = -1;
                        i2++;
                    } else {
                        return;
                    }
                }
            case 3: GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
                int i3 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i3 < ids.length) {
                        ids[i3] = -1;
                        i3++;
                    } else {
                        return;
                    }
                }
            case 4: GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
                int i4 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i4 < ids.length) {
                        ids[i4] = -1;
                        i4++;
                    } else {
                        return;
                    }
                }
            case 5: GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
                int i5 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i5 < ids.length) {
                        ids[i5] = -1;
                        i5++;
                    } else {
                        return;
                    }
                }
            // Mode 6 passes a count of 1, so only textureIds[0] is handed to glDeleteTextures. The
            // loop below still writes -1 into every slot.
            case 6: GLES20.glDeleteTextures(1, this.textureIds, 0);
                int i6 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i6 < ids.length) {
                        ids[i6] = -1;
                        i6++;
                    } else {
                        return;
                    }
                }
            // Mode 7 uses the same single-entry count as mode 6.
            case 7: GLES20.glDeleteTextures(1, this.textureIds, 0);
                int i7 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i7 < ids.length) {
                        ids[i7] = -1;
                        i7++;
                    } else {
                        return;
                    }
                }
            // Modes 8 and 9 share this branch with default. Java picks default only for values
            // with no case label, even though it sits in the middle of the switch, so modes 10 to
            // 17 still reach their own branches. Negative modes and modes 18 and above end up
            // here.
            case 8:
            case 9:
            default: GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
                int i8 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i8 < ids.length) {
                        ids[i8] = -1;
                        i8++;
                    } else {
                        return;
                    }
                }
            // Mode 10, like modes 6, 7 and 11, deletes with a count of 1 and then clears all
            // slots.
            case 10: GLES20.glDeleteTextures(1, this.textureIds, 0);
                int i10 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i10 < ids.length) {
                        ids[i10] = -1;
                        i10++;
                    } else {
                        return;
                    }
                }
            // Mode 11 is the last mode that passes a count of 1. From here on, every branch passes
            // the full array length.
            case 11: GLES20.glDeleteTextures(1, this.textureIds, 0);
                int i11 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i11 < ids.length) {
                        ids[i11] = -1;
                        i11++;
                    } else {
                        return;
                    }
                }
            // Modes 12 to 17 all delete the whole array, the same as modes 0 to 5.
            case 12: GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
                int i12 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i12 < ids.length) {
                        ids[i12] = -1;
                        i12++;
                    } else {
                        return;
                    }
                }
            case 13: GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
                int i13 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i13 < ids.length) {
                        ids[i13] = -1;
                        i13++;
                    } else {
                        return;
                    }
                }
            case 14: GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
                int i14 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i14 < ids.length) {
                        ids[i14] = -1;
                        i14++;
                    } else {
                        return;
                    }
                }
            case 15: GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
                int i15 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i15 < ids.length) {
                        ids[i15] = -1;
                        i15++;
                    } else {
                        return;
                    }
                }
            case 16: GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
                int i16 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i16 < ids.length) {
                        ids[i16] = -1;
                        i16++;
                    } else {
                        return;
                    }
                }
            // Only this method has a case 17. In initStrength, bindTextures, setSamplerUniforms
            // and onInit, mode 17 falls to default. The body here matches the default branch
            // above.
            case 17: GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
                int i17 = 0;
                while (true) {
                    ids = this.textureIds;
                    if (i17 < ids.length) {
                        ids[i17] = -1;
                        i17++;
                    } else {
                        return;
                    }
                }
        }
    }

    // Extra textures start at texture unit 3 (33987) and stop at the first unset id (-1)
    @Override public final void bindTextures() {
        // Every branch runs the identical loop, so mode has no effect on what is bound.
        switch (mode){
            case 0:
                // The index starts at 0, so slot 0 pairs with the first extra unit, GL_TEXTURE3.
                int i = 0;
                while (true) {
                    int[] ids = this.textureIds;
                    // Once the index reaches the end of the array, the method returns. An empty
                    // array binds nothing.
                    if (i < ids.length) {
                        // A -1 slot ends the whole method, not just that slot, so ids after a gap
                        // are never bound. Example: {4, -1, 9} reaches only 4.
                        if (ids[i] != -1) {
                            // PathUtils.bindTextureUnit receives the index, the base unit 33987,
                            // target 3553 (GL_TEXTURE_2D), 0, 33984 (GL_TEXTURE0), the index again
                            // and 1. Its return value becomes the next index. The loop never
                            // increments i itself, so how far it advances depends entirely on that
                            // call.
                            i = PathUtils.bindTextureUnit(i, 33987, 3553, 0, 33984, i, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 1:
                int i2 = 0;
                while (true) {
                    int[] ids2 = this.textureIds;
                    if (i2 < ids2.length) {
                        if (ids2[i2] != -1) {
                            i2 = PathUtils.bindTextureUnit(i2, 33987, 3553, 0, 33984, i2, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 2:
                int i3 = 0;
                while (true) {
                    int[] ids3 = this.textureIds;
                    if (i3 < ids3.length) {
                        if (ids3[i3] != -1) {
                            i3 = PathUtils.bindTextureUnit(i3, 33987, 3553, 0, 33984, i3, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 3:
                int i4 = 0;
                while (true) {
                    int[] ids4 = this.textureIds;
                    if (i4 < ids4.length) {
                        if (ids4[i4] != -1) {
                            i4 = PathUtils.bindTextureUnit(i4, 33987, 3553, 0, 33984, i4, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 4:
                int i5 = 0;
                while (true) {
                    int[] ids5 = this.textureIds;
                    if (i5 < ids5.length) {
                        if (ids5[i5] != -1) {
                            i5 = PathUtils.bindTextureUnit(i5, 33987, 3553, 0, 33984, i5, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 5:
                int i6 = 0;
                while (true) {
                    int[] ids6 = this.textureIds;
                    if (i6 < ids6.length) {
                        if (ids6[i6] != -1) {
                            i6 = PathUtils.bindTextureUnit(i6, 33987, 3553, 0, 33984, i6, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 6:
                int i7 = 0;
                while (true) {
                    int[] ids7 = this.textureIds;
                    if (i7 < ids7.length) {
                        if (ids7[i7] != -1) {
                            i7 = PathUtils.bindTextureUnit(i7, 33987, 3553, 0, 33984, i7, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            // Mode 7 repeats the same call with the same constants. Only the local variable names
            // differ from case 0.
            case 7:
                int i8 = 0;
                while (true) {
                    int[] ids8 = this.textureIds;
                    if (i8 < ids8.length) {
                        if (ids8[i8] != -1) {
                            i8 = PathUtils.bindTextureUnit(i8, 33987, 3553, 0, 33984, i8, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 8:
                int i9 = 0;
                while (true) {
                    int[] ids9 = this.textureIds;
                    if (i9 < ids9.length) {
                        if (ids9[i9] != -1) {
                            i9 = PathUtils.bindTextureUnit(i9, 33987, 3553, 0, 33984, i9, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 9:
                int i10 = 0;
                while (true) {
                    int[] ids10 = this.textureIds;
                    if (i10 < ids10.length) {
                        if (ids10[i10] != -1) {
                            i10 = PathUtils.bindTextureUnit(i10, 33987, 3553, 0, 33984, i10, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 10:
                int i11 = 0;
                while (true) {
                    int[] ids11 = this.textureIds;
                    if (i11 < ids11.length) {
                        if (ids11[i11] != -1) {
                            i11 = PathUtils.bindTextureUnit(i11, 33987, 3553, 0, 33984, i11, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 11:
                int i12 = 0;
                while (true) {
                    int[] ids12 = this.textureIds;
                    if (i12 < ids12.length) {
                        if (ids12[i12] != -1) {
                            i12 = PathUtils.bindTextureUnit(i12, 33987, 3553, 0, 33984, i12, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            // Modes 12 to 16 bind exactly as modes 0 to 11 do, even though initStrength switches
            // them to DelayedTask.
            case 12:
                int i13 = 0;
                while (true) {
                    int[] ids13 = this.textureIds;
                    if (i13 < ids13.length) {
                        if (ids13[i13] != -1) {
                            i13 = PathUtils.bindTextureUnit(i13, 33987, 3553, 0, 33984, i13, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 13:
                int i14 = 0;
                while (true) {
                    int[] ids14 = this.textureIds;
                    if (i14 < ids14.length) {
                        if (ids14[i14] != -1) {
                            i14 = PathUtils.bindTextureUnit(i14, 33987, 3553, 0, 33984, i14, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 14:
                int i15 = 0;
                while (true) {
                    int[] ids15 = this.textureIds;
                    if (i15 < ids15.length) {
                        if (ids15[i15] != -1) {
                            i15 = PathUtils.bindTextureUnit(i15, 33987, 3553, 0, 33984, i15, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 15:
                int i16 = 0;
                while (true) {
                    int[] ids16 = this.textureIds;
                    if (i16 < ids16.length) {
                        if (ids16[i16] != -1) {
                            i16 = PathUtils.bindTextureUnit(i16, 33987, 3553, 0, 33984, i16, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 16:
                int i17 = 0;
                while (true) {
                    int[] ids17 = this.textureIds;
                    if (i17 < ids17.length) {
                        if (ids17[i17] != -1) {
                            i17 = PathUtils.bindTextureUnit(i17, 33987, 3553, 0, 33984, i17, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            // Reached by modes 17 and above and by negative modes. It runs the same loop as every
            // case above.
            default:
                int i18 = 0;
                while (true) {
                    int[] ids18 = this.textureIds;
                    if (i18 < ids18.length) {
                        if (ids18[i18] != -1) {
                            i18 = PathUtils.bindTextureUnit(i18, 33987, 3553, 0, 33984, i18, 1);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
        }
    }

    /**
     * For each leading non -1 slot i, this activates unit GL_TEXTURE0 + 3 + i, binds the id there
     * as a 2D texture and sets sampler uniform i to i + 3. It walks the same arrays in the same
     * order as bindTextures, but increments the index directly.
     */
    @Override public final void setSamplerUniforms() {
        switch (mode){
            case 0:
                // The walk starts at slot 0. Example: ids {12, 15, -1} sets units 33987 and 33988
                // and sampler values 3 and 4, then stops.
                int i = 0;
                while (true) {
                    int[] ids = this.textureIds;
                    if (i < ids.length) {
                        if (ids[i] != -1) {
                        // 33987 is GL_TEXTURE3, and adding i selects the following units. This is
                        // valid only while 3 + i stays below the device's combined texture unit
                        // limit.
                        GLES20.glActiveTexture(33987 + i);
                        // glActiveTexture must come first; otherwise this bind would land on
                        // whichever unit happened to be active. 3553 is GL_TEXTURE_2D.
                        GLES20.glBindTexture(3553, this.textureIds[i]);
                        // The value i + 3 equals (33987 + i) - 33984, the unit index that the GLSL
                        // sampler expects. Changing the unit base without changing this offset
                        // would make the shader sample the wrong unit. glUniform1i writes to the
                        // program currently in use, so that program must be bound when this runs.
                        GLES20.glUniform1i(this.textureUniforms[i], i + 3);
                            // Unlike bindTextures, the index advances by exactly one per bound
                            // slot.
                            i++;
                        } else {
                        // The first empty slot ends the method, so any textureUniforms entries
                        // after it keep their previous sampler values.
                        return;
                        }
                    } else {
                        return;
                    }
                }
            case 1:
                int i2 = 0;
                while (true) {
                    int[] ids2 = this.textureIds;
                    if (i2 < ids2.length) {
                        if (ids2[i2] != -1) {
                            GLES20.glActiveTexture(33987 + i2);
                            GLES20.glBindTexture(3553, this.textureIds[i2]);
                            GLES20.glUniform1i(this.textureUniforms[i2], i2 + 3);
                            i2++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 2:
                int i3 = 0;
                while (true) {
                    int[] ids3 = this.textureIds;
                    if (i3 < ids3.length) {
                        if (ids3[i3] != -1) {
                            GLES20.glActiveTexture(33987 + i3);
                            GLES20.glBindTexture(3553, this.textureIds[i3]);
                            GLES20.glUniform1i(this.textureUniforms[i3], i3 + 3);
                            i3++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 3:
                int i4 = 0;
                while (true) {
                    int[] ids4 = this.textureIds;
                    if (i4 < ids4.length) {
                        if (ids4[i4] != -1) {
                            GLES20.glActiveTexture(33987 + i4);
                            GLES20.glBindTexture(3553, this.textureIds[i4]);
                            GLES20.glUniform1i(this.textureUniforms[i4], i4 + 3);
                            i4++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 4:
                int i5 = 0;
                while (true) {
                    int[] ids5 = this.textureIds;
                    if (i5 < ids5.length) {
                        if (ids5[i5] != -1) {
                            GLES20.glActiveTexture(33987 + i5);
                            GLES20.glBindTexture(3553, this.textureIds[i5]);
                            GLES20.glUniform1i(this.textureUniforms[i5], i5 + 3);
                            i5++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 5:
                int i6 = 0;
                while (true) {
                    int[] ids6 = this.textureIds;
                    if (i6 < ids6.length) {
                        if (ids6[i6] != -1) {
                            GLES20.glActiveTexture(33987 + i6);
                            GLES20.glBindTexture(3553, this.textureIds[i6]);
                            GLES20.glUniform1i(this.textureUniforms[i6], i6 + 3);
                            i6++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            // Mode 6 binds all of its slots here, even though its release deletes with a count of
            // 1.
            case 6:
                int i7 = 0;
                while (true) {
                    int[] ids7 = this.textureIds;
                    if (i7 < ids7.length) {
                        if (ids7[i7] != -1) {
                            GLES20.glActiveTexture(33987 + i7);
                            GLES20.glBindTexture(3553, this.textureIds[i7]);
                            GLES20.glUniform1i(this.textureUniforms[i7], i7 + 3);
                            i7++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 7:
                int i8 = 0;
                while (true) {
                    int[] ids8 = this.textureIds;
                    if (i8 < ids8.length) {
                        if (ids8[i8] != -1) {
                            GLES20.glActiveTexture(33987 + i8);
                            GLES20.glBindTexture(3553, this.textureIds[i8]);
                            GLES20.glUniform1i(this.textureUniforms[i8], i8 + 3);
                            i8++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 8:
                int i9 = 0;
                while (true) {
                    int[] ids9 = this.textureIds;
                    if (i9 < ids9.length) {
                        if (ids9[i9] != -1) {
                            GLES20.glActiveTexture(33987 + i9);
                            GLES20.glBindTexture(3553, this.textureIds[i9]);
                            GLES20.glUniform1i(this.textureUniforms[i9], i9 + 3);
                            i9++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 9:
                int i10 = 0;
                while (true) {
                    int[] ids10 = this.textureIds;
                    if (i10 < ids10.length) {
                        if (ids10[i10] != -1) {
                            GLES20.glActiveTexture(33987 + i10);
                            GLES20.glBindTexture(3553, this.textureIds[i10]);
                            GLES20.glUniform1i(this.textureUniforms[i10], i10 + 3);
                            i10++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            // Mode 10 repeats the same three GL calls per slot. The unit and sampler value still
            // come from the index alone.
            case 10:
                int i11 = 0;
                while (true) {
                    int[] ids11 = this.textureIds;
                    if (i11 < ids11.length) {
                        if (ids11[i11] != -1) {
                            GLES20.glActiveTexture(33987 + i11);
                            GLES20.glBindTexture(3553, this.textureIds[i11]);
                            GLES20.glUniform1i(this.textureUniforms[i11], i11 + 3);
                            i11++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 11:
                int i12 = 0;
                while (true) {
                    int[] ids12 = this.textureIds;
                    if (i12 < ids12.length) {
                        if (ids12[i12] != -1) {
                            GLES20.glActiveTexture(33987 + i12);
                            GLES20.glBindTexture(3553, this.textureIds[i12]);
                            GLES20.glUniform1i(this.textureUniforms[i12], i12 + 3);
                            i12++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 12:
                int i13 = 0;
                while (true) {
                    int[] ids13 = this.textureIds;
                    if (i13 < ids13.length) {
                        if (ids13[i13] != -1) {
                            GLES20.glActiveTexture(33987 + i13);
                            GLES20.glBindTexture(3553, this.textureIds[i13]);
                            GLES20.glUniform1i(this.textureUniforms[i13], i13 + 3);
                            i13++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 13:
                int i14 = 0;
                while (true) {
                    int[] ids14 = this.textureIds;
                    if (i14 < ids14.length) {
                        if (ids14[i14] != -1) {
                            GLES20.glActiveTexture(33987 + i14);
                            GLES20.glBindTexture(3553, this.textureIds[i14]);
                            GLES20.glUniform1i(this.textureUniforms[i14], i14 + 3);
                            i14++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 14:
                int i15 = 0;
                while (true) {
                    int[] ids15 = this.textureIds;
                    if (i15 < ids15.length) {
                        if (ids15[i15] != -1) {
                            GLES20.glActiveTexture(33987 + i15);
                            GLES20.glBindTexture(3553, this.textureIds[i15]);
                            GLES20.glUniform1i(this.textureUniforms[i15], i15 + 3);
                            i15++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 15:
                int i16 = 0;
                while (true) {
                    int[] ids16 = this.textureIds;
                    if (i16 < ids16.length) {
                        if (ids16[i16] != -1) {
                            GLES20.glActiveTexture(33987 + i16);
                            GLES20.glBindTexture(3553, this.textureIds[i16]);
                            GLES20.glUniform1i(this.textureUniforms[i16], i16 + 3);
                            i16++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            case 16:
                int i17 = 0;
                while (true) {
                    int[] ids17 = this.textureIds;
                    if (i17 < ids17.length) {
                        if (ids17[i17] != -1) {
                            GLES20.glActiveTexture(33987 + i17);
                            GLES20.glBindTexture(3553, this.textureIds[i17]);
                            GLES20.glUniform1i(this.textureUniforms[i17], i17 + 3);
                            i17++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            // Modes 17 and above and negative modes use this branch. It is the same as every
            // numbered case.
            default:
                int i18 = 0;
                while (true) {
                    int[] ids18 = this.textureIds;
                    if (i18 < ids18.length) {
                        if (ids18[i18] != -1) {
                            // Example with i = 2: the active unit is 33989, which is GL_TEXTURE5.
                            GLES20.glActiveTexture(33987 + i18);
                            GLES20.glBindTexture(3553, this.textureIds[i18]);
                            // Example with i = 2: the sampler is set to 5, matching the unit
                            // activated two lines above.
                            GLES20.glUniform1i(this.textureUniforms[i18], i18 + 3);
                            i18++;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }
        }
    }

    /**
     * Every branch runs super.onInit() first, then fills textureUniforms, then looks up
     * "strength". The lookups read this.programId, so the superclass call must come before them.
     * Mode does not change the result.
     */
    @Override public final void onInit() {
        switch (mode){
            case 0:  super.onInit();
                int i = 0;
                while (true) {
                    // The loop bound is the length of textureUniforms; textureIds is not read
                    // here. The two arrays can differ in length, and onInit does not catch a
                    // mismatch.
                    int[] uniforms = this.textureUniforms;
                    if (i < uniforms.length) {
                        // Slot i gets the result of PathUtils.getIndexedUniformLocation for index
                        // i, the value 2, a fresh StringBuilder seeded with "inputImageTexture",
                        // and programId. Because a new builder is made on each pass, no text from
                        // an earlier index carries over.
                        this.textureUniforms[i] = PathUtils.getIndexedUniformLocation(i, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i++;
                    } else {
                        // This lookup runs only after every sampler slot is filled.
                        // glGetUniformLocation returns -1 when the program has no active uniform
                        // named "strength", and that -1 is then what initStrength passes to
                        // setFloat.
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            case 1:  super.onInit();
                int i2 = 0;
                while (true) {
                    int[] uniforms2 = this.textureUniforms;
                    if (i2 < uniforms2.length) {
                        this.textureUniforms[i2] = PathUtils.getIndexedUniformLocation(i2, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i2++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            case 2:  super.onInit();
                int i3 = 0;
                while (true) {
                    int[] uniforms3 = this.textureUniforms;
                    if (i3 < uniforms3.length) {
                        this.textureUniforms[i3] = PathUtils.getIndexedUniformLocation(i3, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i3++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            case 3:  super.onInit();
                int i4 = 0;
                while (true) {
                    int[] uniforms4 = this.textureUniforms;
                    if (i4 < uniforms4.length) {
                        this.textureUniforms[i4] = PathUtils.getIndexedUniformLocation(i4, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i4++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            case 4:  super.onInit();
                int i5 = 0;
                while (true) {
                    int[] uniforms5 = this.textureUniforms;
                    if (i5 < uniforms5.length) {
                        this.textureUniforms[i5] = PathUtils.getIndexedUniformLocation(i5, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i5++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            case 5:  super.onInit();
                int i6 = 0;
                while (true) {
                    int[] uniforms6 = this.textureUniforms;
                    if (i6 < uniforms6.length) {
                        this.textureUniforms[i6] = PathUtils.getIndexedUniformLocation(i6, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i6++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            // Mode 6 looks up the same names as every other mode; only initStrength and
            // releaseTextures single out modes like this one.
            case 6: super.onInit();
                int i7 = 0;
                while (true) {
                    int[] uniforms7 = this.textureUniforms;
                    if (i7 < uniforms7.length) {
                        this.textureUniforms[i7] = PathUtils.getIndexedUniformLocation(i7, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i7++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            case 7:  super.onInit();
                int i8 = 0;
                while (true) {
                    int[] uniforms8 = this.textureUniforms;
                    if (i8 < uniforms8.length) {
                        this.textureUniforms[i8] = PathUtils.getIndexedUniformLocation(i8, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i8++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            case 8:  super.onInit();
                int i9 = 0;
                while (true) {
                    int[] uniforms9 = this.textureUniforms;
                    if (i9 < uniforms9.length) {
                        this.textureUniforms[i9] = PathUtils.getIndexedUniformLocation(i9, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i9++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            case 9:  super.onInit();
                int i10 = 0;
                while (true) {
                    int[] uniforms10 = this.textureUniforms;
                    if (i10 < uniforms10.length) {
                        this.textureUniforms[i10] = PathUtils.getIndexedUniformLocation(i10, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i10++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            case 10:  super.onInit();
                int i11 = 0;
                while (true) {
                    int[] uniforms11 = this.textureUniforms;
                    if (i11 < uniforms11.length) {
                        this.textureUniforms[i11] = PathUtils.getIndexedUniformLocation(i11, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i11++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            case 11:  super.onInit();
                int i12 = 0;
                while (true) {
                    int[] uniforms12 = this.textureUniforms;
                    if (i12 < uniforms12.length) {
                        this.textureUniforms[i12] = PathUtils.getIndexedUniformLocation(i12, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i12++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            case 12:  super.onInit();
                int i13 = 0;
                while (true) {
                    int[] uniforms13 = this.textureUniforms;
                    if (i13 < uniforms13.length) {
                        this.textureUniforms[i13] = PathUtils.getIndexedUniformLocation(i13, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i13++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            // Modes 12 to 16 initialise exactly as modes 0 to 11 do.
            case 13:  super.onInit();
                int i14 = 0;
                while (true) {
                    int[] uniforms14 = this.textureUniforms;
                    if (i14 < uniforms14.length) {
                        this.textureUniforms[i14] = PathUtils.getIndexedUniformLocation(i14, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i14++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            case 14:  super.onInit();
                int i15 = 0;
                while (true) {
                    int[] uniforms15 = this.textureUniforms;
                    if (i15 < uniforms15.length) {
                        this.textureUniforms[i15] = PathUtils.getIndexedUniformLocation(i15, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i15++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            case 15:  super.onInit();
                int i16 = 0;
                while (true) {
                    int[] uniforms16 = this.textureUniforms;
                    if (i16 < uniforms16.length) {
                        this.textureUniforms[i16] = PathUtils.getIndexedUniformLocation(i16, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i16++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            case 16:  super.onInit();
                int i17 = 0;
                while (true) {
                    int[] uniforms17 = this.textureUniforms;
                    if (i17 < uniforms17.length) {
                        this.textureUniforms[i17] = PathUtils.getIndexedUniformLocation(i17, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i17++;
                    } else {
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
            // Reached by modes 17 and above and by negative modes. Since every branch is
            // identical, any mode value produces the same locations.
            default:  super.onInit();
                int i18 = 0;
                while (true) {
                    int[] uniforms18 = this.textureUniforms;
                    if (i18 < uniforms18.length) {
                        this.textureUniforms[i18] = PathUtils.getIndexedUniformLocation(i18, 2, new StringBuilder("inputImageTexture"), this.programId);
                        i18++;
                    } else {
                        // As in every branch, strengthLocation is assigned last, just before
                        // returning, so it is set only once the sampler loop has finished without
                        // throwing.
                        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
                        return;
                    }
                }
        }
    }
}
