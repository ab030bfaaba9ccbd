/*
 * Runs one of several image jobs on an AsyncTask, chosen by taskType, against an owner object (a
 * screen, fragment, adapter or save helper) that every callback casts to the class that job
 * expects. Control goes from onPreExecute on the UI thread, which shows a progress dialog or
 * prepares a path or bitmap copies, through doInBackground, which saves, filters, groups or
 * detects, to onPostExecute, which closes dialogs and passes the result back to the owner. The
 * output field carries the per-job state between these steps, and the save jobs also rewrite path
 * fields on the owner. Most save jobs write straight to a file path before Android Q; from Q on,
 * they build a fresh DCIM name and hand the bitmap to SaveBitmapUtils.
 */
package app.action;

import app.photo.DispatchHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.crop.FilterFragment;
import app.crop.ShapeFrameFragment;

import app.camera.ui.MediaAdapter;
import app.dialog.ProgressDialog;
import app.dispatch.TaskRunnable;
import app.gallery.GalleryConstants;
import imagefilter.BitmapProcessor;
import app.mediaitem.MediaItem;
import model.Resolution;
import app.support.FileSaveUtils;
import emoji.HubTaskClient;
import app.ui2.MultiCallback;
import app.window.ToastUtils;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.FileUtils;
import com.base.common.utils.ProgressLoadingDialogUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.jalrevik.CutOutSaveTask;
import com.jalrevik.ShareAfterSaveRunnable;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.fliter.PhotoProcessing;
import com.alriDex.AlriDexActivity;
import com.google.android.gms.internal.play_billing.w0_2;
import com.picture.squarephoto.SquarePhotoActivity;
import com.pip.opencvglestest.PIPActivity;
import com.pip.opencvglestest.ShowImageActivity;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Params and result are raw Objects, so each branch casts them itself. A taskType that does not
 * match the owner, arguments or output handed in fails with a ClassCastException in whichever
 * callback reads them first.
 */
public final class BackgroundImageTask extends AsyncTask {
	/**
	 * Values 0 to 9 have their own branches in onPreExecute, doInBackground and onPostExecute. Any
	 * other value takes the default branches, which expect an AlriDexActivity owner. onCancelled
	 * also has a separate case for 10.
	 */
	public final int taskType;
	/**
	 * Cast to a different class in each branch (SquarePhotoActivity, FilterFragment,
	 * CutOutSaveTask, PIPActivity and so on), so it must match taskType. The job reads its inputs
	 * from this object and writes back to its fields.
	 */
	public final Object owner;
	/**
	 * Its meaning depends on the case: a ProgressDialog (0, 3, 9, default), a path String (4), a
	 * File (5), the last filtered Bitmap (1), a Matrix (2), a BitmapProcessor (6), the MediaItem
	 * list (7) or a MultiCallback (8). It is set in the constructor or in onPreExecute and read by
	 * the later callbacks.
	 */
	public Object output;

	/**
	 * Leaves output null. This suits the jobs whose onPreExecute fills output itself, and the jobs
	 * that never read it.
	 */
	public BackgroundImageTask(int signal, Object ctx) {
		this.taskType = signal;
		this.owner = ctx;
	}

	/**
	 * The first argument becomes owner and the third becomes output. Use this form for the jobs
	 * whose background step needs a value up front: case 2 needs a Matrix, case 6 a processor,
	 * case 7 the media list and case 8 a callback.
	 */
	public BackgroundImageTask(Object task, int type, Object ctx) {
		this.taskType = type;
		this.owner = task;
		this.output = ctx;
	}

	@Override
	public final void onPreExecute() {
		Object owner = this.owner;
		// Runs on the UI thread before doInBackground starts, so anything created here, such as a
		// dialog or a path, is ready when the worker reads output.
		switch (this.taskType) {
			case 0:
				super.onPreExecute();
				SquarePhotoActivity squareActivity = (SquarePhotoActivity) owner;
				// The dialog stays in output so that onPostExecute and both onCancelled variants
				// can dismiss it. Those paths cast output without a null check, so this assignment
				// must happen before them.
				this.output = new ProgressDialog(squareActivity);
				FrameLayout view = squareActivity.findViewById(R.id.work);
				// view.post queues the Runnable on the work view's message queue, so it runs after
				// this method returns rather than inline.
				view.post(new w0_2(this, view, 8, false));
				return;
			case 1:
				FilterFragment.showLoadingDialog((FilterFragment) owner);
				return;
			case 2:
				super.onPreExecute();
				return;

			case 3:
				super.onPreExecute();
				CutOutSaveTask task = (CutOutSaveTask) owner;
				// If the activity reference has been cleared, get() returns null and the dialog is
				// built with a null context.
				this.output = new ProgressDialog((Context) task.activityRef.get());
				((ProgressDialog)this.output).show();
				ConfigUtils.setupDialogWindow(((ProgressDialog)output).getWindow());
				return;
			case 4:
				super.onPreExecute();
				PIPActivity activity = (PIPActivity) owner;
				// Precomputes the pre-Q target, for example DCIM/Camera/IMG_<formatted time>.jpg
				// when saving to the camera folder and DCIM/Camera X/... otherwise. The pre-Q
				// branch of doInBackground writes to this path, and onPostExecute opens and
				// registers it. On Q and later, doInBackground replaces it.
				if (ConfigUtils.isSaveToCameraFolder()) {
					String name = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + activity.dateFormat.format(new Date()) + ".jpg";
					this.output = Environment.getExternalStoragePublicDirectory(name).getPath();
					return;
				}
				String directory = Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + "IMG_" + activity.dateFormat.format(new Date()) + ".jpg";
				this.output =  Environment.getExternalStoragePublicDirectory(directory).getPath();
				return;
			case 5:
				super.onPreExecute();
				// The File is kept so that doInBackground can write the JPEG to its absolute path
				// and onPostExecute can add that same path to the gallery.
				this.output = FileUtils.createImageFile();
				return;

			case 6:
				app.sticker4.FilterFragment filterFragment = (app.sticker4.FilterFragment) owner;
				app.sticker4.FilterFragment.showProgressDialog(filterFragment);
				// Cleared first so a repeated run does not append to the previous copies. The
				// background pass then filters these copies and leaves originalBitmaps untouched.
				filterFragment.activity.bitmapCopies.clear();
				// The copies are built on the UI thread before the worker starts, so the
				// background loop iterates a list that is no longer being filled. The copy is
				// mutable and createBitmap then makes a further bitmap from it.
				for (Bitmap bitmap : filterFragment.activity.originalBitmaps) {
					Bitmap bitmap2 = bitmap.copy(bitmap.getConfig(), true);
					filterFragment.activity.bitmapCopies.add(Bitmap.createBitmap(bitmap2));
				}
				return;
			case 7:
				super.onPreExecute();
				try {
					((MediaAdapter)owner).mediaKind = System.currentTimeMillis();
					return;
				} catch (Exception unused) {
					return;
				}

			case 8:
				super.onPreExecute();
				BeautyActivity beautyActivity = (BeautyActivity) owner;
				if (beautyActivity.progressDialog != null) {//the progress dialog show
					beautyActivity.progressDialog.show();
					ConfigUtils.setupDialogWindow(beautyActivity.progressDialog.getWindow());
				}
				return;

			case 9:
				super.onPreExecute();
				EditImageActivity editImageActivity = (EditImageActivity) this.owner;
				// The dialog takes the editor's context and workspace. If show throws, the dialog
				// stays in output, so onCancelled can still try to dismiss it.
				output = new ProgressDialog(editImageActivity.activityContext);
				((ProgressDialog)this.output).setWorkSpace(editImageActivity.workSpace);
				try {
					((ProgressDialog)output).show();
					ConfigUtils.setupDialogWindow(((ProgressDialog)output).getWindow());
					return;
				} catch (Exception ignored) {
					return;
				}
			default:
				super.onPreExecute();
				int workSpace = GalleryConstants.DIALOG_THEME;
				// Also reached for taskType 10 and any other value above 9, so this dialog is the
				// one that the case 10 branches of onCancelled dismiss.
				AlriDexActivity activity2 = (AlriDexActivity) owner;
				this.output = new ProgressDialog(activity2);
				((ProgressDialog)output).setWorkSpace(activity2.workSpace);
				try {
					((ProgressDialog)output).show();
					ConfigUtils.setupDialogWindow(((ProgressDialog)output).getWindow());
					return;
				} catch (Exception ignored) {
					return;
				}
		}
	}

	@Override
	public final Object doInBackground(Object[] params) {
		Bitmap[] bitmaps;
		Bitmap progressBitmap;
		int progress;
		// Runs on a worker thread. The save cases return Boolean, cases 1 and 2 a Bitmap, case 6
		// an Integer, and cases 7 and 8 an ArrayList. onPostExecute casts the result the same way,
		// so the two switches must stay in step.
		switch (this.taskType) {
			case 0:
				bitmaps = (Bitmap[]) params;
				SquarePhotoActivity activity = (SquarePhotoActivity) this.owner;
				// An empty savePath or a missing save option ends the job with FALSE before
				// touching the disk. Any exception below also maps to FALSE, so failures reach
				// onPostExecute as a Boolean rather than as a crash.
				if (TextUtils.isEmpty(activity.savePath)) {
					return Boolean.FALSE;
				}
				HubTaskClient saveOption = activity.saveOption;
				if (saveOption == null) {
					return Boolean.FALSE;
				}
				try {
					// Before Q, the bitmap is written directly to savePath. From Q on, a new
					// timestamped name is built under DCIM and SaveBitmapUtils writes it. savePath
					// is overwritten with that public path so that later code sees the real
					// location.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
						// progress is reused as a flag here: 1 means PNG. For 0, the JPEG branch
						// below runs only when the extension is exactly ".jpg"; any other
						// extension returns FALSE.
						progress = ".png".equals(saveOption.secondary) ? 1 : 0;
						if (progress == 0) {
							if (".jpg".equals(saveOption.secondary)) {
								Bitmap scaled = activity.resultBitmap;
								String path = activity.savePath;
								if (scaled == null || scaled.isRecycled()) {
									return Boolean.FALSE;
								}
								File outFile = new File(path);
								// Any existing file is removed first and the result of delete is
								// ignored. FileOutputStream opens the file for overwriting, so a
								// failed delete does not block the write.
								if (outFile.exists()) {
									outFile.delete();
								}
								try (FileOutputStream fos = new FileOutputStream(outFile)) {
									// JPEG at quality 100. The PNG branch below passes 80, which
									// Android ignores for the lossless PNG format.
									scaled.compress(Bitmap.CompressFormat.JPEG, 100, fos);
									fos.flush();
									fos.close();
									return Boolean.TRUE;
								} catch (IOException ignore) {
										return Boolean.FALSE;
								}
							}
							return Boolean.FALSE;
						}
						// String.replace swaps every ".jpg" in the path, so "/p/IMG_1.jpg" becomes
						// "/p/IMG_1.png". A path without ".jpg" is kept as it is, and the PNG
						// bytes are still written to it.
						activity.savePath = activity.savePath.replace(".jpg", ".png");
						Bitmap result = activity.resultBitmap;
						String filePath = activity.savePath;
						if (result == null || result.isRecycled()) {
							return Boolean.FALSE;
						}
						File outFile = new File(filePath);
						if (outFile.exists()) {
							outFile.delete();
						}
						try (FileOutputStream fos = new FileOutputStream(outFile)) {
							result.compress(Bitmap.CompressFormat.PNG, 80, fos);
							fos.flush();
							fos.close();
						} catch (IOException ignored) {
								return Boolean.FALSE;
						}
						return Boolean.TRUE;
					}
					// The timestamp is formatted once per branch, so the file name passed to
					// SaveBitmapUtils and the path stored in savePath refer to the same name.
					boolean isPng = ".png".equals(saveOption.secondary);
					DateFormat sdf = activity.dateFormat;
					if (isPng) {
						String fileName;
						if (ConfigUtils.isSaveToCameraFolder()) {
							fileName = "IMG_" + sdf.format(new Date()) + ".png";
							String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + fileName;
							activity.savePath = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
							return SaveBitmapUtils.savePngToGallery(activity, activity.resultBitmap, fileName, "Camera");
						}
						fileName = "IMG_" + sdf.format(new Date()) + ".png";
						String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + fileName;
						activity.savePath = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
						return SaveBitmapUtils.savePngToGallery(activity, activity.resultBitmap, fileName, "Camera X");
					}
					if (".jpg".equals(saveOption.secondary)) {
						String fileName;
						if (ConfigUtils.isSaveToCameraFolder()) {
							fileName = "IMG_" + sdf.format(new Date()) + ".jpg";
							String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + fileName;
							activity.savePath = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
							return SaveBitmapUtils.saveJpegToGallery(activity, activity.resultBitmap, fileName, "Camera");
						}
						fileName = "IMG_" + sdf.format(new Date()) + ".jpg";
						String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + fileName;
						activity.savePath = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
						return SaveBitmapUtils.saveJpegToGallery(activity, activity.resultBitmap, fileName, "Camera X");
					}
					return Boolean.FALSE;
				} catch (Exception ignored) {
					return Boolean.FALSE;
				}

			case 1:
				// The params here are Integer[], and the first one selects the filter passed to
				// PhotoProcessing.filterPhoto.
				progress = ((Integer[])params)[0];
				Bitmap fragBitmap = (Bitmap) this.output;
				// The bitmap from an earlier run of this task instance is recycled before being
				// replaced, so only one working copy stays alive.
				if (fragBitmap != null && !fragBitmap.isRecycled()) {
					((Bitmap)output).recycle();
				}
				FilterFragment fragment = (FilterFragment) this.owner;
				progressBitmap = fragment.sourceBitmap;
				if (progressBitmap != null && !progressBitmap.isRecycled()) {
					try {
						// The filter receives a private mutable copy rather than sourceBitmap
						// itself. An exception or OutOfMemoryError here returns null, and
						// onPostExecute then restores the main bitmap and reports an edit error.
						this.output = progressBitmap.copy(progressBitmap.getConfig(), true);
					} catch (Exception ignored) {
						return null;
					} catch (OutOfMemoryError ignored) {
						return null;
					}
				}
				try {
					return PhotoProcessing.filterPhoto(progress, (Bitmap)output);
				} catch (Exception ignored) {
					return null;
				}

			case 2:
				progressBitmap = null;
				try {
					// Needs a non-null input bitmap and a non-null Matrix in output, otherwise it
					// returns null. The result is a new bitmap made from an ARGB_8888 mutable copy
					// of the input.
					Bitmap bitmap2 = ((Bitmap[])params)[0];
					if (bitmap2 == null) {
						return null;
					}
					Matrix srcMat = (Matrix) this.output;
					if (srcMat == null) {
						return null;
					}
					Bitmap mutableBitmap = bitmap2.copy(Bitmap.Config.ARGB_8888, true);
					if (mutableBitmap == null) {
						return null;
					}
					Bitmap outputBitmap = Bitmap.createBitmap(mutableBitmap);
					new Canvas(outputBitmap);
					float[] values = new float[9];
					srcMat.getValues(values);
					float[] invertedValues = new DispatchHelper(values).invertMatrix().copyMatrix();
					Matrix matrix = new Matrix();
					matrix.setValues(invertedValues);
					return outputBitmap;
				} catch (Exception | OutOfMemoryError ignored) {
					// An exception or OutOfMemoryError leaves the switch and falls through to the
					// final return, which gives the null progressBitmap. onPostExecute treats that
					// as a failure.
					break;
				}

			case 3:
				bitmaps = (Bitmap[])params;
				final Bitmap workingBitmap;
				CutOutSaveTask task = (CutOutSaveTask) this.owner;
				// Follows the same steps as case 0, but the bitmap comes from params[0], the path
				// from the helper's outputPath, and the Context from the helper's activity
				// reference.
				if (TextUtils.isEmpty(task.outputPath)) {
					return Boolean.FALSE;
				}
				final HubTaskClient saveOption2 = task.saveOption;
				if (saveOption2 == null) {
					return Boolean.FALSE;
				}
				try {
					String path;
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
						boolean isPng = ".png".equals(saveOption2.secondary);
						if (isPng) {
							task.outputPath = task.outputPath.replace(".jpg", ".png");
							String outputPath = task.outputPath;
							workingBitmap = bitmaps[0];
							if (workingBitmap == null || workingBitmap.isRecycled()) {
								return Boolean.FALSE;
							}
							File outputFile = new File(outputPath);
							if (outputFile.exists()) {
								outputFile.delete();
							}
							try (FileOutputStream fos = new FileOutputStream(outputFile)) {
								workingBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
								fos.flush();
								fos.close();
								return Boolean.TRUE;
							} catch (Exception ignored) {
									return Boolean.FALSE;
							}
						}
						// isPng is reused here to hold the JPEG test, so the block below runs only
						// when the extension is ".jpg".
						isPng = ".jpg".equals(saveOption2.secondary);
						if (isPng) {
							workingBitmap = bitmaps[0];
							path = task.outputPath;
							if (workingBitmap == null || workingBitmap.isRecycled()) {
								return Boolean.FALSE;
							}
							File outputFile = new File(path);
							if (outputFile.exists()) {
								outputFile.delete();
							}
							try (FileOutputStream fos = new FileOutputStream(outputFile)) {
								workingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
								fos.flush();
								fos.close();
								return Boolean.TRUE;
							} catch (Exception ignored) {
									return Boolean.FALSE;
							}
						}
						return Boolean.FALSE;
					}
					boolean b = ".png".equals(saveOption2.secondary);

					final Reference activityRef = ((CutOutSaveTask)owner).activityRef;
					final DateFormat sdf = ((CutOutSaveTask)owner).dateFormat;
					if (b) {
						if (ConfigUtils.isSaveToCameraFolder()) {
							String fileName = "IMG_" + sdf.format(new Date()) + ".png";
							String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + fileName;
							((CutOutSaveTask)owner).outputPath = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
							// If the activity reference has been cleared, the Context passed here
							// is null.
							return SaveBitmapUtils.savePngToGallery((Context)activityRef.get(), bitmaps[0], fileName, "Camera");
						}
						String fileName = "IMG_" + sdf.format(new Date()) + ".png";
						String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + fileName;
						((CutOutSaveTask)owner).outputPath = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
						return SaveBitmapUtils.savePngToGallery((Context)activityRef.get(), bitmaps[0], fileName, "Camera X");
					}
					if (".jpg".equals(saveOption2.secondary)) {
						if (ConfigUtils.isSaveToCameraFolder()) {
							String fileName = "IMG_" + sdf.format(new Date()) + ".jpg";
							String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + fileName;
							((CutOutSaveTask)owner).outputPath = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
							return SaveBitmapUtils.saveJpegToGallery((Context)activityRef.get(), bitmaps[0], fileName, "Camera");
						}
						String fileName = "IMG_" + sdf.format(new Date()) + ".jpg";
						String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + fileName;
						((CutOutSaveTask)owner).outputPath = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
						return SaveBitmapUtils.saveJpegToGallery((Context)activityRef.get(), bitmaps[0], fileName, "Camera X");
					}
					return Boolean.FALSE;
				} catch (Exception ignored) {
					return Boolean.FALSE;
				}

			case 4:
				bitmaps = (Bitmap[]) params;
				// On Q and later, output is replaced with a path rebuilt from a new timestamp.
				// When the clock has moved on since onPreExecute, the name differs from the one
				// prepared there, and onPostExecute uses this later value.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					if (ConfigUtils.isSaveToCameraFolder()) {
						String fileName = "IMG_" + ((PIPActivity)this.owner).dateFormat.format(new Date()) + ".jpg";
						String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + fileName;
						this.output = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
						return SaveBitmapUtils.saveJpegToGallery((PIPActivity) this.owner, bitmaps[0], fileName, "Camera");
					}
					String fileName = "IMG_" + ((PIPActivity)this.owner).dateFormat.format(new Date()) + ".jpg";
					String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + fileName;
					this.output = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
					return SaveBitmapUtils.saveJpegToGallery((PIPActivity) this.owner, bitmaps[0], fileName, "Camera X");
				}
				// Pre-Q: writes to the path prepared in onPreExecute, and returns whatever
				// FileSaveUtils.saveJpeg reports.
				return FileSaveUtils.saveJpeg(bitmaps[0], (String) this.output);

			case 5:
				bitmaps = (Bitmap[]) params;
				// There is no SDK branch here: the file from onPreExecute is written at every API
				// level.
				String path =  ((File)this.output).getAbsolutePath();
				return FileSaveUtils.saveJpeg(bitmaps[0], path);

			case 6:
				Integer[] intParams = (Integer[]) params;
				// A null processor returns 0, and onPostExecute treats 0 as an edit error.
				// Otherwise the result is the number of blended bitmaps, one per copy made in
				// onPreExecute. For example, three copies give 3.
				BitmapProcessor processor = (BitmapProcessor) this.output;
				int blendedResult = 0;
				if (processor != null) {
					app.sticker4.FilterFragment fragment2 = (app.sticker4.FilterFragment) this.owner;
					// Cleared first so that the indexes in blendedBitmaps line up with
					// bitmapCopies and currentBitmaps when onPostExecute reads them.
					fragment2.blendedBitmaps.clear();
					for (int i = 0; i < fragment2.activity.bitmapCopies.size(); i++) {
						Bitmap blendResult = processor.process(fragment2.activity.bitmapCopies.get(i));
						fragment2.blendedBitmaps.add(blendResult);
					}
					blendedResult = fragment2.blendedBitmaps.size();
				}
				return blendedResult;

			case 7:
				return buildDateGroupedList(params);

			case 8:
				return detectFacePoints(params);

			case 9:
				bitmaps = (Bitmap[]) params;
				// Guards against an empty savePath, a missing save option or resolution, and a
				// null bitmap, and returns FALSE for each before any scaling.
				EditImageActivity editImageActivity = (EditImageActivity) this.owner;
				if (TextUtils.isEmpty(editImageActivity.savePath)) {
					return Boolean.FALSE;
				}
				HubTaskClient saveOption1 = editImageActivity.saveOption;
				if (saveOption1 == null) {
					return Boolean.FALSE;
				}
				Resolution resolution = (Resolution) saveOption1.primary;
				if (resolution == null) {
					return Boolean.FALSE;
				}
				int targetW;
				if (bitmaps[0] == null) {
					return Boolean.FALSE;
				}
				targetW = resolution.width;
				// A resolution with a zero side means "use the editor default", so the width falls
				// back to defaultSaveWidth and the height comes from the aspect ratio.
				if (targetW == 0 || resolution.height == 0) {
					targetW = editImageActivity.defaultSaveWidth;
				}
				// The ratio is width over height. A 4000x3000 bitmap gives 1.333, so with a width
				// of 1080 the height is round(1080 / 1.333) = 810 and the output is 1080x810.
				float ratio = bitmaps[0].getWidth() * 1f / bitmaps[0].getHeight() * 1f;
				try {
					if (ratio > 1) {
						int newHeight = Math.round(targetW / ratio);
						editImageActivity.saveBitmap = Bitmap.createScaledBitmap(bitmaps[0], targetW, newHeight, true);
					} else if (ratio == 1) {
						editImageActivity.saveBitmap = Bitmap.createScaledBitmap(bitmaps[0], targetW, targetW, true);
					} else {
						// Portrait bitmaps take the same formula. 3000x4000 gives a ratio of 0.75,
						// so the height is round(1080 / 0.75) = 1440 and the output is 1080x1440.
						// The width is targetW in every branch.
						int newWidth = Math.round(targetW / ratio);
						editImageActivity.saveBitmap = Bitmap.createScaledBitmap(bitmaps[0], targetW, newWidth, true);
					}
				} catch (Exception | OutOfMemoryError ignored) {
					return Boolean.FALSE;
				}
				try {
					// The scaled copy is kept on the activity as saveBitmap, and that copy, not
					// params[0], is what gets written.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
						boolean isPng = ".png".equals(editImageActivity.saveOption.secondary);
						if (isPng) {
							editImageActivity.savePath = editImageActivity.savePath.replace(".jpg", ".png");
							return FileSaveUtils.savePng(editImageActivity.saveBitmap, editImageActivity.savePath);
						}
						isPng = ".jpg".equals(editImageActivity.saveOption.secondary);
						if (isPng) {
							return Boolean.valueOf(FileSaveUtils.saveJpeg(editImageActivity.saveBitmap, editImageActivity.savePath));
						}
						return Boolean.FALSE;
					}
					boolean b = ".png".equals(editImageActivity.saveOption.secondary);
					DateFormat sdf = editImageActivity.dateFormat;
					if (b) {
						if (ConfigUtils.isSaveToCameraFolder()) {
							String fileName = "IMG_" + sdf.format(new Date()) + ".png";
							String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + fileName;
							editImageActivity.savePath = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
							return SaveBitmapUtils.savePngToGallery(editImageActivity, editImageActivity.saveBitmap, fileName, "Camera");
						}
						String fileName = "IMG_" + sdf.format(new Date()) + ".png";
						String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + fileName;
						editImageActivity.savePath = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
						return SaveBitmapUtils.savePngToGallery(editImageActivity, editImageActivity.saveBitmap, fileName, "Camera X");
					}
					if (".jpg".equals(editImageActivity.saveOption.secondary)) {
						if (ConfigUtils.isSaveToCameraFolder()) {
							String fileName = "IMG_" + sdf.format(new Date()) + ".jpg";
							String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + fileName;
							editImageActivity.savePath = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
							return SaveBitmapUtils.saveJpegToGallery(editImageActivity, editImageActivity.saveBitmap, fileName, "Camera");
						}
						String fileName = "IMG_" + sdf.format(new Date()) + ".jpg";
						String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + fileName;
						editImageActivity.savePath = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
						return SaveBitmapUtils.saveJpegToGallery(editImageActivity, editImageActivity.saveBitmap, fileName, "Camera X");
					}
					return Boolean.FALSE;
				} catch (Exception ignored) {
					return Boolean.FALSE;
				}
			default:
				final Bitmap workingBitmap2;
				bitmaps = (Bitmap[]) params;
				AlriDexActivity activity3 = (AlriDexActivity) this.owner;
				// Needs an output name and a save option on the activity. Without either, the job
				// returns FALSE and nothing is scaled.
				if (TextUtils.isEmpty(activity3.outputFileName)) {
					return Boolean.FALSE;
				}
				if (activity3.bitmapTask == null) {
					return Boolean.FALSE;
				}
				SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity3);
				// With the transparent background preference on, the bitmap is stretched to
				// exactly the chosen size and its aspect ratio is not kept. A 1080x1920 resolution
				// yields 1080x1920. A resolution with a zero side falls back to saveWidth x
				// saveHeight.
				boolean setBg = sharedPref.getBoolean("is_set_transparent_bg", false);
				if (setBg) {
					workingBitmap2 = bitmaps[0];
					Resolution resolution3 = (Resolution) activity3.bitmapTask.primary;
					if (resolution3 == null || workingBitmap2 == null) {
						return Boolean.FALSE;
					}
					int width = (resolution3.width == 0 || resolution3.height == 0) ? activity3.saveWidth : resolution3.width;
					int height = (resolution3.width == 0 || resolution3.height == 0) ? activity3.saveHeight : resolution3.height;
					try {
						activity3.cachedBitmap = Bitmap.createScaledBitmap(workingBitmap2, width, height, true);
					} catch (Exception | OutOfMemoryError ignored) {
						return Boolean.FALSE;
					}
					// A copy: cachedBitmap is recycled once saved, and Bitmap.createBitmap hands an
					// immutable bitmap (the cut on screen) back itself.
					if (activity3.cachedBitmap == workingBitmap2) {
						activity3.cachedBitmap = bitmaps[0].copy(Bitmap.Config.ARGB_8888, false);
					}
					try {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
							if (activity3.cachedBitmap == null) {
								return Boolean.FALSE;
							}
							boolean isPng = ".png".equals(activity3.bitmapTask.secondary);
							if (!isPng) {
								isPng = ".jpg".equals(activity3.bitmapTask.secondary);
								if (isPng) {
									return Boolean.valueOf(FileSaveUtils.saveJpeg(activity3.cachedBitmap, activity3.outputFileName));
								}
								return Boolean.FALSE;
							}

							activity3.outputFileName = activity3.outputFileName.replace(".jpg", ".png");
							return FileSaveUtils.savePng(activity3.cachedBitmap, activity3.outputFileName);
						}

						boolean isPng = ".png".equals(activity3.bitmapTask.secondary);
						DateFormat sdf = activity3.dateFormat;
						if (isPng) {
							if (ConfigUtils.isSaveToCameraFolder()) {
								String fileName = "IMG_" + sdf.format(new Date()) + ".png";
								String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + fileName;
								activity3.outputFileName = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
								return SaveBitmapUtils.savePngToGallery(activity3, activity3.cachedBitmap, fileName, "Camera");
							}
							String fileName = "IMG_" + sdf.format(new Date()) + ".png";
							String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + fileName;
							activity3.outputFileName = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
							return SaveBitmapUtils.savePngToGallery(activity3, activity3.cachedBitmap, fileName, "Camera X");
						}
						if (".jpg".equals(activity3.bitmapTask.secondary)) {
							if (ConfigUtils.isSaveToCameraFolder()) {
								String fileName = "IMG_" + sdf.format(new Date()) + ".jpg";
								String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + fileName;
								activity3.outputFileName = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
								return SaveBitmapUtils.saveJpegToGallery(activity3, activity3.cachedBitmap, fileName, "Camera");
							}
							String fileName = "IMG_" + sdf.format(new Date()) + ".jpg";
							String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + fileName;
							activity3.outputFileName = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
							return SaveBitmapUtils.saveJpegToGallery(activity3, activity3.cachedBitmap, fileName, "Camera X");
						}
						return Boolean.FALSE;
					} catch (Exception ignored) {
						return Boolean.FALSE;
					}
				}

				// Without the transparent background, the resolution name decides the sizing.
				// "Middle" and "Normal" keep the aspect ratio from the width alone; any other name
				// stretches the bitmap to width x height.
				int scaleWidth = 0;
				int scaleHeight = 0;
				Resolution resolution3 = (Resolution) activity3.bitmapTask.primary;
				if (resolution3 != null) {

					String sizeMode = resolution3.name;
					if (bitmaps[0] == null) {
						return Boolean.FALSE;
					}
					if (!sizeMode.equals("Middle") && !sizeMode.equals("Normal")) {
						scaleWidth = (resolution3.width == 0 || resolution3.height == 0) ? activity3.saveWidth : resolution3.width;
						scaleHeight = (resolution3.width == 0 || resolution3.height == 0) ? activity3.saveHeight : resolution3.height;
						try {
							activity3.cachedBitmap = Bitmap.createScaledBitmap(bitmaps[0], scaleWidth, scaleHeight, true);
						} catch (Exception | OutOfMemoryError ignored) {
							return Boolean.FALSE;
						}
					} else {
						scaleWidth = (resolution3.width == 0 || resolution3.height == 0) ? activity3.saveWidth : resolution3.width;
						scaleHeight = (resolution3.width == 0 || resolution3.height == 0) ? activity3.saveHeight : resolution3.height;
						int outWidth = bitmaps[0].getWidth();
						int outHeight = bitmaps[0].getHeight();
						// Width over height as a float. A 2000x1000 bitmap with a width of 720
						// gives a ratio of 2.0, so the output is 720x360. A 1000x2000 bitmap gives
						// 0.5 and 720x1440.
						float scaleRatio = ((float) (outWidth * 1)) / outHeight * 1;
						try {
							if (scaleRatio > 1) {
								int newHeight = Math.round(scaleWidth / scaleRatio);
								activity3.cachedBitmap = Bitmap.createScaledBitmap(bitmaps[0], scaleWidth, newHeight, true);
							} else if (scaleRatio == 1) {
								activity3.cachedBitmap = Bitmap.createScaledBitmap(bitmaps[0], scaleWidth, scaleWidth, true);
							} else {
								int newWidth = Math.round(scaleWidth / scaleRatio);
								activity3.cachedBitmap = Bitmap.createScaledBitmap(bitmaps[0], scaleWidth, newWidth, true);
							}
						} catch (Exception | OutOfMemoryError ignored) {
							return Boolean.FALSE;
						}
					}
				} else {
					return Boolean.FALSE;
				}

				// Same save routing as the transparent branch: a direct file write before Q, and a
				// timestamped DCIM name through SaveBitmapUtils from Q on. outputFileName is
				// updated to the path actually used.
				try {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
						if (activity3.cachedBitmap == null) {
							return Boolean.FALSE;
						}
						boolean isPng = ".png".equals(activity3.bitmapTask.secondary);
						if (!isPng) {
							isPng = ".jpg".equals(activity3.bitmapTask.secondary);
							if (isPng) {
								return Boolean.valueOf(FileSaveUtils.saveJpeg(activity3.cachedBitmap, activity3.outputFileName));
							}
							return Boolean.FALSE;
						}
						activity3.outputFileName = activity3.outputFileName.replace(".jpg", ".png");
						return FileSaveUtils.savePng(activity3.cachedBitmap, activity3.outputFileName);
					}
					boolean isPng = ".png".equals(activity3.bitmapTask.secondary);
					DateFormat sdf = activity3.dateFormat;
					if (isPng) {
						if (ConfigUtils.isSaveToCameraFolder()) {
							String fileName = "IMG_" + sdf.format(new Date()) + ".png";
							String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + fileName;
							activity3.outputFileName = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
							return SaveBitmapUtils.savePngToGallery(activity3, activity3.cachedBitmap, fileName, "Camera");
						}
						String fileName = "IMG_" + sdf.format(new Date()) + ".png";
						String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + fileName;
						activity3.outputFileName = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
						return SaveBitmapUtils.savePngToGallery(activity3, activity3.cachedBitmap, fileName, "Camera X");
					}
					if (".jpg".equals(activity3.bitmapTask.secondary)) {
						if (ConfigUtils.isSaveToCameraFolder()) {
							String fileName = "IMG_" + sdf.format(new Date()) + ".jpg";
							String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + fileName;
							activity3.outputFileName = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
							return SaveBitmapUtils.saveJpegToGallery(activity3, activity3.cachedBitmap, fileName, "Camera");
						}
						String fileName = "IMG_" + sdf.format(new Date()) + ".jpg";
						String filePathStr = Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + fileName;
						activity3.outputFileName = Environment.getExternalStoragePublicDirectory(filePathStr).getPath();
						return SaveBitmapUtils.saveJpegToGallery(activity3, activity3.cachedBitmap, fileName, "Camera X");
					}
					return Boolean.FALSE;
				} catch (Exception ignored) {
					return Boolean.FALSE;
				}
		}
		// Reached only through case 2's break, where progressBitmap is still null.
		return progressBitmap;
	}

	/**
	 * Asks a broadcast receiver to detect faces in the image file at params[0], then polls a
	 * shared flag until it answers. It returns the point list, or null when there are no points,
	 * or on interruption or any other exception.
	 */
	private Object detectFacePoints(final Object[] params) {
		final String[] paths = (String[]) params;
		try {
			try {
				// Pauses half a second before sending the broadcast. An interrupt during this
				// pause is ignored and the job carries on.
				Thread.sleep(500);
			} catch (InterruptedException ignored) {
			}
			int i = 0;
			// Reset before the broadcast, so that a true value left over from an earlier run
			// cannot end the wait below at once.
			ConfigUtils.faceDetectDone = false;
			final Intent intent = new Intent("beauty_function_face_detect_points");
			intent.putExtra("beauty_face_detect_file_path", paths[0]);
			// In edit mode 12 the bounds of the bitmap shown in functionImageView are sent;
			// otherwise those of mainImageView. The receiver gets the displayed size and offset
			// alongside the file path.
			if (((BeautyActivity)owner).editMode == 12) {
				intent.putExtra("beauty_face_detect_image_width", ((BeautyActivity) owner).functionImageView.getBitmapRect().width());
				intent.putExtra("beauty_face_detect_image_height", ((BeautyActivity)owner).functionImageView.getBitmapRect().height());
				intent.putExtra("beauty_face_detect_image_left", ((BeautyActivity)owner).functionImageView.getBitmapRect().left);
				intent.putExtra("beauty_face_detect_image_top", ((BeautyActivity)owner).functionImageView.getBitmapRect().top);
			}
			else {
				intent.putExtra("beauty_face_detect_image_width", ((BeautyActivity)owner).mainImageView.getBitmapRect().width());
				intent.putExtra("beauty_face_detect_image_height", ((BeautyActivity)owner).mainImageView.getBitmapRect().height());
				intent.putExtra("beauty_face_detect_image_left", ((BeautyActivity)owner).mainImageView.getBitmapRect().left);
				intent.putExtra("beauty_face_detect_image_top", ((BeautyActivity)owner).mainImageView.getBitmapRect().top);
			}
			// Setting the package keeps the broadcast inside this app; the receiver sets
			// ConfigUtils.faceDetectDone and fills BeautyActivity.detectedFacePoints.
			intent.setPackage(((BeautyActivity)owner).getPackageName());
			((BeautyActivity)owner).sendBroadcast(intent);
			// wait until the face detection receiver sets the finished flag or the task is cancelled
			for (; i < Integer.MAX_VALUE && !ConfigUtils.faceDetectDone && !isCancelled(); i++) {
				// Polls every 10 ms. The Integer.MAX_VALUE bound allows roughly 21.5 million
				// seconds, about 248 days. If cancel(true) interrupts the thread, sleep throws,
				// the outer catch swallows it, and the method returns null.
				Thread.sleep(10L);
			}
			// Reads the static list that the receiver fills. An empty list counts as "no face" and
			// the method returns null.
			ArrayList faceDetectPoints = BeautyActivity.facePoints;
			if (faceDetectPoints.size() != 0) {
				return faceDetectPoints;
			}
		} catch (Exception ignored) {
		}
		return null;
	}

	@Override
	public final void onPostExecute(Object object) {
		Object owner = this.owner;
		// Runs on the UI thread with doInBackground's result, cast to the type that the matching
		// case produced.
		switch (this.taskType) {
			case 0:
				Boolean aBoolean = (Boolean) object;
				super.onPostExecute(aBoolean);
				((ProgressDialog)this.output).dismiss();
				// The dialog is dismissed first, then the Runnable runs 200 ms later with the save
				// result.
				new Handler().postDelayed(new w0_2(this, aBoolean, 9, false), 200);
				return;
			case 1:
				Bitmap fragBitmap = (Bitmap) object;
				FilterFragment fragment = (FilterFragment) owner;
				try {
					FilterFragment.dismissLoadingDialog(fragment);
					// A null result comes from a failed copy or filter. The preview goes back to
					// the main bitmap and an edit error is sent.
					if (fragBitmap == null) {
						fragment.editorBinding.previewImage.setImageBitmap(fragment.editorBinding.mainBitmap);
						fragment.sendEditError();
						return;
					}
					// The previous filtered bitmap is recycled before the field is reassigned.
					// Reversing this order would lose the only reference to it.
					fragment.recycleBitmap(fragment.filteredBitmap);
					fragment.filteredBitmap = fragBitmap;
					fragment.editorBinding.previewImage.setImageBitmap(fragment.filteredBitmap);
					fragment.currentBitmap = fragment.filteredBitmap;
					fragment.showFilterBar();
					return;
				} catch (Exception ignored) {
					return;
				}
			case 2:
				Bitmap frameBitmap = (Bitmap) object;
				super.onPostExecute(frameBitmap);
				ShapeFrameFragment shape = (ShapeFrameFragment) owner;
				if (frameBitmap != null) {
					shape.activity.changeMainBitmap(frameBitmap);
					shape.setPrevious();
				} else {
					// On failure the editor is reset with its current main bitmap, and an error
					// toast is shown only while requireActivity() is non-null.
					shape.activity.changeMainBitmap(shape.activity.mainBitmap);
					shape.setPrevious();
					if (shape.requireActivity() != null) {
						try {
							ToastUtils.makeText(shape.requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
						} catch (Exception ignored) {
						}
					}
				}
				return;
			case 3:
				Boolean bitmapcopy= (Boolean) object;
				super.onPostExecute(bitmapcopy);
				((ProgressDialog)output).dismiss();
				// Follows case 0: dismiss, then hand the result to ShareAfterSaveRunnable 200 ms
				// later.
				new Handler().postDelayed(new ShareAfterSaveRunnable(this, bitmapcopy), 200L);
				return;
			case 4:
				Boolean passCount = (Boolean) object;
				super.onPostExecute(passCount);
				PIPActivity activity = (PIPActivity) owner;
				// On success, opens ShowImageActivity with the saved path and registers that path
				// with the gallery. Otherwise it shows the error toast. The result is unboxed, so
				// the background step must return a non-null Boolean.
				if (passCount.booleanValue()) {
					Intent intent = new Intent(activity, ShowImageActivity.class);
					intent.putExtra("extra_output", (String) this.output);
					intent.putExtra("extra_from", "pip");
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.activity_in, 0);
					SaveBitmapUtils.addImageToGallery(activity.getApplicationContext(), (String) this.output);
				} else {
					ToastUtils.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
				}
				return;
			case 5:
				Boolean passWrapper= (Boolean) object;
				super.onPostExecute(passWrapper);
				ShowImageActivity scores = (ShowImageActivity) owner;
				// The File stored in output during onPreExecute gives the path that is added to
				// the gallery.
				if (passWrapper.booleanValue()) {
					ToastUtils.makeText(scores, "Saved", Toast.LENGTH_SHORT).show();
					SaveBitmapUtils.addImageToGallery(scores.getApplicationContext(), ((File)this.output).getAbsolutePath());
					return;
				} else {
					ToastUtils.makeText(scores, R.string.error, Toast.LENGTH_SHORT).show();
					return;
				}

			case 6:
				Integer selected = (Integer) object;
				app.sticker4.FilterFragment fragment2 = (app.sticker4.FilterFragment) owner;
				try {
					if (fragment2.progressDialog != null) {
						fragment2.progressDialog.dismiss();
					}
					// 0 means there was no processor or no copies, so an edit error is broadcast
					// instead of updating the editor.
					if (selected == 0) {
						fragment2.broadcastEditError();
						return;
					}
					int curPos = fragment2.activity.getSelectedPosition();
					int size = fragment2.photoList.size();
					// With a single photo, blended bitmap 0 is used everywhere. With no selection
					// (position -1), it goes to pieces 0 and 1, but only currentBitmaps[0] is
					// updated.
					if (size == 1) {
						if (curPos != -1) {
							fragment2.activity.updatePieceBitmap(curPos, (Bitmap) fragment2.blendedBitmaps.get(0));
							fragment2.activity.currentBitmaps.set(curPos, (Bitmap) fragment2.blendedBitmaps.get(0));
						} else {
							fragment2.activity.updatePieceBitmap(0, (Bitmap) fragment2.blendedBitmaps.get(0));
							fragment2.activity.updatePieceBitmap(1, (Bitmap) fragment2.blendedBitmaps.get(0));
							fragment2.activity.currentBitmaps.set(0, (Bitmap) fragment2.blendedBitmaps.get(0));
						}
					} else if (curPos != -1) {
						fragment2.activity.updatePieceBitmap(curPos, (Bitmap) fragment2.blendedBitmaps.get(curPos));
						fragment2.activity.currentBitmaps.set(curPos, (Bitmap) fragment2.blendedBitmaps.get(curPos));
					} else {
						// blendedBitmaps must have at least photoList.size() entries. A shorter
						// list throws here, and the catch leaves the editor partly updated.
						for (int i = 0; i < fragment2.photoList.size(); i++) {
							fragment2.activity.updatePieceBitmap(i, (Bitmap) fragment2.blendedBitmaps.get(i));
							fragment2.activity.currentBitmaps.set(i, (Bitmap) fragment2.blendedBitmaps.get(i));
						}
					}
					fragment2.showCompareBar();
					// The package is set so that the broadcast reaches receivers in this app only.
					Intent intent2 = new Intent("update_filter_bitmap");
					intent2.setPackage(fragment2.requireActivity().getPackageName());
					fragment2.requireActivity().sendBroadcast(intent2);
					return;
				} catch (Exception | OutOfMemoryError ignored) {
					return;
				}

			case 7:
				ArrayList<MediaItem> arrayList = (ArrayList)object;
				MediaAdapter adapter = (MediaAdapter)owner;
				super.onPostExecute(arrayList);
				try {
					// A null list means the grouping failed. The loading dialog is closed and the
					// adapter keeps its old items.
					if (arrayList == null) {
						ProgressLoadingDialogUtils.dismiss();
						return;
					}
					ProgressLoadingDialogUtils.dismiss();
					// The grouped list, date headers included, replaces the adapter's items before
					// notifyDataSetChanged, so the view redraws from the new list.
					adapter.items = arrayList;
					Context context = adapter.context;
					try {
						adapter.notifyDataSetChanged();
						Intent intent3 = new Intent("show_folder_image");
						intent3.setPackage(context.getPackageName());
						context.sendBroadcast(intent3);
						// Milliseconds since onPreExecute stamped mediaKind. For example, 2500
						// elapsed converts to 2.5 seconds in the under-10-second branch.
						long elapsed = System.currentTimeMillis() - adapter.mediaKind;
						if (elapsed < 10000L) {
							float timeSeconds = elapsed * 1.0F / 1000.0F;
							String timeText = String.valueOf(timeSeconds);
							String timeMsg = ConfigUtils.logTag;
							return;
						}
						String timeMsg = ConfigUtils.logTag;
						return;
					} catch (Exception ignored) {
						return;
					}
				} catch (Exception ignored) {
					return;
				}

			case 8:
				ArrayList faceData = (ArrayList)object;
				super.onPostExecute(faceData);
				try {
					if (((BeautyActivity)owner).progressDialog != null) {
						((BeautyActivity)owner).progressDialog.dismiss();
					}
					// A null result sets faceDetected to false and asks the callback for the
					// no-face toast. Otherwise the points are stored on the activity and passed to
					// the callback.
					if (faceData == null) {
						((BeautyActivity)owner).faceDetected = false;
						MultiCallback faceDataCallback = (MultiCallback)output;
						if (faceDataCallback != null) {
							faceDataCallback.showNoFaceToast();
						}
					} else {
						((BeautyActivity)owner).faceDetected = true;
						((BeautyActivity)owner).facePoints = faceData;
						MultiCallback faceDataCallback = (MultiCallback)output;
						if (faceDataCallback != null) {
							faceDataCallback.applyFaceResult(faceData);
						}
					}
					// The callback is dropped once the result has been delivered, so this task no
					// longer references it.
					output = null;
					return;
				} catch (Exception | OutOfMemoryError ignored) {
					return;
				}

			case 9:
				Boolean saved = (Boolean) object;
				super.onPostExecute(saved);
				// Posts TaskRunnable 300 ms later with the save result and this case's selector
				// value. The default branch below uses a different selector value.
				new Handler().postDelayed(new TaskRunnable(this, saved, 16, false), 300L);
				return;

			default:
				Boolean savedResult = (Boolean) object;
				super.onPostExecute(savedResult);
				new Handler().postDelayed(new TaskRunnable(this, savedResult, 23, false), 300L);
				return;
		}
	}

	@Override
	public void onCancelled() {
		// The no-argument variant. Only cases 0, 1, 3, 6, 8, 9 and 10 do cleanup here; every other
		// value just calls super.
		switch (this.taskType) {
			// taskType 10 takes the default branch of onPreExecute, so the dialog closed here is
			// the one created there.
			case 10:
				super.onCancelled();
				try {
					ProgressDialog dlg = (ProgressDialog)this.output;
					if (dlg != null) {
						dlg.dismiss();
					}
				} catch (Exception ignored) {
				}
				return;
			case 0:
				super.onCancelled();
				((ProgressDialog)output).dismiss();
				return;
			case 1:
				super.onCancelled();
				FilterFragment.dismissLoadingDialog((FilterFragment) this.owner);
				return;
			case 2:
				super.onCancelled();
				return;
			case 8:
				super.onCancelled();
				// Drops the face callback so that a cancelled detection never reports through it.
				this.output = null;
				if (((BeautyActivity)this.owner).progressDialog != null) {
					((BeautyActivity)this.owner).progressDialog.dismiss();
				}
				return;
			case 9:
				super.onCancelled();
				try {
					ProgressDialog dlg = (ProgressDialog)this.output;
					if (dlg != null) {
						dlg.dismiss();
					}
				} catch (Exception ignored) {
				}
				return;
			case 3:
				super.onCancelled();
				((ProgressDialog)this.output).dismiss();
				return;
			case 6:
				super.onCancelled();
				if (((app.sticker4.FilterFragment) this.owner).progressDialog != null) {
					((app.sticker4.FilterFragment) this.owner).progressDialog.dismiss();
				}
				return;
			default:
				super.onCancelled();
				return;
		}
	}

	@Override
	public void onCancelled(Object object) {
		// The base onCancelled(Result) calls onCancelled(), so the no-argument branch for the same
		// taskType runs first and this branch runs after it. For dialogs, dismiss is therefore
		// called twice.
		switch (this.taskType) {
			case 10:
				super.onCancelled((Boolean)object);
				try {
					ProgressDialog dlg = (ProgressDialog)this.output;
					if (dlg != null) {
						dlg.dismiss();
					}
				} catch (Exception ignored) {
				}
				return;
			case 0:
				Boolean aBoolean = (Boolean)object;
				super.onCancelled(aBoolean);
				((ProgressDialog)output).dismiss();
				return;
			case 1:
				super.onCancelled((Bitmap)object);
				FilterFragment.dismissLoadingDialog((FilterFragment) this.owner);
				return;
			case 2:
				super.onCancelled((Bitmap)object);
				return;
			case 8:
				super.onCancelled((ArrayList)object);
				this.output = null;
				if (((BeautyActivity)this.owner).progressDialog != null) {
					((BeautyActivity)this.owner).progressDialog.dismiss();
				}
				return;
			case 9:
				super.onCancelled((Boolean)object);
				try {
					ProgressDialog dlg = (ProgressDialog)this.output;
					if (dlg != null) {
						dlg.dismiss();
					}
				} catch (Exception ignored) {
				}
				return;
			default:
				super.onCancelled(object);
		}
	}

	/**
	 * Turns the media list held in output into a list for the adapter, with a header entry before
	 * the first item of each calendar day. A null list or a bad element returns null.
	 */
	private Object buildDateGroupedList(final Object[] params) {
		ArrayList photoList = (ArrayList)output;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale.ENGLISH);
			int size = photoList.size();
			// Leaves room for the headers on top of the items: 100 items reserve 120 slots.
			ArrayList result = new ArrayList(size + (size / 5));
			Calendar cal = Calendar.getInstance();
			Date item = new Date();
			int lastYear = -1;
			int lastDay = -1;
			int i = 0;
			while (i < size) {
				MediaItem media = (MediaItem)photoList.get(i);
				// MediaItem.time is in seconds and is scaled to milliseconds for Calendar. Fields
				// 1 and 6 are YEAR and DAY_OF_YEAR.
				long millis = media.time * 1000L;
				cal.setTimeInMillis(millis);
				int year = cal.get(1);
				int day = cal.get(6);
				// insert a date header whenever the day changes
				if (year != lastYear || day != lastDay) {
					lastDay = day;
					lastYear = year;
					item.setTime(millis);
					String text = sdf.format(item);
					MediaItem timeItem = new MediaItem();
					// viewType 0 marks a date header and 1 marks a media entry. The adapter
					// depends on this split to tell the two kinds of entry apart.
					timeItem.viewType = 0;
					timeItem.path = "time_item";
					timeItem.date = text;
					result.add(timeItem);
				}
				media.viewType = 1;
				result.add(media);
				i += 1;
			}
			return result;
		} catch (Exception ignored) {
			return null;
		}
	}
}
