package app.config;

import android.opengl.GLES20;

import com.ss.camera.CameraApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Shader helpers of the GL filters: the full-screen quad, its texture coordinates and shader
 * loading.
 */
public final class GlUtils {

    /**
     * The four corners of the screen, as a triangle strip.
     */
    public static final float[] CUBE_VERTICES = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};

    private static final float[] TEXTURE_NORMAL = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};

    /**
     * Texture coordinates for the quad, turned by the given number of quarter turns and, when
     * asked, mirrored left to right.
     */
    public static float[] getTextureCoordinates(int quarterTurns, boolean flipHorizontal) {
        float[] coords = TEXTURE_NORMAL.clone();
        // Turning the picture a quarter moves each corner's coordinates to the next corner of the
        // strip order (bottom-left, bottom-right, top-left, top-right).
        int[] next = {2, 0, 3, 1};
        for (int turn = 0; turn < (quarterTurns % 4 + 4) % 4; turn++) {
            float[] turned = new float[8];
            for (int corner = 0; corner < 4; corner++) {
                turned[next[corner] * 2] = coords[corner * 2];
                turned[next[corner] * 2 + 1] = coords[corner * 2 + 1];
            }
            coords = turned;
        }
        if (flipHorizontal) {
            for (int i = 0; i < 8; i += 2) {
                coords[i] = 1.0f - coords[i];
            }
        }
        return coords;
    }

    /**
     * Compiles a shader; 0 when it does not compile.
     */
    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * The text of a raw resource, such as a shader source.
     */
    public static String readRawResource(int id) {
        try (InputStream in = CameraApplication.appContext.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
