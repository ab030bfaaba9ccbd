/*
 * Acts as the overlay callback for three editor fragments, and mode picks the fragment type that
 * hideTwo is cast to. Mode 0 works with TagStickerFragment, 1 with StickerTextFragment, and every
 * other value with StickerFragment. draw paints that fragment's overlay onto a canvas through a
 * given matrix: its tag views, its text sticker or its sticker bank. onBitmapReady handles the
 * resulting image by installing it as the host's main bitmap or restoring the original, then
 * resetting the fragment's edit state.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.StickerView;
import com.brinelin.imageeditlibrary.editimage.view.TextStickerView;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;

import java.util.LinkedHashMap;

import app.support.FileSaveUtils;
import app.window.ToastUtils;
import app.sticker3.DraggableTagView;
import app.overlay.DrawableOverlay;
import app.editor.EditImageHost;
import sticker.StickerItem;

public final class OverlayCallback extends DrawableOverlay {
    public final int mode;            // 0 = tag, 1 = text, otherwise sticker
    /**
     * Both callbacks cast this to the fragment type that mode selects, so pairing a mode with a
     * different fragment type throws ClassCastException.
     */
    public final androidx.fragment.app.s_2 hideTwo;

    public OverlayCallback(int arg, androidx.fragment.app.s_2 arg1) {
        this.mode = arg;
        this.hideTwo = arg1;
    }

    /**
     * A non-null bitmap becomes the main image. A null one restores originalBitmap, leaves edit
     * mode and shows an error toast when the fragment's requireActivity() is non-null.
     */
    @Override
    public final void onBitmapReady(Bitmap image) {
        switch (mode) {
            case 0: {
                TagStickerFragment fragment = (TagStickerFragment) hideTwo;
                if (image != null) {
                    TagStickerView tagView = fragment.tagView;
                    // The tag view may be absent. The text input is still cleared and the new
                    // bitmap still installed.
                    if (tagView != null) {
                        tagView.clearTags();
                    }
                    fragment.textInput.setText("");
                    fragment.editHost.setMainBitmap(image);
                    fragment.resetTagPanel();
                } else {
                    EditImageHost activity = fragment.editHost;
                    activity.setMainBitmap(activity.originalBitmap);
                    fragment.resetTagPanel();
                    if (fragment.requireActivity() != null) {
                        try {
                            // Any failure while showing the toast is swallowed, so the bitmap
                            // restore and panel reset done above stay in effect.
                            ToastUtils.makeText(fragment.requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    }
                }
                return;
            }
            case 1: {
                StickerTextFragment fragment = (StickerTextFragment) hideTwo;
                if (image != null) {
                    TextStickerView textStickerView = fragment.stickerView;
                    if (textStickerView != null) {
                        TextView textView = textStickerView.textView;
                        if (textView != null) {
                            textView.setText(null);
                        }
                        // The text is cleared and the sticker reset only when the sticker view
                        // exists. The main bitmap is replaced either way.
                        fragment.stickerView.reset();
                    }
                    fragment.editActivity.setMainBitmap(image);
                    fragment.resetEditState();
                } else {
                    EditImageActivity activity = fragment.editActivity;
                    activity.setMainBitmap(activity.originalBitmap);
                    fragment.resetEditState();
                    if (fragment.requireActivity() != null) {
                        try {
                            ToastUtils.makeText(fragment.requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    }
                }
                return;
            }
            default: {
                StickerFragment fragment = (StickerFragment) hideTwo;
                if (image != null) {
                    fragment.mActivity.setMainBitmap(image);
                    // Unlike the other modes, this one has no view to clear before the edit state
                    // is reset.
                    fragment.clearEditState();
                } else {
                    EditImageActivity activity = fragment.mActivity;
                    activity.setMainBitmap(activity.originalBitmap);
                    fragment.clearEditState();
                    if (fragment.requireActivity() != null) {
                        try {
                            ToastUtils.makeText(fragment.requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix) {
        switch (mode) {
			case 0: {
                             // One matrix is reused for every tag child and reset before each use,
                             // which avoids an allocation per child.
                             Matrix m = new Matrix();
                             TagStickerFragment fragment = (TagStickerFragment) hideTwo;
                             ViewGroup tagView = fragment.tagView;
                             if (tagView != null) {
                                      int n = tagView.getChildCount();
                                      DraggableTagView tagItem = null;
                                      int i = 0;
                                      while (i < n) {
                                               tagItem = (DraggableTagView) fragment.tagView.getChildAt(i);
                                               if (tagItem != null) {
                                                           m.reset();
                                                           m.set(tagItem.getMatrix());
                                                           m.postTranslate(tagItem.getLeft(), tagItem.getTop());
                                                           // The transforms are applied in order: the child's
                                                           // own transform, then its offset inside the parent,
                                                           // then the caller's matrix. For example, a child
                                                           // with an identity transform at left 40, top 100
                                                           // under a caller scale of 2 is drawn at 80, 200 and
                                                           // doubled in size.
                                                           m.postConcat(matrix);
                                                           // Each tag view is captured as its own bitmap. A
                                                           // null capture skips that child without affecting
                                                           // the rest.
                                                           Bitmap bmp = FileSaveUtils.captureView(tagItem);
                                                           if (bmp != null) {
                                                                    canvas.setDrawFilter(fragment.drawFilter);
                                                                    canvas.drawBitmap(bmp, m, fragment.antiAliasPaint);
                                                           }
                                               }
                                               i++;
                                      }
                             }
                             return;
			}
			case 1: {
                             // indices 2 and 5 hold the translation, 0 and 4 the scale
                             float[] values = new float[9];
                             matrix.getValues(values);
                             // The translation is cast to int, so fractions are lost; a value of
                             // 12.7 gives an offset of 12.
                             int left = (int) values[2];
                             int top = (int) values[5];
                             float scaleX = values[0];
                             float scaleY = values[4];
                             // save and restore keep the translation and scale from leaking into
                             // whatever the caller draws next on the canvas.
                             canvas.save();
                             canvas.translate(left, top);
                             canvas.scale(scaleX, scaleY);
                             TextStickerView textStickerView = ((StickerTextFragment) hideTwo).stickerView;
                             if (textStickerView != null) {
                                      // The sticker's own position, scale and rotation are passed
                                      // unchanged, because the canvas has already been mapped into
                                      // the target's coordinates.
                                      textStickerView.drawText(canvas, textStickerView.textX, textStickerView.textY,
                                              textStickerView.textScale, textStickerView.textRotation);
                             }
                             canvas.restore();
			      return;
			}
            default: {
                             StickerFragment fragment = (StickerFragment) hideTwo;
                             // Any exception while drawing ends the loop silently. Stickers not
                             // yet painted are left out and the method returns normally.
                             try {
                                      StickerView stickerView = fragment.stickerView;
                                      if (stickerView != null) {
                                               LinkedHashMap<Integer, StickerItem> bank = stickerView.getBank();
                                               // LinkedHashMap iterates in insertion order, so
                                               // stickers are painted in the order they were added
                                               // and later ones land on top.
                                               for (Integer id : bank.keySet()) {
                                                        StickerItem item = bank.get(id);
                                                        // The caller's matrix is appended in place to the
                                                        // matrix stored on the item, which maps the sticker
                                                        // from view coordinates into the target canvas.
                                                        item.matrix.postConcat(matrix);
                                                        canvas.setDrawFilter(fragment.pfd);
                                                        canvas.drawBitmap(item.bitmap, item.matrix, fragment.paint);
                                               }
                                      }
                             } catch (Exception e) {
                             }
                                      return;
            }
        }
    }

}
