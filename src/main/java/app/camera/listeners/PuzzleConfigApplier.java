/*
 * Restores saved border and background settings onto the activity's four puzzle views, then starts
 * piece loading at index 0 through PuzzleActivity.loadPieces. run keeps that order, so loading
 * begins only after the views carry the restored styling. Either config may be null; that step is
 * then skipped while loading still starts.
 */
package app.camera.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.sticker4.BorderFragment;

import com.telvivo.photolib.collage.PuzzleActivity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Applies saved border and background settings to the puzzle views, then starts loading the pieces.
 */
public final class PuzzleConfigApplier implements Runnable {

	public final PuzzleActivity activity;
	public final JSONObject puzzleConfig;
	public final JSONObject backgroundConfig;
	public final ArrayList pieceList;
	public final ArrayList borderList;
	public final ArrayList layoutList;

	public PuzzleConfigApplier(PuzzleActivity activity,
	                           JSONObject puzzleConfig,
	                           JSONObject backgroundConfig,
	                           ArrayList pieceList,
	                           ArrayList borderList,
	                           ArrayList layoutList) {
		this.activity = activity;
		this.puzzleConfig = puzzleConfig;
		this.backgroundConfig = backgroundConfig;
		this.pieceList = pieceList;
		this.borderList = borderList;
		this.layoutList = layoutList;
	}

	@Override
	public void run() {
		restorePuzzle();
		restoreBackground();
		notifyPuzzleLoaded();
	}

	private void restorePuzzle() {
		if (puzzleConfig == null) {
			return;
		}
		// Missing keys fall back to the activity's current values, so a partial config changes
		// only the keys it holds.
		int size   = puzzleConfig.optInt("size",   activity.borderSize);
		int corner = puzzleConfig.optInt("corner", activity.cornerSize);
		int shadow = puzzleConfig.optInt("shadow", activity.shadowSize);
		int color  = PuzzleActivity.readColor(puzzleConfig);
		String bitmapPath = puzzleConfig.optString("bitmap_path");

		activity.borderSize = size;
		activity.cornerSize = corner;
		activity.shadowSize = shadow;

		BorderFragment bf = activity.borderFragment;
		// Only borderSeekBar is checked; the three bars are set together.
		if (bf != null && bf.borderSeekBar != null) {
			bf.borderSeekBar.setProgress(size);
			bf.cornerSeekBar.setProgress(corner);
			bf.shadowSeekBar.setProgress(shadow);
		}

		// The views scale the same values differently: with size 10 and corner 3, the free view
		// gets border 5 and circular size 12.0, the outline view width 10 and radius 12, and the
		// margin view margin 10.0; an odd size of 7 gives a free-view border of 3 after
		// truncation.
		activity.freePuzzleView.setBorderSize((int) (0.5f * size));
		activity.freePuzzleView.setCircularSize(corner * 4.0f);
		activity.freePuzzleView.setShadowBlurRadius(shadow);
		activity.outlinePuzzleView.setOutLineWidth(size);
		activity.outlinePuzzleView.setBorderWidthAnHeight(size);
		activity.outlinePuzzleView.setCircleRadius(corner * 4);
		activity.marginPuzzleView.setBorderMargin((float) size);
		activity.marginPuzzleView.setCircleRadius(corner * 4.0f);
		activity.pathPuzzleView.setPathSize(size);

		// The outline view is not recolored here.
		activity.freePuzzleView.setBorderColor(color);
		activity.marginPuzzleView.setBorderColor(color);
		activity.pathPuzzleView.setPathColor(color);

		// An absent or empty bitmap_path, or a file that fails to decode, leaves the border bitmap
		// as it was.
		if (!TextUtils.isEmpty(bitmapPath)) {
			String fullPath = activity.resolvePath(bitmapPath);
			Bitmap bg = BitmapFactory.decodeFile(fullPath);
			if (bg != null) {
				activity.freePuzzleView.setBorderBitmap(bg);
			}
		}

		activity.freePuzzleView.invalidate();
		activity.outlinePuzzleView.invalidate();
		activity.marginPuzzleView.invalidate();
		activity.pathPuzzleView.invalidate();
	}

	private void restoreBackground() {
		JSONObject config = backgroundConfig;
		if (config == null) {
			return;
		}
		Drawable drawable;
		// Any other background_type, including a missing one, is handled as a color background.
		String bgType = config.optString("background_type");
		if ("bitmap".equals(bgType)) {
			String bitmapPath = config.optString("bitmap_path");
			Bitmap bg = BitmapFactory.decodeFile(activity.resolvePath(bitmapPath));
			if (bg == null) {
				// The background image could not be decoded; keep the current background.
				return;
			}
			drawable = new BitmapDrawable(activity.getResources(), bg);
			// Each value goes to both the current and the saved field, and the bitmap and color
			// flags are set opposite, one 1 and the other 0.
			activity.backgroundBitmapFlag = 1;
			activity.savedBackgroundBitmapFlag = 1;
			activity.backgroundBitmapPath = bitmapPath;
			activity.savedBackgroundBitmapPath = bitmapPath;
			activity.backgroundColorFlag = 0;
			activity.savedBackgroundColorFlag = 0;
		} else {
			int color = PuzzleActivity.readColor(config);
			drawable = new ColorDrawable(color);
			activity.backgroundColor = color;
			activity.savedBackgroundColor = color;
			activity.backgroundColorFlag = 1;
			activity.savedBackgroundColorFlag = 1;
			activity.backgroundBitmapFlag = 0;
			activity.savedBackgroundBitmapFlag = 0;
			activity.backgroundBitmapPath = "";
			activity.savedBackgroundBitmapPath = "";
		}
		// One drawable instance is shared by all four views and kept on the activity.
		activity.backgroundDrawable = drawable;
		activity.freePuzzleView.setBackground(drawable);
		activity.outlinePuzzleView.setBackground(drawable);
		activity.marginPuzzleView.setBackground(drawable);
		activity.pathPuzzleView.setBackground(drawable);
	}

	private void notifyPuzzleLoaded() {
		// PuzzleLoadNextTask calls the same method with index plus one for each later step.
		PuzzleActivity.loadPieces(activity, pieceList, borderList, layoutList, 0);
	}
}
