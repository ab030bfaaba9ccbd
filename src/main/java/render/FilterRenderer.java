package render;

import android.opengl.GLES20;

import com.camera.x.R;

import app.config.GlUtils;
import filter3.OpenGlFilter;

/**
 * The preview's beauty filter: averages each pixel with its neighbours of like colour, size pixels
 * away, mixed in by strength. When another filter follows it, it draws into its own framebuffer.
 */
public class FilterRenderer extends OpenGlFilter {
    public float strength;
    public float size = 2.0f;
    public int strengthLocation;
    public int stepLocation;
    public int[] framebuffers;
    public int[] textures;

    public FilterRenderer() {
        super(GlUtils.readRawResource(R.raw.filter_vertex), GlUtils.readRawResource(R.raw.beauty_fragment));
    }

    @Override
    public void onInitialized() {
        this.strengthLocation = GLES20.glGetUniformLocation(this.programId, "strength");
        this.stepLocation = GLES20.glGetUniformLocation(this.programId, "singleStepOffset");
    }

    /**
     * Strength 0 leaves the picture as it is, 1 smooths fully; size is the neighbour distance in
     * pixels.
     */
    public void setStrength(float strength, float size) {
        this.strength = strength;
        this.size = size;
    }

    @Override
    public void onDrawBefore() {
        GLES20.glUniform1f(this.strengthLocation, this.strength);
        GLES20.glUniform2f(this.stepLocation, this.size / Math.max(1, this.outputWidth), this.size / Math.max(1, this.outputHeight));
    }

    /**
     * Draws the texture into this filter's framebuffer, sized to the output, and returns the
     * framebuffer's texture for the next filter.
     */
    public int onDrawToTexture(int textureId) {
        if (this.framebuffers == null) {
            this.framebuffers = new int[1];
            this.textures = new int[1];
            GLES20.glGenFramebuffers(1, this.framebuffers, 0);
            GLES20.glGenTextures(1, this.textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textures[0]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.outputWidth, this.outputHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffers[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.textures[0], 0);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffers[0]);
        onDraw(textureId, this.vertexBuffer, this.textureBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return this.textures[0];
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        if (width != this.outputWidth || height != this.outputHeight) {
            release();
        }
        super.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDestroy() {
        release();
    }

    /**
     * Frees the framebuffer; the next onDrawToTexture makes a new one.
     */
    public void release() {
        if (this.framebuffers != null) {
            GLES20.glDeleteTextures(1, this.textures, 0);
            GLES20.glDeleteFramebuffers(1, this.framebuffers, 0);
            this.framebuffers = null;
            this.textures = null;
        }
    }
}
