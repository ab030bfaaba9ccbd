/*
 * A custom View that draws a source bitmap, fitted and centred in the view, under one of three
 * blur-style effects picked by effectType (41, 42 or 43). setSourceBitmap must run before the
 * first size change, because onSizeChanged reads sourceBitmap to compute fitScale and the offsets
 * that onDraw applies as a translate followed by a scale. Every onDraw first fills with black. It
 * then blurs the source again with blurBitmap and layers blurred copies: zoomed rings for 41,
 * horizontally shifted ghosts for 42, or a brightened overlay for 43. getCroppedSnapshot renders
 * the view into a bitmap, crops it to the image's aspect area and sets drawState so the next draw
 * skips the fit transform.
 */
package com.bramerel.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import app.core.BitmapCropper;

public class BlurVagueView extends View {
    /**
     * Set in onSizeChanged so that the source bitmap's larger relative side exactly fills the
     * view; onDraw scales by it after translating.
     */
    public float fitScale = 1;
    /**
     * Horizontal and vertical centring margins in view pixels, computed together with fitScale.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Loop counter for the effect 41 and 42 passes; each pass resets it to 1 and leaves it at the
     * loop limit.
     */
    public int animStep = 1;
    /**
     * Alpha 20 of 255, so each of the nine zoomed blurred copies in effect 41 adds only a faint
     * layer.
     */
    public final Paint zoomPaint;
    public final Paint ghostPaint;
    /**
     * Inner blur mask of radius 50, used only when blurDegree is exactly 1 or 100.
     */
    public final Paint maskPaint;
    public final Paint magentaPaint;
    public final Paint cyanPaint;
    public final Paint layerPaint;
    public final Paint yellowPaint;
    public final PorterDuffXfermode multiplyMode;
    public Bitmap sourceBitmap;
    public Bitmap blurredBitmap;

    /**
     * Widens the effect 41 gradient radius as w/8 + (w/8)*blurDegree/15 in integer maths; for
     * w=800 and 20 that is 100 + 2000/15 = 233.
     */
    public int blurDegree = 20; // for effect 41

    /**
     * Divisor for the per-step zoom of effect 41, where scale is 1 + step/zoomSpeed; at 80, step 9
     * gives 1.1125, and the value 1000 skips the zoom loop entirely.
     */
    public float zoomSpeed = 80;   // for effect 41

    public int effectType = 1;

    /**
     * Effect 42 moves each copy by step*shiftAmount/10 with integer division, so 20 reaches 78 px
     * at step 39; a value of zero or less takes the one-sided branch.
     */
    public int shiftAmount = 20; // for effect 42
    /**
     * Effect 42 sets the ghost alpha to (10 - step/4)*alphaPercent/100; at 85 that is 8 at step 1
     * and 0 at step 39.
     */
    public int alphaPercent = 85; // for effect 42
    /**
     * Effect 43 passes blurStrength/8 as an integer radius, so 40 gives 5; values under 9 are
     * forced to 8, which gives radius 1.
     */
    public int blurStrength = 40; // for effect 43

    /**
     * Half of this value, by integer division, is added to the red, green and blue channels in
     * effect 43, so 35 adds 17.
     */
    public int brightness = 35; // for effect 43

    // 2 means the next draw renders without the fit transform (used for snapshots)
    public int drawState = 1;

    public BlurVagueView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        setFocusable(true);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;

        Paint brushPaint = new Paint();

        zoomPaint = new Paint();
        zoomPaint.setAlpha(20 );

        ghostPaint = new Paint();
        ghostPaint.setAlpha(10 );

        maskPaint = new Paint();
        maskPaint.setMaskFilter(new BlurMaskFilter(50, BlurMaskFilter.Blur.INNER));

        magentaPaint = new Paint();
        cyanPaint = new Paint();
        layerPaint = new Paint();

        // Flags 3 combine ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG.
        yellowPaint = new Paint(3);
        multiplyMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        cyanPaint.setXfermode(multiplyMode);
        yellowPaint.setXfermode(multiplyMode);

        // SCREEN lightens the drawn pixels toward each tint colour.
        magentaPaint.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#E600FF"), PorterDuff.Mode.SCREEN));
        cyanPaint.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#00FBAB"), PorterDuff.Mode.SCREEN));
        yellowPaint.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFDD00"), PorterDuff.Mode.SCREEN));
        Paint clipPaint = new Paint();
    }

    public void setActivity(BlurActivity activity) {
    }

    /**
     * Runs the RenderScript intrinsic blur into a bitmap of the source's size and returns it. Any
     * exception, including a radius outside the intrinsic's accepted range of above 0 up to 25,
     * makes it return the original bitmap unblurred. onDraw calls it on every frame for the active
     * effect.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        RenderScript renderScript = null;
        try {
            Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 1.0f), (int) (bitmap.getHeight() * 1.0f), false);
            renderScript = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(renderScript, inputBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            scriptIntrinsicBlur.setInput(input);
            scriptIntrinsicBlur.setRadius(radius);
            scriptIntrinsicBlur.forEach(output);
            // The blurred output is written back over the scaled input, which becomes the returned
            // bitmap.
            output.copyTo(inputBitmap);
            renderScript.destroy();
            scriptIntrinsicBlur.destroy();
            output.destroy();
            input.destroy();
            return inputBitmap;
        } catch (Exception e) {
            if (renderScript != null) {
                renderScript.destroy();
            }
            return bitmap;
        }
    }


    /**
     * Returns null when no source is set or when drawing or cropping throws. Otherwise it crops a
     * centred region whose aspect matches the source. For example, a 1600x900 image in a 1080x1920
     * view has fileRatio 1.778, larger than 0.5625, so the height is 1080/1.778, rounded to 608,
     * at y = (1920-608)/2 = 656.
     */
    public final Bitmap getCroppedSnapshot() {
        if (sourceBitmap != null) {
            try {
                Bitmap viewBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                // This render still uses the fit transform, so the image sits inside the letterbox
                // that the crop removes.
                draw(new Canvas(viewBitmap));
                Bitmap croppedBitmap;
                int bitmapWidth = sourceBitmap.getWidth();
                int bitmapHeight = sourceBitmap.getHeight();
                int viewWidth = getWidth();
                int viewHeight = getHeight();
                if (bitmapWidth > bitmapHeight) {
                    float fileRatio = ((1.0f * bitmapWidth) / bitmapHeight) * 1.0f;
                    float viewRatio = ((1.0f * viewWidth) / viewHeight) * 1.0f;
                    if (fileRatio > viewRatio) {
                        float heightRatio = (viewWidth * 1.0f) / fileRatio;
                        croppedBitmap = BitmapCropper.crop(viewBitmap, 0, (viewHeight - Math.round(heightRatio)) / 2, viewWidth, Math.round(heightRatio), true);
                    } else {
                        float widthRatio = fileRatio * viewHeight;
                        croppedBitmap = BitmapCropper.crop(viewBitmap, (viewWidth - Math.round(widthRatio)) / 2, 0, Math.round(widthRatio), viewHeight, true);
                    }
                } else {
                    float fileRatio = ((1.0f * bitmapHeight) / bitmapWidth) * 1.0f;
                    float viewRatio = ((1.0f * viewHeight) / viewWidth) * 1.0f;
                    if (fileRatio > viewRatio) {
                        float widthRatio = (viewHeight * 1.0f) / fileRatio;
                        croppedBitmap = BitmapCropper.crop(viewBitmap, (viewWidth - Math.round(widthRatio)) / 2, 0, Math.round(widthRatio), viewHeight, true);
                    } else {
                        float heightRatio = fileRatio * viewWidth;
                        croppedBitmap = BitmapCropper.crop(viewBitmap, 0, (viewHeight - Math.round(heightRatio)) / 2, viewWidth, Math.round(heightRatio), true);
                    }
                }
                // Set only after the snapshot has been drawn, so it affects the following onDraw
                // rather than this bitmap.
                drawState = 2;
                return croppedBitmap;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public final void setSourceBitmap(Bitmap bitmap) {
        // Keeps a mutable copy, so later changes to the caller's bitmap do not reach the view.
        sourceBitmap = bitmap.copy(bitmap.getConfig(), true);
        Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint paint2 = ghostPaint;
        Canvas canvas3;
        try {

            canvas3 = canvas;
            // When drawState is 2, the transform is undone at once and the flag is reset, so
            // exactly one draw happens at 1:1 view pixels.
            canvas3.translate(offsetX, offsetY);
            canvas3.scale(fitScale, fitScale);
            if (drawState == 2) {
                canvas3.scale(1.0f / fitScale, 1.0f / fitScale);
                canvas3.translate(-offsetX, -offsetY);
                drawState = 1;
            }
            super.onDraw(canvas);
            // Black fills the letterbox margins and wipes the previous frame.
            canvas.drawColor(Color.BLACK);
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            if (sourceBitmap != null) {
                if (effectType == 41) {
                    animStep = 1;

                    canvas.save();
                    canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
                    canvas.restore();

                    blurredBitmap = blurBitmap(getContext(), sourceBitmap, 1);
                    int animationSteps = 0;

                    // Steps 1 to 9 each draw the faint blurred copy a little larger.
                    if (zoomSpeed != 1000) {
                        while (true) {
                            animationSteps = animStep;
                            if (animationSteps >= 10) break;

                            canvas.save();
                            float scale = 1.0f + (animationSteps / zoomSpeed);
                            // Scaling is about the bitmap centre, and the clip insets each side by
                            // width*step/zoomSpeed/2. For width 800 at speed 80 and step 4, that
                            // is 20 px, so each ring keeps its scaled centre.
                            canvas.scale(scale, scale, blurredBitmap.getWidth() / 2, blurredBitmap.getHeight() / 2);
                            canvas.clipRect(
                                    ((sourceBitmap.getWidth() * animationSteps / zoomSpeed) / 2),
                                    ((sourceBitmap.getHeight() * animationSteps / zoomSpeed) / 2),
                                    sourceBitmap.getWidth() - ((sourceBitmap.getWidth() * animationSteps / zoomSpeed) / 2),
                                    sourceBitmap.getHeight() - ((sourceBitmap.getHeight() * animationSteps / zoomSpeed) / 2));
                            canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, zoomPaint);
                            canvas.restore();


                            animationSteps++;

                            animStep = animationSteps;
                        }
                    }
                    Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    BitmapShader bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);


                    // The three colours are spaced evenly because positions are null, so the
                    // gradient stays solid white out to half the radius and then fades to
                    // transparent.
                    RadialGradient radialGradientHorizontal = new RadialGradient(
                            sourceBitmap.getWidth() / 2,
                            sourceBitmap.getHeight() / 2,
                            sourceBitmap.getWidth() / 8 + (sourceBitmap.getWidth()/ 8) *blurDegree/15 ,
                            new int[]{
                                    Color.WHITE,
                                    Color.WHITE,
                                    Color.TRANSPARENT
                            },
                            null,
                            Shader.TileMode.CLAMP);

                    RadialGradient radialGradientVertical = new RadialGradient(
                            sourceBitmap.getWidth() / 2,
                            sourceBitmap.getHeight() / 2,
                            sourceBitmap.getHeight() / 8 + (sourceBitmap.getHeight()/ 8) *blurDegree/15,
                            new int[]{
                                    Color.WHITE,
                                    Color.WHITE,
                                    Color.TRANSPARENT
                            },
                            null,
                            Shader.TileMode.CLAMP);

                    ComposeShader horizontalRadialShader = new ComposeShader(bitmapShader, radialGradientHorizontal, PorterDuff.Mode.MULTIPLY);
                    ComposeShader verticalRadialShader = new ComposeShader(bitmapShader, radialGradientVertical, PorterDuff.Mode.MULTIPLY);

                    // At 1 the clip circle has radius 0, so nothing is drawn. At 100 the radius is
                    // the larger side, so the whole source is redrawn sharp through the inner blur
                    // mask.
                    if(blurDegree ==1  || blurDegree == 100){
                        canvas.save();
                        Path path = new Path();

                       if(blurDegree ==1){
                          path.addCircle(sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2, 0, Path.Direction.CW);
                       }else if(blurDegree == 100){
                           if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
                               path.addCircle(sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2, sourceBitmap.getWidth(), Path.Direction.CW);
                           } else {
                               path.addCircle(sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2, sourceBitmap.getHeight(), Path.Direction.CW);
                           }
                       }
                        // From API 28 clipPath rejects Region.Op.REPLACE, so the plain
                        // intersecting form is used there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            canvas.clipPath(path);
                        } else {
                            canvas.clipPath(path, Region.Op.REPLACE);
                        }
                        canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, maskPaint);
                        canvas.restore();
                    }

                    else {

                        // The radius comes from the larger side, so the sharp centre spans the
                        // same fraction of the long edge.
                        if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
                            gradientPaint.setShader(horizontalRadialShader);
                        } else {
                            gradientPaint.setShader(verticalRadialShader);
                        }

                        // MULTIPLY with the gradient keeps the sharp source opaque in the centre
                        // and transparent outward, over the zoomed blur.
                        canvas.drawRect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), gradientPaint);
                    }
                }
                if (effectType == 42) {

                    int step;
                    animStep = 1;
                    canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
                    blurredBitmap = blurBitmap(getContext(), sourceBitmap, 1);
                    // Steps 1 to 39 draw symmetric left and right ghosts that fade as they move
                    // further out.
                    while (true) {
                        step = animStep;
                        if (step >= 40) {
                            break;
                        }
                        ghostPaint.setAlpha((((10 - (step / 4)) * alphaPercent) / 100));


                        if (shiftAmount > 0) {
                            canvas.save();
                            canvas.translate((animStep * shiftAmount) / 10, 0.0f);
                            canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, ghostPaint);
                            canvas.restore();
                            canvas.save();
                            canvas.translate((-(animStep * shiftAmount)) / 10, 0.0f);
                            canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, ghostPaint);
                            canvas.restore();
                        } else {
                            canvas.save();
                            canvas.translate((animStep * shiftAmount) / 15, 0.0f);
                            canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, ghostPaint);
                            canvas.restore();
                        }
                        animStep++;
                    }
                }
                if (effectType == 43) {
                    canvas.save();
                    canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
                    canvas.restore();
                    if (blurStrength < 9) {
                        blurStrength = 8;
                    }
                    blurredBitmap = blurBitmap(getContext(), sourceBitmap, blurStrength / 8);
                    // The matrix adds i/2 to red, green and blue and leaves alpha unchanged.
                    int i = brightness;
                    float[] brightnessArray = new float[]{
                            1.0f, 0.0f, 0.0f, 0.0f, i / 2,
                            0.0f, 1.0f, 0.0f, 0.0f, i / 2,
                            0.0f, 0.0f, 1.0f, 0.0f, i / 2,
                            0.0f, 0.0f, 0.0f, 1.0f, 0.0f
                    };
                    ColorMatrix sourceColorMatrix = new ColorMatrix(brightnessArray);
                    Paint paint3 = new Paint();
                    paint3.setColorFilter(new ColorMatrixColorFilter(sourceColorMatrix));
                    // Flag 31 is ALL_SAVE_FLAG; the two blurred draws, the second one brightened,
                    // are merged in an offscreen layer the size of the source and then composited.
                    int roff = canvas.saveLayer(0.0f, 0.0f, (float) sourceBitmap.getWidth(), (float) sourceBitmap.getHeight(), layerPaint, 31);
                    canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, null);
                    canvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, paint3);
                    canvas.restoreToCount(roff);
                }
            }

        } catch (Exception | OutOfMemoryError e) {

        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }

    // Fits the source bitmap into the view and centres it
    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        int imageWidth = sourceBitmap.getWidth();
        int imageHeight = sourceBitmap.getHeight();
        // Example: a 1600x900 image in a 1080x1920 view has widthRatio 1.481 and heightRatio
        // 0.469. Width wins, so fitScale is 0.675, scaledHeight is 607 and offsetY is (1920-607)/2
        // = 656.5.
        float widthRatio = (imageWidth * 1.0f) / getWidth();
        float heightRatio = (imageHeight * 1.0f) / getHeight();
        float scaledWidth;
        int scaledHeight;

        if (widthRatio > heightRatio) {
            fitScale = 1.0f / widthRatio;
            scaledWidth = getWidth();
            scaledHeight = (int) (imageHeight * fitScale);
        } else {
            fitScale = 1.0f / heightRatio;
            scaledWidth = (int) (imageWidth * fitScale);
            scaledHeight = getHeight();
        }

        offsetX = (getWidth() - scaledWidth) / 2.0f;
        offsetY = (getHeight() - (float) scaledHeight) / 2.0f;
        invalidate();

    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean z = true;
        switch (motionEvent.getAction() & 255) {
            case 1:
                invalidate();
                break;
            case 2:
                invalidate();
                break;
            default:
                break;
        }
        return z;
    }
}
