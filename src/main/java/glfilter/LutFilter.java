/*
 * Runs a GL colour filter whose shader samples a lookup texture. onInitialized, on the GL thread
 * once the program exists, finds the two uniforms and uploads the image at lutPath as a texture.
 * onDrawBefore and onDrawAfter bind and unbind that texture on unit 3 around each draw, and
 * onDestroy deletes it. Each hook checks lookupTexture against -1 before touching the texture.
 */
package glfilter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.camera.x.R;

import app.config.GlUtils;
import filter3.OpenGlFilter;

/**
 * Colour filter that maps each pixel through a 512 x 512 lookup table image read from lutPath.
 * Without a readable table the picture is drawn unchanged.
 */
public class LutFilter extends OpenGlFilter {
    /**
     * Read only in onInitialized, so it must be set before initialization; later changes have no
     * effect.
     */
    public String lutPath;
    /**
     * -1 marks "no table loaded".
     */
    public int lookupTexture = -1;
    public int lookupLocation;
    public int intensityLocation;

    public LutFilter() {
        super(GlUtils.readRawResource(R.raw.filter_vertex), GlUtils.readRawResource(R.raw.lut_fragment));
    }

    @Override
    public void onInitialized() {
        this.lookupLocation = GLES20.glGetUniformLocation(this.programId, "lookupTexture");
        this.intensityLocation = GLES20.glGetUniformLocation(this.programId, "intensity");
        // A null path or an undecodable file leaves lookupTexture at -1.
        Bitmap table = this.lutPath == null ? null : BitmapFactory.decodeFile(this.lutPath);
        if (table != null) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
            // Linear filtering blends neighbouring cells; clamping keeps edge lookups from
            // wrapping to the opposite side of the table.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, table, 0);
            // Unbinds so the upload leaves no texture bound on the active unit.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            // The pixels now live in the GL texture, so the bitmap is freed at once.
            table.recycle();
            this.lookupTexture = ids[0];
        }
    }

    @Override
    public void onDrawBefore() {
        GLES20.glUniform1f(this.intensityLocation, this.lookupTexture == -1 ? 0.0f : 1.0f);
        if (this.lookupTexture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.lookupTexture);
            // The sampler uniform takes the unit index 3, not the texture id.
            GLES20.glUniform1i(this.lookupLocation, 3);
        }
    }

    @Override
    public void onDrawAfter() {
        if (this.lookupTexture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            // Restores unit 0 as active so later binds go to the default unit again.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
    }

    @Override
    public void onDestroy() {
        if (this.lookupTexture != -1) {
            GLES20.glDeleteTextures(1, new int[]{this.lookupTexture}, 0);
            // Reset so a second onDestroy does not delete the id again.
            this.lookupTexture = -1;
        }
    }
}
