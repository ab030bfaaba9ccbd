/*
 * Runnable whose work depends on opType. Values 0 and the default size a frame container to match
 * another view's height; value 1 rebuilds the GL filter chain of a CameraGlView with a new
 * strength. For sizing, value is a height-to-width ratio, and target is a wrapping runnable whose
 * own target leads to the activity holding both views. For filtering, target is the CameraGlView
 * and value is the strength. FeatureFlags decides whether the primary or the secondary filter slot
 * is replaced.
 */
package app.landetix;

import android.view.View;
import android.widget.FrameLayout;

import app.core.FeatureFlags;
import app.splash.DispatchRunnable;
import app.sticker4.UiTaskRunnable;

import camera.CameraGlView;

import app.gl.TextureTransformRenderer;

import filter3.OpenGlFilter;

import render.FilterRenderer;

import video.TrimWorker;

public final class LayoutSizeTask implements Runnable {
    /**
     * Selects the branch in run; any value other than 0 or 1 takes the trim-container sizing
     * branch.
     */
    public final int opType;
    public final Object target;
    public final float value;

    public LayoutSizeTask(Object target, float value, int opType) {
        this.opType = opType;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.opType) {
            case 0:
                UiTaskRunnable task = (UiTaskRunnable) this.target;
                View view = ((VideoMetadataLoader) task.target).target.previewView;
                // Skips sizing until the preview has a height, since a zero height would produce a
                // zero-sized container.
                if (view == null || view.getHeight() == 0) {
                    return;
                }
                // Scale the container width from the view height by the given ratio.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((VideoMetadataLoader) task.target).target.videoView.getLayoutParams();
                // Width is the height divided by the ratio, rounded: a 1600 px preview with value
                // 1.6 gives a container 1000 px wide and 1600 px tall.
                layoutParams.width = Math.round(((VideoMetadataLoader) task.target).target.previewView.getHeight() / this.value);
                layoutParams.height = ((VideoMetadataLoader) task.target).target.previewView.getHeight();
                ((VideoMetadataLoader) task.target).target.videoView.setLayoutParams(layoutParams);
                return;
            case 1:
                boolean enabled = FeatureFlags.isEnabled();
                float f = this.value;
                CameraGlView cameraGlView = (CameraGlView) this.target;
                // With the flag off, the primary filter is always replaced, even when the strength
                // is 0.
                if (!enabled) {
                    OpenGlFilter activeAnimation = cameraGlView.primaryFilter;
                    if (activeAnimation != null) {
                        activeAnimation.destroy();
                    }
                    // The old filter is destroyed and the field cleared before the new renderer is
                    // created. The new renderer is initialised before its strength is set.
                    cameraGlView.primaryFilter = null;
                    FilterRenderer filterRenderer = new FilterRenderer();
                    cameraGlView.primaryFilter = filterRenderer;
                    filterRenderer.init();
                    OpenGlFilter activeAnimation2 = cameraGlView.primaryFilter;
                    ((FilterRenderer) activeAnimation2).setStrength(f, ((FilterRenderer) activeAnimation2).size);
                    // The TextureTransformRenderer is created lazily, only when absent, and kept
                    // for later calls. Both branches ensure it exists before updateFilters.
                    if (cameraGlView.filter == null) {
                        TextureTransformRenderer cameraFilterRenderer = new TextureTransformRenderer();
                        cameraGlView.filter = cameraFilterRenderer;
                        cameraFilterRenderer.init();
                    }
                    cameraGlView.updateFilters();
                    return;
                }
                // With the flag on, the secondary filter is released and destroyed, then recreated
                // only for a non-zero strength; a strength of 0.0 leaves the slot null.
                FilterRenderer activeAnimation3 = cameraGlView.secondaryFilter;
                if (activeAnimation3 != null) {
                    activeAnimation3.release();
                    cameraGlView.secondaryFilter.destroy();
                }
                cameraGlView.secondaryFilter = null;
                if (f != 0.0f) {
                    FilterRenderer filterRenderer2 = new FilterRenderer();
                    cameraGlView.secondaryFilter = filterRenderer2;
                    filterRenderer2.init();
                    OpenGlFilter activeAnimation4 = cameraGlView.secondaryFilter;
                    ((FilterRenderer) activeAnimation4).setStrength(f, ((FilterRenderer) activeAnimation4).size);
                }
                if (cameraGlView.filter == null) {
                    TextureTransformRenderer cameraFilterRenderer2 = new TextureTransformRenderer();
                    cameraGlView.filter = cameraFilterRenderer2;
                    cameraFilterRenderer2.init();
                }
                cameraGlView.updateFilters();
                return;
            default:
                DispatchRunnable task2 = (DispatchRunnable) this.target;
                View view2 = ((TrimWorker) task2.target).activity.thumbnailView;
                // Same guard as the first branch, using the thumbnail view's height to size the
                // trim container.
                if (view2 == null || view2.getHeight() == 0) {
                    return;
                }
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) ((TrimWorker) task2.target).activity.trimContainer.getLayoutParams();
                layoutParams2.width = Math.round(((TrimWorker) task2.target).activity.thumbnailView.getHeight() / this.value);
                layoutParams2.height = ((TrimWorker) task2.target).activity.thumbnailView.getHeight();
                ((TrimWorker) task2.target).activity.trimContainer.setLayoutParams(layoutParams2);
                return;
        }
    }
}
