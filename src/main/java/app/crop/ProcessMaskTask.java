/*
 * Runs one of two background jobs for a FilterFragment, chosen by mode. Mode 0 applies a
 * BitmapFilter to the source bitmap off the UI thread, then on the UI thread makes the result both
 * filteredBitmap and currentBitmap and shows it. Mode 1 uses the alphaMask from EditRunnable kind
 * 0 to clear, in currentBitmap, the pixels that were fully transparent in the source. It then
 * commits currentBitmap as the main bitmap and resets filters. The loading dialog is shown in
 * onPreExecute and dismissed in onPostExecute, in mode 1 only when hasTransparent is set.
 */
package app.crop;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import effects.BitmapFilter;

/**
 * Raw AsyncTask: parameters arrive as Object[], so callers must pass a BitmapFilter[] in mode 0
 * and a Bitmap[] in mode 1, or the cast throws.
 */
public final class ProcessMaskTask extends AsyncTask {
    public final int mode;
    public final FilterFragment editor;

    public ProcessMaskTask(FilterFragment fragment, int i) {
        super();
        mode = i;
        editor = fragment;
    }

    @Override
    public final Object doInBackground(Object[] objectArr) {
        switch (mode) {
            case 0:
                // Only the first element is used.
                BitmapFilter filter = ((BitmapFilter[]) objectArr)[0];
                if (filter == null) {
                    return null;
                }
                if (editor.sourceBitmap == null || editor.sourceBitmap.isRecycled()) {
                    return null;
                }
                try {
                    // Any exception from the filter becomes null, which onPostExecute treats as
                    // failure.
                    return filter.apply(editor.sourceBitmap);
                } catch (Exception e) {
                    return null;
                }
            case 1:
                // The array is never read, but this cast runs outside the try.
                Bitmap[] bitmapArr = (Bitmap[]) objectArr;
                try {
                    if (editor.hasTransparent) {
                        // Clear the pixels that were transparent in the source image
                        int[] maskedPixels = new int[(editor.currentBitmap.getWidth() * editor.currentBitmap.getHeight())];
                        int[] currentPixels = new int[(editor.currentBitmap.getWidth() * editor.currentBitmap.getHeight())];
                        editor.currentBitmap.getPixels(currentPixels, 0, editor.currentBitmap.getWidth(), 0, 0, editor.currentBitmap.getWidth(), editor.currentBitmap.getHeight());
                        // The loop indexes alphaMask by currentBitmap's size, so currentBitmap
                        // must have the source bitmap's dimensions.
                        for (int i = 0; i < editor.currentBitmap.getWidth() * editor.currentBitmap.getHeight(); i++) {
                            // A mask entry of 0 clears the pixel to 0; any other entry copies the
                            // filtered pixel unchanged.
                            if (editor.alphaMask[i] == 0) {
                                maskedPixels[i] = 0;
                            } else {
                                maskedPixels[i] = currentPixels[i];
                            }
                        }
                        // The masked copy replaces the currentBitmap reference; the old bitmap is
                        // not recycled here.
                        editor.currentBitmap = Bitmap.createBitmap(maskedPixels, 0, editor.currentBitmap.getWidth(), editor.currentBitmap.getWidth(), editor.currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    }
                    // Every path, including Exception and OutOfMemoryError, returns true, so
                    // onPostExecute always commits currentBitmap, masked or not.
                    return Boolean.valueOf(true);
                } catch (Exception e2) {
                    return Boolean.valueOf(true);
                } catch (OutOfMemoryError e3) {
                    return Boolean.valueOf(true);
                }
            default:
                break;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        FilterFragment styleFragment;
        switch (mode) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                styleFragment = editor;
                try {
                    FilterFragment.dismissLoadingDialog(styleFragment);
                    // On failure the view falls back to the binding's main bitmap and an edit
                    // error is sent.
                    if (bitmap == null) {
                        styleFragment.editorBinding.mainImageView.setImageBitmap(styleFragment.editorBinding.mainBitmap);
                        styleFragment.sendEditError();
                        return;
                    }
                    // The previous filtered bitmap is recycled first; currentBitmap then aliases
                    // the new one.
                    styleFragment.recycleBitmap(styleFragment.filteredBitmap);
                    styleFragment.filteredBitmap = bitmap;
                    styleFragment.editorBinding.mainImageView.setImageBitmap(bitmap);
                    styleFragment.currentBitmap = styleFragment.filteredBitmap;
                    styleFragment.showFilterBar();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                Boolean bool = (Boolean) obj;
                styleFragment = editor;
                super.onPostExecute(bool);
                try {
                    // Mirrors the condition in onPreExecute, and must be read before the flag is
                    // cleared below, or the dialog would stay up.
                    if (styleFragment.hasTransparent) {
                        FilterFragment.dismissLoadingDialog(styleFragment);
                    }
                    styleFragment.hasTransparent = false;
                    if (bool.booleanValue()) {
                        // Commits the possibly masked bitmap as the main bitmap before filters are
                        // reset.
                        styleFragment.editorBinding.setMainBitmap(styleFragment.currentBitmap);
                        styleFragment.resetFilters();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                // Mode 0 always shows the dialog; mode 1 shows it only when masking work will run.
                FilterFragment.showLoadingDialog(editor);
                return;
            case 1:
                super.onPreExecute();
                if (editor.hasTransparent) {
                    FilterFragment.showLoadingDialog(editor);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
