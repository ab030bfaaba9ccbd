/*
 * Runs one of four small jobs for a FilterFragment, picked by the kind given at construction. The
 * jobs are: build a transparency mask from the source bitmap, restore a filter choice saved in
 * shared preferences, scroll the tab strip to the target item, or fade out the progress label.
 * Kind 0 fills alphaMask and hasTransparent, which ProcessMaskTask mode 1 later reads to clear the
 * same pixels in the filtered bitmap.
 */
package app.crop;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

public final class EditRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value other than 0, 1 or 2 runs the label fade.
     */
    public final int kind;
    public final FilterFragment owner;

    public EditRunnable(FilterFragment owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FilterFragment styleFragment = this.owner;
                // Both arrays hold width*height ints, so a large bitmap needs two big allocations;
                // OutOfMemoryError is caught along with Exception.
                try {
                    // Remember which pixels are fully transparent so they can be restored after filtering
                    styleFragment.alphaMask = new int[(styleFragment.sourceBitmap.getWidth() * styleFragment.sourceBitmap.getHeight())];
                    int[] pixels = new int[(styleFragment.sourceBitmap.getWidth() * styleFragment.sourceBitmap.getHeight())];
                    // With stride equal to the width, pixels are read row by row, so index i is
                    // the pixel at column i % width, row i / width, the same layout the mask uses.
                    styleFragment.sourceBitmap.getPixels(pixels, 0, styleFragment.sourceBitmap.getWidth(), 0, 0, styleFragment.sourceBitmap.getWidth(), styleFragment.sourceBitmap.getHeight());
                    for (int i = 0; i < styleFragment.sourceBitmap.getWidth() * styleFragment.sourceBitmap.getHeight(); i++) {
                        // Only a pixel whose whole ARGB int is 0 counts as transparent; a pixel
                        // with zero alpha but non-zero colour bits gets a non-zero mask entry and
                        // is kept.
                        if (pixels[i] == 0) {
                            // The flag is only ever set here, never cleared, so a bitmap with no
                            // matching pixel leaves it at its earlier value.
                            styleFragment.hasTransparent = true;
                            styleFragment.alphaMask[i] = 0;
                        } else {
                            styleFragment.alphaMask[i] = -16777216;
                        }
                    }
                    return;
                } catch (Exception | OutOfMemoryError e) {
                    // On failure the mask may be half filled, so the flag is forced off and
                    // ProcessMaskTask skips masking.
                    styleFragment.hasTransparent = false;
                    return;
                }
            case 1:
                FilterFragment styleFragment2 = this.owner;
                // Mode 0 picks the vintage list and mode 1 the fruit list; an index of -1 means no
                // selection is pending.
                int i2 = PreferenceManager.getDefaultSharedPreferences(styleFragment2.requireActivity()).getInt("edit_open_filter_mode", 0);
                int i3 = PreferenceManager.getDefaultSharedPreferences(styleFragment2.requireActivity()).getInt("edit_open_filter_index", -1);
                if (i3 != -1) {
                    boolean selected = false;
                    if (i2 == 0 && styleFragment2.vintageItem != null) {
                        styleFragment2.vintageItem.performClick();
                        if (styleFragment2.vintageAdapter != null) {
                            selected = styleFragment2.vintageAdapter.selectFilter(i3);
                        }
                    } else if (i2 == 1 && styleFragment2.fruitItem != null) {
                        styleFragment2.fruitItem.performClick();
                        if (styleFragment2.fruitAdapter != null) {
                            selected = styleFragment2.fruitAdapter.selectFilter(i3);
                        }
                    }
                    // The list is scrolled and the saved index reset to -1 only when the adapter
                    // accepts the index, so a rejected index stays pending for the next run.
                    if (selected) {
                        styleFragment2.filterList.smoothScrollToPosition(i3);
                        PreferenceManager.getDefaultSharedPreferences(styleFragment2.requireActivity()).edit().putInt("edit_open_filter_index", -1).apply();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                FilterFragment styleFragment3 = this.owner;
                HorizontalScrollView horizontalScrollView = styleFragment3.tabScrollView;
                if (horizontalScrollView != null) {
                    // Puts the target item's left edge at the strip's left edge; targetItem is not
                    // null-checked, so it must be set whenever tabScrollView is.
                    horizontalScrollView.scrollTo(styleFragment3.targetItem.getLeft(), 0);
                    return;
                }
                return;
            default:
                // Fades the label over 500 ms and marks it GONE.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(500);
                FilterFragment styleFragment4 = this.owner;
                TextView textView = styleFragment4.progressText;
                // A missing label skips the fade entirely.
                if (textView != null) {
                    textView.startAnimation(alphaAnimation);
                    styleFragment4.progressText.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
