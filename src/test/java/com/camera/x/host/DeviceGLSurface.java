package com.camera.x.host;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * A GL surface as a device gives one to a laid-out GLSurfaceView: its renderer is told that the
 * surface exists (created, then sized as the view) before the first work, and queued events and
 * render requests run at once, drawing through Robolectric's GL (which draws no pixels).
 */
@Implements(GLSurfaceView.class)
public class DeviceGLSurface extends ShadowGLSurfaceView {
    @RealObject private GLSurfaceView view;
    private GLSurfaceView.Renderer renderer;
    private boolean created;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    @Implementation
    protected void setRenderMode(int mode) {
    }

    @Implementation
    protected void queueEvent(Runnable event) {
        if (surface()) event.run();
    }

    @Implementation
    protected void requestRender() {
        if (surface()) renderer.onDrawFrame(null);
    }

    /** True once the renderer has a surface: the view is laid out. */
    private boolean surface() {
        if (renderer == null || view.getWidth() == 0 || view.getHeight() == 0) return false;
        if (!created) {
            created = true;
            renderer.onSurfaceCreated(null, null);
            renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
        }
        return true;
    }
}
