/*
 * Click handler for two dialog buttons that act on the image at the activity's shootImagePath.
 * With opType 0 it only broadcasts a refresh for that path and closes the dialog. Any other opType
 * first opens a system share chooser for the image, then sends the same broadcast and closes the
 * dialog. Both paths set the activity's refreshPending flag.
 */
package app.landetix;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.image.singleselector.VideoActivity;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final int opType;
    public final Dialog target;
    public final VideoActivity value;

    public ShareClickListener(VideoActivity activity, Dialog dialog, int opType) {
        this.opType = opType;
        this.value = activity;
        this.target = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.opType) {
            case 0:
                VideoActivity videoActivity = this.value;
                Dialog dialog = this.target;
                videoActivity.refreshPending = true;
                Intent intent = new Intent();
                intent.setAction("refresh_video_shoot_image");
                intent.putExtra("video_shoot_image_path", videoActivity.shootImagePath);
                // Restricting the intent to this app's package means only receivers inside the app
                // get the path.
                intent.setPackage(videoActivity.getPackageName());
                videoActivity.sendBroadcast(intent);
                dialog.dismiss();
                return;
            default:
                VideoActivity videoActivity2 = this.value;
                Dialog dialog2 = this.target;
                videoActivity2.refreshPending = true;
                try {
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    File file = new File(videoActivity2.shootImagePath);
                    // When the file is absent or not a regular file, no stream is attached, and
                    // the chooser still opens with just the subject and an empty text.
                    if (file.exists() && file.isFile()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent2.setType("image/*");
                            intent2.putExtra("android.intent.extra.STREAM", SaveBitmapUtils.getImageContentUri(videoActivity2, file.getAbsolutePath()));
                        } else {
                            intent2.setType("image/*");
                            intent2.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                        }
                    }
                    intent2.putExtra("android.intent.extra.SUBJECT", videoActivity2.getResources().getString(R.string.image_share));
                    intent2.putExtra("android.intent.extra.TEXT", "");
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    videoActivity2.startActivity(Intent.createChooser(intent2, videoActivity2.getResources().getString(R.string.image_share)));
                } catch (Exception e) {
                }
                // Reached even if building or starting the chooser throws, because that exception
                // is dropped; the refresh broadcast and dismissal always follow.
                Intent intent3 = new Intent();
                intent3.setAction("refresh_video_shoot_image");
                intent3.putExtra("video_shoot_image_path", videoActivity2.shootImagePath);
                intent3.setPackage(videoActivity2.getPackageName());
                videoActivity2.sendBroadcast(intent3);
                dialog2.dismiss();
                return;
        }
    }
}
