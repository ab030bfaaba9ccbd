/*
 * Shows the live camera preview through OpenGL ES 2 and can hand back the frame on screen as a
 * bitmap. onSurfaceCreated makes an external texture and a SurfaceTexture over it, opens the
 * shared static camera if it is not already open, and starts its preview into that texture.
 * onSurfaceChanged keeps the surface size for the viewport and for read-back. onDrawFrame latches
 * the newest camera frame and draws it with the texture's transform. getDrawBitmap runs a draw and
 * a pixel read on the GL thread and waits for them on the calling thread.
 */
package com.magicfilter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.camera.CameraHelper;
import app.config.AppConfig;
import app.gl.TextureTransformRenderer;
import camera.FrameAvailableHandler;

/**
 * Live camera preview of the picture-in-picture screen. It opens the shared camera of
 * app.support.CameraHelper on its GL surface and draws every frame; getDrawBitmap() reads the
 * frame shown. It registers itself as AppConfig.cameraHelper; refreshPending is set when the frame
 * overlay changed and cleared once the next camera frame is drawn.
 */
public class MagicCameraView extends CameraHelper implements GLSurfaceView.Renderer {
    public boolean refreshPending;
    public SurfaceTexture surfaceTexture;
    /**
     * Stays -1 until onSurfaceCreated generates the texture name.
     */
    public int textureId = -1;
    public TextureTransformRenderer filter;
    /**
     * One array reused every frame; onDrawFrame hands the filter this same array, so the filter
     * always sees the latest transform.
     */
    private final float[] transformMatrix = new float[16];
    /**
     * Zero until onSurfaceChanged runs; getDrawBitmap returns null while either size is zero.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    public MagicCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // GLSurfaceView needs the client version set before setRenderer, or it throws.
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Nothing is drawn until requestRender is called, so the preview moves on only when
        // something asks for a render.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        AppConfig.cameraHelper = this;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // SurfaceTexture writes camera frames into a GL_TEXTURE_EXTERNAL_OES texture, and external
        // textures allow only clamp-to-edge wrapping.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        textureId = textures[0];
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(new FrameAvailableHandler(this, 1));
        filter = new TextureTransformRenderer();
        filter.init();
        // The camera is static and shared, so it is opened here only when no other user holds it.
        // If Camera.open throws, the method returns before startPreview and no preview is started.
        if (app.support.CameraHelper.camera == null) {
            try {
                app.support.CameraHelper.camera = Camera.open(app.support.CameraHelper.cameraId);
                app.support.CameraHelper.configureCamera();
            } catch (RuntimeException e) {
                return;
            }
        }
        app.support.CameraHelper.startPreview(surfaceTexture);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Cleared before the null check, so even a draw without a texture clears the flag.
        refreshPending = false;
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (surfaceTexture == null) {
            return;
        }
        // updateTexImage must run on the GL thread that owns the context; it latches the newest
        // frame into textureId.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(transformMatrix);
        filter.mvpMatrix = transformMatrix;
        filter.onDraw(textureId, filter.vertexBuffer, filter.textureBuffer);
    }

    /** The frame on screen as a bitmap, or null when none is drawn within a second. */
    public Bitmap getDrawBitmap() {
        final Bitmap[] result = new Bitmap[1];
        final CountDownLatch done = new CountDownLatch(1);
        // glReadPixels needs the GL context, so the work is queued onto the render thread and the
        // latch lets this thread wait for it.
        queueEvent(() -> {
            try {
                if (surfaceWidth > 0 && surfaceHeight > 0) {
                    // Draws first so that the buffer being read holds the current frame.
                    onDrawFrame(null);
                    // Four bytes per RGBA pixel; for example, 1080 × 1920 needs 8,294,400 bytes.
                    ByteBuffer pixels = ByteBuffer.allocateDirect(surfaceWidth * surfaceHeight * 4).order(ByteOrder.nativeOrder());
                    GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
                    Bitmap upsideDown = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888);
                    upsideDown.copyPixelsFromBuffer(pixels);
                    Matrix flip = new Matrix();
                    // GL rows start at the bottom, so a y-scale of -1 turns the image upright.
                    flip.setScale(1f, -1f);
                    result[0] = Bitmap.createBitmap(upsideDown, 0, 0, surfaceWidth, surfaceHeight, flip, false);
                }
            } finally {
                // Counting down in finally releases the waiting caller even if the read throws.
                done.countDown();
            }
        });
        try {
            // Waits at most one second; after a timeout result[0] may still be null.
            done.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, then returns whatever result holds, which may be null.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }
}
