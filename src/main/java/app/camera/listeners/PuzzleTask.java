/*
 * Runs one job against a PuzzleActivity, chosen by step: stopping the loading spinner, loading
 * every source photo into the activity's bitmap lists, applying a saved layout description, or
 * clicking the current holder's first child. The load job adds each decoded bitmap to
 * sourceArrayList along with matching entries in filterBitmapList and circleBtmList. When the
 * source count reaches Index, it broadcasts receiver_load_bitmap_finished, which ActionReceiver
 * handles; failures are reported through ErrorToastTask on the UI thread. The layout job applies
 * collage and ratio settings at once and passes border, background, sticker, text and tag entries
 * to PuzzleConfigApplier 100 ms later.
 */
package app.camera.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import app.window.ToastUtils;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.progress.loading.rotate.RotateLoading;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PuzzleTask implements Runnable
{
    public final PuzzleActivity activity;

    public PuzzleTask(PuzzleActivity this$0, int step)
    {
        this.step = step;
        activity = this$0;
    }

    /**
     * 0 stops the spinner, 1 loads photos, 2 applies the saved layout, and 3 or any other value
     * clicks the current holder's first child.
     */
    public final int step;

    @Override
    public final void run()
    {
        PuzzleActivity activity = this.activity;
        switch (step) {
            case 0: {
                // A null spinner is skipped.
                RotateLoading rotateLoading = activity.mRotateLoading;
                if (rotateLoading != null) {
                    rotateLoading.stop();
                }
                break;
            }
            case 1: {
                try {
                    // Paths are loaded in list order. A null result is skipped and a thrown load
                    // is caught per photo, so the loop goes on and later photos move down one slot
                    // in sourceArrayList.
                    for (String path : activity.sourceStringArrayList) {
                        // The three branches (a path without the package name on Q and later, the
                        // same before Q, and a path containing the package name) run the same load
                        // code. They differ only in the step passed to ErrorToastTask: 1, 2 and 0.
                        if (!path.contains(activity.getPackageName())) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                try {
                                    Bitmap bitmap = null;

                                    // When more than 5 photos are expected, loadSmallBitmap is
                                    // used instead of loadBitmap.
                                    if (activity.Index > 5) {
                                        bitmap = ConfigUtils.loadSmallBitmap(activity, path);
                                    } else {
                                        bitmap = ConfigUtils.loadBitmap(activity, path);
                                    }
                                    if (activity.sourceArrayList != null && bitmap != null) {
                                        activity.sourceArrayList.add(bitmap);
                                        // A single photo gets two filter and two circle bitmaps
                                        // for its one source, while each photo of a larger set
                                        // gets one of each. For example, 1 photo gives 1 source, 2
                                        // filter and 2 circle bitmaps, and 3 photos give 3 of
                                        // each.
                                        if (activity.sourceStringArrayList.size() == 1) {
                                            activity.filterBitmapList.add(Bitmap.createBitmap(bitmap));
                                            activity.filterBitmapList.add(Bitmap.createBitmap(bitmap));

                                            activity.circleBtmList.add(Bitmap.createBitmap(bitmap));
                                            activity.circleBtmList.add(Bitmap.createBitmap(bitmap));
                                        } else {
                                            activity.filterBitmapList.add(Bitmap.createBitmap(bitmap));
                                            activity.circleBtmList.add(Bitmap.createBitmap(bitmap));
                                        }
                                    }
                                    // The broadcast fires when the size equals Index exactly,
                                    // right after the bitmap that completes the set. If the list
                                    // starts empty and one load fails or returns null, the count
                                    // stops short and no broadcast is sent.
                                    if (activity.sourceArrayList.size() == activity.Index) {
                                        Intent intent = new Intent("receiver_load_bitmap_finished");
                                        // setPackage limits delivery to receivers in this app's
                                        // package.
                                        intent.setPackage(activity.getPackageName());
                                        activity.sendBroadcast(intent);
                                    }
                                } catch (Exception | OutOfMemoryError e) {
                                    activity.runOnUiThread(new ErrorToastTask(this, 1));
                                }

                            } else {
                                try {
                                    Bitmap bitmap = null;

                                    if (activity.Index > 5) {
                                        bitmap = ConfigUtils.loadSmallBitmap(activity, path);
                                    } else {
                                        bitmap = ConfigUtils.loadBitmap(activity, path);
                                    }
                                    if (activity.sourceArrayList != null && bitmap != null) {
                                        activity.sourceArrayList.add(bitmap);
                                        if (activity.sourceStringArrayList.size() == 1) {
                                            activity.filterBitmapList.add(Bitmap.createBitmap(bitmap));
                                            activity.filterBitmapList.add(Bitmap.createBitmap(bitmap));

                                            activity.circleBtmList.add(Bitmap.createBitmap(bitmap));
                                            activity.circleBtmList.add(Bitmap.createBitmap(bitmap));
                                        } else {
                                            activity.filterBitmapList.add(Bitmap.createBitmap(bitmap));
                                            activity.circleBtmList.add(Bitmap.createBitmap(bitmap));
                                        }
                                    }
                                    if (activity.sourceArrayList.size() == activity.Index) {
                                        Intent intent = new Intent("receiver_load_bitmap_finished");
                                        intent.setPackage(activity.getPackageName());
                                        activity.sendBroadcast(intent);
                                    }
                                } catch (Exception | OutOfMemoryError e) {
                                    activity.runOnUiThread(new ErrorToastTask(this, 2));
                                }
                            }
                        } else {
                            try {
                                Bitmap bitmap = null;

                                // With more than 5 photos, package-owned paths are also loaded
                                // small.
                                if (activity.Index > 5) {
                                    bitmap = ConfigUtils.loadSmallBitmap(activity, path);
                                } else {
                                    bitmap = ConfigUtils.loadBitmap(activity, path);
                                }
                                if (activity.sourceArrayList != null && bitmap != null) {
                                    activity.sourceArrayList.add(bitmap);
                                    if (activity.sourceStringArrayList.size() == 1) {
                                        activity.filterBitmapList.add(Bitmap.createBitmap(bitmap));
                                        activity.filterBitmapList.add(Bitmap.createBitmap(bitmap));

                                        activity.circleBtmList.add(Bitmap.createBitmap(bitmap));
                                        activity.circleBtmList.add(Bitmap.createBitmap(bitmap));
                                    } else {
                                        activity.filterBitmapList.add(Bitmap.createBitmap(bitmap));
                                        activity.circleBtmList.add(Bitmap.createBitmap(bitmap));
                                    }
                                }
                                if (activity.sourceArrayList.size() == activity.Index) {
                                    Intent intent = new Intent("receiver_load_bitmap_finished");
                                    intent.setPackage(activity.getPackageName());
                                    activity.sendBroadcast(intent);
                                }
                            } catch (Exception | OutOfMemoryError e) {
                                activity.runOnUiThread(new ErrorToastTask(this, 0));
                            }
                        }
                    }
                } catch (Exception ex) {
                    return;
                }
                break;
            }
            case 2: {
                String layoutName = activity.currentLayoutSave;
                try {
                    if (!TextUtils.equals(layoutName, layoutName)) {
                        activity.currentLayoutSave = layoutName;
                        activity.mJsonArray = null;
                    }

                    // The layout JSON is loaded only while mJsonArray is null, so later runs reuse
                    // the cached array.
                    if (activity.mJsonArray == null) {
                        activity.loadLayoutJson(layoutName);
                    }

                    JSONArray photoGlbOngoingArray = PuzzleActivity.toJsonArray(activity.mJsonArray);

                    // A null array skips all layout work.
                    if (photoGlbOngoingArray != null) {
                        ArrayList<JSONObject> photoGlbSectionJSONObjectList = new ArrayList<>();
                        ArrayList<JSONObject> textJSONObjectList = new ArrayList<>();
                        ArrayList<JSONObject> tagJSONObjectList = new ArrayList<>();
                        JSONObject collageObj = null, ratioObj = null, borderObj = null, bkgObj = null;
                        String type;
                        JSONObject itemObj;
                        // Entries are sorted by their type field. For collage, ratio, border and
                        // background, the last such entry in the array wins; sticker, text and tag
                        // entries are all kept in array order; non-object entries and other types
                        // are ignored.
                        for (int i = 0; i < photoGlbOngoingArray.length(); i++) {
                            itemObj = photoGlbOngoingArray.optJSONObject(i);
                            if (itemObj == null) {
                                continue;
                            }
                            type = itemObj.optString("type");
                            if ("collage".equals(type)) {
                                collageObj = itemObj;
                            } else if ("ratio".equals(type)) {
                                ratioObj = itemObj;
                            } else if ("border".equals(type)) {
                                borderObj = itemObj;
                            } else if ("background".equals(type)) {
                                bkgObj = itemObj;
                            } else if ("stickerview".equals(type)) {
                                photoGlbSectionJSONObjectList.add(itemObj);
                            } else if ("textview".equals(type)) {
                                textJSONObjectList.add(itemObj);
                            } else if ("tagview".equals(type)) {
                                tagJSONObjectList.add(itemObj);
                            }
                        }
                        if (collageObj != null) {
                            // status and layout_index default to 0 when absent.
                            activity.setCollageLayout(collageObj.optInt("status", 0), collageObj.optInt("layout_index", 0));
                        }
                        if (ratioObj != null) {
                            // The ratio defaults to 1.0 when value is missing. The flags and
                            // requestLayout calls mark all four views for a new layout pass at
                            // that ratio.
                            activity.puzzleRatioLayout.setRatio((float) ratioObj.optDouble("value", 1.0));

                            activity.puzzleView.isNewRatio = true;
                            activity.frThrow.needsLayout = true;
                            activity.puzzleCollageView.needLayout = true;
                            activity.puzzleView.requestLayout();
                            activity.frThrow.requestLayout();
                            activity.puzzleCollageView.requestLayout();
                            activity.puzzleRatioLayout.requestLayout();
                        }
                        // View.postDelayed runs PuzzleConfigApplier on the UI thread 100 ms after
                        // the layout requests above. It runs even when the border and background
                        // entries are null and the lists are empty.
                        activity.puzzleRatioLayout.postDelayed(new PuzzleConfigApplier(activity, borderObj, bkgObj, photoGlbSectionJSONObjectList,
                                textJSONObjectList, tagJSONObjectList), 100);
                    }
                } catch (Exception | OutOfMemoryError e) {
                    ToastUtils.makeText(activity, activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                try {
                    // Any failure, including a holder with no first child, is swallowed.
                    if (activity.mCurrentHolder != null) {
                        activity.mCurrentHolder.getChildAt(0).performClick();
                    }
                } catch (Exception ignored) {
                }
                break;
            }

            // Any step outside 0 to 3 does the same as step 3.
            default: {
                try {
                    if (activity.mCurrentHolder != null) {
                        activity.mCurrentHolder.getChildAt(0).performClick();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
