/*
 * Derives a base scale for fitting the image into the view, plus min and max scale limits, from
 * the gesture settings and the transform's rotation. updateScale writes scale, minScale and
 * maxScale together, and a zero image or view dimension sets all three to 1. The scale mode picks
 * the fit rule. Non-positive limits from settings are replaced by the fitted scale, and overscale
 * decides whether the limits or the scale give way.
 */
package app.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;

import gesture.GestureSettings;

import transform.Transform;

import util.TouchModeUtils;

public final class ImageScaleCalculator {
    public final GestureSettings settings;
    public float maxScale;
    public float minScale;
    public float scale;
    public static final Matrix tmpMatrix = new Matrix();
    public static final RectF tmpRectF = new RectF();

    public ImageScaleCalculator(GestureSettings settings) {
        this.settings = settings;
    }

    public final void updateScale(Transform transform) {
        GestureSettings settings = this.settings;
        float imageWidth = settings.imageWidth;
        float imageHeight = settings.imageHeight;
        // With settings.rotated, the rotated view size is used in place of the normal one.
        float viewWidth = settings.rotated ? this.settings.rotatedViewWidth : this.settings.viewWidth;
        float viewHeight = settings.rotated ? this.settings.rotatedViewHeight : this.settings.viewHeight;
        float areaWidth = viewWidth;
        float areaHeight = viewHeight;
        // The nested checks send a 0 in any of the four sizes to the reset to 1 at the end, which
        // keeps the divisions below from dividing by zero.
        if (imageWidth != 0.0F) {
            areaWidth = viewWidth;
            areaHeight = viewHeight;
            if (imageHeight != 0.0F) {
                areaWidth = viewWidth;
                areaHeight = viewHeight;
                if (viewWidth != 0.0F) {
                    areaWidth = viewWidth;
                    areaHeight = viewHeight;
                    if (viewHeight != 0.0F) {
                        this.minScale = settings.minScale;
                        this.maxScale = settings.maxScale;
                        float rotation = transform.rotation;
                        boolean notRotated = Transform.nearlyEquals(rotation, 0.0F);
                        areaWidth = viewWidth;
                        areaHeight = viewHeight;
                        // When rotated, mode 4 measures the view's bounding box after the inverse
                        // rotation, while other modes measure the image's rotated bounding box.
                        // For example, a 90 degree rotation turns a 400 by 300 image into 300 by
                        // 400.
                        if (!notRotated) {
                            if (this.settings.scaleMode == 4) {
                                tmpMatrix.setRotate(-rotation);
                                RectF viewRect = tmpRectF;
                                viewRect.set(0.0F, 0.0F, viewWidth, viewHeight);
                                tmpMatrix.mapRect(viewRect);
                                areaWidth = viewRect.width();
                                areaHeight = viewRect.height();
                            } else {
                                tmpMatrix.setRotate(rotation);
                                RectF imageRect = tmpRectF;
                                imageRect.set(0.0F, 0.0F, imageWidth, imageHeight);
                                tmpMatrix.mapRect(imageRect);
                                imageWidth = imageRect.width();
                                imageHeight = imageRect.height();
                                areaWidth = viewWidth;
                                areaHeight = viewHeight;
                            }
                        }

                        // Ordinal 0 fits the width, 1 fits the height, 2 fits the whole image
                        // inside and 3 covers the area. An area of 1080 by 1920 with an image of
                        // 2000 by 1000 gives 0.54 under ordinal 2 and 1.92 under ordinal 3. Any
                        // other ordinal uses the settings' minScale, or 1 when that is not
                        // positive.
                        switch (TouchModeUtils.ordinal(this.settings.scaleMode)) {
                            case 0:
                                this.scale = areaWidth / imageWidth;
                                break;
                            case 1:
                                this.scale = areaHeight / imageHeight;
                                break;
                            case 2:
                                this.scale = Math.min(areaWidth / imageWidth, areaHeight / imageHeight);
                                break;
                            case 3:
                                this.scale = Math.max(areaWidth / imageWidth, areaHeight / imageHeight);
                                break;
                            default:
                                this.scale = this.minScale > 0.0F ? this.minScale : 1.0F;
                        }

                        // A non-positive limit from settings means none is set, and that limit
                        // becomes the fitted scale.
                        if (this.minScale <= 0.0F) {
                            this.minScale = this.scale;
                        }

                        if (this.maxScale <= 0.0F) {
                            this.maxScale = this.scale;
                        }

                        // Order matters: max is settled first, min is then capped at max, and the
                        // scale is compared with min last. Example with min 2, max 4 and a fitted
                        // 0.54: without overscale the scale is raised to 2; with overscale,
                        // minScale drops to 0.54 instead.
                        if (this.scale > this.maxScale) {
                            if (this.settings.overscale) {
                                this.maxScale = this.scale;
                            } else {
                                this.scale = this.maxScale;
                            }
                        }

                        if (this.minScale > this.maxScale) {
                            this.minScale = this.maxScale;
                        }

                        if (this.scale < this.minScale) {
                            if (this.settings.overscale) {
                                this.minScale = this.scale;
                            } else {
                                this.scale = this.minScale;
                            }
                        }

                        return;
                    }
                }
            }
        }

        // Reached only when one of the four sizes was 0.
        this.scale = 1.0F;
        this.maxScale = 1.0F;
        this.minScale = 1.0F;
    }
}
