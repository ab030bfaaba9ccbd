/*
 * Dialog button handler that asks for image read access whichever button is tapped: mode 0
 * requests READ_MEDIA_IMAGES, any other mode READ_EXTERNAL_STORAGE. Both use request code 1, so
 * the result callback cannot tell them apart by code.
 */
package app.feedback.ui;

import android.content.DialogInterface;

import com.dramenia.FeedbackMainActivity;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
   public final FeedbackMainActivity activity;
   public final int mode;

   public PermissionClickListener(FeedbackMainActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      if (this.mode != 0) {
         String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
         this.activity.requestPermissions(permissions, 1);
      } else {
         String[] permissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};
         this.activity.requestPermissions(permissions, 1);
      }
   }
}
