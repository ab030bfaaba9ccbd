/*
 * A custom View that fits a bitmap into its bounds, lets the user paint soft strokes over it with
 * a colour sampled near the finger (or erase earlier strokes), and composites the result at full
 * image resolution. On finger down, onTouchEvent picks a colour through pickColorAt, findSkinPixel
 * and isNonSkinPixel and starts a path in image-pixel coordinates. Moves extend that path and
 * redraw it into currentStrokeBitmap, and release draws it into strokeBitmap. redo() and undo()
 * move strokes between strokes and redoStack, then redrawStrokes replays the list. All coordinate
 * mapping depends on imageRect from onLayout, so setSourceBitmap must run before layout, and the
 * gesture layout must be set before the first touch.
 */
package image.beauty.com.imagebeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import gesture.GestureSettings;

import com.base.common.UI.MagnifierView;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.jalrevik.gesture.views.GestureFrameLayout;
import com.google.android.gms.internal.play_billing.s2;

import brush.StrokePath;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.util.ArrayList;

import app.core.DensityUtils;
import app.core.NavBarUtils;
import app.core.ScreenUtils;

import app.ai.tasks.ConcealFragment;

import app.ui2.MultiCallback;

import image.beauty.stroke.ConcealStroke;
import image.beauty.stroke.OnFingerTouchListener;

/**
 * Needs a BeautyActivity context, because the constructor casts it, and a GestureFrameLayout from
 * setConcealGestureView before the first touch, because touch handling uses it without a null
 * check.
 */
public class ConcealView extends View {
   public BeautyActivity activity;
   /**
    * ConcealStroke entries in drawing order. redrawStrokes replays them, redo() takes the newest
    * off the end, and a second finger landing removes the stroke just started.
    */
   public ArrayList strokes;
   /**
    * Stroke being drawn between finger down and release. Its path is in image pixels; it is drawn
    * into strokeBitmap on release and then set to null.
    */
   public StrokePath currentStroke;
   /**
    * Brush outline radius in view pixels, drawn around circleX/circleY; setRadius also scales it
    * by the zoom for the size indicator.
    */
   public float radius;
   public float circleY;
   /**
    * Last finger position in view coordinates. onTouchEvent maps it into image pixels for the
    * path, so it only changes on down and once the finger counts as moved.
    */
   public float circleX;
   public final Paint circlePaint;
   /**
    * Image that strokes are composited over; setSourceBitmap makes it the same object as
    * originalBitmap.
    */
   public Bitmap baseBitmap;
   /**
    * Committed strokes at image resolution, scaled into imageRect when drawn; created on the first
    * release or redraw.
    */
   public Bitmap strokeBitmap;
   /**
    * Preview of the current stroke at image resolution, cleared and redrawn on each move and drawn
    * only while tempStrokeVisible is true.
    */
   public Bitmap currentStrokeBitmap;
   public int imageWidth;
   public int imageHeight;
   /**
    * Where the fitted, centred image sits in the view; touch mapping, drawing and the loupe all
    * use it.
    */
   public final Rect imageRect;
   public float downX;
   public float downY;
   /**
    * Becomes true once the finger is more than 10 px from the down point; until then move events
    * leave the path unchanged.
    */
   public boolean moved;
   /**
    * Fitted image width from onLayout. It matches imageRect.width() after layout, so the width
    * ratio computed on finger down is 1 then.
    */
   public int displayWidth;
   /**
    * Paint for the live preview, kept in step with brush alpha, width, blur and shader; in erase
    * mode it previews at full alpha instead of clearing.
    */
   public final Paint previewPaint;
   public final Paint colorPaint;
   /**
    * Brush alpha on a 0–255 scale for new strokes; setAlpha stores a fifth of its argument here.
    */
   public int paintAlpha = 200;
   /**
    * Shader made from the picked colour when ConfigUtils.shaderBrushEnabled is on; attached to
    * paint-mode strokes on finger down.
    */
   public BitmapShader mosicShader;
   public float strokeWidth = 36.0F;
   /**
    * 1 paints, 2 erases, 0 means setCanDrawPath(false) turned drawing off.
    */
   public int paintMode = 1;
   /**
    * Square copy of the view around the finger, two sixths of the screen width on a side, that the
    * loupe is cut from.
    */
   public Bitmap loupeSourceBitmap;
   public Canvas loupeSourceCanvas;
   /**
    * Display height read once; a sixth of it sizes the loupe, the popup and the corner zone that
    * moves the popup.
    */
   public final int screenHeight;
   public PopupWindow popupWindow;
   public final MagnifierView magnifierView;
   /**
    * loupeSize square cut from the centre of loupeSourceBitmap and shown in magnifierView.
    */
   public Bitmap loupeBitmap;
   public Canvas loupeCanvas;
   public final int loupeSize;
   public int viewWidth;
   /**
    * Both true until updateMagnifier moves the popup for a corner zone; it flips them so a side
    * switch dismisses the popup once, and hidePopup sets both back to true.
    */
   public boolean leftPopupFlag;
   public boolean rightPopupFlag;
   /**
    * Holds the left edge passed to onLayout; used as the popup x for the left-hand position.
    */
   public int layoutTop;
   /**
    * Holds the right edge passed to onLayout; showPopup gets it minus the popup size to sit at the
    * right.
    */
   public int layoutBottom;
   public final Context context;
   public final Rect srcRect;
   public final Rect dstRect;
   public SlimFaceSizeView slimFaceSizeView;
   public boolean magnifierEnabled;
   public final Paint bitmapPaint;
   public GestureFrameLayout gestureLayout;
   public Bitmap originalBitmap;
   /**
    * Inflated once with no parent; the PopupWindow created in showPopup wraps this same view.
    */
   public final View popupView;
   /**
    * True only while a moved stroke is in progress, so onDraw and the loupe show the preview
    * layer.
    */
   public boolean tempStrokeVisible;
   /**
    * baseBitmap resized to imageRect, so view offsets relative to imageRect index it directly for
    * colour picking. It is built in onLayout or pickColorAt and dropped by setSourceBitmap.
    */
   public Bitmap scaledBitmap;
   /**
    * Colour given to new stroke paints; -1 (opaque white) whenever a shader supplies the colour.
    */
   public int brushColor;
   public final Paint strokeWidthPaint;
   /**
    * When true, onDraw shows only originalBitmap and no strokes.
    */
   public boolean needShowOriginal;
   /**
    * When false, touches no longer pick colours, build paths or show the loupe; only the
    * masked-action UI handling runs.
    */
   public boolean canDrawPath;
   /**
    * Blur filter from hardness. redrawStrokes reattaches the current one to every stroke, so a
    * hardness change also softens old strokes on their next replay.
    */
   public BlurMaskFilter blurMaskFilter;
   /**
    * Strokes removed by redo(), newest last. undo() moves them back, and a new finger down empties
    * it.
    */
   public ArrayList redoStack;
   /**
    * Number of strokes redo() has moved out, capped at 100.
    */
   public int redoList;
   /**
    * Path stored in the ConcealStroke added to strokes. It is extended in step with
    * currentStroke.path so that replaying it matches what was committed.
    */
   public Path strokePath;
   public Canvas currentStrokeCanvas;
   public boolean needDrawCircle;
   public OnFingerTouchListener fingerTouchListener;
   /**
    * 1 while one finger draws; 2 after a second finger turns the touch into pan and zoom.
    */
   public int touchState;
   /**
    * Blur radius for BlurMaskFilter; setHardness turns 0 into 1.
    */
   public float hardness;

   /**
    * The context must be a BeautyActivity. It is cast here and later supplies the undo, redo and
    * compare buttons and the popup anchor.
    */
   public ConcealView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.paintAlpha = 200;
      this.strokeWidth = 36.0F;
      this.paintMode = 1;
      // Assigns the final cornerRadius declared at the end of the class; every CornerPathEffect
      // built for strokes and the preview uses it.
      this.cornerRadius = 20;
      this.touchState = 1;
      this.srcRect = new Rect();
      this.dstRect = new Rect();
      this.magnifierEnabled = true;
      this.leftPopupFlag = true;
      this.rightPopupFlag = true;
      this.tempStrokeVisible = false;
      this.brushColor = 16185850;
      this.redoStack = null;
      this.redoList = 0;
      this.currentStrokeCanvas = null;
      this.needDrawCircle = false;
      this.strokeWidthPaint = new Paint();
      this.needShowOriginal = false;
      this.canDrawPath = true;
      this.hardness = 8.0F;
      this.context = context;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         this.setLayerType(View.LAYER_TYPE_HARDWARE, (Paint)null);
      } else {
         this.setLayerType(View.LAYER_TYPE_SOFTWARE, (Paint)null);
      }

      int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
      this.activity = (BeautyActivity)context;
      this.strokes = new ArrayList();
      this.radius = 19.0F;
      this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.circlePaint.setColor(-1);
      this.circlePaint.setStyle(Style.STROKE);
      this.circlePaint.setStrokeWidth(DensityUtils.dp2px(1.0F));
      this.imageRect = new Rect();
      this.setWillNotDraw(false);
      this.previewPaint = new Paint();
      (new Paint(Paint.ANTI_ALIAS_FLAG)).setAntiAlias(true);
      this.colorPaint = new Paint();
      this.setColorPaintColor(this.brushColor);
      DisplayMetrics metrics = new DisplayMetrics();
      ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
      Display defaultDisplay = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
      defaultDisplay.getWidth();
      this.screenHeight = defaultDisplay.getHeight();
      // A sixth of the screen height; for example, 1920 gives a 320 px loupe and popup.
      this.loupeSize = this.screenHeight / 6;
      this.popupView = LayoutInflater.from(context).inflate(R.layout.pop_magnifier, (ViewGroup)null);
      this.magnifierView = this.popupView.findViewById(R.id.magnifier_view);
      // Filtering and dither smooth the image-resolution layers when onDraw scales them into
      // imageRect.
      this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.bitmapPaint.setDither(true);
      this.bitmapPaint.setFilterBitmap(true);
   }

   /**
    * Chooses the brush colour from the scaled image near (touchX, touchY), given relative to
    * imageRect's top-left. In shader mode with paintMode 1, the chosen pixel becomes a mirrored
    * BitmapShader and the paint colours are set to -1. Without shader mode, the pixel becomes the
    * paint colour. Any other mode resets the colour to -1. If building the scaled bitmap fails,
    * the call returns with nothing changed; if sampling fails, the previous colour or shader is
    * kept.
    */
   public final void pickColorAt(Bitmap bitmap, int touchX, int touchY) {
      if (ConfigUtils.shaderBrushEnabled) {
         if (this.paintMode == 1) {
            // Built only when absent, at imageRect size, so the relative touch coordinates map one
            // to one onto its pixels.
            if (this.scaledBitmap == null || this.scaledBitmap.isRecycled()) {
               try {
                  this.scaledBitmap = Bitmap.createScaledBitmap(bitmap, this.imageRect.width(), this.imageRect.height(), true);
               } catch (Exception e) {
                  return;
               }
            }

            Bitmap scaled = this.scaledBitmap;
            // First choice is the most skin-like pixel within 15 px, as scored by findSkinPixel.
            int skinPixel = findSkinPixel(scaled, (float)touchX, (float)touchY);
            if (skinPixel != -1) {
               try {
                  Bitmap colorBitmap = ConfigUtils.createColorBitmap(skinPixel);
                  this.mosicShader = new BitmapShader(colorBitmap, TileMode.MIRROR, TileMode.MIRROR);
               } catch (Exception e) {
               }
            } else {
               // No skin-like neighbour was found. If the touched pixel is itself a reddish
               // outlier, the colour comes from 40 dp higher instead. x is not clamped there, so
               // getPixel errors are caught and the old shader stays.
               boolean nonSkin = isNonSkinPixel(scaled, touchX, touchY);
               try {
                  if (nonSkin) {
                     int pixel = scaled.getPixel(touchX, Math.max(0, touchY - DensityUtils.dp2px(40.0F)));
                     Bitmap colorBitmap = ConfigUtils.createColorBitmap(pixel);
                     this.mosicShader = new BitmapShader(colorBitmap, TileMode.MIRROR, TileMode.MIRROR);
                  } else {
                     // Clamps into the bitmap; for example, touchX -5 becomes 0, and 1200 on a
                     // 1080-wide bitmap becomes 1079.
                     int clampedX = Math.max(0, Math.min(touchX, scaled.getWidth() - 1));
                     int clampedY = Math.max(0, Math.min(touchY, scaled.getHeight() - 1));
                     int pixel = scaled.getPixel(clampedX, clampedY);
                     Bitmap colorBitmap = ConfigUtils.createColorBitmap(pixel);
                     this.mosicShader = new BitmapShader(colorBitmap, TileMode.MIRROR, TileMode.MIRROR);
                  }
               } catch (Exception e) {
               }
            }
            // A BitmapShader replaces the paint's RGB, so white only keeps the paint's alpha in
            // effect.
            this.setColorPaintColor(-1);
            this.setTempPaintColor(-1);
            this.brushColor = -1;
         } else {
            this.setColorPaintColor(-1);
            this.setTempPaintColor(-1);
            this.brushColor = -1;
         }
      } else if (this.paintMode == 1) {
         if (this.scaledBitmap == null || this.scaledBitmap.isRecycled()) {
            try {
               this.scaledBitmap = Bitmap.createScaledBitmap(bitmap, this.imageRect.width(), this.imageRect.height(), true);
            } catch (Exception e) {
               return;
            }
         }

         // Without the shader brush the sampled pixel is used as a plain colour, with the same
         // skin search first.
         int colorPixel = findSkinPixel(this.scaledBitmap, (float)touchX, (float)touchY);

         try {
            if (colorPixel != -1) {
               this.setColorPaintColor(colorPixel);
               this.setTempPaintColor(colorPixel);
               this.brushColor = colorPixel;
            } else {
               // Falls back to the clamped pixel under the finger when no skin-like pixel was
               // found.
               colorPixel = this.scaledBitmap.getPixel(Math.max(0, Math.min(touchX, this.scaledBitmap.getWidth() - 1)), Math.max(0, Math.min(touchY, this.scaledBitmap.getHeight() - 1)));
               this.setColorPaintColor(colorPixel);
               this.setTempPaintColor(colorPixel);
               this.brushColor = colorPixel;
            }
         } catch (Exception e) {
         }
      } else {
         this.setColorPaintColor(-1);
         this.setTempPaintColor(-1);
         this.brushColor = -1;
      }

   }

   /**
    * Searches a 15 px disc around the touch in two passes. The first pass averages the HSV of
    * pixels inside tight skin bounds to form a reference, falling back to hue 25, saturation 0.45
    * and value 0.65 if none qualify. The second pass scores pixels inside looser bounds by their
    * distance from that reference plus their distance from the touch, and returns the colour with
    * the lowest score. Returns -1 for a null, recycled or empty bitmap or when nothing qualifies.
    */
   public static int findSkinPixel(Bitmap bitmap, float touchX, float touchY) {
      // The radius is 15 px, compared squared. With STEP_SIZE 3 the grid holds 11×11 offsets, and
      // only those inside the circle are sampled.
      int MAX_RADIUS_SQ = 225;
      int STEP_SIZE = 3;

      if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
         return -1;
      }

      int width = bitmap.getWidth();
      int height = bitmap.getHeight();

      double bestDistance = Double.MAX_VALUE;
      int bestPixel = -1;

      float refHue = 0f;
      float refSat = 0f;
      float refVal = 0f;
      int refCount = 0;

      float[] hsv1 = new float[3];
      float[] hsv2 = new float[3];

      for (int dx = -15; dx <= 15; dx += STEP_SIZE) {
         for (int dy = -15; dy <= 15; dy += STEP_SIZE) {
            int distanceSq = dy * dy + dx * dx;
            if (distanceSq > MAX_RADIUS_SQ) {
               continue;
            }

            int x = (int) touchX + dx;
            int y = (int) touchY + dy;

            if (x < 0 || x >= width || y < 0 || y >= height) {
               continue;
            }

            int color = bitmap.getPixel(x, y);
            int alpha = Color.alpha(color);
            // Nearly transparent pixels and pixels flagged by isNonSkinPixel never feed the
            // reference or the result.
            if (alpha < 16 || isNonSkinPixel(bitmap, x, y)) {
               continue;
            }

            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            Color.RGBToHSV(r, g, b, hsv1);

            // How far red exceeds the mean of green and blue; for example, r=200, g=150, b=130
            // gives 60.
            float redMinusGB = r - ((g + b) * 0.5f);
            boolean hueInRange = (hsv1[0] <= 55f) || (hsv1[0] >= 345f);
            boolean satInRange = (hsv1[1] >= 0.08f) && (hsv1[1] <= 0.68f);
            boolean valInRange = (hsv1[2] >= 0.25f) && (hsv1[2] <= 0.98f);
            // Passes when red is not too dominant or when saturation is low.
            boolean dominantChannel = (redMinusGB < 38f) || (hsv1[1] < 0.34f);

            if (!hueInRange || !satInRange || !valInRange || !dominantChannel) {
               continue;
            }

            // Hues above 300 become negative so reds on both sides of 0 average sensibly. For
            // example, 350 and 10 become -10 and 10 and average to 0 rather than 180.
            float hueValue = (hsv1[0] > 300f) ? (hsv1[0] - 360f) : hsv1[0];
            refHue += hueValue;
            refSat += hsv1[1];
            refVal += hsv1[2];
            refCount++;
         }
      }

      if (refCount > 0) {
         refHue /= refCount;
         refSat /= refCount;
         refVal /= refCount;
      } else {
         refHue = 25f;
         refSat = 0.45f;
         refVal = 0.65f;
      }

      // Second pass: the bounds are slightly wider than in the first pass, so pixels just outside
      // the reference set can still win.
      for (int dx = -15; dx <= 15; dx += STEP_SIZE) {
         for (int dy = -15; dy <= 15; dy += STEP_SIZE) {
            int distanceSq = dy * dy + dx * dx;
            if (distanceSq > MAX_RADIUS_SQ) {
               continue;
            }

            int x = (int) touchX + dx;
            int y = (int) touchY + dy;

            if (x < 0 || x >= width || y < 0 || y >= height) {
               continue;
            }

            int color = bitmap.getPixel(x, y);
            int alpha = Color.alpha(color);
            if (alpha < 16 || isNonSkinPixel(bitmap, x, y)) {
               continue;
            }

            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            Color.RGBToHSV(r, g, b, hsv2);

            float redMinusGB = r - ((g + b) * 0.5f);
            boolean hueInRange = (hsv2[0] <= 58f) || (hsv2[0] >= 345f);
            boolean satInRange = (hsv2[1] >= 0.06f) && (hsv2[1] <= 0.72f);
            boolean valInRange = (hsv2[2] >= 0.22f) && (hsv2[2] <= 1.0f);
            boolean dominantChannel = (redMinusGB < 42f) || (hsv2[1] < 0.36f);

            if (!hueInRange || !satInRange || !valInRange || !dominantChannel) {
               continue;
            }

            // Measures hue distance the same way the reference was built, so wrapped reds compare
            // correctly; any difference over 180 is folded back around the circle.
            float hueDiff = Math.abs(hsv2[0] - refHue);
            if (hsv2[0] > 300f) {
               hueDiff = Math.abs((hsv2[0] - 360f) - refHue);
            }
            if (hueDiff > 180f) {
               hueDiff = 360f - hueDiff;
            }

            // Weighted score, lowest wins. For example, hue 20 against 25 gives 2.75, saturation
            // 0.40 against 0.45 gives 2.25, value 0.70 against 0.65 gives 1.1, and an offset of 3
            // px gives 0.6, for a total of 6.7.
            double distance = hueDiff * 0.55f
                    + Math.abs(hsv2[1] - refSat) * 45f
                    + Math.abs(hsv2[2] - refVal) * 22f
                    + Math.sqrt(distanceSq) * 0.2f;

            if (distance < bestDistance) {
               bestDistance = distance;
               bestPixel = color;
            }
         }
      }

      // Opaque white equals -1 but has saturation 0, below the 0.06 bound, so a returned -1 always
      // means nothing qualified.
      return bestPixel;
   }

   /**
    * Returns true for a reddish pixel that stands out from its surroundings. It must first pass
    * the red-hue, red-dominance and saturation/value/red-excess tests. It then needs either a red
    * excess at least 8 above its neighbours' average, or a saturation at least 0.06 above theirs,
    * while being no more than 0.22 brighter. A strong red on its own (red excess ≥ 30 and
    * saturation ≥ 0.28) also qualifies. Out-of-range coordinates, a null or recycled bitmap, and
    * alpha below 16 give false.
    */
   public static boolean isNonSkinPixel(Bitmap bitmap, int x, int y) {
      if (bitmap == null || bitmap.isRecycled() || x < 0 || x >= bitmap.getWidth() || y < 0 || y >= bitmap.getHeight()) {
         return false;
      }

      int color = bitmap.getPixel(x, y);
      int alpha = Color.alpha(color);
      if (alpha < 16) {
         return false;
      }

      int r = Color.red(color);
      int g = Color.green(color);
      int b = Color.blue(color);
      float[] hsv = new float[3];
      Color.RGBToHSV(r, g, b, hsv);

      float hue = hsv[0];
      float sat = hsv[1];
      float val = hsv[2];
      float redMinusGB = r - ((g + b) * 0.5f);

      boolean hueInSkinRange = (hue <= 50f) || (hue >= 340f);
      // Red must beat green by 6 and blue by 8; for example, 200/190/180 passes.
      boolean redDominant = (r >= g + 6) && (r >= b + 8);
      boolean highSkinLikeness = (sat >= 0.18f) && (val >= 0.18f) && (redMinusGB >= 14f);
      if (hueInSkinRange && redDominant && highSkinLikeness) {
         // 再做一次局部颜色跳变检测
         float avgRedMinusGB = 0f;
         float avgSat = 0f;
         float avgVal = 0f;
         int count = 0;
         // Samples a ring of 12 neighbours: 4 and 8 px along each axis plus the four 4 px
         // diagonals.
         for (int dy = -8; dy <= 8; dy += 4) {
            for (int dx = -8; dx <= 8; dx += 4) {
               if (dx == 0 && dy == 0) {
                  continue;
               }
               if (dx * dx + dy * dy > 64) {
                  continue;
               }
               // dx and dy are crossed here, but the offset set is symmetric, so the same 12
               // neighbours are visited.
               int nx = x + dy;
               int ny = y + dx;
               if (nx < 0 || nx >= bitmap.getWidth() || ny < 0 || ny >= bitmap.getHeight()) {
                  continue;
               }
               int nc = bitmap.getPixel(nx, ny);
               if (Color.alpha(nc) < 16) {
                  continue;
               }
               int nr = Color.red(nc);
               int ng = Color.green(nc);
               int nb = Color.blue(nc);
               Color.RGBToHSV(nr, ng, nb, hsv);
               avgRedMinusGB += nr - ((ng + nb) * 0.5f);
               avgSat += hsv[1];
               avgVal += hsv[2];
               count++;
            }
         }

         // A pixel with no usable neighbour, such as one surrounded by transparency, counts as
         // standing out.
         if (count == 0) {
            return true;
         }

         avgRedMinusGB /= count;
         avgSat /= count;
         avgVal /= count;

         // For example, a pixel with red excess 40 whose neighbours average 25, and which is not
         // much brighter than them, is flagged.
         boolean localJump = ((redMinusGB - avgRedMinusGB >= 8f)
                 || (sat - avgSat >= 0.06f))
                 && (val <= avgVal + 0.22f);
         return localJump || (redMinusGB >= 30f && sat >= 0.28f);
      }

      return false;
   }

   /**
    * Fits the image inside the view and centres it. For example, a 2000×1000 image in a 1080×1920
    * view gives scale 0.54, a 1080×540 rect, and top (1920−540)/2 = 690. Before any image is set
    * it returns early, so imageRect stays empty.
    */
   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      if (imageWidth <= 0 || imageHeight <= 0) return;

      this.layoutTop = left;
      this.layoutBottom = right;
      viewWidth = right - left;
      int viewHeight = bottom - top;
      float scale = Math.min(viewWidth/(float) imageWidth, viewHeight/(float) imageHeight);
      int dw = (int)(imageWidth*scale);
      int dh = (int)(imageHeight*scale);
      int left1 = (viewWidth-dw)/2;
      int top1 = (viewHeight-dh)/2;
      displayWidth = dw;
      this.imageRect.set(left1, top1, left1+dw, top1+dh);
      // The scaled copy is only built when absent. setSourceBitmap clears it so a new image gets a
      // fresh copy, but a view size change alone keeps the old one.
      if (this.scaledBitmap == null && this.baseBitmap != null && !this.baseBitmap.isRecycled()) {
         try {
            this.scaledBitmap = Bitmap.createScaledBitmap(this.baseBitmap, this.imageRect.width(), this.imageRect.height(), true);
         } catch (Exception e) {
         }
      }

   }

   /**
    * Draws in layer order: base image, committed strokes, live preview, then the brush circle, all
    * scaled into imageRect. The original-only mode returns before any stroke layer.
    */
   @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
         if (this.needShowOriginal) {
            if (this.originalBitmap != null && !this.originalBitmap.isRecycled()) {
               canvas.drawBitmap(this.originalBitmap, (Rect)null, this.imageRect, this.bitmapPaint);
            }

            return;
         }

         if (this.baseBitmap != null && !this.baseBitmap.isRecycled()) {
            canvas.drawBitmap(this.baseBitmap, (Rect)null, this.imageRect, this.bitmapPaint);
         }

         if (this.strokeBitmap != null && !this.strokeBitmap.isRecycled()) {
            canvas.drawBitmap(this.strokeBitmap, (Rect)null, this.imageRect, this.bitmapPaint);
         }

         // The preview layer only appears while a moved stroke is in progress, so a tap never
         // flashes it.
         if (this.currentStrokeBitmap != null && !this.currentStrokeBitmap.isRecycled() && this.tempStrokeVisible) {
            canvas.drawBitmap(this.currentStrokeBitmap, (Rect)null, this.imageRect, this.bitmapPaint);
         }

         // The circle is only drawn while a finger is down and drawing is allowed.
         if (!this.canDrawPath || !this.needDrawCircle) {
            return;
         }

         canvas.drawCircle(this.circleX, this.circleY, this.radius, this.circlePaint);

   }

   /**
    * Handles each event in two passes. The first switches on the masked action and drives UI
    * state: circle, colour pick, loupe, gesture locking and the undo/redo buttons. The second,
    * guarded by an image and canDrawPath, switches on the raw action and builds paths in image
    * pixels, previews them and commits them on release. It always consumes the event and
    * invalidates.
    */
   @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Masked values are the MotionEvent constants: 0 down, 1 up, 2 move, 5 second pointer
        // down, 6 pointer up.
        int maskedAction = event.getAction() & 0xff;

        if (maskedAction == 0) {
            try {
                // At no zoom the circle outline is 1 dp; when zoomed it is a fixed 2 px. Errors,
                // for example from a missing gesture layout, are ignored here.
                if (gestureLayout.getController().state.zoom == 1.0F) {
                    circlePaint.setStrokeWidth(DensityUtils.dp2px(1.0F));
                } else {
                    circlePaint.setStrokeWidth(2.0F);
                }
            } catch (Exception e) {
            }

            touchState = 1;
            // Pan, zoom and rotation are locked while one finger paints, and configureGesture
            // unlocks them when a second finger lands.
            GestureSettings gestureSettings = this.gestureLayout.getController().settings;
            gestureSettings.panEnabled = false;
            gestureSettings.zoomEnabled = false;
            gestureSettings.rotationEnabled = false;
            downX = event.getX();
            downY = event.getY();
            circleX = event.getX();
            circleY = event.getY();
            needDrawCircle = true;
            if (canDrawPath) {
                // After onLayout these offsets equal imageRect.left and top, turning the touch
                // into scaledBitmap pixels.
                int offsetX = (getWidth() - imageRect.width()) / 2;
                int offsetY = (getHeight() - imageRect.height()) / 2;
                if (ConfigUtils.shaderBrushEnabled) {
                    pickColorAt(baseBitmap, (int) event.getX() - offsetX, (int) event.getY() - offsetY);
                } else {

                    float scale = gestureLayout.getController().state.zoom;
                    int targetSize = 0;

                    // The colour is sampled a little above the finger, less so at higher zoom. For
                    // example, zoom 4 samples 5 dp higher; outside 1–10 there is no offset.
                    if (scale >= 1.0f && scale < 3.0f) {
                        targetSize = DensityUtils.dp2px(7.0f);
                    } else if (scale >= 3.0f && scale < 5.0f) {
                        targetSize = DensityUtils.dp2px(5.0f);
                    } else if (scale >= 5.0f && scale < 7.0f) {
                        targetSize = DensityUtils.dp2px(3.0f);
                    } else if (scale >= 7.0f && scale <= 10.0f) {
                        targetSize = DensityUtils.dp2px(1.0f);
                    }

                    int targetY = (int) event.getY() - offsetY - targetSize;
                    int targetX = (int) event.getX() - offsetX;

                    pickColorAt(baseBitmap, targetX, targetY);
                }

                int x = (int) event.getX();
                int y = (int) event.getY();
                if (magnifierEnabled) {
                    drawLoupeSource(x, y);
                    if (loupeSourceBitmap != null) {
                        // Same centre crop as updateMagnifier, so the loupe shows the finger
                        // position at once.
                        int loupeCenter = ScreenUtils.getScreenWidth() / 6;
                        int loupeStartX = loupeCenter - loupeSize / 2;
                        drawLoupeRegion(loupeSourceBitmap, loupeStartX, loupeStartX, loupeSize, loupeSize);
                        // A touch in the top-left corner zone puts the popup on the right;
                        // anywhere else it goes to the left.
                        int popupThreshold = screenHeight / 6;
                        if (x < popupThreshold && y < popupThreshold) {
                            showPopup(layoutBottom - popupThreshold);
                        } else {
                            showPopup(layoutTop);
                        }
                    }
                }

                // A new stroke drops any strokes redo() had moved out, so they can no longer come
                // back.
                if (redoStack != null) {
                    redoStack.clear();
                    redoList = 0;
                }

                activity.redoButton.setImageResource(R.drawable.ic_redo_select_beauty);
                activity.redoButton.setEnabled(false);
                activity.redoButton.setVisibility(View.VISIBLE);
                activity.undoButton.setVisibility(View.VISIBLE);
            }
        } else if (maskedAction == 1) {
            moved = false;
            if (paintMode != 0) {
                activity.undoButton.setEnabled(true);
                activity.undoButton.setImageResource(R.drawable.ic_undo_beauty);
            }

            // Both branches hide the preview. Only a near-tap (under 10 px on either axis) also
            // moves the circle to the lift point.
            if (!(Math.abs(event.getX() - downX) < 10.0F) && !(Math.abs(event.getY() - downY) < 10.0F)) {
                tempStrokeVisible = false;
            } else {
                tempStrokeVisible = false;
                circleX = event.getX();
                circleY = event.getY();
            }

            needDrawCircle = false;
            hidePopup();
        } else if (maskedAction == 2) {
            if (touchState == 1) {
                // && binds tighter than ||, so a horizontal move over 10 px always sets moved, and
                // a vertical one sets it only while moved is false.
                if (Math.abs(event.getX() - downX) > 10.0F || Math.abs(event.getY() - downY) > 10.0F && !moved) {
                    moved = true;
                }

                if (moved) {
                    tempStrokeVisible = true;
                    circleX = event.getX();
                    circleY = event.getY();
                }
            } else if (touchState == 2) {
                tempStrokeVisible = false;
                needDrawCircle = false;
                currentStrokeBitmap = null;
            }
        } else if (maskedAction == 5) {
            // A second finger turns the touch into a gesture: it enables pan/zoom, hides the
            // loupe, and removes the stroke just begun so it is not kept.
            needDrawCircle = false;
            touchState = 2;
            this.configureGesture();
            hidePopup();

            try {
                if (strokes.size() > 0 && currentStroke != null) {
                    strokes.remove(strokes.get(strokes.size() - 1));
                    currentStroke = null;
                }
            } catch (Exception e) {
            }

            tempStrokeVisible = false;
            needDrawCircle = false;
            currentStrokeBitmap = null;
        } else if (maskedAction == 6) {
            moved = false;
        }

        // Raw action, not masked. A second pointer with index 1 arrives as 0x105 and does not
        // match 5 here; the masked block above already handles it.
        int action = event.getAction();
        int touchX = (int)this.circleX;
        int touchY = (int)this.circleY;

        if (this.imageWidth > 0 && this.imageHeight > 0 && this.canDrawPath) {
            // Maps the view position into image pixels. For example, a 2000-wide image shown 1000
            // wide at left 40 gives scale 0.5, so a touch at x 540 becomes 1000.
            float scaleX = (float)(this.imageRect.right - this.imageRect.left) / (float)this.imageWidth;
            float scaleY = (float)(this.imageRect.bottom - this.imageRect.top) / (float)this.imageHeight;
            int absoluteX = (int)((touchX - this.imageRect.left) / scaleX);
            int absoluteY = (int)((touchY - this.imageRect.top) / scaleY);
            if (action == 5) {
               this.touchState = 2;
               this.configureGesture();
            } else if (action == 0) {
               Paint strokePaint = new Paint();
               this.touchState = 1;
               GestureSettings settings = this.gestureLayout.getController().settings;
               settings.panEnabled = false;
               settings.zoomEnabled = false;
               settings.rotationEnabled = false;
               this.downX = event.getX();
               this.downY = event.getY();
               // Two parallel paths: strokePath goes into the ConcealStroke kept for replay, and
               // currentStroke.path is used for the preview and the commit.
               this.strokePath = new Path();
               this.strokePath.moveTo((float)absoluteX, (float)absoluteY);
               StrokePath stroke = new StrokePath();
               stroke.paint = strokePaint;
               stroke.path = new Path();
               this.currentStroke = stroke;
               this.currentStroke.path.moveTo((float)absoluteX, (float)absoluteY);
               this.currentStroke.paint.setColor(this.brushColor);
               this.currentStroke.paint.setAlpha(this.paintAlpha);
               this.previewPaint.setAlpha(this.paintAlpha);
               // The ratio is 1 after onLayout, so width equals strokeWidth in image pixels. A 36
               // px brush on a 2000 px image shown at 1000 px covers 18 view px.
               float displayScale = (float)this.imageRect.width() * 1.0F / (float)this.displayWidth;
               float width = this.strokeWidth / displayScale;
               this.strokeWidthPaint.setStrokeWidth(width);
               this.currentStroke.paint.setStrokeWidth(width);
               this.previewPaint.setStrokeWidth(width);
               if (this.paintMode == 1) {
                  if (ConfigUtils.shaderBrushEnabled) {
                     this.currentStroke.paint.setShader(this.mosicShader);
                     this.previewPaint.setShader(this.mosicShader);
                  }

                  // The ConcealStroke gets strokePaint, the same object as currentStroke.paint, so
                  // the paint setup below also applies when the stroke is replayed.
                  ConcealStroke concealStroke = new ConcealStroke(this, this.strokePath, strokePaint, 1);
                  this.strokes.add(concealStroke);
                  this.setMosicPaint(this.currentStroke.paint);
               } else {
                  if (ConfigUtils.shaderBrushEnabled) {
                     this.currentStroke.paint.setShader((Shader)null);
                     this.previewPaint.setShader((Shader)null);
                  }

                  // Erase strokes preview at full alpha with the brush colour, while the committed
                  // paint clears pixels.
                  this.previewPaint.setAlpha(255);
                  ConcealStroke concealStroke = new ConcealStroke(this, this.strokePath, strokePaint, 2);
                  this.strokes.add(concealStroke);
                  this.setEraserPaint(this.currentStroke.paint);
               }
            } else if (action == 2) {
               if (this.touchState == 1) {
                  // Same precedence as the masked block: && is evaluated before ||.
                  if (Math.abs(event.getX() - this.downX) > 10.0F || Math.abs(event.getY() - this.downY) > 10.0F && !this.moved) {
                     this.moved = true;
                  }

                  // A finger within 10 px of the down point leaves the path at its first point.
                  if (this.moved) {
                     if (this.strokePath != null) {
                        this.strokePath.lineTo((float)absoluteX, (float)absoluteY);
                     }

                     if (this.currentStroke != null) {
                        this.currentStroke.path.lineTo((float)absoluteX, (float)absoluteY);
                     }

                     this.updateMagnifier(touchX, touchY);
                     this.drawPreviewPath();
                  }
               }
            } else if (action == 1) {
               this.moved = false;

               // A tap, or any release within 10 px on either axis, adds the final point so a
               // single dot still gets drawn.
               if (this.touchState == 1 && (Math.abs(event.getX() - this.downX) < 10.0F || Math.abs(event.getY() - this.downY) < 10.0F)) {
                  if (this.strokePath != null) {
                     this.strokePath.lineTo((float)absoluteX, (float)absoluteY);
                  }

                  if (this.currentStroke != null) {
                     this.currentStroke.path.lineTo((float)absoluteX, (float)absoluteY);
                  }

                  this.updateMagnifier(touchX, touchY);
                  this.drawPreviewPath();
               }

               // Commits the stroke at image resolution; in erase mode its CLEAR paint removes
               // earlier strokes from strokeBitmap.
               if (this.imageWidth > 0 && this.imageHeight > 0) {
                  if (this.strokeBitmap == null) {
                     this.strokeBitmap = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Config.ARGB_8888);
                  }

                  Canvas strokeCanvas = new Canvas(this.strokeBitmap);
                  if (this.currentStroke != null) {
                     strokeCanvas.drawPath(this.currentStroke.path, this.currentStroke.paint);
                  }
                  this.currentStroke = null;
               }

               // The listener must be a MultiCallback whose target is a ConcealFragment, or this
               // cast throws.
               OnFingerTouchListener listener = this.fingerTouchListener;
               if (listener != null && this.paintMode == 1) {
                  ConcealFragment fragment = (ConcealFragment)((MultiCallback)listener).target;
                  View compareButton = fragment.activity.compareButton;
                  if (compareButton != null && !compareButton.isShown()) {
                     fragment.activity.compareButton.setVisibility(View.VISIBLE);
                  }
               }

               if (this.paintMode == 1 && !this.activity.undoRedoLayout.isShown()) {
                  this.activity.undoRedoLayout.setVisibility(View.VISIBLE);
               }

               this.hidePopup();
            } else if (action == 6) {
               this.moved = false;
               this.hidePopup();
            }
        }

      this.invalidate();
      return true;
   }

   /**
    * Clears currentStrokeBitmap and draws the whole current path into it with previewPaint. The
    * bitmap and its canvas are created on first use; if that runs out of memory, the call returns
    * and the next call tries again.
    */
   public final void drawPreviewPath() {
      if (this.imageWidth > 0 && this.imageHeight > 0) {
         if (this.currentStrokeBitmap == null) {
            try {
               this.currentStrokeBitmap = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Config.ARGB_8888);
               this.currentStrokeCanvas = new Canvas(this.currentStrokeBitmap);
            } catch (OutOfMemoryError e) {
               System.gc();
               return;
            }
         }

         if (this.currentStroke != null && this.currentStrokeCanvas != null) {
            // Without the clear, each move would draw the full path over itself and translucent
            // strokes would darken.
            this.currentStrokeCanvas.drawColor(0, Mode.CLEAR);
            this.currentStrokeCanvas.drawPath(this.currentStroke.path, this.previewPaint);
         }

      }
   }

   /**
    * Rebuilds strokeBitmap from scratch by replaying every stroke in order, and updates the undo
    * and compare controls to match whether any strokes remain. Called after redo() and undo()
    * change the list.
    */
   public final void redrawStrokes() {
      if (this.imageWidth > 0 && this.imageHeight > 0) {
         if (this.strokeBitmap == null) {
            try {
               this.strokeBitmap = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
               System.gc();
               return;
            }
         }

         Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         paint.setStyle(Style.STROKE);
         paint.setAntiAlias(true);
         paint.setStrokeJoin(Join.ROUND);
         paint.setStrokeCap(Cap.ROUND);
         paint.setPathEffect(new CornerPathEffect(100.0F));
         paint.setStrokeWidth(this.strokeWidth);
         Canvas canvas = new Canvas(this.strokeBitmap);
         // Starts from a transparent layer so removed strokes disappear.
         canvas.drawColor(0, Mode.CLEAR);
         ArrayList list = this.strokes;
         // With no strokes left, the undo/redo bar and compare button are hidden and undo is
         // disabled.
         if (list != null && list.size() == 0) {
            this.activity.undoRedoLayout.setVisibility(View.GONE);
            this.activity.undoButton.setImageResource(R.drawable.ic_undo_select_beauty);
            this.activity.undoButton.setEnabled(false);
            this.activity.compareButton.setVisibility(View.GONE);
         } else {
            ArrayList currentList = this.strokes;
            if (currentList != null && currentList.size() > 0) {
               this.activity.compareButton.setVisibility(View.VISIBLE);
            }
         }

         ArrayList strokeList = this.strokes;
         int i;
         int size;
         if (strokeList != null && strokeList.size() != 0) {
            size = this.strokes.size();

            for(i = 0; i < size; ++i) {
               ConcealStroke stroke = (ConcealStroke)this.strokes.get(i);
               // The stroke's width field is used as the mode here: 1 paints, 2 clears.
               int strokeMode = stroke.width;
               Path path = stroke.path;
               Paint strokePaint = stroke.paint;
               ConcealView view = stroke.view;
               if (1 == strokeMode) {
                  strokePaint.setStyle(Style.STROKE);
                  strokePaint.setAntiAlias(true);
                  strokePaint.setStrokeJoin(Join.ROUND);
                  strokePaint.setStrokeCap(Cap.ROUND);
                  // Reads the view's current corner radius and blur, so a hardness change applies
                  // to every replayed stroke.
                  strokePaint.setPathEffect(new CornerPathEffect((float)view.cornerRadius));
                  strokePaint.setMaskFilter(view.blurMaskFilter);
                  canvas.drawPath(path, strokePaint);
               } else if (2 == strokeMode) {
                  strokePaint.setStyle(Style.STROKE);
                  strokePaint.setAntiAlias(true);
                  strokePaint.setStrokeJoin(Join.ROUND);
                  strokePaint.setStrokeCap(Cap.ROUND);
                  strokePaint.setPathEffect(new CornerPathEffect((float)view.cornerRadius));
                  strokePaint.setMaskFilter(view.blurMaskFilter);
                  // CLEAR erases whatever earlier strokes put at these pixels in strokeBitmap;
                  // baseBitmap is untouched.
                  strokePaint.setColor(0);
                  strokePaint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
                  canvas.drawPath(path, strokePaint);
               }
            }
         }

      }
   }

   /**
    * Makes an erase paint: round, soft, with colour 0 and CLEAR transfer mode, so drawing removes
    * earlier strokes rather than adding colour.
    */
   private void setEraserPaint(Paint paint) {
      paint.setStyle(Style.STROKE);
      paint.setAntiAlias(true);
      paint.setStrokeJoin(Join.ROUND);
      paint.setStrokeCap(Cap.ROUND);
      paint.setPathEffect(new CornerPathEffect((float)this.cornerRadius));
      paint.setMaskFilter(this.blurMaskFilter);
      paint.setColor(0);
      paint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
   }

   /**
    * Gives a paint-mode stroke round joins and caps, rounded corners and the current blur; colour,
    * alpha and shader are set beforehand.
    */
   private void setMosicPaint(Paint paint) {
      paint.setStyle(Style.STROKE);
      paint.setAntiAlias(true);
      paint.setStrokeJoin(Join.ROUND);
      paint.setStrokeCap(Cap.ROUND);
      paint.setPathEffect(new CornerPathEffect((float)this.cornerRadius));
      paint.setMaskFilter(this.blurMaskFilter);
   }

   private void setLipsPaint(Paint paint) {
      paint.setAntiAlias(true);
      paint.setStrokeJoin(Join.ROUND);
      paint.setStrokeCap(Cap.ROUND);
      paint.setPathEffect(new CornerPathEffect((float)this.cornerRadius));
      paint.setAlpha(200);
   }

    /**
     * Copies the width×height region at (startX, startY) of srcBitmap into loupeBitmap. It returns
     * unchanged when the source is null or the region runs past its right or bottom edge.
     * loupeBitmap is reused when its size matches and replaced otherwise.
     */
    public final void drawLoupeRegion(Bitmap srcBitmap, int startX, int startY, int width, int height) {
        if (srcBitmap == null) {
            return;
        }
        if (startY + height > srcBitmap.getHeight()) {
            return;
        }
        if (startX + width > srcBitmap.getWidth()) {
            return;
        }

        if (loupeBitmap == null    || loupeBitmap.isRecycled()   || loupeBitmap.getWidth() != width
                || loupeBitmap.getHeight() != height) {
            if (loupeBitmap != null) {
                loupeBitmap.recycle();
            }
            loupeBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
            loupeCanvas = new Canvas(loupeBitmap);
        }
        // Clears the loupe so transparent areas of the source do not show the previous frame.
        loupeCanvas.drawColor(0, Mode.CLEAR);
        srcRect.set(startX, startY, startX + width, startY + height);
        dstRect.set(0, 0, width, height);
        loupeCanvas.drawBitmap(srcBitmap, srcRect, dstRect, (Paint)null);
    }

    /**
     * Renders the view's layers into loupeSourceBitmap, shifted so the touch point lands at its
     * centre. For example, a 1080 px screen width gives a 360 px square with the finger at (180,
     * 180). If allocation runs out of memory, loupeSourceBitmap ends up null and callers skip the
     * loupe.
     */
    public final void drawLoupeSource(int touchX, int touchY) {
        int halfLoupeSize = ScreenUtils.getScreenWidth() / 6;
        Bitmap result = null;
        try {
            if (loupeSourceBitmap == null || loupeSourceBitmap.isRecycled()) {
                int fullLoupeSize = halfLoupeSize * 2;
                loupeSourceBitmap = Bitmap.createBitmap(fullLoupeSize, fullLoupeSize, Config.ARGB_8888);
                loupeSourceCanvas = new Canvas(loupeSourceBitmap);
            }

            loupeSourceCanvas.drawColor(0, Mode.CLEAR);
            // save/restore keeps the translation from carrying over to the next call on the reused
            // canvas.
            loupeSourceCanvas.save();
            // center the touch point in the loupe source
            loupeSourceCanvas.translate(-touchX + halfLoupeSize, -touchY + halfLoupeSize);

            if (baseBitmap != null && !baseBitmap.isRecycled()) {
                loupeSourceCanvas.drawBitmap(baseBitmap, (Rect)null, imageRect, bitmapPaint);
            }
            if (strokeBitmap != null && !strokeBitmap.isRecycled()) {
                loupeSourceCanvas.drawBitmap(strokeBitmap, (Rect)null, imageRect, bitmapPaint);
            }
            if (currentStrokeBitmap != null
                    && !currentStrokeBitmap.isRecycled()
                    && tempStrokeVisible) {
                loupeSourceCanvas.drawBitmap(currentStrokeBitmap, (Rect)null, imageRect, bitmapPaint);
            }

            if (canDrawPath && needDrawCircle) {
                loupeSourceCanvas.drawCircle(this.circleX, this.circleY, this.radius, this.circlePaint);
            }

            loupeSourceCanvas.restore();
            result = loupeSourceBitmap;
        } catch (OutOfMemoryError e) {
        }
        loupeSourceBitmap = result;
    }

    /**
     * Refreshes the loupe during a stroke and moves the popup out of the corner under the finger.
     * For example, on a 1080×1920 screen the source square is 360 px and the loupe 320 px, so the
     * crop starts at 180 − 160 = 20.
     */
    public final void updateMagnifier(int touchX, int touchY) {
        if (magnifierEnabled) {
            drawLoupeSource(touchX, touchY);
            if (loupeSourceBitmap != null) {
                int halfLoupeSize = ScreenUtils.getScreenWidth() / 6;
                int offset = halfLoupeSize - loupeSize / 2;
                drawLoupeRegion(loupeSourceBitmap, offset, offset, loupeSize, loupeSize);

                int popupThreshold = screenHeight / 6;
                // Top-left zone: the popup moves to the right, dismissing first only on the first
                // entry.
                if (touchX < popupThreshold && touchY < popupThreshold) {
                    if (leftPopupFlag) {
                        leftPopupFlag = false;
                        rightPopupFlag = true;
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                    showPopup(layoutBottom - (screenHeight / 6));
                }

                // Top-right zone: the popup moves back to the left.
                if (touchX > viewWidth - (screenHeight / 6) && touchY < screenHeight / 6) {
                    if (rightPopupFlag) {
                        rightPopupFlag = false;
                        leftPopupFlag = true;
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                    showPopup(layoutTop);
                }

                magnifierView.setImageBitmap(loupeBitmap);
            }
        }
    }

    /**
     * Shows the loupe popup at x, with y equal to the navigation bar height, over the activity's
     * root layout. The popup is built once as a non-focusable square a sixth of the screen height
     * on a side.
     */
    public final void showPopup(int x) {
        if (popupWindow == null) {
            int popupSize = screenHeight / 6;
            popupWindow = new PopupWindow(popupView, popupSize, popupSize, false);
            popupView.measure(0, 0);
        }

        if (loupeBitmap != null) {
            magnifierView.setImageBitmap(loupeBitmap);
        }

        popupWindow.showAtLocation(activity.rootLayout, 0, x, NavBarUtils.getNavBarHeight());
    }

    /**
     * Dismisses the popup if it is showing and resets both side flags, so the next corner entry
     * dismisses again. Errors from dismissing are ignored.
     */
    public final void hidePopup() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                leftPopupFlag = true;
                rightPopupFlag = true;
                popupWindow.dismiss();
            }
        } catch (Exception e) {
        }

    }

    public Rect getImageRect() {
        return this.imageRect;
    }

    public int getMode() {
        return this.paintMode;
    }

    public void setNeedDrawCircle(boolean needDrawCircle) {
        this.needDrawCircle = needDrawCircle;
    }

    public void setOnFingerTouchListener(OnFingerTouchListener listener) {
      this.fingerTouchListener = listener;
    }

    /**
     * Returns the brush alpha on the 0–255 scale, not a 0–1 view opacity.
     */
    @Override
    public float getAlpha() {
        return this.paintAlpha;
    }

    /**
     * Stores a fifth of the argument using integer division; for example, 1000 gives 200 and 127
     * gives 25.
     */
    public void setAlpha(int alpha) {
        this.paintAlpha = alpha / 5;
        this.previewPaint.setAlpha(this.paintAlpha);
    }

    /**
     * Passing false also sets mode 0, so lifting the finger no longer enables undo; setIsPaintMode
     * picks paint or erase again.
     */
    public void setCanDrawPath(boolean canDrawPath) {
        this.canDrawPath = canDrawPath;
        if (!canDrawPath) {
            this.paintMode = 0;
        }
    }

    public void setNeedShowOriginal(boolean needShowOriginal) {
        this.needShowOriginal = needShowOriginal;
    }

    public void setIsPaintMode(boolean isPaintMode) {
        if (isPaintMode) {
            this.paintMode = 1;
        } else {
            this.paintMode = 2;
        }

    }

    /**
     * Also sets brushColor, the colour the next stroke's paint receives.
     */
    public void setTempPaintColor(int color) {
        this.previewPaint.setColor(color);
        this.brushColor = color;
    }

    public void setStartMagnifier(boolean startMagnifier) {
        this.magnifierEnabled = startMagnifier;
    }

    public void setColorPaintColor(int color) {
        this.colorPaint.setColor(color);
    }

    public void setAuto(boolean enable) {
    }

    /**
     * Takes effect on the next finger down, as a width in image pixels.
     */
    public void setPaintWidth(int paintWidth) {
        this.strokeWidth = (float)paintWidth;
    }

    /**
     * Rebuilds the blur from the new radius, with 0 turned into 1, and applies it to the preview
     * at once. Committed strokes get it on their next replay in redrawStrokes.
     */
    public void setHardness(float hardness) {
        try {
            this.hardness = hardness;
            if (this.hardness == 0.0F) {
                this.hardness = 1.0F;
            }

            this.blurMaskFilter = new BlurMaskFilter(this.hardness, Blur.NORMAL);
            this.previewPaint.setMaskFilter(this.blurMaskFilter);
            this.invalidate();
        } catch (Exception e) {
        }

    }

    /**
     * Only toggles the size indicator view, when one is set; the brush circle itself is governed
     * by needDrawCircle.
     */
    public void setShowCircle(boolean needShowCircle) {
      View view = this.slimFaceSizeView;
      if (view != null) {
         byte visibility;
         if (needShowCircle) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         view.setVisibility(visibility);
      }

      this.invalidate();
   }

    /**
     * Needs both the gesture layout and the size view set. For example, radius 20 at zoom 2.5
     * gives a manual radius of 50.
     */
    public void setRadius(int radius) {
      this.radius = (float)radius;
      int manualRadius = Math.round(this.radius * this.gestureLayout.getController().state.zoom);
      this.slimFaceSizeView.setManualR(manualRadius);
   }

   public void setSlimFaceSizeView(SlimFaceSizeView view) {
      this.slimFaceSizeView = view;
   }

    public void setConcealGestureView(GestureFrameLayout layout) {
      this.gestureLayout = layout;
   }

    /**
     * Unlocks pan and zoom for a two-finger gesture, up to 10× zoom, the top of the colour-pick
     * offset buckets; rotation stays off and double-tap zoom is disabled.
     */
    public final void configureGesture() {
      GestureSettings settings = this.gestureLayout.getController().settings;
      settings.maxZoom = 10.0F;
      settings.doubleTapZoom = -1.0F;
      settings.panEnabled = true;
      settings.zoomEnabled = true;
      settings.rotationEnabled = false;
      settings.update();
      settings.overzoomFactor = 2.0F;
   }

    /**
     * Recycles and clears every bitmap and the stroke list, then restores alpha 25 (127 / 5),
     * paint mode 1 and drawing. onDraw skips null layers, so the view draws nothing until
     * setSourceBitmap is called. redoStack is left as it is.
     */
    public final void reset() {
        if (this.baseBitmap != null) {
            this.baseBitmap.recycle();
            this.baseBitmap = null;
        }

        if (this.strokeBitmap != null) {
            this.strokeBitmap.recycle();
            this.strokeBitmap = null;
        }

        if (this.originalBitmap != null) {
            this.originalBitmap.recycle();
            this.originalBitmap = null;
        }

        if (this.strokes != null) {
            this.strokes.clear();
        }

        if (this.currentStroke != null) {
            this.currentStroke = null;
        }

        if (this.currentStrokeBitmap != null) {
            this.currentStrokeBitmap.recycle();
            this.currentStrokeBitmap = null;
        }

        if (this.currentStrokeCanvas != null) {
            this.currentStrokeCanvas = null;
        }

        if (this.loupeSourceBitmap != null) {
            this.loupeSourceBitmap.recycle();
            this.loupeSourceBitmap = null;
        }

        if (this.scaledBitmap != null) {
            this.scaledBitmap.recycle();
            this.scaledBitmap = null;
        }

        if (this.loupeBitmap != null) {
            this.loupeBitmap.recycle();
            this.loupeBitmap = null;
        }

        this.loupeSourceCanvas = null;
        this.loupeCanvas = null;
        this.setAlpha(127);
        this.canDrawPath = true;
        this.paintMode = 1;
    }

    /**
     * Installs a new image as both original and base, sets up previewPaint's stroke style and
     * blur, and drops scaledBitmap. requestLayout then lets onLayout recompute imageRect and build
     * a scaled copy at the new size.
     */
    public final void setSourceBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
        this.baseBitmap = originalBitmap;
        this.imageWidth = originalBitmap.getWidth();
        this.imageHeight = this.baseBitmap.getHeight();
        this.blurMaskFilter = new BlurMaskFilter(this.hardness, Blur.NORMAL);
        this.previewPaint.setStyle(Style.STROKE);
        this.previewPaint.setAntiAlias(true);
        this.previewPaint.setStrokeJoin(Join.ROUND);
        this.previewPaint.setStrokeCap(Cap.ROUND);
        this.previewPaint.setPathEffect(new CornerPathEffect((float)this.cornerRadius));
        this.previewPaint.setMaskFilter(this.blurMaskFilter);
        this.previewPaint.setAlpha(this.paintAlpha);
        this.setTempPaintColor(this.brushColor);
        if (this.scaledBitmap != null) {
            this.scaledBitmap.recycle();
            this.scaledBitmap = null;
        }

        this.requestLayout();
        this.invalidate();
    }

    /**
     * Renders the composite at full image size by pointing imageRect at (0, 0, width, height) and
     * drawing the view into a bitmap that size; the stroke layers already have that resolution.
     * imageRect keeps these values until the next onLayout.
     */
    public Bitmap getSaveBitmap() {
        this.baseBitmap = this.originalBitmap;
        this.imageWidth = this.baseBitmap.getWidth();
        this.imageHeight = this.baseBitmap.getHeight();
        new Rect(this.imageRect);
        this.imageRect.set(0, 0, this.imageWidth, this.imageHeight);
        
        Bitmap bitmap = Bitmap.createBitmap(Math.abs(this.imageRect.right - this.imageRect.left), Math.abs(this.imageRect.bottom - this.imageRect.top), Config.ARGB_8888); 
        this.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Moves the newest stroke from strokes onto redoStack, replays the rest and enables the redo
     * button, up to 100 strokes. At 100 the undo button is disabled. Any stroke in progress is
     * dropped first.
     */
    public final void redo() {
       if (this.currentStroke != null) {
          this.currentStroke = null;
       }

       if (this.strokes.size() > 0) {
          if (this.redoStack == null) {
             this.redoStack = new ArrayList();
          }

          if (this.redoList < 100) {
             ++this.redoList;
             ConcealStroke stroke = (ConcealStroke)s2.h(1, this.strokes);
             this.redoStack.add(stroke);
             ArrayList list = this.strokes;
             list.remove(list.get(list.size() - 1));
             this.redrawStrokes();
             this.activity.redoButton.setImageResource(R.drawable.ic_redo_beauty);
             this.activity.redoButton.setEnabled(true);
             this.invalidate();
          }

          // Also reached with no move made when the count is already 100, so the undo button stays
          // disabled.
          if (this.redoList >= 100) {
             this.activity.undoButton.setImageResource(R.drawable.ic_undo_select_beauty);
             this.activity.undoButton.setEnabled(false);
          }
       }

    }

    /**
     * Moves the newest stroke on redoStack back onto strokes, replays, and shows and enables the
     * undo control. The redo button is disabled once the stack empties. Does nothing when the
     * stack is null or empty.
     */
    public final void undo() {
        if (this.redoStack != null && this.redoStack.size() > 0) {
            --this.redoList;
            ConcealStroke stroke = (ConcealStroke)s2.h(1, this.redoStack);
            this.strokes.add(stroke);
            this.redoStack.remove(this.redoStack.size() - 1);
            if (!this.activity.undoRedoLayout.isShown()) {
                this.activity.undoRedoLayout.setVisibility(View.VISIBLE);
            }

            this.activity.undoButton.setImageResource(R.drawable.ic_undo_beauty);
            this.activity.undoButton.setEnabled(true);
            this.redrawStrokes();
            this.invalidate();
            if (this.redoStack.size() == 0) {
                this.activity.redoButton.setImageResource(R.drawable.ic_redo_select_beauty);
                this.activity.redoButton.setEnabled(false);
            }
        }

    }

   /**
    * Corner radius for every CornerPathEffect on strokes and the preview; assigned 20 in the
    * constructor.
    */
   public final int cornerRadius;
}
