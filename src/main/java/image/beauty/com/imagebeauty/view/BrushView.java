/*
 * Implements a brush canvas over a photo: one finger paints or erases strokes into a transparent
 * overlay bitmap the size of the image, and a second finger hands control to the surrounding
 * GestureFrameLayout for pan and zoom. onTouchEvent maps view coordinates to image pixels through
 * imageRect, which onLayout computes. It builds a Path and a StrokePath per stroke, previews the
 * stroke in currentPathBitmap via drawCurrentPath and commits it to pathBitmap on lift. Every
 * stroke is also kept in pathAddList, so undo and redo can move strokes between that list and
 * pathRemoveList and rebuild pathBitmap with redrawPaths. A popup magnifier shows a copy of the
 * area around the finger, rendered by drawLupePath and cropMagnifierImage. The view casts its
 * context to BeautyActivity and updates that activity's undo, redo and panel controls directly;
 * initBitmap must run before drawing, and setBrushGestureView before the first touch.
 */
package image.beauty.com.imagebeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.base.common.UI.MagnifierView;
import com.camera.x.R;
import com.jalrevik.gesture.views.GestureFrameLayout;
import com.google.android.gms.internal.play_billing.s2;

import app.ai.tasks.BrushFragment;

import gesture.GestureSettings;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.util.ArrayList;

import app.ui2.MultiCallback;

import brush.StrokePath;

import app.beauty.effect.MakeupResources;

import image.beauty.stroke.BrushStroke;
import image.beauty.stroke.FingerTouchListener;

import app.core.DensityUtils;
import app.core.NavBarUtils;
import app.core.ScreenUtils;

public class BrushView extends View {
   public PopupWindow popupWindow;
   public Bitmap magnifierBitmap;
   public StrokePath currentPathNew;
   public GestureFrameLayout gestureLayout;
   public boolean isTouchMove;
   public float previousX;
   public float previousY;
   public SlimFaceSizeView slimFaceSizeView;
   public Canvas lupCanvas;
   public Canvas cropCanvas;
   /**
    * originalBitmap and imageBitmap point at the same bitmap after initBitmap; showOriginal draws
    * only originalBitmap, and getSaveBitmap resets imageBitmap to it.
    */
   public Bitmap originalBitmap;
   public Bitmap lupBitmap;
   public int imageWidth;
   public int imageHeight;
   public Bitmap imageBitmap;
   public int layoutWidth;
   /**
    * Committed strokes at image resolution; created lazily by redrawPaths or on lift, then cleared
    * and replayed on every undo and redo.
    */
   public Bitmap pathBitmap;
   public int scaledImageWidth;
   /**
    * Preview of the stroke in progress at image resolution; set to null when a second finger
    * lands, so the next drawCurrentPath allocates a fresh one.
    */
   public Bitmap currentPathBitmap;
   public int layoutLeft;
   public int layoutRight;
   public Path currentPath;
   public BlurMaskFilter blurMaskFilter;
   public FingerTouchListener fingerTouchListener;
   public float circleX;
   public float circleY;
   public int paintAlpha = 200;
   public float paintWidth = 36.0F;
   /**
    * Brush kind: 1 paints, 2 erases, and setCanDrawPath(false) sets 0; at touch-down any value
    * other than 1 produces an erasing stroke.
    */
   public int mode = 1;
   public final int cornerRadius;
   /**
    * 1 while a single finger draws, 2 after a second finger lands; moves and lifts only extend or
    * commit strokes in state 1.
    */
   public int isTouchState;
   public final Rect srcRect;
   public final Rect dstRect;
   public boolean enableMagnifier;
   public boolean topShown;
   public boolean bottomShown;
   public boolean showCurrentPath;
   public int paintColor;
   public int defaultColor;
   /**
    * Strokes taken off by undo and waiting for redo; created on the first undo and cleared at
    * every touch-down that may draw.
    */
   public ArrayList pathRemoveList;
   /**
    * Number of strokes currently held for redo; undo stops once it reaches 100.
    */
   public int pieceCount;
   public Canvas currentPathCanvas;
   public boolean needDrawCircle;
   public final Paint strokePaint;
   public boolean showOriginal;
   public boolean pathDrawEnable;
   public float hardness;
   public final Context context;
   public BeautyActivity activity;
   /**
    * Strokes that make up pathBitmap, in drawing order; redrawPaths replays them from the first.
    */
   public ArrayList pathAddList;
   public float radius;
   public final Paint popupWindowPaint;
   /**
    * Where the image is drawn inside the view, letterboxed by onLayout; onTouchEvent also uses it
    * to map touches to image pixels.
    */
   public final Rect imageRect;
   public final Paint pathNewPaint;
   public final Paint colorPaint;
   public final int screenHeight;
   /**
    * Side of the magnifier crop and popup: one sixth of the display height, read at construction.
    */
   public final int magnifierSize;
   public final View lupeView;
   public final MagnifierView magnifierView;
   public final Paint bitmapPaint;

   public BrushView(Context context, AttributeSet attrs) {
      super(context, attrs);
      cornerRadius = 20;
      isTouchState = 1;
      srcRect = new Rect();
      dstRect = new Rect();
      enableMagnifier = true;
      topShown = true;
      bottomShown = true;
      showCurrentPath = false;
      String[] colors = MakeupResources.brushColors;
      // The default colour is the first entry of MakeupResources.brushColors; parseColor throws if
      // that entry is not a valid colour string.
      paintColor = Color.parseColor(colors[0]);
      defaultColor = Color.parseColor(colors[0]);
      pathRemoveList = null;
      pieceCount = 0;
      currentPathCanvas = null;
      needDrawCircle = false;
      strokePaint = new Paint();
      showOriginal = false;
      pathDrawEnable = true;
      hardness = 8.0F;
      this.context = context;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      } else {
         this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      }

      int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
      // The view only works inside BeautyActivity; any other context makes this cast throw
      // ClassCastException.
      activity = (BeautyActivity) context;
      pathAddList = new ArrayList<>();
      radius = 19.0F;
      popupWindowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      popupWindowPaint.setColor(-1);
      popupWindowPaint.setStyle(Paint.Style.STROKE);
      popupWindowPaint.setStrokeWidth(DensityUtils.dp2px(1.0F));
      imageRect = new Rect();
      this.setWillNotDraw(false);
      pathNewPaint = new Paint();
      new Paint(Paint.ANTI_ALIAS_FLAG).setAntiAlias(true);
      colorPaint = new Paint();
      this.setColorPaintColor(paintColor);
      DisplayMetrics metrics = new DisplayMetrics();
      ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
      Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
      defaultDisplay.getWidth();
      // screenHeight fixes both the magnifier size and the corner zone that moves the popup; for
      // example, 1920 px gives 320 px for each.
      screenHeight = defaultDisplay.getHeight();
      magnifierSize = screenHeight / 6;
      // The popup content is inflated once here and reused by every showMagnifier call.
      lupeView = LayoutInflater.from(context).inflate(R.layout.pop_magnifier, null);
      magnifierView = lupeView.findViewById(R.id.magnifier_view);
      bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      bitmapPaint.setDither(true);
      bitmapPaint.setFilterBitmap(true);
   }

   /**
    * Turns a stroke paint into an eraser. CLEAR transfer mode with colour 0 removes pixels from
    * whatever bitmap the path is drawn into, so in pathBitmap it uncovers the photo below while
    * keeping the rounded, blurred brush edge.
    */
   private void setEraserPaint(Paint paint) {
      paint.setStyle(Paint.Style.STROKE);
      paint.setAntiAlias(true);
      paint.setStrokeJoin(Paint.Join.ROUND);
      paint.setStrokeCap(Paint.Cap.ROUND);
      paint.setPathEffect(new CornerPathEffect(cornerRadius));
      paint.setMaskFilter(blurMaskFilter);
      paint.setColor(0);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
   }

   private void setLipsPaint(Paint paint) {
      paint.setAntiAlias(true);
      paint.setStrokeJoin(Paint.Join.ROUND);
      paint.setStrokeCap(Paint.Cap.ROUND);
      paint.setPathEffect(new CornerPathEffect(cornerRadius));
      paint.setAlpha(200);
   }

   /**
    * Sets up a painting stroke with round caps and joins, corner smoothing and the current blur
    * filter; colour, alpha and width are set by onTouchEvent before this call and are left
    * untouched.
    */
   private void setMosicPaint(Paint paint) {
      paint.setStyle(Paint.Style.STROKE);
      paint.setAntiAlias(true);
      paint.setStrokeJoin(Paint.Join.ROUND);
      paint.setStrokeCap(Paint.Cap.ROUND);
      paint.setPathEffect(new CornerPathEffect(cornerRadius));
      paint.setMaskFilter(blurMaskFilter);
   }

   /**
    * Hands touch control back to the gesture layout (pan and zoom on).
    */
   public final void enableGestureZoom() {
      GestureSettings settings = gestureLayout.getController().settings;
      settings.maxZoom = 10.0F;
      settings.doubleTapZoom = -1.0F;
      settings.panEnabled = true;
      settings.zoomEnabled = true;
      settings.rotationEnabled = false;
      settings.update();
      settings.overzoomFactor = 2.0F;
   }

   /**
    * Installs the photo to edit, rebuilds the blur filter from hardness and prepares the preview
    * paint. requestLayout lets onLayout compute imageRect, which stays empty while imageWidth is
    * 0.
    */
   public final void initBitmap(Bitmap bitmap) {
      originalBitmap = bitmap;
      imageBitmap = bitmap;
      imageWidth = bitmap.getWidth();
      imageHeight = imageBitmap.getHeight();
      blurMaskFilter = new BlurMaskFilter(hardness, BlurMaskFilter.Blur.NORMAL);
      pathNewPaint.setStyle(Paint.Style.STROKE);
      pathNewPaint.setAntiAlias(true);
      pathNewPaint.setStrokeJoin(Paint.Join.ROUND);
      pathNewPaint.setStrokeCap(Paint.Cap.ROUND);
      pathNewPaint.setPathEffect(new CornerPathEffect(cornerRadius));
      pathNewPaint.setMaskFilter(blurMaskFilter);
      pathNewPaint.setAlpha(paintAlpha);
      setTempPaintColor(paintColor);
      requestLayout();
      invalidate();
   }

   /**
    * Copies the given region of the source bitmap into the magnifier bitmap.
    */
   public final void cropMagnifierImage(Bitmap bitmap, int x, int y, int width, int height) {
      if (bitmap == null) {
         return;
      }
      int bottom = y + height;
      // Regions that would run past the bottom or right edge of the source are skipped, and the
      // previous magnifier image is kept.
      if (bottom <= bitmap.getHeight()) {
         int right = x + width;
         if (right <= bitmap.getWidth()) {
            Bitmap current = magnifierBitmap;
            // The bitmap is reused while the requested size matches; otherwise the old one is
            // recycled and a new one is allocated.
            if (current == null || current.isRecycled() || magnifierBitmap.getWidth() != width || magnifierBitmap.getHeight() != height) {
               Bitmap old = magnifierBitmap;
               if (old != null) {
                  old.recycle();
               }
               magnifierBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
               cropCanvas = new Canvas(magnifierBitmap);
            }
            // Clearing first stops transparent areas of the source from showing the previous
            // frame.
            cropCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Rect src = srcRect;
            src.set(x, y, right, bottom);
            Rect dst = dstRect;
            dst.set(0, 0, width, height);
            cropCanvas.drawBitmap(bitmap, src, dst, null);
         }
      }
   }

   /**
    * Renders the view content around the touch point into the lupe bitmap.
    */
   public final void drawLupePath(int x, int y) {
      // lupBitmap is a square twice this size, and the translate puts the touch point at its
      // centre; a screen height of 1920 gives a 640 x 640 bitmap with the touch at (320, 320).
      int halfSize = ScreenUtils.getScreenHeight() / 6;
      Bitmap result = null;
      try {
         Bitmap current = lupBitmap;
         if (current == null || current.isRecycled()) {
            int size = halfSize * 2;
            lupBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            lupCanvas = new Canvas(lupBitmap);
         }
         lupCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
         lupCanvas.save();
         lupCanvas.translate(-x + halfSize, -y + halfSize);
         Bitmap imageBitmap = this.imageBitmap;
         if (imageBitmap != null && !imageBitmap.isRecycled()) {
            // Layers go in the same order and into the same imageRect as onDraw, so the lupe
            // matches what is on screen.
            lupCanvas.drawBitmap(this.imageBitmap, null, imageRect, bitmapPaint);
         }
         Bitmap pathBitmap = this.pathBitmap;
         if (pathBitmap != null && !pathBitmap.isRecycled()) {
            lupCanvas.drawBitmap(this.pathBitmap, null, imageRect, bitmapPaint);
         }
         Bitmap currentPathBitmap = this.currentPathBitmap;
         if (currentPathBitmap != null && !currentPathBitmap.isRecycled() && showCurrentPath) {
            lupCanvas.drawBitmap(this.currentPathBitmap, null, imageRect, bitmapPaint);
         }
         if (pathDrawEnable && needDrawCircle) {
            lupCanvas.drawCircle(circleX, circleY, radius, popupWindowPaint);
         }
         lupCanvas.restore();
         result = lupBitmap;
      } catch (OutOfMemoryError e) {}
      // If allocation or drawing throws OutOfMemoryError, result is still null and lupBitmap
      // becomes null, which callers check before cropping.
      lupBitmap = result;
   }

   /**
    * Hides the popup and resets both corner flags, so updateMagnifier dismisses and repositions
    * again the next time the finger enters a top corner; exceptions from dismiss are swallowed.
    */
   public final void dismissMagnifier() {
      try {
         PopupWindow window = popupWindow;
         if (window != null && window.isShowing()) {
            topShown = true;
            bottomShown = true;
            popupWindow.dismiss();
         }
      } catch (Exception e) {}
   }

   /**
    * Moves a stroke from pathRemoveList back onto pathAddList, lowers pieceCount, re-enables undo
    * and rebuilds pathBitmap; the redo button is disabled once nothing is left. Does nothing when
    * pathRemoveList is null or empty.
    */
   public final void redo() {
      ArrayList pathRemoveList = this.pathRemoveList;
      if (pathRemoveList != null && pathRemoveList.size() > 0) {
         pieceCount--;
         // The element that s2.h yields from pathRemoveList is appended to pathAddList, and the
         // last entry of pathRemoveList is then removed.
         pathAddList.add((BrushStroke) s2.h(1, this.pathRemoveList));
         ArrayList removeList = this.pathRemoveList;
         removeList.remove(removeList.size() - 1);
         if (!activity.lin_right.isShown()) {
            activity.lin_right.setVisibility(View.VISIBLE);
         }
         activity.kedons2.setImageResource(R.drawable.ic_undo_beauty);
         activity.kedons2.setEnabled(true);
         redrawPaths();
         invalidate();
         if (this.pathRemoveList.size() == 0) {
            activity.kedods2.setImageResource(R.drawable.ic_redo_select_beauty);
            activity.kedods2.setEnabled(false);
         }
      }
   }

   /**
    * Frees every bitmap the view allocated, plus the bitmap given to initBitmap, so the caller
    * must not use that bitmap afterwards. Also clears the strokes and resets alpha to 127, drawing
    * to on and mode to paint. Nothing is shown until initBitmap runs again.
    */
   public final void recycle() {
      Bitmap imageBitmap = this.imageBitmap;
      if (imageBitmap != null) {
         imageBitmap.recycle();
         this.imageBitmap = null;
      }
      Bitmap pathBitmap = this.pathBitmap;
      if (pathBitmap != null) {
         pathBitmap.recycle();
         this.pathBitmap = null;
      }
      Bitmap original = originalBitmap;
      if (original != null) {
         original.recycle();
         originalBitmap = null;
      }
      ArrayList pathAddList = this.pathAddList;
      if (pathAddList != null) {
         pathAddList.clear();
      }
      if (currentPathNew != null) {
         currentPathNew = null;
      }
      Bitmap currentPathBitmap = this.currentPathBitmap;
      if (currentPathBitmap != null) {
         currentPathBitmap.recycle();
         this.currentPathBitmap = null;
      }
      if (currentPathCanvas != null) {
         currentPathCanvas = null;
      }
      Bitmap lupe = lupBitmap;
      if (lupe != null) {
         lupe.recycle();
         lupBitmap = null;
      }
      Bitmap magnifier = magnifierBitmap;
      if (magnifier != null) {
         magnifier.recycle();
         magnifierBitmap = null;
      }
      lupCanvas = null;
      cropCanvas = null;
      this.setAlpha(127);
      pathDrawEnable = true;
      mode = 1;
   }

   /**
    * Reports the brush alpha on the 0–255 scale set through setAlpha(int).
    */
   @Override
   public float getAlpha() {
      return paintAlpha;
   }

   public Rect getImageRect() {
      return imageRect;
   }

   public int getMode() {
      return mode;
   }

   /**
    * Renders the result at the photo's own size: imageBitmap is reset to originalBitmap and
    * imageRect to (0, 0, width, height), so draw fills a new image-sized bitmap with the unscaled
    * photo and stroke layers. imageRect keeps these values until the next onLayout. With
    * showOriginal set, the output holds only the photo.
    */
   public Bitmap getSaveBitmap() {
      imageWidth = (imageBitmap = originalBitmap).getWidth();
      imageHeight = imageBitmap.getHeight();
      new Rect(this.imageRect);
      this.imageRect.set(0, 0, imageWidth, imageHeight);
      Rect imageRect = this.imageRect;
      int width = Math.abs(imageRect.right - imageRect.left);
      Rect rect = this.imageRect;
      Bitmap bitmap = Bitmap.createBitmap(width, Math.abs(rect.bottom - rect.top), Bitmap.Config.ARGB_8888);
      draw(new Canvas(bitmap));
      return bitmap;
   }

   /**
    * Refreshes the magnifier content and moves the popup away from the finger near the top corners.
    */
   public final void updateMagnifier(int x, int y) {
      if (enableMagnifier) {
         drawLupePath(x, y);
         if (lupBitmap == null) {
            return;
         }
         int halfSize = ScreenUtils.getScreenHeight() / 6;
         int size = magnifierSize;
         // When both screen-height readings agree, halfSize equals size, so offset is half of it;
         // 1920 px gives 320 and 160, a 320 x 320 crop centred on the touch point of the lupe.
         int offset = halfSize - size / 2;
         cropMagnifierImage(lupBitmap, offset, offset, size, size);
         int edge = screenHeight / 6;
         // Top-left zone: the popup moves to the right side. topShown limits the dismiss to the
         // first event in the zone, so the popup is not closed on every move.
         if (x < edge && y < edge) {
            if (topShown) {
               topShown = false;
               bottomShown = true;
               PopupWindow window = popupWindow;
               if (window != null) {
                  window.dismiss();
               }
            }
            showMagnifier(layoutRight - screenHeight / 6);
         }
         int layoutWidth = this.layoutWidth;
         int rightEdge = screenHeight / 6;
         // Top-right zone: the popup returns to layoutLeft, with bottomShown limiting the dismiss
         // in the same way.
         if (x > layoutWidth - rightEdge && y < rightEdge) {
            if (bottomShown) {
               bottomShown = false;
               topShown = true;
               PopupWindow window = popupWindow;
               if (window != null) {
                  window.dismiss();
               }
            }
            showMagnifier(layoutLeft);
         }
         // Outside both zones the popup keeps its position and only its image is refreshed.
         magnifierView.setImageBitmap(magnifierBitmap);
      }
   }

   /**
    * Shows the popup at horizontal position x, offset from the top by the navigation bar height.
    * On first use it creates the popup as a non-focusable square, one sixth of the display height
    * per side.
    */
   public final void showMagnifier(int x) {
      if (popupWindow == null) {
         int height;
         popupWindow = new PopupWindow(lupeView, (height = screenHeight) / 6, height / 6, false);
         lupeView.measure(0, 0);
      }
      Bitmap bitmap = magnifierBitmap;
      if (bitmap != null) {
         magnifierView.setImageBitmap(bitmap);
      }
      popupWindow.showAtLocation(((BeautyActivity) context).contentLayout, 0, x, NavBarUtils.getNavBarHeight());
   }

   /**
    * Moves the newest stroke to pathRemoveList and rebuilds pathBitmap, at most 100 times in a
    * row. pieceCount counts these moves, and reaching 100 disables the undo button; a drawing
    * touch-down resets the count when it clears the redo list.
    */
   public final void undo() {
      if (currentPathNew != null) {
         currentPathNew = null;
      }
      if (this.pathAddList.size() > 0) {
         if (pathRemoveList == null) {
            pathRemoveList = new ArrayList<>();
         }
         int pieceCount = this.pieceCount;
         if (pieceCount < 100) {
            this.pieceCount = pieceCount + 1;
            // The element that s2.h yields from pathAddList is stored for redo, and the last entry
            // of pathAddList is then removed.
            pathRemoveList.add((BrushStroke) s2.h(1, this.pathAddList));
            ArrayList pathAddList = this.pathAddList;
            pathAddList.remove(pathAddList.get(pathAddList.size() - 1));
            redrawPaths();
            activity.kedods2.setImageResource(R.drawable.ic_redo_beauty);
            activity.kedods2.setEnabled(true);
            invalidate();
         }
         if (this.pieceCount >= 100) {
            activity.kedons2.setImageResource(R.drawable.ic_undo_select_beauty);
            activity.kedons2.setEnabled(false);
         }
      }
   }

   /**
    * Draws the stroke in progress into its own bitmap.
    */
   public final void drawCurrentPath() {
      int width = imageWidth;
      if (width > 0) {
         int height = this.imageHeight;
         if (height > 0) {
            // Allocated at image size on first use; on OutOfMemoryError the preview is skipped,
            // and allocation is tried again on the next move.
            if (currentPathBitmap == null) {
               try {
                  currentPathBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                  this.currentPathCanvas = new Canvas(currentPathBitmap);
               } catch (OutOfMemoryError e) {
                  return;
               }
            }
            if (currentPathNew != null) {
               Canvas canvas = this.currentPathCanvas;
               if (canvas != null) {
                  // The whole path is redrawn on each move with pathNewPaint rather than the
                  // stroke's own paint, so the preview uses paintColor, the current alpha and the
                  // current blur.
                  canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                  this.currentPathCanvas.drawPath(currentPathNew.path, pathNewPaint);
               }
            }
         }
      }
   }

   /**
    * Redraws all kept strokes into the path bitmap and updates the undo controls.
    */
   public final void redrawPaths() {
      int width = imageWidth;
      if (width > 0) {
         int height = this.imageHeight;
         if (height > 0) {
            if (pathBitmap == null) {
               try {
                  pathBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
               } catch (OutOfMemoryError e) {
                  return;
               }
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setPathEffect(new CornerPathEffect(100.0F));
            paint.setStrokeWidth(paintWidth);
            Canvas canvas = new Canvas(pathBitmap);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            ArrayList pathAddList = this.pathAddList;
            // An empty list hides the right panel and the top button and disables undo; a
            // non-empty list shows the top button.
            if (pathAddList != null && pathAddList.size() == 0) {
               activity.lin_right.setVisibility(View.GONE);
               activity.kedons2.setImageResource(R.drawable.ic_undo_select_beauty);
               activity.kedons2.setEnabled(false);
               activity.btn_top_one.setVisibility(View.GONE);
            } else {
               ArrayList addList = this.pathAddList;
               if (addList != null && addList.size() > 0) {
                  activity.btn_top_one.setVisibility(View.VISIBLE);
               }
            }
            // Strokes are replayed oldest first, so each erase stroke clears only what was painted
            // before it.
            ArrayList addList = this.pathAddList;
            if (addList != null && addList.size() != 0) {
               int size = this.pathAddList.size();
               for (int i = 0; i < size; i++) {
                  BrushStroke stroke = (BrushStroke) this.pathAddList.get(i);
                  // The stroke's width field selects how it is drawn: 1 paints with the owner's
                  // blur, 2 clears with CLEAR transfer mode, and any other value draws nothing.
                  int strokeMode = stroke.width;
                  Path path = stroke.path;
                  Paint strokePaint = stroke.paint;
                  BrushView owner = stroke.view;
                  if (1 == strokeMode) {
                     strokePaint.setStyle(Paint.Style.STROKE);
                     strokePaint.setAntiAlias(true);
                     strokePaint.setStrokeJoin(Paint.Join.ROUND);
                     strokePaint.setStrokeCap(Paint.Cap.ROUND);
                     strokePaint.setPathEffect(new CornerPathEffect(owner.cornerRadius));
                     // The blur filter is read from the owning view at replay time, so a later
                     // setHardness changes the edges of every kept stroke on the next rebuild.
                     strokePaint.setMaskFilter(owner.blurMaskFilter);
                     canvas.drawPath(path, strokePaint);
                  } else if (2 == strokeMode) {
                     strokePaint.setStyle(Paint.Style.STROKE);
                     strokePaint.setAntiAlias(true);
                     strokePaint.setStrokeJoin(Paint.Join.ROUND);
                     strokePaint.setStrokeCap(Paint.Cap.ROUND);
                     strokePaint.setPathEffect(new CornerPathEffect(owner.cornerRadius));
                     strokePaint.setMaskFilter(owner.blurMaskFilter);
                     strokePaint.setColor(0);
                     strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                     canvas.drawPath(path, strokePaint);
                  }
               }
            }
         }
      }
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (showOriginal) {
         Bitmap bitmap = originalBitmap;
         if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(originalBitmap, null, imageRect, bitmapPaint);
         }
         return;
      }
      Bitmap imageBitmap = this.imageBitmap;
      if (imageBitmap != null && !imageBitmap.isRecycled()) {
         canvas.drawBitmap(this.imageBitmap, null, imageRect, bitmapPaint);
      }
      Bitmap pathBitmap = this.pathBitmap;
      if (pathBitmap != null && !pathBitmap.isRecycled()) {
         canvas.drawBitmap(this.pathBitmap, null, imageRect, bitmapPaint);
      }
      Bitmap currentPathBitmap = this.currentPathBitmap;
      if (currentPathBitmap != null && !currentPathBitmap.isRecycled() && showCurrentPath) {
         canvas.drawBitmap(this.currentPathBitmap, null, imageRect, bitmapPaint);
      }
      if (pathDrawEnable && needDrawCircle) {
         canvas.drawCircle(circleX, circleY, radius, popupWindowPaint);
      }
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      int width = imageWidth;
      if (width > 0) {
         int height = this.imageHeight;
         if (height > 0) {
            this.layoutLeft = left;
            this.layoutRight = right;
            int viewWidth = right - left;
            int viewHeight = bottom - top;
            layoutWidth = viewWidth;
            float imageW = width;
            float scale = viewWidth / imageW;
            float imageH = height;
            float scaleY = viewHeight / imageH;
            if (!(scale < scaleY)) {
               scale = scaleY;
            }
            int scaledWidth = (int) (imageW * scale);
            int scaledHeight = (int) (imageH * scale);
            int offsetX = (viewWidth - scaledWidth) / 2;
            int offsetY = (viewHeight - scaledHeight) / 2;
            scaledImageWidth = scaledWidth;
            imageRect.set(offsetX, offsetY, offsetX + scaledWidth, scaledHeight + offsetY);
         }
      }
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      super.onTouchEvent(event);
      // Codes follow MotionEvent: 0 down, 1 up, 2 move, 5 pointer down, 6 pointer up.
      int actionMasked = event.getAction() & 0xff;
      if (actionMasked != 0) {
         if (actionMasked != 1) {
            if (actionMasked != 2) {
               if (actionMasked != 5) {
                  if (actionMasked == 6) {
                     isTouchMove = false;
                  }
               } else {
                  // second finger: switch to gesture zoom and drop the stroke just started
                  needDrawCircle = false;
                  isTouchState = 2;
                  enableGestureZoom();
                  dismissMagnifier();
                  try {
                     // Only a stroke started in this gesture, with currentPath set at touch-down,
                     // is dropped; currentPath is then nulled, so a later pointer-down removes
                     // nothing more.
                     if (this.pathAddList.size() > 0 && currentPath != null) {
                        ArrayList pathAddList = this.pathAddList;
                        pathAddList.remove(pathAddList.get(pathAddList.size() - 1));
                        currentPath = null;
                     }
                  } catch (Exception e) {}
                  showCurrentPath = false;
                  needDrawCircle = false;
                  currentPathBitmap = null;
               }
            } else {
               int touchState = isTouchState;
               if (touchState == 1) {
                  // A move counts as a drag once the finger is more than 10 px from the down point
                  // on either axis; from then on the ring follows the finger.
                  if (Math.abs(event.getX() - previousX) > 10.0F || Math.abs(event.getY() - previousY) > 10.0F && !isTouchMove) {
                     isTouchMove = true;
                  }
                  if (isTouchMove) {
                     showCurrentPath = true;
                     circleX = event.getX();
                     circleY = event.getY();
                  }
               } else if (touchState == 2) {
                  showCurrentPath = false;
                  needDrawCircle = false;
                  currentPathBitmap = null;
               }
            }
         } else {
            isTouchMove = false;
            if (mode != 0) {
               activity.kedons2.setEnabled(true);
               activity.kedons2.setImageResource(R.drawable.ic_undo_beauty);
            }
            // Only a drag of at least 10 px on both axes leaves the ring where it is. Otherwise
            // the ring is moved to the lift point.
            if (!(Math.abs(event.getX() - previousX) < 10.0F) && !(Math.abs(event.getY() - previousY) < 10.0F)) {
               showCurrentPath = false;
            } else {
               showCurrentPath = false;
               circleX = event.getX();
               circleY = event.getY();
            }
            needDrawCircle = false;
            dismissMagnifier();
         }
      } else {
         try {
            // The ring line is 1 dp at zoom 1 and 2 px when zoomed.
            if (gestureLayout.getController().state.zoom == 1.0F) {
               popupWindowPaint.setStrokeWidth(DensityUtils.dp2px(1.0F));
            } else {
               popupWindowPaint.setStrokeWidth(2.0F);
            }
         } catch (Exception e) {}
         isTouchState = 1;
         currentPath = null;
         // Turning off pan and zoom lets a single finger draw instead of moving the image.
         GestureSettings settings = gestureLayout.getController().settings;
         settings.panEnabled = false;
         settings.zoomEnabled = false;
         settings.rotationEnabled = false;
         previousX = event.getX();
         previousY = event.getY();
         circleX = event.getX();
         circleY = event.getY();
         needDrawCircle = true;
         if (pathDrawEnable) {
            int touchX = (int) event.getX();
            int touchY = (int) event.getY();
            if (enableMagnifier) {
               drawLupePath(touchX, touchY);
               if (lupBitmap != null) {
                  int halfSize = ScreenUtils.getScreenHeight() / 6;
                  int size = magnifierSize;
                  int offset = halfSize - size / 2;
                  cropMagnifierImage(lupBitmap, offset, offset, size, size);
                  int edge = screenHeight / 6;
                  // A touch that starts in the top-left zone places the popup on the right, so the
                  // popup does not cover the finger.
                  if (touchX < edge && touchY < edge) {
                     showMagnifier(layoutRight - edge);
                  } else {
                     showMagnifier(layoutLeft);
                  }
               }
            }
            // A touch that can draw discards the redo history and disables the redo button.
            ArrayList pathRemoveList = this.pathRemoveList;
            if (pathRemoveList != null) {
               pathRemoveList.clear();
               this.pieceCount = 0;
            }
            activity.kedods2.setImageResource(R.drawable.ic_redo_select_beauty);
            activity.kedods2.setEnabled(false);
            activity.kedods2.setVisibility(View.VISIBLE);
            activity.kedons2.setVisibility(View.VISIBLE);
         }
      }
      int action = event.getAction();
      int viewX = (int) circleX;
      int viewY = (int) circleY;
      // Paths use circleX and circleY, so points are only added where the ring has been moved.
      // With imageRect (0, 690, 1080, 1230) and a 2000 x 1000 image, (540, 960) maps to (540 /
      // 0.54, 270 / 0.54) = (1000, 500).
      int width = imageWidth;
      if (width > 0) {
         int height = this.imageHeight;
         if (height > 0 && pathDrawEnable) {
            Rect imageRect = this.imageRect;
            int right = imageRect.right;
            int left = imageRect.left;
            int bottom = imageRect.bottom;
            int top = imageRect.top;
            // touch point in image coordinates
            int imageX = (int) ((viewX - left) / ((float) (right - left) / width));
            int imageY = (int) ((viewY - top) / ((float) (bottom - top) / height));
            if (action == 5) {
               isTouchState = 2;
               enableGestureZoom();
            } else if (action == 0) {
               Paint paint = new Paint();
               isTouchState = 1;
               GestureSettings settings = gestureLayout.getController().settings;
               settings.panEnabled = false;
               settings.zoomEnabled = false;
               settings.rotationEnabled = false;
               previousX = event.getX();
               previousY = event.getY();
               // Two paths are built from the same points. currentPath goes into the BrushStroke
               // kept for undo, and currentPathNew.path feeds the preview and the commit on lift.
               // Both share one Paint, so the setup below also decides how the kept stroke is
               // replayed.
               Path path = this.currentPath = new Path();
               float startX = imageX;
               float startY = imageY;
               path.moveTo(startX, startY);
               StrokePath strokePath = new StrokePath();
               strokePath.paint = paint;
               Path newPath = strokePath.path = new Path();
               currentPathNew = strokePath;
               newPath.moveTo(startX, startY);
               currentPathNew.paint.setColor(paintColor);
               currentPathNew.paint.setAlpha(paintAlpha);
               pathNewPaint.setAlpha(paintAlpha);
               // After onLayout, imageRect.width() equals scaledImageWidth, so scale is 1.0 and
               // the stroke width is paintWidth itself; 36 gives 36 image pixels.
               float scale = this.imageRect.width() * 1.0F / scaledImageWidth;
               float strokeWidth = this.paintWidth / scale;
               this.strokePaint.setStrokeWidth(strokeWidth);
               currentPathNew.paint.setStrokeWidth(strokeWidth);
               pathNewPaint.setStrokeWidth(strokeWidth);
               if (mode == 1) {
                  this.pathAddList.add(new BrushStroke(this, this.currentPath, paint, 1));
                  setMosicPaint(currentPathNew.paint);
               } else {
                  // Erase strokes are previewed at full opacity.
                  pathNewPaint.setAlpha(255);
                  this.pathAddList.add(new BrushStroke(this, this.currentPath, paint, 2));
                  setEraserPaint(currentPathNew.paint);
               }
            } else if (action == 2) {
               if (isTouchState == 1) {
                  if (Math.abs(event.getX() - previousX) > 10.0F || Math.abs(event.getY() - previousY) > 10.0F && !isTouchMove) {
                     isTouchMove = true;
                  }
                  if (isTouchMove) {
                     Path currentPath = this.currentPath;
                     if (currentPath != null) {
                        currentPath.lineTo(imageX, imageY);
                     }
                     StrokePath strokePath = currentPathNew;
                     if (strokePath != null) {
                        strokePath.path.lineTo(imageX, imageY);
                     }
                     updateMagnifier(viewX, viewY);
                     drawCurrentPath();
                  }
               }
            } else if (action == 1) {
               isTouchMove = false;
               // If the finger moved less than 10 px on either axis, the lift point is appended,
               // so a tap still leaves a round-capped dot. Down at (100, 100) and up at (103, 300)
               // appends, because x moved only 3 px.
               if (isTouchState == 1 && (Math.abs(event.getX() - previousX) < 10.0F || Math.abs(event.getY() - previousY) < 10.0F)) {
                  Path currentPath = this.currentPath;
                  if (currentPath != null) {
                     currentPath.lineTo(imageX, imageY);
                  }
                  StrokePath strokePath = currentPathNew;
                  if (strokePath != null) {
                     strokePath.path.lineTo(imageX, imageY);
                  }
                  updateMagnifier(viewX, viewY);
                  drawCurrentPath();
               }
               int bitmapWidth = imageWidth;
               if (bitmapWidth > 0) {
                  int bitmapHeight = this.imageHeight;
                  if (bitmapHeight > 0) {
                     // The finished stroke is drawn straight onto pathBitmap, so it shows without
                     // replaying the whole list; nothing is drawn if a second finger took over.
                     if (pathBitmap == null) {
                        pathBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                     }
                     Canvas canvas = new Canvas(pathBitmap);
                     StrokePath strokePath = currentPathNew;
                     if (strokePath != null && isTouchState == 1) {
                        canvas.drawPath(strokePath.path, strokePath.paint);
                     }
                  }
               }
               FingerTouchListener listener = this.fingerTouchListener;
               if (listener != null && mode == 1) {
                  // The cast requires the listener to be a MultiCallback. In paint mode this
                  // reveals the compare button after each stroke.
                  BrushFragment fragment = (BrushFragment) ((MultiCallback) listener).target;
                  View actionView = fragment.activity.compareButton;
                  if (actionView != null && !actionView.isShown()) {
                     fragment.activity.compareButton.setVisibility(View.VISIBLE);
                  }
               }
               // After a paint stroke the right panel is shown, so undo is within reach.
               if (mode == 1 && !activity.lin_right.isShown()) {
                  activity.lin_right.setVisibility(View.VISIBLE);
               }
               dismissMagnifier();
            } else if (action == 6) {
               isTouchMove = false;
               dismissMagnifier();
            }
         }
      }
      invalidate();
      return true;
   }

   /**
    * Sets the brush alpha (0–255) for the preview paint now, and for stroke paints from the next
    * touch-down.
    */
   public void setAlpha(int alpha) {
      this.paintAlpha = alpha;
      pathNewPaint.setAlpha(alpha);
   }

   /**
    * Must be set before the first touch, since onTouchEvent and enableGestureZoom use its
    * controller without null checks.
    */
   public void setBrushGestureView(GestureFrameLayout layout) {
      gestureLayout = layout;
   }

   /**
    * false stops drawing, the ring and the magnifier, and sets mode to 0; true re-enables drawing
    * but leaves mode unchanged.
    */
   public void setCanDrawPath(boolean canDrawPath) {
      this.pathDrawEnable = canDrawPath;
      if (!canDrawPath) {
         mode = 0;
      }
   }

   public void setColorPaintColor(int color) {
      colorPaint.setColor(color);
   }

   /**
    * Sets the blur radius of stroke edges; 0 is raised to 1.0 so the filter gets a positive
    * radius. The new value applies to the preview at once, to new strokes from the next
    * touch-down, and to every kept stroke on the next redrawPaths. Exceptions are swallowed.
    */
   public void setHardness(float hardness) {
      try {
         this.hardness = hardness;
         if (hardness == 0.0F) {
            this.hardness = 1.0F;
         }
         BlurMaskFilter filter = blurMaskFilter = new BlurMaskFilter(this.hardness, BlurMaskFilter.Blur.NORMAL);
         pathNewPaint.setMaskFilter(filter);
         invalidate();
      } catch (Exception e) {}
   }

   /**
    * true selects painting (mode 1), false selects erasing (mode 2).
    */
   public void setIsPaintMode(boolean paintMode) {
      if (paintMode) {
         mode = 1;
      } else {
         mode = 2;
      }
   }

   public void setNeedDrawCircle(boolean needDrawCircle) {
      this.needDrawCircle = needDrawCircle;
   }

   public void setNeedShowOriginal(boolean showOriginal) {
      this.showOriginal = showOriginal;
   }

   public void setOnFingerTouchListener(FingerTouchListener listener) {
      this.fingerTouchListener = listener;
   }

   /**
    * Read only at touch-down, so the new width applies from the next stroke.
    */
   public void setPaintWidth(int width) {
      paintWidth = width;
   }

   /**
    * radius is the ring size in view pixels; the size view receives it scaled by the current zoom,
    * so 19 at zoom 2.0 gives 38. setSlimFaceSizeView and setBrushGestureView must have been called
    * first.
    */
   public void setRadius(int radius) {
      float value = this.radius = radius;
      slimFaceSizeView.setManualR(Math.round(value * gestureLayout.getController().state.zoom));
   }

   /**
    * Shows or hides the size view if one is set; the ring on the canvas is controlled by
    * needDrawCircle instead.
    */
   public void setShowCircle(boolean show) {
      View view = slimFaceSizeView;
      if (view != null) {
         view.setVisibility(show ? View.VISIBLE : View.GONE);
      }
      invalidate();
   }

   public void setSlimFaceSizeView(SlimFaceSizeView view) {
      slimFaceSizeView = view;
   }

   /**
    * false skips all magnifier rendering and popups.
    */
   public void setStartMagnifier(boolean start) {
      enableMagnifier = start;
   }

   /**
    * Sets the colour for the preview now, and for stroke paints from the next touch-down.
    */
   public void setTempPaintColor(int color) {
      pathNewPaint.setColor(color);
      this.paintColor = color;
   }

   public void setAuto(boolean auto) {}
}
