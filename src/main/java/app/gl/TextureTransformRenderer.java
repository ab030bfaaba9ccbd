/*
 * Draws an external OES texture through a shader that applies the 4x4 textureTransform matrix. It
 * draws either into the currently bound target (onDraw) or into an offscreen RGBA texture
 * (renderToTexture). initFrameBuffer must run with the frame size before renderToTexture, which
 * otherwise returns -1. release frees the offscreen pair and is also what onDestroy calls. Both
 * draws upload mvpMatrix on every call, so it must be assigned before the first draw.
 */
package app.gl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.camera.x.R;

import java.nio.FloatBuffer;

import app.config.GlUtils;
import filter3.OpenGlFilter;

public final class TextureTransformRenderer extends OpenGlFilter {
    /**
     * A 16-float matrix uploaded untransposed as the textureTransform uniform.
     */
    public float[] mvpMatrix;
    public int transformLocation;

    /**
     * Null arrays and sizes of -1 mean no offscreen target exists; otherwise width and height
     * record the size it was allocated at.
     */
    public int[] framebuffers = null;
    public int[] textures = null;
    public int width = -1;
    public int height = -1;

    public TextureTransformRenderer() {
        super(GlUtils.readRawResource(R.raw.default_vertex), GlUtils.readRawResource(R.raw.default_fragment));
    }

    @Override
    public final void onDestroy() {
        this.release();
    }

    @Override
    public final void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(this.programId);
        // Queued tasks run after the program is bound and before the initialized check, so pending
        // setup executes on the GL thread first.
        this.runPendingTasks();
        if (!this.initialized) {
            return;
        }

        // Positions are reset so GL reads from the first vertex. Each buffer supplies two floats
        // per vertex for the four-vertex triangle strip quad.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.positionAttribute, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionAttribute);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(this.texCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordAttribute);

        GLES20.glUniformMatrix4fv(this.transformLocation, 1, false, this.mvpMatrix, 0);

        // With -1, no texture is bound and the sampler reads whatever unit 0 already holds.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glUniform1i(this.textureUniform, 0);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(this.positionAttribute);
        GLES20.glDisableVertexAttribArray(this.texCoordAttribute);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    @Override
    public final void initProgram() {
        super.initProgram();
        // The uniform can only be looked up after the base class has linked programId.
        this.transformLocation = GLES20.glGetUniformLocation(this.programId, "textureTransform");
    }

    /**
     * Allocates the framebuffer and its texture that renderToTexture draws into, sized to the
     * frame. An existing pair of another size is released first.
     */
    public final void initFrameBuffer(int width, int height) {
        // For example, a pair allocated at 1280x720 and a call with 1920x1080 releases the pair
        // and recreates it. A call with 1280x720 again does nothing.
        if (this.framebuffers != null && (this.width != width || this.height != height)) {
            this.release();
        }
        if (this.framebuffers == null) {
            this.width = width;
            this.height = height;
            this.framebuffers = new int[1];
            this.textures = new int[1];
            GLES20.glGenFramebuffers(1, this.framebuffers, 0);
            GLES20.glGenTextures(1, this.textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textures[0]);
            // Null pixel data only reserves storage of width by height RGBA bytes for the draw to
            // fill.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffers[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.textures[0], 0);
            // Both bindings return to 0 so later draws go to the default framebuffer again.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    public final void release() {
        if (this.textures != null) {
            GLES20.glDeleteTextures(1, this.textures, 0);
            this.textures = null;
        }
        if (this.framebuffers != null) {
            GLES20.glDeleteFramebuffers(1, this.framebuffers, 0);
            this.framebuffers = null;
        }
        // Resetting to -1 guarantees the next initFrameBuffer allocates, whatever size it gets.
        this.width = -1;
        this.height = -1;
    }

    public final int renderToTexture(int textureId) {
        if (this.framebuffers == null) {
            return -1;
        }

        // The viewport must match the offscreen texture, or the quad would cover the wrong area of
        // it.
        GLES20.glViewport(0, 0, this.width, this.height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffers[0]);
        GLES20.glUseProgram(this.programId);
        this.runPendingTasks();
        // Also returns -1 when the program is not initialized, so -1 always means no texture was
        // produced.
        if (!this.initialized) {
            return -1;
        }

        this.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.positionAttribute, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionAttribute);
        this.textureBuffer.position(0);
        GLES20.glVertexAttribPointer(this.texCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, this.textureBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordAttribute);

        GLES20.glUniformMatrix4fv(this.transformLocation, 1, false, this.mvpMatrix, 0);

        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glUniform1i(this.textureUniform, 0);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(this.positionAttribute);
        GLES20.glDisableVertexAttribArray(this.texCoordAttribute);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Restores the viewport to the base class frame size for the on-screen draws that follow.
        GLES20.glViewport(0, 0, this.frameWidth, this.frameHeight);

        // The returned id is a GL_TEXTURE_2D that holds the transformed frame and can feed the
        // next stage.
        return this.textures[0];
    }
}
