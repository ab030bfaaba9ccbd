/*
 * Runs in one of two modes chosen by type. With type 1 it chains the OpenGlFilter objects in
 * filters. onOutputSizeChanged resizes each child and builds one offscreen texture and framebuffer
 * for every child but the last, and onDraw feeds each pass's output texture to the next child,
 * with the last child drawing to the output. Type 0 instead draws as a single filter that reads an
 * extra texture through "inputImageTexture2". The offscreen arrays are static, so every
 * FilterGroup instance reads and replaces the same ones.
 */
package filter2;

import android.opengl.GLES20;

import filter3.OpenGlFilter;
import n6.PathUtils;

import java.nio.FloatBuffer;
import java.util.Iterator;
import java.util.List;

public final class FilterGroup extends OpenGlFilter {
    /**
     * Holds filters.size() - 1 entries, and groupTextures[i] is the color attachment of
     * framebuffers[i]. They are rebuilt when the size or the filter count changes.
     */
    public static int[] framebuffers;
    public static int[] groupTextures;
    /**
     * Type 1 keeps the size its targets were last rebuilt for here. Type 0 reuses the fields:
     * lastWidth holds the inputImageTexture2 location, and lastHeight holds a texture id, with -1
     * meaning none.
     */
    public int lastHeight;
    public int lastWidth;
    /**
     * Must be a List of OpenGlFilter for type 1, and for any type other than 0 when destroyed. The
     * list order is the draw order.
     */
    public Object filters;
    public final int type;

    public FilterGroup(final int type, String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        this.type = type;
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        switch (this.type) {
            case 0:
            default:
                super.onOutputSizeChanged(width, height);
                break;
            case 1:
                // Sets the size fields itself instead of calling super, then gives the same size
                // to each child.
                this.outputWidth = width;
                this.outputHeight = height;
                Iterator iterator = ((List) this.filters).iterator();
                while (iterator.hasNext()) {
                    ((OpenGlFilter) iterator.next()).onOutputSizeChanged(width, height);
                }
                // Drop the offscreen targets when the size or the filter count changed.
                if (!(framebuffers == null || (this.lastWidth == width && this.lastHeight == height && framebuffers.length == ((List) this.filters).size() - 1))) {
                    if (groupTextures != null) {
                        GLES20.glDeleteTextures(groupTextures.length, groupTextures, 0);
                        groupTextures = null;
                    }
                    if (framebuffers != null) {
                        GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
                        framebuffers = null;
                    }
                    this.lastWidth = width;
                    this.lastHeight = height;
                }
                if (framebuffers == null) {
                    // The list must hold at least one filter. With none, size is -1 and the array
                    // allocation throws NegativeArraySizeException.
                    int size = ((List) this.filters).size() - 1;
                    framebuffers = new int[size];
                    groupTextures = new int[size];
                    // Example: three filters give two textures and two framebuffers. Each texture
                    // is a width by height GL_RGBA, GL_UNSIGNED_BYTE image with no initial data,
                    // GL_LINEAR filtering and GL_CLAMP_TO_EDGE wrapping, and it is attached as
                    // GL_COLOR_ATTACHMENT0.
                    for (int index = 0; index < size; index++) {
                        GLES20.glGenFramebuffers(1, framebuffers, index);
                        GLES20.glGenTextures(1, groupTextures, index);
                        GLES20.glBindTexture(3553, groupTextures[index]);
                        GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
                        GLES20.glTexParameterf(3553, 10240, 9729.0f);
                        GLES20.glTexParameterf(3553, 10241, 9729.0f);
                        GLES20.glTexParameterf(3553, 10242, 33071.0f);
                        GLES20.glTexParameterf(3553, 10243, 33071.0f);
                        GLES20.glBindFramebuffer(36160, framebuffers[index]);
                        GLES20.glFramebufferTexture2D(36160, 36064, 3553, groupTextures[index], 0);
                        // Unbinds both so later drawing goes to the default framebuffer.
                        GLES20.glBindTexture(3553, 0);
                        GLES20.glBindFramebuffer(36160, 0);
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Type 1 initializes each child instead of calling super.init(), so the group builds no
     * program of its own.
     */
    @Override
    public void init() {
        switch (this.type) {
            case 1:
                for (OpenGlFilter init : (List<OpenGlFilter>) this.filters) {
                    init.init();
                }
                return;
            default:
                super.init();
        }
    }

    @Override
    public void initProgram() {
        switch (this.type) {
            case 0:
                super.initProgram();
                this.lastWidth = GLES20.glGetUniformLocation(this.programId, "inputImageTexture2");
                return;
            default:
                super.initProgram();
                return;
        }
    }

    @Override
    public void onInitialized() {
        switch (this.type) {
            case 0:
                // Only type 0 queues a task; other types queue nothing.
                runOnDraw(new DelayedRefreshTask(23, this));
                return;
            default:
                return;
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer outputVertexBuffer, FloatBuffer outputTextureBuffer) {
        switch (this.type) {
            case 1:
                // When either array is null, as before any type 1 onOutputSizeChanged has built
                // them, this breaks without drawing.
                if (!(framebuffers == null || groupTextures == null)) {
                    int size = ((List) this.filters).size();
                    int currentTexture = textureId;
                    int index = 0;
                    // Every filter but the last renders into its own framebuffer; the last one draws to the output.
                    while (index < size) {
                        OpenGlFilter next = (OpenGlFilter) ((List) this.filters).get(index);
                        // Example with filters A, B and C: A draws the input into framebuffers[0],
                        // B draws groupTextures[0] into framebuffers[1], and C draws
                        // groupTextures[1] with the caller's buffers at frameWidth by frameHeight.
                        // The intermediate passes use the inherited vertexBuffer and textureBuffer
                        // at outputWidth by outputHeight.
                        if (index < size - 1) {
                            GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
                            GLES20.glBindFramebuffer(36160, framebuffers[index]);
                            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                            next.onDraw(currentTexture, vertexBuffer, textureBuffer);
                            GLES20.glBindFramebuffer(36160, 0);
                            currentTexture = groupTextures[index];
                        } else {
                            GLES20.glViewport(0, 0, this.frameWidth, frameHeight);
                            next.onDraw(currentTexture, outputVertexBuffer, outputTextureBuffer);
                        }
                        index++;
                    }
                    return;
                }
                break;
            default:
                super.onDraw(textureId, outputVertexBuffer, outputTextureBuffer);
                break;
        }
    }

    /**
     * Only type 0 with a texture in lastHeight acts: it passes GL_TEXTURE3 and GL_TEXTURE0 to
     * PathUtils.resetTextureUnit, mirroring onDrawBefore.
     */
    @Override
    public void onDrawAfter() {
        switch (this.type) {
            case 0:
                if (this.lastHeight != -1) {
                    PathUtils.resetTextureUnit(33987, 3553, 0, 33984);
                    return;
                }
                return;
            case 1:
            default:
        }
    }

    /**
     * Only type 0 acts: it binds the texture id in lastHeight on GL_TEXTURE3 and sets the sampler
     * located at lastWidth to 3.
     */
    @Override
    public void onDrawBefore() {
        switch (this.type) {
            case 0:
                if (this.lastHeight != -1) {
                    GLES20.glActiveTexture(33987);
                    GLES20.glBindTexture(3553, this.lastHeight);
                    GLES20.glUniform1i(this.lastWidth, 3);
                    return;
                }
                return;
            case 1:
            default:
        }
    }

    /**
     * Type 0 deletes its extra texture and marks it -1. Other types destroy each child and then
     * delete the static targets, which clears them for every instance until the next type 1
     * onOutputSizeChanged rebuilds them.
     */
    @Override
    public final void onDestroy() {
        switch (this.type) {
            case 0:
                GLES20.glDeleteTextures(1, new int[]{this.lastHeight}, 0);
                this.lastHeight = -1;
                return;
            default:
                for (OpenGlFilter destroy : (List<OpenGlFilter>) this.filters) {
                    destroy.destroy();
                }
                if (groupTextures != null) {
                    GLES20.glDeleteTextures(groupTextures.length, groupTextures, 0);
                    groupTextures = null;
                }
                if (framebuffers != null) {
                    GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
                    framebuffers = null;
                    return;
                }
        }
    }
}
