/*
 * Runs a filter over every photo of the collage off the main thread and puts the results back into
 * the activity. onPreExecute shows the fragment's progress dialog and rebuilds
 * activity.workingBitmaps from copies of originalBitmaps. doInBackground fills
 * fragment.blendedBitmaps with one filtered bitmap for each working bitmap and returns the count,
 * or 0 on failure. onPostExecute dismisses the dialog, then either reports an error or writes the
 * results into the activity and broadcasts an update. value decides how params[0] is read, but the
 * pre- and post-execute work is the same for both kinds.
 */
package app.sticker4;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.brinelin.imageeditlibrary.editimage.fliter.PhotoProcessing;

import app.dialog.LoadingDialog;
import effects.BitmapFilter;

import java.util.ArrayList;

/**
 * Uses the raw AsyncTask type, so parameters and results travel as Object and are cast: params[0]
 * is a BitmapFilter or an Integer, and the result is an Integer count.
 */
public final class FilterTask extends AsyncTask {
    // 0 filters with a BitmapFilter, anything else with a PhotoProcessing filter index
    public final int value;
    public final FilterFragment fragment;

    public FilterTask(FilterFragment fragment, int value) {
        super();
        this.value = value;
        this.fragment = fragment;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.value) {
            case 0: {
                BitmapFilter filter = (BitmapFilter) params[0];
                if (filter != null) {
                    FilterFragment owner = this.fragment;
                    // blendedBitmaps is cleared first so its indices line up with workingBitmaps:
                    // entry i is the filtered copy of working bitmap i.
                    owner.blendedBitmaps.clear();

                    for (int i = 0; i < owner.activity.workingBitmaps.size(); ++i) {
                        Bitmap bitmap = owner.activity.workingBitmaps.get(i);
                        owner.blendedBitmaps.add(filter.apply(bitmap));
                    }

                    return owner.blendedBitmaps.size();
                }

                // A null filter gives 0, which onPostExecute turns into an edit-error broadcast.
                return 0;
            }
            default: {
                FilterFragment owner = this.fragment;
                // Any exception here gives 0 instead of ending the background work, including a
                // ClassCastException when params[0] is not an Integer.
                try {
                    int filterIndex = (Integer) params[0];
                    owner.blendedBitmaps.clear();

                    for (int i = 0; i < owner.activity.workingBitmaps.size(); ++i) {
                        owner.blendedBitmaps.add(PhotoProcessing.a(filterIndex, owner.activity.workingBitmaps.get(i)));
                    }

                    return owner.blendedBitmaps.size();
                } catch (Exception e) {
                    return 0;
                }
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.value) {
            case 0: {
                Integer count = (Integer) result;
                FilterFragment owner = this.fragment;
                int selected;
                int photoCount;
                try {
                    LoadingDialog dialog = owner.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // A zero count means no results were produced, so the error is broadcast and
                    // no bitmap in the activity is changed.
                    if (count.intValue() == 0) {
                        owner.broadcastEditError();
                        return;
                    }
                    // A selected value of -1 is handled as no single cell being chosen; both reads
                    // sit inside the try, so a failure here abandons the update.
                    selected = owner.activity.getSelectedPosition();
                    photoCount = owner.photoList.size();
                } catch (Exception | OutOfMemoryError e) {
                    return;
                }

                ArrayList blended = owner.blendedBitmaps;
                try {
                    // With a single photo, its one result goes to the selected cell; with no
                    // selection it goes to activity cells 0 and 1, while filteredBitmaps gets only
                    // slot 0. With several photos, only the selected cell receives its own result,
                    // or else every cell i receives result i.
                    if (photoCount == 1) {
                        if (selected != -1) {
                            owner.activity.replaceBitmap(selected, (Bitmap) blended.get(0));
                            owner.activity.filteredBitmaps.set(selected, (Bitmap) blended.get(0));
                        } else {
                            owner.activity.replaceBitmap(0, (Bitmap) blended.get(0));
                            owner.activity.replaceBitmap(1, (Bitmap) blended.get(0));
                            owner.activity.filteredBitmaps.set(0, (Bitmap) blended.get(0));
                        }
                    } else if (selected != -1) {
                        owner.activity.replaceBitmap(selected, (Bitmap) blended.get(selected));
                        owner.activity.filteredBitmaps.set(selected, (Bitmap) blended.get(selected));
                    } else {
                        // Loops over photoList, so blendedBitmaps must hold at least as many
                        // entries; a shorter list throws inside the try, and the remaining cells,
                        // the compare bar and the broadcast are skipped.
                        for (int i = 0; i < owner.photoList.size(); ++i) {
                            owner.activity.replaceBitmap(i, (Bitmap) blended.get(i));
                            owner.activity.filteredBitmaps.set(i, (Bitmap) blended.get(i));
                        }
                    }
                    owner.showCompareBar();
                    // setPackage limits the update_filter_bitmap broadcast to receivers in this
                    // app's own package.
                    owner.requireActivity().sendBroadcast(new Intent("update_filter_bitmap").setPackage(owner.requireActivity().getPackageName()));
                } catch (Exception | OutOfMemoryError e) {
                    // failures while applying the results are ignored
                }
                return;
            }
            default: {
                // Same as the case 0 branch; handling the result does not depend on which kind of
                // filter ran.
                Integer count = (Integer) result;
                FilterFragment owner = this.fragment;
                int selected;
                int photoCount;
                try {
                    LoadingDialog dialog = owner.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    if (count.intValue() == 0) {
                        owner.broadcastEditError();
                        return;
                    }
                    selected = owner.activity.getSelectedPosition();
                    photoCount = owner.photoList.size();
                } catch (Exception | OutOfMemoryError e) {
                    return;
                }

                ArrayList blended = owner.blendedBitmaps;
                try {
                    if (photoCount == 1) {
                        if (selected != -1) {
                            owner.activity.replaceBitmap(selected, (Bitmap) blended.get(0));
                            owner.activity.filteredBitmaps.set(selected, (Bitmap) blended.get(0));
                        } else {
                            owner.activity.replaceBitmap(0, (Bitmap) blended.get(0));
                            owner.activity.replaceBitmap(1, (Bitmap) blended.get(0));
                            owner.activity.filteredBitmaps.set(0, (Bitmap) blended.get(0));
                        }
                    } else if (selected != -1) {
                        owner.activity.replaceBitmap(selected, (Bitmap) blended.get(selected));
                        owner.activity.filteredBitmaps.set(selected, (Bitmap) blended.get(selected));
                    } else {
                        for (int i = 0; i < owner.photoList.size(); ++i) {
                            owner.activity.replaceBitmap(i, (Bitmap) blended.get(i));
                            owner.activity.filteredBitmaps.set(i, (Bitmap) blended.get(i));
                        }
                    }
                    owner.showCompareBar();
                    owner.requireActivity().sendBroadcast(new Intent("update_filter_bitmap").setPackage(owner.requireActivity().getPackageName()));
                } catch (Exception | OutOfMemoryError e) {
                    // failures while applying the results are ignored
                }
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.value) {
            case 0: {
                FilterFragment owner = this.fragment;
                FilterFragment.showProgressDialog(owner);
                // The working set is rebuilt on every run, so each filter works on new copies of
                // originalBitmaps rather than on the previous blendedBitmaps.
                owner.activity.workingBitmaps.clear();
                for (Bitmap bitmap : owner.activity.originalBitmaps) {
                    // This copying runs on the main thread before doInBackground starts. copy with
                    // isMutable true makes a mutable duplicate in the same config, and
                    // createBitmap derives the stored bitmap from it.
                    Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
                    owner.activity.workingBitmaps.add(Bitmap.createBitmap(copy));
                }
                return;
            }
            // Does the same preparation as case 0.
            default: {
                FilterFragment owner = this.fragment;
                FilterFragment.showProgressDialog(owner);
                owner.activity.workingBitmaps.clear();
                for (Bitmap bitmap : owner.activity.originalBitmaps) {
                    Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
                    owner.activity.workingBitmaps.add(Bitmap.createBitmap(copy));
                }
                return;
            }
        }
    }
}
