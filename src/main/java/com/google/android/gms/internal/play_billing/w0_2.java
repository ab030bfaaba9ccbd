package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.widget.FrameLayout;

import app.action.BackgroundImageTask;
import app.asynctask.UiActionTask;
import app.dialog.ProgressDialog;
import app.gallery.production.PreviewCallback;
import app.window.ToastUtils;

import com.base.common.ShareActivity;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;
import com.lanbetec.editimagesingleselector.model.ImageModel;
import com.lanbetec.imageselector.ImageSelectorActivity;
import com.picture.squarephoto.SquarePhotoActivity;

import download.FileResponseHandler;

import imageui.ImageSelectorRef;

import task.DownloadTask;

/**
 * One small job, chosen by k, on the objects l and m:
 * 5 decodes the picked photo m (a path) for the preview of the picker held by the
 * ImageSelectorRef l, then shows it on the UI thread (UiActionTask 9);
 * 8 shows the saving dialog of the square screen's BackgroundImageTask l over the view m;
 * 9 opens the share screen for the square picture just saved (m: Boolean success);
 * 10 puts the sticker bitmap m, loaded by the editor's ImageLoadTask l, onto its sticker layer;
 * 12 reloads the folders of the single picker l and hands them to the PreviewCallback m;
 * 14 tells the FileResponseHandler l's progress listener about the DownloadTask m;
 * 24 puts the sticker bitmap m, loaded by the collage's StickerLoadTask l, onto its sticker layer;
 * 26 runs the Runnable m on the thread that NamedThreadFactory l made.
 */
public final class w0_2 implements Runnable {
    public final Object l;
    public final Object m;
    public final int k;

    public w0_2(Object l, Object m, int k, boolean unused) {
        this.l = l;
        this.m = m;
        this.k = k;
    }

    public w0_2(Object l, int k, Object m) {
        this.l = l;
        this.m = m;
        this.k = k;
    }

    @Override
    public final void run() {
        switch (k) {
            case 5: {
                ImageSelectorActivity activity = ((ImageSelectorRef) l).activity;
                try {
                    activity.previewBitmap = ConfigUtils.loadBitmap(activity, (String) m);
                } catch (Exception | OutOfMemoryError ignored) {
                }
                activity.runOnUiThread(new UiActionTask(9, this));
                return;
            }
            case 8: {
                ProgressDialog dialog = (ProgressDialog) ((BackgroundImageTask) l).output;
                dialog.setWorkSpace((FrameLayout) m);
                dialog.show();
                ConfigUtils.setupDialogWindow(dialog.getWindow());
                return;
            }
            case 9: {
                SquarePhotoActivity activity = (SquarePhotoActivity) ((BackgroundImageTask) l).owner;
                if (((Boolean) m).booleanValue()) {
                    Intent intent = new Intent(activity, ShareActivity.class);
                    intent.putExtra("extra_output", activity.savePath);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
                    SaveBitmapUtils.addImageToGallery(activity.getApplicationContext(), activity.savePath);
                } else {
                    ToastUtils.makeText(activity, R.string.error, 0).show();
                }
                activity.saveOption = null;
                return;
            }
            case 10:
                new androidx.activity.g(l, (android.graphics.Bitmap) m, 0, 2).run();
                return;
            case 12: {
                ImageSingleSelectorActivity activity = (ImageSingleSelectorActivity) l;
                ((PreviewCallback) m).onImagesLoaded(ImageModel.groupByFolder(activity, ImageSelectorActivity.queryImages(activity)));
                return;
            }
            case 14: {
                ((FileResponseHandler) l).progressListener.onEvent((DownloadTask) m);
                return;
            }
            case 24: {
                new androidx.activity.g(l, (android.graphics.Bitmap) m, 0, 4).run();
                return;
            }
            case 26:
                ((Runnable) m).run();
        }
    }
}
