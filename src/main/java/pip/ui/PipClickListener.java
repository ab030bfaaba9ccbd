/*
 * Handles three kinds of click on the picture-in-picture camera screen, chosen by mode. Mode 0
 * closes the screen. Mode 1 toggles the shared primaryCamera flag and reopens the other camera
 * through CameraHelper's static state. Any other mode checks storage permission and subscription,
 * then draws the preview and the frame overlay into one bitmap and hands it to a background save
 * task.
 */
package pip.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;

import android.widget.Toast;
import androidx.core.app.ActivityCompat;

import app.action.BackgroundImageTask;
import app.support.CameraHelper;
import app.window.ToastUtils;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.PermissionUtils;
import com.camera.x.R;
import com.pip.opencvglestest.PIPActivity;

public final class PipClickListener implements View.OnClickListener {
    public final int mode;
    public final PIPActivity activity;

    public PipClickListener(PIPActivity a, int m) {
        this.mode = m;
        this.activity = a;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        PIPActivity x = this.activity;
        switch (this.mode) {
            case 0:
                x.finish();
                x.overridePendingTransition(0, R.anim.activity_out);
                return;
            case 1:
                // The XOR with true flips the static flag, and the flag decides which button icon
                // is shown below.
                PIPActivity.primaryCamera = PIPActivity.primaryCamera ^ true;
                if (x.cameraEngine != null) {
                    Camera camera = CameraHelper.camera;
                    if (camera != null) {
                        camera.setPreviewCallback(null);
                        CameraHelper.camera.stopPreview();
                        CameraHelper.camera.release();
                        CameraHelper.camera = null;
                    }
                    // Alternates between camera ids. Id 0 becomes 1, and any other id becomes 0.
                    if (CameraHelper.cameraId == 0) {
                        i = 1;
                    }
                    CameraHelper.cameraId = i;
                    // The camera was released just above, so this opens the newly chosen id.
                    if (CameraHelper.camera == null) {
                        // If the open fails, camera stays null and an error toast is shown.
                        try {
                            CameraHelper.camera = Camera.open(i);
                            CameraHelper.cameraId = i;
                            CameraHelper.configureCamera();
                        } catch (RuntimeException ignored) {
                            ToastUtils.makeText(x, x.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The preview restarts on the shared texture even if the open failed.
                    CameraHelper.startPreview(CameraHelper.previewTexture);
                }
                if (PIPActivity.primaryCamera) {
                    x.switchCameraButton.setImageResource(R.drawable.selector_tab_switch_camera);
                    return;
                } else {
                    x.switchCameraButton.setImageResource(R.drawable.camera_swtich_camera_selected);
                    return;
                }
            default:
                // On Android 13 and later the check is for READ_MEDIA_IMAGES, and on earlier
                // versions for WRITE_EXTERNAL_STORAGE. Both requests use code 4, and the click
                // ends without saving until permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ActivityCompat.checkSelfPermission(x, "android.permission.READ_MEDIA_IMAGES") != 0) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(x, "android.permission.READ_MEDIA_IMAGES")) {
                            PermissionUtils.showPermissionDialog(x);
                            return;
                        }
                        ActivityCompat.requestPermissions(x, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 4);
                        return;
                    }
                } else if (ActivityCompat.checkSelfPermission(x, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(x, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        PermissionUtils.showPermissionDialog(x);
                        return;
                    }
                    ActivityCompat.requestPermissions(x, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 4);
                    return;
                }
                // Users without the "is_prime_month" preference get a package-scoped "pip_prime"
                // broadcast instead of a save.
                if (!PreferenceManager.getDefaultSharedPreferences(x).getBoolean("is_prime_month", false)) {
                    Intent primeIntent = new Intent("pip_prime");
                    primeIntent.setPackage(x.getPackageName());
                    x.sendBroadcast(primeIntent);
                    return;
                }
                try {
                    // The result takes the preview layout's size. A zero width or height makes
                    // createBitmap throw, and the catch below turns that into the error toast.
                    x.resultBitmap = Bitmap.createBitmap(x.previewLayout.getWidth(), x.previewLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(x.resultBitmap);
                    // The frame view is rendered into its own bitmap so it can be layered over the
                    // preview.
                    Bitmap b = Bitmap.createBitmap(x.frameView.getWidth(), x.frameView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c2 = new Canvas(b);
                    x.frameView.draw(c2);
                    Bitmap p = x.previewView.getDrawBitmap();
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setDither(true);
                    paint.setFilterBitmap(true);
                    if (p == null || b == null) {
                        int duration = ToastUtils.defaultDuration;
                        ToastUtils.makeText(x, x.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                    } else {
                        // Order matters: the preview goes down first and the frame on top, both at
                        // the top-left corner.
                        c.drawBitmap(p, 0.0f, 0.0f, paint);
                        c.drawBitmap(b, 0.0f, 0.0f, paint);
                        Bitmap bitmap = x.resultBitmap;
                        AsyncTask asyncTask = x.saveTask;
                        // Cancels any earlier save still running, so only the latest composite is
                        // written.
                        if (asyncTask != null) {
                            asyncTask.cancel(true);
                        }
                        BackgroundImageTask saveTask = new BackgroundImageTask(4, x);
                        x.saveTask = saveTask;
                        saveTask.execute(new Bitmap[]{bitmap});
                    }
                    String s = ConfigUtils.TAG;
                    return;
                } catch (Exception e) {
                    ToastUtils.makeText(x, x.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
