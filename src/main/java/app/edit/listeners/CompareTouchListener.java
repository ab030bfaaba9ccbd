/*
 * Drives a press-and-hold compare button: while a finger is down the edit screen shows the picture
 * before editing, and on release or cancel it returns to the edited state. Mode 0 swaps the main
 * zoom view's bitmap between originalBitmap and currentBitmap and hides the tag sticker view. Any
 * other mode reads the activity's own mode field and toggles an overlay, the sticker view or the
 * button icon. The listener keeps no state between events; it only reads and changes views and
 * fields on the activity.
 */
package app.edit.listeners;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

import app.crop.TagStickerFragment;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class CompareTouchListener implements View.OnTouchListener {
    public final int mode;
        public final EditImageActivity activity;

    public CompareTouchListener(EditImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each branch returns true for every action, which keeps the later events of the gesture,
        // including the release, coming to this listener.
        switch (mode) {
            case 0:
                int action = event.getAction();
                EditImageActivity activity = this.activity;
                // 0 is ACTION_DOWN, and 1 (ACTION_UP) or 3 (ACTION_CANCEL) releases. Other
                // actions, such as moves, change nothing.
                if (action == 0) {
                    ImageView compareTouch = activity.compareImage;
                    if (compareTouch != null) {
                        compareTouch.setImageResource(R.drawable.ic_edit_compare_pressed);
                    }
                    // Each view and bitmap is null-checked, so a missing one only skips its own
                    // step while the others still change.
                    ImageViewTouch zoomImageView = activity.mainImage;
                    if (zoomImageView != null && activity.originalBitmap != null) {
                        zoomImageView.setImageBitmap(Bitmap.createBitmap(activity.originalBitmap));
                    }
                    // The tag view is hidden for the length of the press and made VISIBLE again on
                    // release or cancel.
                    TagStickerFragment tagStickerFragment = activity.tagStickerFragment;
                    if (tagStickerFragment != null) {
                        View view = tagStickerFragment.tagView;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }
                } else if (action == 1 || action == 3) {
                    ImageView compareTouch2 = activity.compareImage;
                    if (compareTouch2 != null) {
                        compareTouch2.setImageResource(R.drawable.ic_edit_compare);
                    }
                    // On release the main view gets whatever bitmap currentBitmap holds at that
                    // moment, not the one that was on screen before the press.
                    ImageViewTouch zoomImageView2 = activity.mainImage;
                    if (zoomImageView2 != null && activity.currentBitmap != null) {
                        zoomImageView2.setImageBitmap(activity.currentBitmap);
                    }
                    TagStickerFragment tagStickerFragment2 = activity.tagStickerFragment;
                    if (tagStickerFragment2 != null) {
                        View view2 = tagStickerFragment2.tagView;
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return true;
            default:
                // Here the activity's mode picks what to toggle. Modes 2, 9, 11, 12, 13 and 7 show
                // originalOverlay and swap the icon. Mode 5 hides the overlay fragment's sticker
                // view and swaps the icon. Mode 6 shows the overlay only. Any other mode changes
                // nothing.
                int action2 = event.getAction();
                EditImageActivity activity2 = this.activity;
                if (action2 == 0) {
                    int i = activity2.mode;
                    if (i == 2 || i == 9 || i == 11 || i == 12 || i == 13) {
                        activity2.originalOverlay.setVisibility(View.VISIBLE);
                        activity2.compareButton.setImageResource(R.drawable.ic_edit_compare_pressed);
                    } else if (i == 5) {
                        // In these modes originalOverlay, compareButton and overlayFragment must
                        // be non-null; only stickerView is checked.
                        View rt = activity2.overlayFragment.stickerView;
                        if (rt != null) {
                            rt.setVisibility(View.GONE);
                        }
                        activity2.compareButton.setImageResource(R.drawable.ic_edit_compare_pressed);
                    } else if (i == 7) {
                        activity2.originalOverlay.setVisibility(View.VISIBLE);
                        activity2.compareButton.setImageResource(R.drawable.ic_edit_compare_pressed);
                    } else if (i == 6) {
                        // Mode 6 leaves the button icon unchanged; the original is shown over the
                        // picture.
                        activity2.originalOverlay.setVisibility(View.VISIBLE);
                    }
                } else if (action2 == 1 || action2 == 3) {
                    // The mode is read again at release, and this step mirrors the press step mode
                    // by mode. A mode added to one list must also be added to the other, or its
                    // views stay in the pressed state.
                    int i2 = activity2.mode;
                    if (i2 == 2 || i2 == 9 || i2 == 11 || i2 == 12 || i2 == 13) {
                        activity2.originalOverlay.setVisibility(View.GONE);
                        activity2.compareButton.setImageResource(R.drawable.ic_edit_compare);
                    } else if (i2 == 5) {
                        View rt1 = activity2.overlayFragment.stickerView;
                        if (rt1 != null) {
                            rt1.setVisibility(View.VISIBLE);
                        }
                        activity2.compareButton.setImageResource(R.drawable.ic_edit_compare);
                    } else if (i2 == 7) {
                        activity2.originalOverlay.setVisibility(View.GONE);
                        activity2.compareButton.setImageResource(R.drawable.ic_edit_compare);
                    } else if (i2 == 6) {
                        activity2.originalOverlay.setVisibility(View.GONE);
                    }
                }
                return true;
        }
    }
}
