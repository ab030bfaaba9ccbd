package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.camera.CameraApplication;

import app.window.ToastUtils;

/**
 * Progress overlay of the AI screens. show(Activity, Bitmap) opens it over the screen with the photo
 * being processed; show(String) sets the message it shows; update() puts the current message in a
 * toast when no overlay is open; dismiss() closes the overlay.
 */
public final class ToastHelper {
    public static Dialog dialog;

    public static TextView messageView;

    public static String message = "Uploading...";

    public static void show(Activity activity, Bitmap bitmap) {
        dismiss();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        layout.addView(imageView, new LinearLayout.LayoutParams(DensityUtils.dp2px(200.0f), DensityUtils.dp2px(200.0f)));
        message = "Uploading...";
        messageView = new TextView(activity);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(message);
        layout.addView(messageView);
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void show(String text) {
        message = text;
        if (messageView != null) {
            messageView.setText(text);
        }
    }

    public static void update() {
        if (dialog == null && CameraApplication.appContext != null) {
            ToastUtils.makeText(CameraApplication.appContext, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
                // The activity's window is already gone.
            }
        }
        dialog = null;
        messageView = null;
    }
}
