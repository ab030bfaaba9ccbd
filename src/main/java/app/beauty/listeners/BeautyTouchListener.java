/*
 * Touch listener with three behaviours chosen by mode. Mode 0 relays touches from a wider area to
 * touchSeekBar as synthetic events. Mode 1 swaps the zoom view between the original and edited
 * bitmaps while the compare button is held. Any other mode reconfigures the gesture view's zoom
 * and pan settings when a second finger touches down. Modes other than 0 always consume the event.
 */
package app.beauty.listeners;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.camera.x.R;

import image.beauty.com.imagebeauty.BeautyActivity;

import gesture.GestureSettings;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class BeautyTouchListener implements View.OnTouchListener {
    public final int mode;
    public final BeautyActivity activity;

    public BeautyTouchListener(BeautyActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // Forwards the touch to the seek bar, clamped to its width and centred on its height
                BeautyActivity beautyActivity = this.activity;
                boolean handled = false;
                try {
                    Rect rect = new Rect();
                    beautyActivity.touchSeekBar.getHitRect(rect);
                    // The y coordinate is fixed at the vertical middle of the seek bar's hit rect,
                    // so a touch at any height lands on the bar.
                    float height = rect.top + (rect.height() / 2);
                    // x is made relative to the bar's left edge and then clamped to its width:
                    // with left 40 and width 600, x 20 becomes 0 and x 700 becomes 600.
                    float x = motionEvent.getX() - rect.left;
                    MotionEvent forwarded = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), x < 0.0f ? 0.0f : x > ((float) rect.width()) ? (float) rect.width() : x, height, motionEvent.getMetaState());
                    handled = beautyActivity.touchSeekBar.onTouchEvent(forwarded);
                    // The obtained event comes from the MotionEvent pool and is recycled once the
                    // seek bar has consumed it.
                    forwarded.recycle();
                } catch (Exception e) {
                }
                // If anything throws, handled stays false and the event is reported as not
                // consumed.
                return handled;
            case 1:
                // Shows the original image while pressed and the edited one on release
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.activity.compareButton.setImageResource(R.drawable.ic_edit_compare_pressed);
                    ImageViewTouch zoomImageView = this.activity.zoomImageView;
                    // Both the view and originalBitmap are checked, because originalBitmap is only
                    // set after ImageSaveTask has loaded an image.
                    if (zoomImageView != null && this.activity.originalBitmap != null) {
                        zoomImageView.setImageBitmap(Bitmap.createBitmap(this.activity.originalBitmap));
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    this.activity.compareButton.setImageResource(R.drawable.ic_edit_compare);
                    ImageViewTouch zoomImageView = this.activity.zoomImageView;
                    if (zoomImageView != null && this.activity.editedBitmap != null) {
                        zoomImageView.setImageBitmap(this.activity.editedBitmap);
                    }
                }
                return true;
            default:
                // A second pointer going down reconfigures the gesture settings
                if ((motionEvent.getAction() & 255) == 5) {
                    GestureSettings gestureSettings = this.activity.gestureView.getController().settings;
                    gestureSettings.maxZoom = 10.0F;
                    gestureSettings.doubleTapZoom = -1.0F;
                    gestureSettings.zoomEnabled = true;
                    gestureSettings.panEnabled = true;
                    gestureSettings.rotationEnabled = false;
                    // overzoomFactor is assigned after update() has been called.
                    gestureSettings.update();
                    gestureSettings.overzoomFactor = 2.0F;
                }
                return true;
        }
    }
}
