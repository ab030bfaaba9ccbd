/*
 * Runs photo-editing work on an AsyncTask worker for many screens: taskType picks one branch in
 * doInBackground, onPreExecute, onPostExecute and both onCancelled overloads, and target is cast
 * in each branch to the screen or fragment that job serves. Background methods decode, draw, crop,
 * save or query media and return a Bitmap, a Boolean, a list of face points or Void, and a
 * matching handler on the main thread puts that result into the target's views. Several jobs block
 * the worker by polling a flag that other code sets (segmentDone, isDirty,
 * ConfigUtils.faceDetectDone, loadFinished), so that code must be able to run while the worker
 * waits. Static state is shared with other classes through RotationState, ConfigUtils,
 * BeautyActivity.facePoints and CutOutEditActivity.
 */
package app.asynctask;

import app.photo.DispatchHelper;
import app.photo.SegmentationTiltShiftCallback;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.crop.AdjustFragment;
import app.crop.CropFragment;
import app.crop.StickerCallback;
import app.crop.TiltShiftFragment;

import com.base.common.ShareActivity;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.ProgressLoadingDialogUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.base.common.utils.ShowZoomTipUtils;
import com.camera.x.R;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.jalrevik.CutOutEditActivity;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.alriDex.BgWebActivity;
import com.alriDex.BgWebStaggeredGridLayoutManager;
import com.alriDex.AlriDexActivity;
import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;
import com.google.mlkit.vision.segmentation.subject.internal.zzd;
import com.bramerel.blur.BlurActivity;
import com.picture.squarephoto.SquarePhotoActivity;
import com.pip.opencvglestest.ShowImageActivity;
import com.progress.loading.rotate.RotateLoading;
import com.ss.camera.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

import app.support.FileSaveUtils;
import app.support.RotationState;
import segmenter.SegmenterProvider;

import app.core.DensityUtils;
import app.core.FeatureFlags;
import app.core.BitmapCropper;

import app.ai.tasks.ActionHandler;
import app.ai.tasks.BrightSkinFragment;
import app.ai.tasks.LipColorFragment;
import app.ai.tasks.SkinToneFragment;
import app.ai.tasks.SlimFaceFragment;
import app.ai.tasks.SmootherFragment;

import app.backdrop.BgWebAdapter;
import app.backdrop.CutOutFailureHandler;

import app.window.ToastUtils;
import app.task.Task;
import app.task.TaskExecutors;
import app.decor.SpacingItemDecoration;
import filter2.DelayedRefreshTask;
import app.splash.DispatchRunnable;
import app.action.BackgroundImageTask;
import dialogs.LoadingDialog;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import face.FacePoint;
import app.mediaitem.MediaItem;
import ui.fragments.BlurFragment;
import app.loader.ImageLoader;
import app.vision.InputImage;
import app.segmentation.SegmenterOptions;
import app.segmentation.SegmenterOptionsBuilder;
import app.vision.client.ClientSettings;
import app.ui.SpecialEffectsUtils;

/**
 * Runs one of several image jobs off the main thread; taskType picks the job and
 * target is the screen or fragment the job works for.
 */
public final class ImageTask extends AsyncTask {
   /**
    * Chooses the job. Values 0 to 15 have their own doInBackground case, any other value runs
    * cutOutBackground, and onPreExecute names that job as case 16. The field is final, so every
    * lifecycle callback of one task picks the same job.
    */
   public final int taskType;
   /**
    * The screen or fragment the job reads from and writes to, kept as Object and cast in every
    * branch; a target whose type does not match the taskType makes that cast throw
    * ClassCastException.
    */
   public final Object target;

   /**
    * Stores both values without checking that target fits the chosen taskType.
    */
   public ImageTask(int taskType, Object target) {
      this.taskType = taskType;
      this.target = target;
   }

   /**
    * Runs on the worker thread. Each case casts the params array to the array type its job takes,
    * so the caller's array must have that runtime type or the cast throws ClassCastException: jobs
    * 0, 8 and 12 take Void[], jobs 1, 3, 4, 5 and 7 take Bitmap[], and jobs 2, 6, 9, 10, 11, 13,
    * 14, 15 and the default take String[].
    */
   @Override
   public final Object doInBackground(Object[] objects) {
      switch (this.taskType) {
         case 0:
            return this.segmentSubject((Void[])objects);
         case 1:
            return this.saveBlurResult((Bitmap[])objects);
         case 2:
            return this.loadSquareBitmap((String[])objects);
         case 3:
            return this.applyAdjustment((Bitmap[])objects);
         case 4:
            return this.cropBitmap((Bitmap[])objects);
         case 5:
            return this.applyTiltShift((Bitmap[])objects);
         case 6:
            return this.loadPreviewBitmap((String[])objects);
         case 7:
            return this.savePuzzle((Bitmap[])objects);
         case 8:
            return this.loadLatestMedia((Void[])objects);
         case 9:
            return this.loadEditBitmap((String[])objects);
         case 10:
            return this.detectFaceForBrightSkin((String[])objects);
         case 11:
            return this.detectFaceForLipColor((String[])objects);
         case 12:
            return this.applySkinTone((Void[])objects);
         case 13:
            return this.detectFaceForSlimFace((String[])objects);
         case 14:
            return this.detectFaceForSmoother((String[])objects);
         case 15:
            return this.searchBackgrounds((String[])objects);
         // Any taskType without its own case, including 16, ends here, so the cut-out job is also
         // what an unexpected value runs.
         default:
            return this.cutOutBackground((String[])objects);
      }
   }

   /**
    * Runs on the main thread before doInBackground. Jobs 0, 1, 2, 7, 9, 15 and 16 show a loading
    * dialog or spinner, jobs 0 and 15 also clear the flag their background method waits on, and
    * the rest only call the base method.
    */
   @Override
   public void onPreExecute() {
      switch (this.taskType) {
         case 0: {
            super.onPreExecute();
            // For job 0 the target is a click listener, and the blur screen is reached through its
            // activity field; segmentSubject and showBlurPreview take the same path.
            BlurActivity activity = ((BlurToolClickListener)this.target).activity;
            // Cleared before the worker starts, so segmentSubject waits for this run's
            // segmentation callbacks; a true value left from an earlier run would end its wait at
            // once and return the old foregroundBitmap.
            activity.segmentDone = false;
            ProgressLoadingDialogUtils.show(activity, "Processing...");
            return;
         }
         case 1: {
            super.onPreExecute();
            BlurActivity activity = (BlurActivity)this.target;
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingView.start();
            return;
         }
         case 2:
            super.onPreExecute();
            ((SquarePhotoActivity)this.target).loadingView.start();
            return;
         case 3:
            super.onPreExecute();
            return;
         case 4:
            super.onPreExecute();
            return;
         case 5:
            super.onPreExecute();
            return;
         case 6:
         case 8:
         case 10:
         case 11:
         case 13:
         default:
            super.onPreExecute();
            return;
         // Started here and stopped either in onPuzzleSaved or in the job 7 branches of
         // onCancelled, so the spinner stops whether the save finishes or is cancelled.
         case 7:
            super.onPreExecute();
            ((PuzzleActivity)this.target).loadingView.start();
            return;
         case 9: {
            super.onPreExecute();
            EditImageActivity activity = (EditImageActivity)this.target;
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingView.start();
            return;
         }
         case 12:
            super.onPreExecute();
            return;
         case 14:
            super.onPreExecute();
            return;
         case 15: {
            super.onPreExecute();
            BgWebActivity activity = (BgWebActivity)this.target;
            // Cleared so the loop in searchBackgrounds keeps running until the search callback
            // sets it again; a true value left from an earlier search would end that loop at once.
            activity.loadFinished = false;
            // loadingView is null-checked and any exception from showing it is dropped, so the
            // search still starts without the spinner.
            try {
               View view = activity.loadingView;
               if (view != null) {
                  view.setVisibility(View.VISIBLE);
                  activity.loadingView.start();
               }
            } catch (Exception ignored) {
            }
            return;
         }
         // This is the cut-out job, which doInBackground and onPostExecute reach through their
         // default branches.
         case 16: {
            super.onPreExecute();
            AlriDexActivity activity = (AlriDexActivity)this.target;
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingView.start();
            return;
         }
      }
   }

   /**
    * Both branches pass the values to AsyncTask's own onProgressUpdate unchanged.
    */
   @Override
   public void onProgressUpdate(Object[] objects) {
      switch (this.taskType) {
         case 0:
            super.onProgressUpdate((Void[])objects);
            return;
         default:
            super.onProgressUpdate(objects);
      }
   }

   /**
    * Called on the main thread instead of onPostExecute when the task was cancelled, with whatever
    * doInBackground returned. AsyncTask's own onCancelled(Object) calls the no-argument
    * onCancelled, so every branch here, since each makes a super call, also runs the overload
    * below.
    */
   @Override
   public void onCancelled(Object object) {
      switch (this.taskType) {
         case 1:
            super.onCancelled((Bitmap)object);
            return;
         case 2:
            super.onCancelled((Bitmap)object);
            return;
         case 3:
            super.onCancelled((Bitmap)object);
            return;
         case 4:
            super.onCancelled((Bitmap)object);
            return;
         case 5:
            super.onCancelled((Bitmap)object);
            return;
         case 6:
         case 8:
         case 9:
         case 10:
         case 11:
         case 13:
         case 14:
         case 15:
         case 16:
         default:
            super.onCancelled(object);
            return;
         // Job 7 stops the collage spinner here because onPuzzleSaved, which otherwise stops it,
         // does not run after a cancel; the no-argument overload reached through the super call
         // stops it as well.
         case 7:
            super.onCancelled((Boolean)object);
            ((PuzzleActivity)this.target).loadingView.stop();
            return;
         case 12:
            super.onCancelled((Bitmap)object);
      }
   }

   /**
    * For jobs 11 and 13 the loading dialog is dismissed here because onLipColorFaceDetected and
    * onSlimFaceDetected, which dismiss it otherwise, do not run after a cancel.
    */
   @Override
   public void onCancelled() {
      switch (this.taskType) {
         case 1:
            super.onCancelled();
            return;
         case 2:
            super.onCancelled();
            return;
         case 3:
            super.onCancelled();
            return;
         case 4:
            super.onCancelled();
            return;
         case 5:
            super.onCancelled();
            return;
         case 6:
         case 8:
         case 9:
         case 12:
         default:
            super.onCancelled();
            return;
         case 7:
            super.onCancelled();
            ((PuzzleActivity)this.target).loadingView.stop();
            return;
         case 10:
            super.onCancelled();
            return;
         case 11:
            super.onCancelled();
            // Any exception while reaching the dialog, such as a null activity, is caught and
            // ignored so cancellation still completes.
            try {
               LoadingDialog loadingDialog = ((LipColorFragment)this.target).activity.loadingDialog;
               if (loadingDialog != null) {
                  loadingDialog.dismiss();
               }
            } catch (Exception ignored) {
            }
            return;
         case 13:
            super.onCancelled();
            try {
               LoadingDialog loadingDialog = ((SlimFaceFragment)this.target).activity.loadingDialog;
               if (loadingDialog != null) {
                  loadingDialog.dismiss();
               }
            } catch (Exception ignored) {
            }
            return;
         case 14:
            super.onCancelled();
      }
   }

   /**
    * Runs on the main thread only when the task was not cancelled; each case casts the result to
    * the type its background method returned and hands it to that job's handler. Job 15's result
    * is always null, since searchBackgrounds returns null.
    */
   @Override
   public final void onPostExecute(Object object) {
      switch (this.taskType) {
         case 0:
            this.showBlurPreview((Bitmap)object);
            return;
         case 1:
            this.onBlurSaved((Bitmap)object);
            return;
         case 2:
            this.showSquareBitmap((Bitmap)object);
            return;
         case 3:
            this.onAdjustApplied((Bitmap)object);
            return;
         case 4:
            this.onCropApplied((Bitmap)object);
            return;
         case 5:
            this.onTiltShiftApplied((Bitmap)object);
            return;
         case 6:
            this.onPreviewLoaded((Bitmap)object);
            return;
         case 7:
            this.onPuzzleSaved((Boolean)object);
            return;
         case 8:
            this.onLatestMediaLoaded((Bitmap)object);
            return;
         case 9:
            this.showEditBitmap((Bitmap)object);
            return;
         case 10:
            this.onBrightSkinFaceDetected((ArrayList)object);
            return;
         case 11:
            this.onLipColorFaceDetected((ArrayList)object);
            return;
         case 12:
            this.onSkinToneApplied((Bitmap)object);
            return;
         case 13:
            this.onSlimFaceDetected((ArrayList)object);
            return;
         case 14:
            this.onSmootherFaceDetected((ArrayList)object);
            return;
         case 15:
            this.updateSearchGrid((Void)object);
            return;
         default:
            this.onCutOutFinished((Bitmap)object);
      }
   }

   /**
    * Makes a segmenter, starts it on activity.sourceBitmap and blocks this worker until
    * activity.segmentDone turns true, then returns activity.foregroundBitmap as it stands at that
    * moment. On API 24 (N) and later the segmenter comes from SegmenterProvider.create and is kept
    * in subjectSegmenter, otherwise it comes from getClient and is kept in selfieSegmenter;
    * showBlurPreview uses the same API check to close whichever one was made. Any exception or
    * OutOfMemoryError gives null.
    */
   private final Bitmap segmentSubject(final Void[] params) {
      BlurToolClickListener click = (BlurToolClickListener)this.target;

      try {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            com.google.android.gms.internal.play_billing.a_2 settingsBuilder = new com.google.android.gms.internal.play_billing.a_2((byte) 0);
            settingsBuilder.j = true;
            ClientSettings options = new ClientSettings(settingsBuilder);
            BlurActivity activity = click.activity;
            // Kept on the activity rather than in a local, because showBlurPreview closes it and
            // clears the field once the preview is built.
            activity.subjectSegmenter = SegmenterProvider.create(options);
            InputImage image = InputImage.fromBitmap(0, activity.sourceBitmap);
            Task maskTask = activity.subjectSegmenter.v(image);
            SegmentationTiltShiftCallback successCallback = new SegmentationTiltShiftCallback(this);
            // The success callback runs on TaskExecutors.mainExecutor, while this worker
            // thread only polls segmentDone every 500 ms. Finishing can therefore be noticed up to
            // about 500 ms late.
            maskTask.addOnSuccessListener(TaskExecutors.mainExecutor, successCallback);
            // Failures go to a MaskCallback holding this task and 0, while the selfie path below
            // registers one with 1. The wait below has no timeout, so one of the success or
            // failure callbacks has to set segmentDone.
            maskTask.addOnFailureListener(new MaskCallback(this, 0));

            // Waits until one of the callbacks marks the segmentation as done.
            while(!activity.segmentDone) {
               // InterruptedException is swallowed, so AsyncTask.cancel(true), which interrupts
               // the worker, does not end this loop; a cancelled task keeps waiting until
               // segmentDone is set.
               try {
                  Thread.sleep(500L);
               } catch (InterruptedException ignored) {
               }
            }

            // The result is read from the activity field, not from the Task, so whatever sits in
            // foregroundBitmap when segmentDone becomes true is what returns; that field has to be
            // written before the flag.
            return activity.foregroundBitmap;
         }

         // Below API 24 a selfie segmenter is used instead; mode is set on the builder before the
         // options object is built from it.
         SegmenterOptionsBuilder optionsBuilder = new SegmenterOptionsBuilder();
         optionsBuilder.mode = 2;
         SegmenterOptions options = new SegmenterOptions(optionsBuilder);
         BlurActivity activity = click.activity;
         activity.selfieSegmenter = SegmenterProvider.getClient(options);
         InputImage image = InputImage.fromBitmap(0, activity.sourceBitmap);
         // Both arrays hold one int per pixel in row order with stride width, so a 1080 x 1920
         // source needs 2,073,600 entries, about 8.3 MB per array; an OutOfMemoryError here is
         // caught below and the method returns null.
         int width = activity.sourceBitmap.getWidth();
         int height = activity.sourceBitmap.getHeight();
         int size = width * height;
         int[] sourcePixels = new int[size];
         activity.sourceBitmap.getPixels(sourcePixels, 0, width, 0, 0, width, height);
         int[] maskPixels = new int[size];
         Task maskTask = activity.selfieSegmenter.v(image);
         // The writer receives this task, the dimensions with height before width, both pixel
         // arrays and the value 1, and is registered for success on the main executor like the API
         // 24 callback.
         MaskPixelWriter writer = new MaskPixelWriter(this, height, width, maskPixels, sourcePixels, 1);
         maskTask.addOnSuccessListener(TaskExecutors.mainExecutor, writer);
         maskTask.addOnFailureListener(new MaskCallback(this, 1));

         while(!activity.segmentDone) {
            try {
               Thread.sleep(500L);
            } catch (InterruptedException ignored) {
            }
         }

         return activity.foregroundBitmap;
      } catch (Exception | OutOfMemoryError e) {
      }

      // Reached only through the catch, since both branches return inside the try.
      return null;
   }

   /**
    * Builds the final blur image on the worker: bitmaps[0] is drawn at the origin and the
    * tilt-shift view's bitmap is stretched over it, the result is written as blur.jpg in the app's
    * private files directory, and that path is stored under blur_result_file_path in the default
    * shared preferences. Returns the composite, or null when either bitmap is missing or recycled
    * or a step throws; onBlurSaved turns null into the error toast.
    */
   private final Bitmap saveBlurResult(final Bitmap[] bitmaps) {
      BlurActivity activity = (BlurActivity) this.target;
      Bitmap tiltShiftBitmap = activity.tiltShiftView.getTiltShiftBitmap();
      Bitmap source = bitmaps[0];
      Bitmap result = null;
      if (tiltShiftBitmap != null && !tiltShiftBitmap.isRecycled() && source != null && !source.isRecycled()) {
         try {
            int width = source.getWidth();
            int height = source.getHeight();
            // ARGB_4444 stores 16 bits per pixel instead of 32, so a 1080 x 1920 composite takes
            // about 4.1 MB rather than 8.3 MB, at the cost of 4 bits per channel.
            Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(blurred);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            canvas.drawBitmap(source, 0.0F, 0.0F, paint);
            // A null source rect with this destination scales the whole overlay to the base size,
            // so a 540 x 960 overlay covers a 1080 x 1920 base; the overlay's alpha decides how
            // much of the base shows through.
            canvas.drawBitmap(tiltShiftBitmap, null, new Rect(0, 0, width, height), paint);
            File file = new File(activity.getFilesDir(), "blur.jpg");
            FileOutputStream stream = new FileOutputStream(file);
            blurred.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // The path is saved before flush and close; if either of those throws, the preference
            // already names the file while the method returns null.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("blur_result_file_path", file.getAbsolutePath()).apply();
            stream.flush();
            stream.close();
            result = blurred;
         } catch (Exception ignored) {
         }
      }

      return result;
   }

   /**
    * Decodes paths[0] through FileSaveUtils.decodeSampled with the display size as target and
    * leaves it unrotated; showSquareBitmap applies the rotation. Any exception or OutOfMemoryError
    * gives null, which becomes the error toast.
    */
   private final Bitmap loadSquareBitmap(final String[] paths) {
      Bitmap bitmap = null;

      try {
         SquarePhotoActivity activity = (SquarePhotoActivity) this.target;
         bitmap = FileSaveUtils.decodeSampled(activity, paths[0], activity.displayWidth, activity.displayHeight);
      } catch (Exception | OutOfMemoryError ignored) {
      }

      return bitmap;
   }

   /**
    * Redraws bitmaps[0] into a new ARGB_4444 bitmap of the same size through fragment.paint, so
    * the adjustment comes entirely from that paint's color filter. Returns null for a missing or
    * recycled source or when an exception is thrown, and onAdjustApplied then keeps the current
    * image.
    */
   private final Bitmap applyAdjustment(final Bitmap[] bitmaps) {
      AdjustFragment fragment = (AdjustFragment) this.target;
      Bitmap result = null;

      try {
         Bitmap source = bitmaps[0];
         if (source != null && !source.isRecycled()) {
            Bitmap adjusted = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(adjusted);
            // The filter is replaced only when combinedMatrix is set; with a null matrix the paint
            // keeps whatever filter it already had, and the new filter stays on fragment.paint
            // after this call.
            if (fragment.combinedMatrix != null) {
               fragment.paint.setColorFilter(new ColorMatrixColorFilter(fragment.combinedMatrix));
            }

            // Source and destination rects are equal, so pixels are copied one to one without
            // scaling.
            Rect srcRect = new Rect(0, 0, source.getWidth(), source.getHeight());
            Rect dstRect = new Rect(0, 0, source.getWidth(), source.getHeight());
            canvas.drawBitmap(source, srcRect, dstRect, fragment.paint);
            result = adjusted;
         }
      } catch (Exception ignored) {
      }

      return result;
   }

   /**
    * Crops bitmaps[0] to the crop view's rectangle, stores the piece in crop.sourceBitmap and a
    * bitmap made from it in crop.resultBitmap, then rescales the static RotationState size to the
    * crop. On any exception or OutOfMemoryError it returns the editor's unchanged mainBitmap,
    * which onCropApplied sets as the main bitmap again.
    */
   private final Bitmap cropBitmap(final Bitmap[] bitmaps) {
      CropFragment crop = (CropFragment)this.target;

      try {
         Bitmap sourceBitmap1 = bitmaps[0];
         // getCropRect gives the rectangle in view coordinates; it is mapped in place through the
         // matrix DispatchHelper derives from the image view's nine matrix values, and from then
         // on it is used as pixel coordinates in bitmaps[0].
         RectF cropRect = crop.cropView.getCropRect();
         Matrix cropMatrix = crop.editActivity.mainImage.getImageViewMatrix();
         float[] matrixValues = new float[9];
         cropMatrix.getValues(matrixValues);
         DispatchHelper dispatchHelper = (new DispatchHelper(matrixValues)).invertMatrix();
         Matrix matrix1 = new Matrix();
         matrix1.setValues(dispatchHelper.copyMatrix());
         matrix1.mapRect(cropRect);
         // Uses the rect as is only when it lies inside the bitmap with left and top above zero.
         // For example, on a 1000 x 800 bitmap a rect at left 100.7, top 50.2, width 399.6, height
         // 300.4 gives 100 + 400 = 500 < 1000 and 50 + 300 = 350 < 800, so a 400 x 300 piece is
         // cut at (100, 50). A left or top of exactly 0 goes to the clamping branch, which yields
         // the same 0.
         if (sourceBitmap1.getWidth() > (int)cropRect.left + Math.round(cropRect.width())
               && sourceBitmap1.getHeight() > (int)cropRect.top + Math.round(cropRect.height())
               && cropRect.left > 0.0F && cropRect.top > 0.0F) {
            if (crop.cropView.getRatio() == 1.0F) {
               crop.sourceBitmap = Bitmap.createBitmap(sourceBitmap1, (int)cropRect.left, (int)cropRect.top, Math.round(cropRect.width()), Math.round(cropRect.height()));
               crop.resultBitmap = Bitmap.createBitmap(crop.sourceBitmap);
            } else {
               crop.sourceBitmap = Bitmap.createBitmap(sourceBitmap1, (int)cropRect.left, (int)cropRect.top, Math.round(cropRect.width()), Math.round(cropRect.height()));
               crop.resultBitmap = Bitmap.createBitmap(crop.sourceBitmap);
            }
         } else {
            // The crop rectangle leaves the bitmap, so it is clamped to the bitmap bounds.
            int x = cropRect.left < 0.0F ? 0 : (int)cropRect.left;
            // Negative offsets become 0, and the rounded size is kept unless it would pass the far
            // edge. For example, left -12.5 and width 520.3 on a 500-wide bitmap give x = 0 and
            // round(520.3) = 520, which is not below 500, so the width becomes 500 - 0 = 500.
            int y = cropRect.top < 0.0F ? 0 : (int)cropRect.top;
            int targetWidth2;
            if (Math.round(cropRect.width()) + x < sourceBitmap1.getWidth()) {
               targetWidth2 = Math.round(cropRect.width());
            } else {
               // If x is at or beyond the bitmap width this is zero or negative,
               // Bitmap.createBitmap then throws IllegalArgumentException, and the catch returns
               // mainBitmap.
               targetWidth2 = sourceBitmap1.getWidth() - x;
            }

            int targetHeight2;
            if (Math.round(cropRect.height()) + y < sourceBitmap1.getHeight()) {
               targetHeight2 = Math.round(cropRect.height());
            } else {
               targetHeight2 = sourceBitmap1.getHeight() - y;
            }

            if (crop.cropView.getRatio() == 1.0F) {
               crop.sourceBitmap = Bitmap.createBitmap(sourceBitmap1, x, y, targetWidth2, targetHeight2);
               crop.resultBitmap = Bitmap.createBitmap(crop.sourceBitmap);
            } else {
               crop.sourceBitmap = Bitmap.createBitmap(sourceBitmap1, x, y, targetWidth2, targetHeight2);
               crop.resultBitmap = Bitmap.createBitmap(crop.sourceBitmap);
            }
         }

         // RotationState holds a static target size shared across crops and is filled from the
         // file only while either side is 0. inJustDecodeBounds reads the file's width and height
         // without allocating pixels, and a rotation of 90 or 270 swaps them, so a 4000 x 3000
         // file rotated by 90 gives 3000 x 4000.
         if (!(RotationState.width != 0 && RotationState.height != 0)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(crop.editActivity.filePath, options);
            EditImageActivity activity = crop.editActivity;
            int orientation = ConfigUtils.getRotation(activity, activity.filePath);
            if (orientation != 90 && orientation != 270) {
               RotationState.width = options.outWidth;
               RotationState.height = options.outHeight;
            } else {
               RotationState.width = options.outHeight;
               RotationState.height = options.outWidth;
            }
         }

         // The stored size is scaled by the crop's share of mainBitmap, chosen by the crop view's
         // ratio: -1 scales each side on its own, 1 makes a square, above 1 fixes the width first,
         // and any other value fixes the height first. For example, with 3000 x 4000 stored, a 750
         // x 1000 mainBitmap and a 375 x 500 crop at ratio -1, the result is 3000 * 375 / 750 =
         // 1500 by 4000 * 500 / 1000 = 2000.
         float scaledRatio = crop.cropView.getRatio();
         int bitmapWidth = crop.editActivity.mainBitmap.getWidth();
         int bitmapHeight = crop.editActivity.mainBitmap.getHeight();
         int cropWidth = Math.round(cropRect.width());
         int cropHeight = Math.round(cropRect.height());
         if (scaledRatio == -1.0F) {
            RotationState.width = (int)(RotationState.width * cropWidth * 1.0F / bitmapWidth);
            RotationState.height = (int)(RotationState.height * cropHeight * 1.0F / bitmapHeight);
         } else if (scaledRatio == 1.0F) {
            if (bitmapWidth > bitmapHeight) {
               RotationState.width = RotationState.height = (int)(RotationState.height * cropHeight * 1.0F / bitmapHeight);
            } else {
               RotationState.width = RotationState.height = (int)(RotationState.width * cropWidth * 1.0F / bitmapWidth);
            }
         } else if (scaledRatio > 1.0F) {
            // With ratio 1.5, 3000 stored and a 600-wide crop of a 750-wide bitmap, the width
            // becomes 3000 * 600 / 750 = 2400 and the height (int)(2400 / 1.5) = 1600.
            RotationState.width = (int)(RotationState.width * cropWidth * 1.0F / bitmapWidth);
            RotationState.height = (int)(RotationState.width / scaledRatio);
         } else {
            // Here the height is scaled from the crop height and the width follows as height times
            // ratio, so ratio 0.75 with a scaled height of 2000 gives a width of 1500.
            RotationState.height = (int)(RotationState.height * cropHeight * 1.0F / bitmapHeight);
            RotationState.width = (int)(RotationState.height * scaledRatio);
         }

         return crop.resultBitmap;
      } catch (Exception | OutOfMemoryError e) {
         return crop.editActivity.mainBitmap;
      }
   }

   /**
    * Same composite as saveBlurResult, bitmaps[0] with the tilt-shift overlay stretched on top
    * into an ARGB_4444 bitmap, but nothing is written to disk and there is no try block. Returns
    * null when either bitmap is missing or recycled, which onTiltShiftApplied handles by keeping
    * the current image.
    */
   private final Bitmap applyTiltShift(final Bitmap[] bitmaps) {
      TiltShiftFragment fragment = (TiltShiftFragment) this.target;
      Bitmap tiltShiftBitmap = fragment.tiltShiftView.getTiltShiftBitmap();
      Bitmap source = bitmaps[0];
      Bitmap blurred = null;
      if (tiltShiftBitmap != null && !tiltShiftBitmap.isRecycled() && source != null && !source.isRecycled()) {
         int oldWidth = source.getWidth();
         int oldHeight = source.getHeight();
         blurred = Bitmap.createBitmap(oldWidth, oldHeight, Bitmap.Config.ARGB_4444);
         Canvas origCanvas = new Canvas(blurred);
         Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         paint.setDither(true);
         paint.setFilterBitmap(true);
         origCanvas.drawBitmap(source, 0.0F, 0.0F, paint);
         origCanvas.drawBitmap(tiltShiftBitmap, null, new Rect(0, 0, oldWidth, oldHeight), paint);
      }

      return blurred;
   }

   /**
    * Decodes paths[0] sampled toward the display size and returns it unrotated; onPreviewLoaded
    * applies activity.rotation and hands the result to the next task.
    */
   private final Bitmap loadPreviewBitmap(final String[] paths) {
      String path = paths[0];
      ShowImageActivity activity = (ShowImageActivity) this.target;
      return FileSaveUtils.decodeSampled(activity, path, activity.displayWidth, activity.displayHeight);
   }

   /**
    * Saves activity.resultBitmap and returns whether it worked, setting activity.outputPath to the
    * location onPuzzleSaved shares and scans. From API level Q the image goes through
    * SaveBitmapUtils into a DCIM folder named Camera or Camera X, depending on
    * ConfigUtils.useCameraFolder, under a name that starts with IMG_; earlier levels write
    * straight to outputPath. Only when both the frame and border panels are GONE does saveFormat
    * choose PNG or JPEG, otherwise JPEG is used, and an extension other than .png or .jpg gives
    * FALSE.
    */
   private final Boolean savePuzzle(final Bitmap[] bitmaps) {
      PuzzleActivity activity = (PuzzleActivity) this.target;
      Boolean saved;

      // With both panels GONE and no save format chosen, there is nothing to save. When both
      // panels are GONE further down, saveFormat is therefore non-null.
      if (activity.framePanel.getVisibility() == View.GONE && activity.borderPanel.getVisibility() == View.GONE && activity.saveFormat == null) {
         saved = Boolean.FALSE;
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         int visibility = activity.framePanel.getVisibility();
         SimpleDateFormat dateFormat = activity.dateFormat;
         String fileName;
         StringBuilder pathBuilder;
         String separator;
         // 8 is the value of View.GONE, so this repeats the panel test from the first condition.
         if (visibility == 8 && activity.borderPanel.getVisibility() == View.GONE) {
            String extension = (String) activity.saveFormat.extension;
            if (".png".equals(extension)) {
               if (ConfigUtils.useCameraFolder()) {
                  // fileName is what the gallery save receives, while outputPath is a separate
                  // path string SpecialEffectsUtils builds from DIRECTORY_DCIM, the folder name
                  // and IMG_ for later sharing and scanning.
                  fileName = SpecialEffectsUtils.formatNowPath(dateFormat, new StringBuilder("IMG_"), ".png");
                  pathBuilder = new StringBuilder();
                  pathBuilder.append(Environment.DIRECTORY_DCIM);
                  separator = File.separator;
                  activity.outputPath = SpecialEffectsUtils.buildPublicDirPath(dateFormat, SpecialEffectsUtils.appendAndNow(pathBuilder, separator, "Camera", separator, "IMG_"), pathBuilder, ".png");
                  saved = SaveBitmapUtils.savePngToGallery(activity, activity.resultBitmap, fileName, "Camera");
               } else {
                  fileName = SpecialEffectsUtils.formatNowPath(dateFormat, new StringBuilder("IMG_"), ".png");
                  pathBuilder = new StringBuilder();
                  pathBuilder.append(Environment.DIRECTORY_DCIM);
                  separator = File.separator;
                  activity.outputPath = SpecialEffectsUtils.buildPublicDirPath(dateFormat, SpecialEffectsUtils.appendAndNow(pathBuilder, separator, "Camera X", separator, "IMG_"), pathBuilder, ".png");
                  saved = SaveBitmapUtils.savePngToGallery(activity, activity.resultBitmap, fileName, "Camera X");
               }
            } else if (".jpg".equals(extension)) {
               if (ConfigUtils.useCameraFolder()) {
                  fileName = SpecialEffectsUtils.formatNowPath(dateFormat, new StringBuilder("IMG_"), ".jpg");
                  pathBuilder = new StringBuilder();
                  pathBuilder.append(Environment.DIRECTORY_DCIM);
                  separator = File.separator;
                  activity.outputPath = SpecialEffectsUtils.buildPublicDirPath(dateFormat, SpecialEffectsUtils.appendAndNow(pathBuilder, separator, "Camera", separator, "IMG_"), pathBuilder, ".jpg");
                  saved = SaveBitmapUtils.saveJpegToGallery(activity, activity.resultBitmap, fileName, "Camera");
               } else {
                  fileName = SpecialEffectsUtils.formatNowPath(dateFormat, new StringBuilder("IMG_"), ".jpg");
                  pathBuilder = new StringBuilder();
                  pathBuilder.append(Environment.DIRECTORY_DCIM);
                  separator = File.separator;
                  activity.outputPath = SpecialEffectsUtils.buildPublicDirPath(dateFormat, SpecialEffectsUtils.appendAndNow(pathBuilder, separator, "Camera X", separator, "IMG_"), pathBuilder, ".jpg");
                  saved = SaveBitmapUtils.saveJpegToGallery(activity, activity.resultBitmap, fileName, "Camera X");
               }
            } else {
               // An unknown extension saves nothing and leaves outputPath as it was.
               saved = Boolean.FALSE;
            }
         } else if (ConfigUtils.useCameraFolder()) {
            // With a frame or border panel showing, the save is JPEG whatever saveFormat holds.
            fileName = SpecialEffectsUtils.formatNowPath(dateFormat, new StringBuilder("IMG_"), ".jpg");
            pathBuilder = new StringBuilder();
            pathBuilder.append(Environment.DIRECTORY_DCIM);
            separator = File.separator;
            activity.outputPath = SpecialEffectsUtils.buildPublicDirPath(dateFormat, SpecialEffectsUtils.appendAndNow(pathBuilder, separator, "Camera", separator, "IMG_"), pathBuilder, ".jpg");
            saved = SaveBitmapUtils.saveJpegToGallery(activity, activity.resultBitmap, fileName, "Camera");
         } else {
            fileName = SpecialEffectsUtils.formatNowPath(dateFormat, new StringBuilder("IMG_"), ".jpg");
            pathBuilder = new StringBuilder();
            pathBuilder.append(Environment.DIRECTORY_DCIM);
            separator = File.separator;
            activity.outputPath = SpecialEffectsUtils.buildPublicDirPath(dateFormat, SpecialEffectsUtils.appendAndNow(pathBuilder, separator, "Camera X", separator, "IMG_"), pathBuilder, ".jpg");
            saved = SaveBitmapUtils.saveJpegToGallery(activity, activity.resultBitmap, fileName, "Camera X");
         }
      } else if (activity.framePanel.getVisibility() == View.GONE && activity.borderPanel.getVisibility() == View.GONE) {
         String extension = (String) activity.saveFormat.extension;
         if (".png".equals(extension)) {
            // Below API level Q the extension in outputPath is switched by text replacement and
            // stored back, so ShareActivity and the media scan get the path of the PNG that is
            // written.
            String pngPath = activity.outputPath = activity.outputPath.replace(".jpg", ".png");
            saved = FileSaveUtils.savePng(activity.resultBitmap, pngPath);
         } else if (".jpg".equals(extension)) {
            saved = FileSaveUtils.saveJpeg(activity.resultBitmap, activity.outputPath);
         } else {
            saved = Boolean.FALSE;
         }
      } else {
         // Below API level Q with a frame or border showing, the collage is written as JPEG to the
         // outputPath the activity already holds.
         saved = FileSaveUtils.saveJpeg(activity.resultBitmap, activity.outputPath);
      }

      return saved;
   }

   /**
    * Collects images and videos from MediaStore, orders them with the MediaItem comparator,
    * reverses that order and returns a bitmap for the first item: a sampled decode for an image or
    * a frame for a video. Returns null when the camera view is missing, nothing qualifies or a
    * step throws, including an interrupted 500 ms sleep; onLatestMediaLoaded then shows the
    * default gallery icon.
    */
   private final Bitmap loadLatestMedia(final Void[] params) {
      MainActivity activity = (MainActivity)this.target;

      if (activity.cameraView != null) {
         try {
            Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = activity.getApplicationContext().getContentResolver();
            // Both queries ask MediaStore to sort by date_added descending, but the list is sorted
            // again below with MediaItem's comparator, so the final order comes from that
            // comparator.
            Cursor cursor = resolver.query(imagesUri, new String[]{"_data", "_display_name", "_size", "date_added", "_id"}, null, null, "date_added DESC");
            ArrayList items = new ArrayList();
            if (cursor != null) {
               while(cursor.moveToNext()) {
                  String path = cursor.getString(cursor.getColumnIndex("_data"));
                  String name = cursor.getString(cursor.getColumnIndex("_display_name"));
                  long dateAdded = cursor.getLong(cursor.getColumnIndex("date_added"));
                  long size = cursor.getLong(cursor.getColumnIndex("_size"));
                  // Images are kept only with a size from 1 to 104,857,599 bytes, so empty files
                  // and files of 100 MiB or more are skipped.
                  if (size > 0L && size < 104857600L) {
                     // A 13-digit value such as 1234567890123 keeps its first 10 digits,
                     // 1234567890, so items compare in the same unit as values already in seconds.
                     String date = String.valueOf(dateAdded);
                     // Millisecond timestamps are cut down to seconds.
                     if (date.length() == 13) {
                        date = date.substring(0, 10);
                        items.add(new MediaItem(path, Long.valueOf(date).longValue(), name, 0L));
                     } else {
                        items.add(new MediaItem(path, dateAdded, name, 0L));
                     }
                  }
               }

               cursor.close();
            }

            Cursor videoCursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_display_name", "date_added", "_id", "duration"}, null, null, "date_added DESC");
            if (videoCursor != null) {
               while(videoCursor.moveToNext()) {
                  String path = videoCursor.getString(videoCursor.getColumnIndex("_data"));
                  String name = videoCursor.getString(videoCursor.getColumnIndex("_display_name"));
                  long dateAdded = videoCursor.getLong(videoCursor.getColumnIndex("date_added"));
                  long duration = videoCursor.getLong(videoCursor.getColumnIndex("duration"));
                  // Videos are filtered by a positive duration instead of size, and that duration
                  // is stored on the item while images get 0.
                  if (duration > 0L) {
                     String date = String.valueOf(dateAdded);
                     if (date.length() == 13) {
                        date = date.substring(0, 10);
                        items.add(new MediaItem(path, Long.valueOf(date).longValue(), name, duration));
                     } else {
                        items.add(new MediaItem(path, dateAdded, name, duration));
                     }
                  }
               }

               videoCursor.close();
            }

            // Sorting and then reversing leaves at index 0 the item the comparator ranks last, and
            // only that item is loaded.
            Collections.sort(items, new MediaItem());
            Collections.reverse(items);
            if (items.size() > 0) {
               String latestPath = ((MediaItem)items.get(0)).path;
               // An image path is decoded; any other path is treated as a video.
               if (SaveBitmapUtils.isImagePath(latestPath)) {
                  BitmapFactory.Options options = new BitmapFactory.Options();
                  // A sample size of 4 keeps every fourth pixel in each direction, so a 4000 x
                  // 3000 photo arrives as 1000 x 750, one sixteenth of the pixels.
                  options.inSampleSize = 4;
                  // From API level Q the file is read through SaveBitmapUtils with these options;
                  // before that it is decoded by path and passed through
                  // MainActivity.rotateThumbnail.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                     return SaveBitmapUtils.loadBitmapWithOptions(activity, latestPath, options);
                  }

                  return MainActivity.rotateThumbnail(activity, BitmapFactory.decodeFile(latestPath, options), latestPath);
               }

               MediaMetadataRetriever retriever;
               Bitmap frame;
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                  retriever = new MediaMetadataRetriever();
                  retriever.setDataSource(activity, SaveBitmapUtils.getVideoContentUri(activity, latestPath));
                  // Asks for a frame at 1,000,000 microseconds, one second in, through the video's
                  // content URI. If none comes back the worker waits 500 ms and tries once more
                  // with a new retriever, returning that frame even if it is null.
                  frame = retriever.getFrameAtTime(1000000L, 2);
                  retriever.release();
                  if (frame == null) {
                     Thread.sleep(500L);
                     retriever = new MediaMetadataRetriever();
                     retriever.setDataSource(activity, SaveBitmapUtils.getVideoContentUri(activity, latestPath));
                     frame = retriever.getFrameAtTime(1000000L, 2);
                     retriever.release();
                     return frame;
                  }
               } else {
                  // Before API level Q a ThumbnailUtils thumbnail is tried first with a one-second
                  // retriever frame as fallback; if both are null, the same pair is tried once
                  // more after 500 ms.
                  frame = ThumbnailUtils.createVideoThumbnail(latestPath, 3);
                  if (frame == null) {
                     retriever = new MediaMetadataRetriever();
                     retriever.setDataSource(latestPath);
                     frame = retriever.getFrameAtTime(1000000L, 2);
                     retriever.release();
                  }

                  if (frame != null) {
                     return frame;
                  }

                  Thread.sleep(500L);
                  frame = ThumbnailUtils.createVideoThumbnail(latestPath, 3);
                  if (frame == null) {
                     retriever = new MediaMetadataRetriever();
                     retriever.setDataSource(latestPath);
                     frame = retriever.getFrameAtTime(1000000L, 2);
                     retriever.release();
                     return frame;
                  }
               }

               // Reached with the first non-null frame from API level Q, or with the retried
               // thumbnail before it.
               return frame;
            }
         } catch (Exception | OutOfMemoryError ignored) {
         }
      }

      return null;
   }

   /**
    * Prepares the editor's working bitmap in two passes. The first decodes paths[0] at full size
    * only to record originalWidth and originalHeight, setting both to 0 when that fails, for
    * example on OutOfMemoryError. The second decodes a copy sampled toward the display size and
    * scales it toward twice that size; it is returned unrotated because showEditBitmap rotates it,
    * and null comes back when this pass fails.
    */
   private final Bitmap loadEditBitmap(final String[] paths) {
      EditImageActivity activity = (EditImageActivity) this.target;

      try {
         Bitmap bitmap;
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API level Q, a path that contains the package name and that ConfigUtils does
            // not count as external is decoded by path and rotated here; other paths go through
            // SaveBitmapUtils.loadBitmap, whose result is used as it comes.
            if (paths[0].contains(activity.getPackageName()) && !ConfigUtils.isExternalFile(paths[0])) {
               bitmap = BitmapFactory.decodeFile(paths[0]);
               bitmap = ConfigUtils.rotateBitmap(ConfigUtils.getRotation(activity, paths[0]), bitmap);
               activity.originalWidth = bitmap.getWidth();
               activity.originalHeight = bitmap.getHeight();
            } else {
               bitmap = SaveBitmapUtils.loadBitmap(activity, paths[0]);
               activity.originalWidth = bitmap.getWidth();
               activity.originalHeight = bitmap.getHeight();
            }
         } else {
            bitmap = BitmapFactory.decodeFile(paths[0]);
            bitmap = ConfigUtils.rotateBitmap(ConfigUtils.getRotation(activity, paths[0]), bitmap);
            activity.originalWidth = bitmap.getWidth();
            activity.originalHeight = bitmap.getHeight();
         }
      } catch (Exception | OutOfMemoryError e) {
         // Zero in both fields is what showEditBitmap checks to take the size from the displayed
         // bitmap instead.
         activity.originalWidth = 0;
         activity.originalHeight = 0;
      }

      Bitmap result = null;
      try {
         Bitmap decoded = FileSaveUtils.decodeSampled(activity, paths[0], activity.displayWidth, activity.displayHeight);
         if (decoded != null && !decoded.isRecycled()) {
            // The scale target is twice the display size in each direction, for example 2160 x
            // 3840 for a 1080 x 1920 display.
            result = FileSaveUtils.scaleBitmap(decoded, activity.displayWidth * 2, activity.displayHeight * 2);
         }
      } catch (Exception | OutOfMemoryError ignored) {
      }

      return result;
   }

   /**
    * Asks the face detector for points on paths[0] and waits for them. After a 500 ms pause it
    * copies the main image's on-screen rect into the fragment, broadcasts an intent limited to
    * this package with the file path and that rect, and polls ConfigUtils.faceDetectDone every 10
    * ms. The return is the shared BeautyActivity.facePoints list itself, or null when that list is
    * empty or a step throws.
    */
   private final ArrayList detectFaceForBrightSkin(final String[] paths) {
      ArrayList points = null;

      try {
         // After the pause the rect is rounded into the fragment: a rect at left 24.6, top -80.4
         // and 1031.2 wide stores width 1031, strength 25 and offset 80, because the top rounds to
         // -80 and is then negated.
         Thread.sleep(500L);
         ((BrightSkinFragment) this.target).activity.mainBitmap.getWidth();
         ((BrightSkinFragment) this.target).activity.mainBitmap.getHeight();
         ((BrightSkinFragment) this.target).width = Math.round(((BrightSkinFragment) this.target).activity.mainImage.getBitmapRect().width());
         ((BrightSkinFragment) this.target).height = Math.round(((BrightSkinFragment) this.target).activity.mainImage.getBitmapRect().height());
         ((BrightSkinFragment) this.target).strength = Math.round(((BrightSkinFragment) this.target).activity.mainImage.getBitmapRect().left);
         ((BrightSkinFragment) this.target).offset = Math.round(((BrightSkinFragment) this.target).activity.mainImage.getBitmapRect().top) * -1;
         int count = 0;
         // Cleared before the broadcast is sent, so only a report for this request can end the
         // wait; clearing it after sending could wipe out a fast reply and leave the loop waiting.
         ConfigUtils.faceDetectDone = false;
         Intent intent = new Intent("beauty_function_face_detect_points");
         intent.putExtra("beauty_face_detect_file_path", paths[0]);
         intent.putExtra("beauty_face_detect_image_width", ((BrightSkinFragment) this.target).activity.mainImage.getBitmapRect().width());
         intent.putExtra("beauty_face_detect_image_height", ((BrightSkinFragment) this.target).activity.mainImage.getBitmapRect().height());
         intent.putExtra("beauty_face_detect_image_left", ((BrightSkinFragment) this.target).activity.mainImage.getBitmapRect().left);
         intent.putExtra("beauty_face_detect_image_top", ((BrightSkinFragment) this.target).activity.mainImage.getBitmapRect().top);
         // setPackage limits delivery of the broadcast to receivers inside this app.
         intent.setPackage(((BrightSkinFragment) this.target).activity.getPackageName());
         ((BrightSkinFragment) this.target).activity.sendBroadcast(intent);

         // Waits until the face detector reports back or the task is cancelled.
         for (; count < Integer.MAX_VALUE && !ConfigUtils.faceDetectDone && !isCancelled(); count++) {
            // cancel(true) interrupts this sleep; the InterruptedException reaches the catch below
            // and the method returns null, while a cancel without interrupt ends the loop through
            // isCancelled.
            Thread.sleep(10L);
         }

         // The list is read whether the wait ended with a report or with cancellation; after a
         // cancel AsyncTask passes the value to onCancelled rather than to the face handler.
         ArrayList facePoints = BeautyActivity.facePoints;
         if (facePoints.size() != 0) {
            points = facePoints;
         }
      } catch (Exception | OutOfMemoryError ignored) {
      }

      return points;
   }

   /**
    * Same request and wait as detectFaceForBrightSkin, but the rect comes from lipColorView's
    * image rect and nothing is stored on the fragment; multiplying by 1.0F sends the extras as
    * floats. Returns null on an exception or when no points were found.
    */
   private final ArrayList detectFaceForLipColor(final String[] paths) {
      ArrayList points = null;

      try {
         Thread.sleep(500L);
         int count = 0;
         ConfigUtils.faceDetectDone = false;
         Intent intent = new Intent("beauty_function_face_detect_points");
         intent.putExtra("beauty_face_detect_file_path", paths[0]);
         intent.putExtra("beauty_face_detect_image_width", ((LipColorFragment) this.target).activity.lipColorView.getImageRect().width() * 1.0F);
         intent.putExtra("beauty_face_detect_image_height", ((LipColorFragment) this.target).activity.lipColorView.getImageRect().height() * 1.0F);
         intent.putExtra("beauty_face_detect_image_left", ((LipColorFragment) this.target).activity.lipColorView.getImageRect().left * 1.0F);
         intent.putExtra("beauty_face_detect_image_top", ((LipColorFragment) this.target).activity.lipColorView.getImageRect().top * 1.0F);
         intent.setPackage(((LipColorFragment) this.target).activity.getPackageName());
         ((LipColorFragment) this.target).activity.sendBroadcast(intent);

         // Waits until the face detector reports back or the task is cancelled.
         for (; count < Integer.MAX_VALUE && !ConfigUtils.faceDetectDone && !isCancelled(); count++) {
            Thread.sleep(10L);
         }

         ArrayList facePoints = BeautyActivity.facePoints;
         if (facePoints.size() != 0) {
            points = facePoints;
         }
      } catch (Exception ignored) {
      }

      return points;
   }

   /**
    * Same request and wait as the other face methods, using slimFaceView's image rect, but with no
    * try around the broadcast. An interrupt during the first 500 ms pause is ignored; one during
    * polling breaks out of the loop, after which the shared list is returned if it is non-empty.
    */
   private final ArrayList detectFaceForSlimFace(final String[] paths) {
      try {
         Thread.sleep(500L);
      } catch (InterruptedException ignored) {
      }

      int count = 0;
      ConfigUtils.faceDetectDone = false;
      Intent intent = new Intent("beauty_function_face_detect_points");
      intent.putExtra("beauty_face_detect_file_path", paths[0]);
      intent.putExtra("beauty_face_detect_image_width", ((SlimFaceFragment) this.target).activity.slimFaceView.getImageRect().width() * 1.0F);
      intent.putExtra("beauty_face_detect_image_height", ((SlimFaceFragment) this.target).activity.slimFaceView.getImageRect().height() * 1.0F);
      intent.putExtra("beauty_face_detect_image_left", ((SlimFaceFragment) this.target).activity.slimFaceView.getImageRect().left * 1.0F);
      intent.putExtra("beauty_face_detect_image_top", ((SlimFaceFragment) this.target).activity.slimFaceView.getImageRect().top * 1.0F);
      intent.setPackage(((SlimFaceFragment) this.target).activity.getPackageName());
      ((SlimFaceFragment) this.target).activity.sendBroadcast(intent);

      // Waits until the face detector reports back or the task is cancelled.
      for (; count < Integer.MAX_VALUE && !ConfigUtils.faceDetectDone && !isCancelled(); count++) {
         try {
            Thread.sleep(10L);
         } catch (InterruptedException ignored) {
            break;
         }
      }

      // Returns the shared list object itself, not a copy, so onSlimFaceDetected and later readers
      // work on the same instance.
      ArrayList facePoints = BeautyActivity.facePoints;
      return facePoints.size() == 0 ? null : facePoints;
   }

   /**
    * Same flow as detectFaceForBrightSkin, storing the rounded rect in displayWidth,
    * displayHeight, offsetX and offsetY, with offsetY the negated rounded top, so a top of -80.4
    * gives 80.
    */
   private final ArrayList detectFaceForSmoother(final String[] paths) {
      ArrayList points = null;

      try {
         Thread.sleep(500L);
         ((SmootherFragment) this.target).activity.mainBitmap.getWidth();
         ((SmootherFragment) this.target).activity.mainBitmap.getHeight();
         ((SmootherFragment) this.target).displayWidth = Math.round(((SmootherFragment) this.target).activity.mainImage.getBitmapRect().width());
         ((SmootherFragment) this.target).displayHeight = Math.round(((SmootherFragment) this.target).activity.mainImage.getBitmapRect().height());
         ((SmootherFragment) this.target).offsetX = Math.round(((SmootherFragment) this.target).activity.mainImage.getBitmapRect().left);
         ((SmootherFragment) this.target).offsetY = Math.round(((SmootherFragment) this.target).activity.mainImage.getBitmapRect().top) * -1;
         int count = 0;
         ConfigUtils.faceDetectDone = false;
         Intent intent = new Intent("beauty_function_face_detect_points");
         intent.putExtra("beauty_face_detect_file_path", paths[0]);
         intent.putExtra("beauty_face_detect_image_width", ((SmootherFragment) this.target).activity.mainImage.getBitmapRect().width());
         intent.putExtra("beauty_face_detect_image_height", ((SmootherFragment) this.target).activity.mainImage.getBitmapRect().height());
         intent.putExtra("beauty_face_detect_image_left", ((SmootherFragment) this.target).activity.mainImage.getBitmapRect().left);
         intent.putExtra("beauty_face_detect_image_top", ((SmootherFragment) this.target).activity.mainImage.getBitmapRect().top);
         intent.setPackage(((SmootherFragment) this.target).activity.getPackageName());
         ((SmootherFragment) this.target).activity.sendBroadcast(intent);

         // Waits until the face detector reports back or the task is cancelled.
         for (; count < Integer.MAX_VALUE && !ConfigUtils.faceDetectDone && !isCancelled(); count++) {
            Thread.sleep(10L);
         }

         ArrayList facePoints = BeautyActivity.facePoints;
         if (facePoints.size() != 0) {
            points = facePoints;
         }
      } catch (Exception | OutOfMemoryError ignored) {
      }

      return points;
   }

   /**
    * Tints fragment.pixels into fragment.maskPixels, copies them into fragment.bitmap and returns
    * that bitmap. A task already cancelled when it starts returns null without touching the
    * fragment.
    */
   private final Bitmap applySkinTone(final Void[] params) {
      boolean cancelled = this.isCancelled();
      Bitmap bitmap = null;
      if (!cancelled) {
         System.currentTimeMillis();
         SkinToneFragment fragment = (SkinToneFragment) this.target;
         apply: {
            try {
               if (fragment.pixels != null && fragment.maskPixels != null) {
                  // Each pixel checks the fragment's colorTask. If that task was cancelled, the
                  // loop stops, the pixels done so far stay in maskPixels, and the bitmap is not
                  // updated.
                  for (int i = 0; i < fragment.pixels.length; i++) {
                     AsyncTask toneTask = fragment.colorTask;
                     if (toneTask != null && toneTask.isCancelled()) {
                        break apply;
                     }

                     int pixel = fragment.pixels[i];
                     int red = Color.red(pixel);
                     int green = Color.green(pixel);
                     int blue = Color.blue(pixel);
                     // minProgress takes precedence: when it is non-zero only red is raised and
                     // maxProgress is ignored. For example, pixel (200, 100, 50) with minProgress
                     // 70 becomes (255, 100, 50), and with minProgress 0 and maxProgress 30 it
                     // becomes (200, 130, 80).
                     if (fragment.minProgress != 0) {
                        red = Math.min(255, red + fragment.minProgress);
                     } else if (fragment.maxProgress != 0) {
                        green = Math.min(255, green + fragment.maxProgress);
                        blue = Math.min(255, blue + fragment.maxProgress);
                     }

                     int[] resultPixels = fragment.maskPixels;
                     if (resultPixels != null) {
                        // Color.rgb rebuilds the pixel fully opaque, so any alpha in the source
                        // pixel is dropped.
                        resultPixels[i] = Color.rgb(red, green, blue);
                     }
                  }

                  // setPixels writes lastProgress * currentProgress pixels, so maskPixels must hold
                  // at least that many entries.
                  Bitmap target = fragment.bitmap;
                  if (target != null && !target.isRecycled()) {
                     // lastProgress serves as both the row stride and the width, and
                     // currentProgress as the number of rows.
                     int width = fragment.lastProgress;
                     fragment.bitmap.setPixels(fragment.maskPixels, 0, width, 0, 0, width, fragment.currentProgress);
                  }
               } else {
                  // Without both arrays the fragment's bitmap is cleared, so null is returned and
                  // onSkinToneApplied takes its release path.
                  fragment.bitmap = null;
               }
            } catch (Exception ignored) {
            }
         }

         System.currentTimeMillis();
         bitmap = fragment.bitmap;
      }

      return bitmap;
   }

   /**
    * Starts an asynchronous image search for params[0] and holds the worker until the search
    * callback sets BgWebActivity.loadFinished; the loop body is empty and has no sleep, so the
    * worker thread stays busy for the whole wait. The return is null, and updateSearchGrid works
    * from activity.images.
    */
   private final Void searchBackgrounds(final String[] params) {
      // An int count is always below Long.MAX_VALUE, so only loadFinished ends the wait below.
      // onPreExecute clears that flag before this method runs.
      int count = 0;
      ImageLoader.request(params[0]).enqueue(new StickerCallback(4, this));

      // Spins until the search callback marks the search as done.
      for (; count < Long.MAX_VALUE && !((BgWebActivity) this.target).loadFinished; count += 2) {
      }

      return null;
   }

   /**
    * Prepares the cut-out screen and runs subject or selfie segmentation on it. The first pass
    * records the photo's rotation in cropSize and its full size in saveWidth and saveHeight, both
    * 0 on failure; the second decodes a copy sampled toward halfScreenWidth by halfScreenHeight,
    * scales it toward twice that, rotates it by cropSize and stores it as backgroundBitmap. The
    * worker then waits for isDirty and returns activity.originalBitmap, or null when decoding
    * fails or a step throws.
    */
   private final Bitmap cutOutBackground(final String[] paths) {
      AlriDexActivity activity = (AlriDexActivity) this.target;

      try {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // rotation is stored on the activity in both branches, because the decoding below
            // turns the bitmap upright with it; the segmentation then takes rotation 0.
            activity.cropSize = ConfigUtils.getRotation(activity, paths[0]);
            Bitmap bitmap = SaveBitmapUtils.loadBitmap(activity, paths[0]);
            activity.saveWidth = bitmap.getWidth();
            activity.saveHeight = bitmap.getHeight();
         } else {
            Bitmap bitmap = BitmapFactory.decodeFile(paths[0]);
            // cropSize is assigned inside the call, so the rotation is stored before the bitmap is
            // rotated by it.
            Bitmap rotated = ConfigUtils.rotateBitmap(activity.cropSize = ConfigUtils.getRotation(activity, paths[0]), bitmap);
            activity.saveWidth = rotated.getWidth();
            activity.saveHeight = rotated.getHeight();
         }
      } catch (Exception | OutOfMemoryError e) {
         // When decoding fails both sizes stay 0 here, and onCutOutFinished then fills them from
         // backgroundBitmap.
         activity.saveWidth = 0;
         activity.saveHeight = 0;
      }

      Bitmap result = null;
      try {
         Bitmap decoded = FileSaveUtils.decodeSampled(activity, paths[0], activity.halfScreenWidth, activity.halfScreenHeight);
         if (decoded != null && !decoded.isRecycled()) {
            // The scaled bitmap is stored and at once replaced by its version rotated by cropSize,
            // which is what segmentation reads.
            Bitmap scaled = activity.backgroundBitmap = FileSaveUtils.scaleBitmap(decoded, activity.halfScreenWidth * 2, activity.halfScreenHeight * 2);
            activity.backgroundBitmap = ConfigUtils.rotateBitmap(activity.cropSize, scaled);
            // Same split as segmentSubject: API 24 and later use the subject segmenter kept in
            // subjectSegmenter, earlier levels the selfie segmenter kept in sessionHelper;
            // onCutOutFinished closes whichever this check chose.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               com.google.android.gms.internal.play_billing.a_2 settingsBuilder = new com.google.android.gms.internal.play_billing.a_2((byte) 0);
               settingsBuilder.j = true;
               activity.subjectSegmenter = SegmenterProvider.create(new ClientSettings(settingsBuilder));
               InputImage image = InputImage.fromBitmap(0, activity.backgroundBitmap);
               Task maskTask = activity.subjectSegmenter.v(image);
               ActionHandler successCallback = new ActionHandler(14, this);
               maskTask.addOnSuccessListener(TaskExecutors.mainExecutor, successCallback);
               maskTask.addOnFailureListener(new CutOutFailureHandler(this, 0));

               // Waits until one of the callbacks marks the segmentation as done.
               while (!activity.isDirty) {
                  // The interrupt from cancel(true) is ignored here too, so only isDirty ends the
                  // wait.
                  try {
                     Thread.sleep(500L);
                  } catch (InterruptedException ignored) {
                  }
               }

               // The outcome in CutOutEditActivity.cutOutSuccess is copied into
               // ConfigUtils.lastCutOutResult once the wait ends.
               ConfigUtils.lastCutOutResult = CutOutEditActivity.cutOutSuccess;
               // The return is activity.originalBitmap, not backgroundBitmap; onCutOutFinished
               // passes it on as CutOutEditActivity's mask bitmap.
               return activity.originalBitmap;
            }

            SegmenterOptionsBuilder optionsBuilder = new SegmenterOptionsBuilder();
            optionsBuilder.mode = 2;
            activity.sessionHelper = SegmenterProvider.getClient(new SegmenterOptions(optionsBuilder));
            InputImage image = InputImage.fromBitmap(0, activity.backgroundBitmap);
            // Pixel arrays hold width * height ints of backgroundBitmap, one per pixel, as in
            // segmentSubject's selfie path.
            int width = activity.backgroundBitmap.getWidth();
            int height = activity.backgroundBitmap.getHeight();
            int size = width * height;
            int[] sourcePixels = new int[size];
            activity.backgroundBitmap.getPixels(sourcePixels, 0, width, 0, 0, width, height);
            int[] maskPixels = new int[size];
            Task maskTask = activity.sessionHelper.v(image);
            MaskPixelWriter writer = new MaskPixelWriter(this, height, width, maskPixels, sourcePixels, 7);
            maskTask.addOnSuccessListener(TaskExecutors.mainExecutor, writer);
            maskTask.addOnFailureListener(new CutOutFailureHandler(this, 1));

            while (!activity.isDirty) {
               try {
                  Thread.sleep(500L);
               } catch (InterruptedException ignored) {
               }
            }

            ConfigUtils.lastCutOutResult = CutOutEditActivity.cutOutSuccess;
            return activity.originalBitmap;
         }

         // Reached only when the sampled decode gave null or a recycled bitmap: the sizes are
         // reset and null is returned.
         activity.saveWidth = 0;
         activity.saveHeight = 0;
      } catch (Exception | OutOfMemoryError ignored) {
      }

      return result;
   }

   /**
    * Handler for job 15 on the main thread: stops and hides the spinner, then lays the results out
    * as a grid or, with no results, clicks the category button and shows a busy-server toast.
    */
   private final void updateSearchGrid(Void result) {
      BgWebActivity activity = (BgWebActivity) this.target;
      super.onPostExecute(result);

      try {
         RotateLoading loading = activity.loadingView;
         if (loading != null) {
            loading.stop();
            activity.loadingView.setVisibility(View.GONE);
         }
      } catch (Exception ignored) {
      }

      if (activity.images.size() > 0) {
         try {
            // A new layout manager is set on each search, so the list does not keep one from a
            // previous layout.
            activity.imageList.setLayoutManager(new BgWebStaggeredGridLayoutManager(4));

            // All existing decorations are removed before one is added, so repeated searches do
            // not stack spacing from earlier runs.
            while(activity.imageList.getItemDecorationCount() > 0) {
               activity.imageList.removeItemDecorationAt(0);
            }

            // The spacing is 15 dp converted to pixels through DensityUtils.
            activity.imageList.addItemDecoration(new SpacingItemDecoration(4, DensityUtils.dp2px(15.0F), 1));
            activity.imageList.setAdapter(new BgWebAdapter(activity, 1));
            // Both the category and popular buttons get the unselected background and white text
            // while search results are shown.
            activity.categoryButton.setBackgroundResource(R.drawable.bg_web_search_unselect);
            activity.categoryButton.setTextColor(activity.getResources().getColor(R.color.white_text_color));
            activity.popularButton.setBackgroundResource(R.drawable.bg_web_search_unselect);
            activity.popularButton.setTextColor(activity.getResources().getColor(R.color.white_text_color));
         } catch (Exception ignored) {
         }
      } else {
         // With no images the category button is clicked as if tapped, and a null button only
         // skips that click before the toast.
         View view = activity.categoryButton;
         if (view != null) {
            view.performClick();
         }

         ToastUtils.makeText(activity, "The server is busy, please try later", Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * Handler for job 7. On success the result bitmap is recycled when it is a separate object from
    * sourceBitmap, then ShareActivity opens with outputPath and a media scan of that path is
    * started; on failure the bitmap reference is dropped and an error toast shown. Either way
    * saveFormat is cleared, the spinner stops and ConfigUtils.isSaving goes back to false.
    */
   private final void onPuzzleSaved(Boolean result) {
      PuzzleActivity activity = (PuzzleActivity) this.target;
      super.onPostExecute(result);
      if (result) {
         Bitmap bitmap = activity.resultBitmap;
         // The identity check keeps sourceBitmap from being recycled when resultBitmap points at
         // the same object.
         if (bitmap != activity.sourceBitmap && bitmap != null && !bitmap.isRecycled()) {
            activity.resultBitmap.recycle();
            activity.resultBitmap = null;
         }

         Intent intent = new Intent(activity, ShareActivity.class);
         intent.putExtra("extra_output", activity.outputPath);
         new SaveBitmapUtils.MediaScanner(activity.getApplicationContext(), activity.outputPath);
         activity.startActivity(intent);
         activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
      } else {
         activity.resultBitmap = null;
         ToastUtils.makeText(activity, activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
      }

      activity.saveFormat = null;
      activity.loadingView.stop();
      ConfigUtils.isSaving = false;
   }

   /**
    * Handler for job 9. failed starts at 1 and takes the rotation outcome only after every view
    * step succeeds, so the error toast appears for a null result, for any step that throws, or
    * when only the rotation failed, in which case the unrotated bitmap is still shown.
    */
   private final void showEditBitmap(Bitmap result) {
      EditImageActivity activity = (EditImageActivity) this.target;
      int failed = 1;
      super.onPostExecute(result);
      activity.loadingView.stop();
      activity.loadingView.setVisibility(View.GONE);
      if (result != null) {
         try {
            activity.mainBitmap = result;
            int rotation = ConfigUtils.getRotation(activity, activity.filePath);
            int rotateFailed;

            try {
               activity.mainBitmap = ConfigUtils.rotateBitmap(rotation, activity.mainBitmap);
               rotateFailed = 0;
            } catch (Exception | OutOfMemoryError e) {
               // On failure mainBitmap stays the unrotated decode, System.gc is requested, and
               // rotateFailed carries the error to the toast below.
               System.gc();
               rotateFailed = 1;
            }

            // Zero in both fields means loadEditBitmap could not read the full-size photo, so the
            // size of the displayed bitmap is used instead.
            if (activity.originalWidth == 0 && activity.originalHeight == 0) {
               activity.originalWidth = activity.mainBitmap.getWidth();
               activity.originalHeight = activity.mainBitmap.getHeight();
            }

            Bitmap mainBitmap = activity.mainBitmap;
            // originalBitmap is built from a mutable copy, so later edits to mainBitmap do not
            // change it.
            activity.originalBitmap = Bitmap.createBitmap(mainBitmap.copy(mainBitmap.getConfig(), true));
            activity.mainImage.setImageBitmap(activity.mainBitmap);
            activity.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            activity.mainImage.setScaleEnabled(true);
            // The compare view gets its own bitmap made from mainBitmap and has scaling turned
            // off, while the main view can be scaled.
            activity.compareImage.setImageBitmap(Bitmap.createBitmap(activity.mainBitmap));
            activity.compareImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            activity.compareImage.setScaleEnabled(false);
            // A DelayedRefreshTask holding this task is posted to the decor view to run 200 ms
            // later on the main thread.
            activity.getWindow().getDecorView().postDelayed(new DelayedRefreshTask(21, this), 200L);
            failed = rotateFailed;
         } catch (Exception | OutOfMemoryError ignored) {
         }
      }

      if (failed != 0) {
         try {
            ToastUtils.makeText(activity, activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Handler for job 5: a null result puts the current mainBitmap back and shows the error toast,
    * a bitmap replaces it, and resetView runs in both cases.
    */
   private final void onTiltShiftApplied(Bitmap result) {
      TiltShiftFragment fragment = (TiltShiftFragment) this.target;
      super.onPostExecute(result);
      if (result == null) {
         fragment.activity.changeMainBitmap(fragment.activity.mainBitmap);
         fragment.resetView();
         if (fragment.requireActivity() != null) {
            try {
               ToastUtils.makeTextRes(fragment.requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
         }
      } else {
         fragment.activity.changeMainBitmap(result);
         fragment.resetView();
      }
   }

   /**
    * Handler for job 4: a result becomes the main bitmap through Bitmap.createBitmap of it, null
    * puts the current mainBitmap back with the error toast, and resetCrop runs either way; any
    * exception or OutOfMemoryError is ignored.
    */
   private final void onCropApplied(Bitmap result) {
      CropFragment fragment = (CropFragment) this.target;
      super.onPostExecute(result);

      try {
         if (result == null) {
            fragment.editActivity.changeMainBitmap(fragment.editActivity.mainBitmap);
            fragment.resetCrop();
            if (fragment.requireActivity() != null) {
               ToastUtils.makeTextRes(fragment.requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
            }
         } else {
            Bitmap cropped = Bitmap.createBitmap(result);
            fragment.editActivity.changeMainBitmap(cropped);
            fragment.resetCrop();
         }
      } catch (Exception | OutOfMemoryError ignored) {
      }
   }

   /**
    * Handler for job 3, following onTiltShiftApplied but calling resetAll on the fragment.
    */
   private final void onAdjustApplied(Bitmap result) {
      AdjustFragment fragment = (AdjustFragment) this.target;
      super.onPostExecute(result);
      if (result == null) {
         fragment.activity.changeMainBitmap(fragment.activity.mainBitmap);
         fragment.resetAll();
         if (fragment.requireActivity() != null) {
            try {
               ToastUtils.makeTextRes(fragment.requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
         }
      } else {
         fragment.activity.changeMainBitmap(result);
         fragment.resetAll();
      }
   }

   /**
    * Handler for job 1: hides and stops the spinner, then on success clicks nextButton in code,
    * otherwise shows the error toast.
    */
   private final void onBlurSaved(Bitmap result) {
      BlurActivity activity = (BlurActivity) this.target;
      super.onPostExecute(result);
      activity.loadingView.setVisibility(View.GONE);
      activity.loadingView.stop();
      if (result != null) {
         activity.nextButton.performClick();
      } else {
         ToastUtils.makeText(activity, activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * Handler for job 2: copies the decode into a mutable bitmap, rotates it by the rotation
    * ConfigUtils reports for imagePath, shows it in the preview fragment and gives squareView its
    * own further copy, so the two views do not share one bitmap object. A null result or any
    * failure shows the error toast.
    */
   private final void showSquareBitmap(final Bitmap result) {
      SquarePhotoActivity activity = (SquarePhotoActivity) this.target;
      super.onPostExecute(result);
      if (result != null) {
         try {
            Bitmap copy = result.copy(result.getConfig(), true);
            Bitmap rotated = ConfigUtils.rotateBitmap(ConfigUtils.getRotation(activity, activity.imagePath), copy);
            BlurFragment previewFragment = activity.previewFragment;
            previewFragment.previewBitmap = rotated;
            ImageView previewImage = previewFragment.previewImage;
            if (previewImage != null) {
               previewImage.setImageBitmap(rotated);
            }

            activity.squareView.setBitmap(rotated.copy(rotated.getConfig(), true));
         } catch (Exception | OutOfMemoryError e) {
            ToastUtils.makeTextRes(activity, R.string.error, Toast.LENGTH_SHORT).show();
         }
      } else {
         ToastUtils.makeTextRes(activity, R.string.error, Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * Handler for job 6: rotates the decode by activity.rotation, cancels any processTask still
    * held with interruption allowed, and starts a BackgroundImageTask made with 5 and the activity
    * on the rotated bitmap, storing it so the next preview can cancel it.
    */
   private final void onPreviewLoaded(Bitmap result) {
      ShowImageActivity activity = (ShowImageActivity) this.target;
      super.onPostExecute(result);
      if (result != null) {
         Bitmap rotated = ConfigUtils.rotateBitmap(activity.rotation, result);
         AsyncTask task = activity.processTask;
         if (task != null) {
            task.cancel(true);
         }

         (activity.processTask = new BackgroundImageTask(5, activity)).execute(new Bitmap[]{rotated});
      } else {
         ToastUtils.makeTextRes(activity, R.string.error, Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * Handler for job 8, which skips the base call: while the camera view exists, a bitmap goes to
    * showGalleryThumbnail and null restores the default gallery icon and clears
    * hasGalleryThumbnail.
    */
   private final void onLatestMediaLoaded(Bitmap result) {
      MainActivity activity = (MainActivity)this.target;
      if (activity.cameraView != null) {
         if (result != null) {
            activity.showGalleryThumbnail(result);
         } else {
            CircleImageView gallery = activity.findViewById(R.id.gallery);
            // Padding is read before the image changes and written back after, so the icon keeps
            // its insets.
            int bottom = gallery.getPaddingBottom();
            int top = gallery.getPaddingTop();
            int right = gallery.getPaddingRight();
            int left = gallery.getPaddingLeft();
            gallery.setImageBitmap(null);
            gallery.setImageResource(R.drawable.gallery);
            gallery.setPadding(left, top, right, bottom);
            // When FeatureFlags is enabled and the activity is active, the icon is set once more
            // through a fresh findViewById.
            if (FeatureFlags.isEnabled() && activity.isActive()) {
               ((CircleImageView)activity.findViewById(R.id.gallery)).setImageResource(R.drawable.gallery);
            }

            activity.hasGalleryThumbnail = false;
         }
      }
   }

   /**
    * Handler for job 14: smoothing is cleared and items takes the points, or null, before
    * applySmoothing runs, so that call sees this detection's outcome.
    */
   private final void onSmootherFaceDetected(ArrayList points) {
      SmootherFragment fragment = (SmootherFragment) this.target;
      super.onPostExecute(points);

      try {
         fragment.smoothing = false;
         fragment.items = points;
         // applySmoothing runs in both cases; only a missing face adds the toast.
         if (points == null) {
            fragment.applySmoothing();
            if (fragment.activity != null) {
               ToastUtils.makeText(fragment.activity, fragment.activity.getResources().getText(R.string.no_face_detect), Toast.LENGTH_SHORT).show();
            }
         } else {
            fragment.applySmoothing();
         }
      } catch (Exception ignored) {
      }
   }

   /**
    * Handler for job 12, which skips the base call. Null releases the skin-tone views and cancels
    * the edit; a bitmap is stored, shown through a WeakReference kept as pixelCacheRef, and may
    * reveal the compare and confirm buttons.
    */
   private final void onSkinToneApplied(Bitmap result) {
      SkinToneFragment fragment = (SkinToneFragment) this.target;
      if (result == null) {
         fragment.releaseSkinToneViews();
         BeautyActivity activity = fragment.activity;
         if (activity != null) {
            activity.cancelEdit();
         }
      } else {
         fragment.bitmap = result;
         WeakReference reference = fragment.pixelCacheRef = new WeakReference<>(result);
         fragment.activity.mainImage.setImageBitmap((Bitmap)reference.get());
         // The compare button becomes visible only when it was GONE and minProgress or maxProgress
         // is non-zero, that is, when some tint was applied.
         if (fragment.activity.compareButton.getVisibility() == View.GONE && (fragment.minProgress != 0 || fragment.maxProgress != 0)) {
            fragment.activity.compareButton.setVisibility(View.VISIBLE);
         }

         if (!fragment.activity.confirmButton.isShown()) {
            fragment.activity.confirmButton.setVisibility(View.VISIBLE);
         }
      }
   }

   /**
    * Handler for job 10, matching onSmootherFaceDetected: applied is cleared and history takes the
    * points or null before applyBrightness runs, and a null list adds the no-face toast.
    */
   private final void onBrightSkinFaceDetected(ArrayList points) {
      BrightSkinFragment fragment = (BrightSkinFragment) this.target;
      super.onPostExecute(points);

      try {
         fragment.applied = false;
         fragment.history = points;
         if (points == null) {
            fragment.applyBrightness();
            if (fragment.activity != null) {
               ToastUtils.makeText(fragment.activity, fragment.activity.getResources().getText(R.string.no_face_detect), Toast.LENGTH_SHORT).show();
            }
         } else {
            fragment.applyBrightness();
         }
      } catch (Exception ignored) {
      }
   }

   /**
    * Handler for job 13. Dismisses the loading dialog, then either shows only the manual panel
    * when no face was found, or shows the face panel and points, stores them in
    * BeautyActivity.facePoints and sets up slimming from two of them with the strength bar at half
    * of 100. Any exception, including one from a list too short for the indexes used, is ignored
    * and skips the remaining steps.
    */
   private final void onSlimFaceDetected(ArrayList points) {
      SlimFaceFragment fragment = (SlimFaceFragment) this.target;
      super.onPostExecute(points);

      try {
         fragment.activity.loadingDialog.dismiss();
         if (points == null) {
            fragment.activity.facePanel.setVisibility(View.GONE);
            fragment.activity.faceDetected = false;
            fragment.autoPanel.setVisibility(View.GONE);
            fragment.manualPanel.setVisibility(View.VISIBLE);
            fragment.progressPanel.setVisibility(View.GONE);
         } else {
            fragment.activity.facePanel.setVisibility(View.VISIBLE);
            if (fragment.activity.facePointView != null) {
               fragment.activity.facePointView.setFacePoints(2, points);
               fragment.activity.facePointView.setDisplayBitmap(fragment.activity.mainBitmap);
            }

            fragment.activity.faceDetected = true;
            BeautyActivity.facePoints = points;
            // faceWidth is half the x distance between points 14 and 22, truncated before the
            // integer division: x values 620.8 and 300.2 give (int) 320.6 = 320, then 160. The
            // list needs at least 23 entries, otherwise get throws and the catch skips the rest.
            fragment.faceWidth = (int)(((FacePoint)points.get(14)).x - ((FacePoint)points.get(22)).x) / 2;
            fragment.leftPoint = (FacePoint)points.get(22);
            fragment.rightPoint = (FacePoint)points.get(14);
            // The strength bar gets a maximum of 100 and starts at 50, the value applySlimAmount
            // receives below when a face was found.
            fragment.strengthSeekBar.setMax(100);
            ProgressBar seekBar = fragment.strengthSeekBar;
            seekBar.setProgress(seekBar.getMax() / 2);
            fragment.autoPanel.setVisibility(View.VISIBLE);
         }

         // Both branches end with sliderContainer VISIBLE; the second acts only when it is not
         // already shown.
         if (fragment.activity.faceDetected && fragment.autoMode) {
            fragment.sliderContainer.setVisibility(View.VISIBLE);
         } else if (!fragment.sliderContainer.isShown()) {
            fragment.sliderContainer.setVisibility(View.VISIBLE);
         }

         // In auto mode the slim view is switched to automatic and given leftPoint and rightPoint
         // as its start and end.
         if (fragment.activity.faceDetected) {
            if (fragment.autoMode) {
               fragment.activity.slimFaceView.setIsAuto(true);
               fragment.activity.slimFaceView.startPoint = fragment.leftPoint;
               fragment.activity.slimFaceView.endPoint = fragment.rightPoint;
            }

            fragment.applySlimAmount(fragment.strengthSeekBar.getProgress());
         }
      } catch (Exception ignored) {
      }
   }

   /**
    * Handler for job 11. Dismisses the loading dialog; with no face it marks faceDetected false,
    * highlights the edit icon and label, shows a long no-face toast and the zoom tip, and with a
    * face it stores the points globally and applies them through LipColorFragment.applyLipShape.
    */
   private final void onLipColorFaceDetected(ArrayList points) {
      LipColorFragment fragment = (LipColorFragment) this.target;
      super.onPostExecute(points);

      try {
         fragment.activity.loadingDialog.dismiss();
         if (points == null) {
            fragment.activity.faceDetected = false;
            fragment.activity.editIcon.setImageResource(R.drawable.ic_edit_seclect);
            fragment.activity.editLabel.setTextColor(fragment.getResources().getColor(R.color.accent_color));
            if (fragment.activity != null) {
               ToastUtils.makeText(fragment.activity, fragment.activity.getResources().getText(R.string.NoFaceDetected), Toast.LENGTH_LONG).show();
            }

            ShowZoomTipUtils.show(fragment.activity);
         } else {
            fragment.activity.faceDetected = true;
            BeautyActivity.facePoints = points;
            LipColorFragment.applyLipShape(fragment, points);
         }
      } catch (Exception ignored) {
      }
   }

   /**
    * Handler for job 0. Closes and clears the segmenter segmentSubject made, picked by the same
    * API 24 check, then blurs activity.sourceBitmap with 3.75f through BitmapCropper.blur, falling
    * back to blurFallback on failure. activity.foregroundBitmap, not the bitmap passed in, is
    * drawn at the origin over the blurred copy, which is then shown together with the tool panel.
    */
   private final void showBlurPreview(final Bitmap bitmap) {
      final BlurToolClickListener clickListener = (BlurToolClickListener)this.target;
      super.onPostExecute(bitmap);
      ProgressLoadingDialogUtils.dismiss();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         zzd subjectSegmenter = clickListener.activity.subjectSegmenter;
         if (subjectSegmenter != null) {
            subjectSegmenter.close();
            clickListener.activity.subjectSegmenter = null;
         }
      } else {
         SegmenterImpl selfieSegmenter = clickListener.activity.selfieSegmenter;
         if (selfieSegmenter != null) {
            selfieSegmenter.close();
            clickListener.activity.selfieSegmenter = null;
         }
      }
      try {
         clickListener.activity.blurredBitmap = BitmapCropper.blur(clickListener.activity.sourceBitmap, 3.75f);
      }
      catch (Exception | OutOfMemoryError exception) {
         try {
            clickListener.activity.blurredBitmap = BitmapCropper.blurFallback(clickListener.activity.sourceBitmap, 3.75f);
         }
         catch (Exception | OutOfMemoryError ignored) {}
      }
      try {
         BlurActivity activity = clickListener.activity;
         // Canvas requires a mutable bitmap; a null or immutable blurredBitmap, or a null
         // foregroundBitmap, throws here and the catch leaves the preview and tool panel as they
         // were.
         new Canvas(activity.blurredBitmap).drawBitmap(activity.foregroundBitmap, 0.0f, 0.0f, null);
         activity.previewImage.setImageBitmap(activity.blurredBitmap);
         activity.previewImage.setVisibility(View.VISIBLE);
         activity.toolPanel.setVisibility(View.VISIBLE);
      }
      catch (Exception | OutOfMemoryError ignored) {}
   }

   /**
    * Handler for job 16. Stops the spinner and closes the segmenter cutOutBackground made, chosen
    * by the same API 24 check. With a result it fills saveWidth and saveHeight from
    * backgroundBitmap when both are 0, sets CutOutEditActivity's static source and mask to bitmaps
    * made from backgroundBitmap and originalBitmap, passes cropSize as the rotation and posts a
    * DispatchRunnable for 200 ms later.
    */
   private final void onCutOutFinished(Bitmap result) {
      AlriDexActivity activity = (AlriDexActivity) this.target;
      super.onPostExecute(result);
      activity.loadingView.stop();
      activity.loadingView.setVisibility(View.GONE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         zzd subjectSegmenter = activity.subjectSegmenter;
         if (subjectSegmenter != null) {
            subjectSegmenter.close();
            activity.subjectSegmenter = null;
         }
      } else {
         SegmenterImpl selfieSegmenter = activity.sessionHelper;
         if (selfieSegmenter != null) {
            selfieSegmenter.close();
            activity.sessionHelper = null;
         }
      }

      if (result != null) {
         try {
            if (activity.saveWidth == 0 && activity.saveHeight == 0) {
               activity.saveWidth = activity.backgroundBitmap.getWidth();
               activity.saveHeight = activity.backgroundBitmap.getHeight();
            }

            CutOutEditActivity.sourceBitmap = Bitmap.createBitmap(activity.backgroundBitmap);
            CutOutEditActivity.maskBitmap = Bitmap.createBitmap(activity.originalBitmap);
            CutOutEditActivity.rotationDegrees = activity.cropSize;
            activity.getWindow().getDecorView().postDelayed(new DispatchRunnable(6, this), 200L);
         } catch (Exception e) {
            ConfigUtils.cutOutFailed = true;
            ToastUtils.makeText(activity, activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
            return;
         }

         // cutOutFailed ends false only on this path; a null result or an exception above sets it
         // true and shows the error toast.
         ConfigUtils.cutOutFailed = false;
         return;
      }

      ConfigUtils.cutOutFailed = true;
      ToastUtils.makeText(activity, activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
   }
}
