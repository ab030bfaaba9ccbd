/*
 * Applies a ripple background to dialog buttons once the dialog is shown, and for the folder
 * picker also wires its own click handlers. The dialog field is held as a
 * View.OnCreateContextMenuListener so either dialog kind fits, and is cast by mode.
 */
package app.feedback.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.camera.x.R;

import app.camera.ui2.FolderPickerDialog;
import app.camera.ui2.NewFolderClickListener;

/**
 * Styles dialog buttons once the dialog is shown. Modes 0 and 1 expect an AlertDialog and other modes a
 * FolderPickerDialog.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
   public final View.OnCreateContextMenuListener dialog;
   public final int mode;

   public DialogShowListener(View.OnCreateContextMenuListener dialog, int mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   public final void onShow(DialogInterface shownDialog) {
      switch (this.mode) {
         case 0:
            // Any failure, such as a wrong cast or a missing button, is swallowed so showing the
            // dialog still completes.
            try {
               ((AlertDialog)this.dialog).getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.ripple_no_mask);
               return;
            } catch (Exception e) {
               return;
            }
         case 1:
            try {
               ((AlertDialog)this.dialog).getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.ripple_no_mask);
               return;
            } catch (Exception e) {
               return;
            }
         default:
            // -1, -3 and -2 are DialogInterface's positive, neutral and negative button ids; the
            // buttons exist only after show, which is why this runs here.
            View button = ((FolderPickerDialog)this.dialog).dialog.getButton(-1);
            button.setBackgroundResource(R.drawable.ripple_no_mask);
            // Setting the listener on the button itself bypasses AlertDialog's automatic dismiss
            // for this button.
            button.setOnClickListener(new NewFolderClickListener(this, 0));
            button = ((FolderPickerDialog)this.dialog).dialog.getButton(-3);
            button.setBackgroundResource(R.drawable.ripple_no_mask);
            button.setOnClickListener(new NewFolderClickListener(this, 1));
            button = ((FolderPickerDialog)this.dialog).dialog.getButton(-2);
            button.setBackgroundResource(R.drawable.ripple_no_mask);
      }
   }
}
