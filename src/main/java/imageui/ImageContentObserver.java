/*
 * Watches for media store changes and reloads the image list of the activity that the mode names.
 * Mode 0 means an ImageSelectorActivity, mode 1 an ImageProductionActivity, and any other value an
 * ImageSingleSelectorActivity. The host is cast on every change, so a host of the wrong type for
 * its mode makes onChange throw ClassCastException.
 */
package imageui;

import android.database.ContentObserver;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.production.PreviewCallback;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;
import com.lanbetec.imageselector.ImageSelectorActivity;
import com.google.android.gms.internal.play_billing.w0_2;
import com.image.singleselector.ImageProductionActivity;

import java.util.ArrayList;

// 媒体库内容变化时，按 mode 刷新对应页面的图片列表
public final class ImageContentObserver extends ContentObserver {
    /**
     * The Handler given to the ContentObserver base decides which thread onChange is delivered on.
     * Modes 0 and 1 reload directly on that thread.
     */
    public ImageContentObserver(AppCompatActivity host, Handler handler, int mode) {
        super(handler);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onChange(boolean z) {
        switch (mode) {
            case 0: {
                super.onChange(z);
                ArrayList arrayList = ImageSelectorActivity.allSelectedImages;
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) host;
                imageSelectorActivity.reloadImages();
                break;
            }
            case 1: {
                super.onChange(z);
                int i = ImageProductionActivity.state;
                ImageProductionActivity landeTixActivity = (ImageProductionActivity) host;
                landeTixActivity.reloadImages();
                break;
            }
            default: {
                super.onChange(z);
                int i = ImageSingleSelectorActivity.selectMode;
                ImageSingleSelectorActivity imageSingleSelectorActivity = (ImageSingleSelectorActivity) host;
                // 在子线程中重新加载图片
                PreviewCallback previewCallback = new PreviewCallback(imageSingleSelectorActivity);
                // Every change starts a separate thread, so a burst of changes can run several
                // reloads at the same time.
                new Thread(new w0_2(imageSingleSelectorActivity, 12, previewCallback)).start();
                break;
            }
        }
    }
    public final int mode;
    public final AppCompatActivity host;
}
