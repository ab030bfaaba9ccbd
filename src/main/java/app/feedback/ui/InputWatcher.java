/*
 * Reacts to edits in an input field. For mode 0 it keeps a character counter against a 1000 limit,
 * turning it red past the limit and restoring its first colors below it. For every other mode it
 * shows the host's clear button only while the field holds text. beforeTextChanged does nothing in
 * any mode.
 */
package app.feedback.ui;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;
import com.dramenia.FeedbackMainActivity;
import com.alriDex.BgWebActivity;
import com.alriDex.AlriDexActivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One watcher serves four screens, and mode picks the host type. Mode 0 is FeedbackMainActivity, 1
 * is StickerStoreActivity, 2 is BgWebActivity and any other is AlriDexActivity. The host must
 * match the mode or the casts fail.
 */
public final class InputWatcher implements TextWatcher {
   public final int mode;
   public final AppCompatActivity host;
   /**
    * Counter colors captured the first time the limit is exceeded; null until then, so nothing is
    * restored before it was changed.
    */
   private ColorStateList defaultCountColors;

   public InputWatcher(AppCompatActivity host, int mode) {
      this.mode = mode;
      this.host = host;
   }

   private final void onEditableCleared(Editable editable) {
   }

   private final void onEditableChecked(Editable editable) {
   }

   private final void onEditableUpdated(Editable editable) {
   }

   private final void onRangeIgnored(int start, int before, int count, CharSequence text) {
   }

   private final void onRangeInserted(int start, int before, int count, CharSequence text) {
   }

   private final void onRangeReplaced(int start, int before, int count, CharSequence text) {
   }

   private final void onRangeRemoved(int start, int before, int count, CharSequence text) {
   }

   private final void onRangeChanged(int start, int before, int count, CharSequence text) {
   }

   public final void afterTextChanged(Editable editable) {
      switch (this.mode) {
         case 0: {
            TextView counter = ((FeedbackMainActivity)this.host).countText;
            StringBuilder builder = new StringBuilder();
            StringBuilder prefix = builder.append(editable.length()).append(" / ");
            String label = prefix.append(1000).toString();
            counter.setText(label);
            // Over the limit means 1001 or more. Example: 1001 characters show 1001 / 1000 in red;
            // deleting one shows 1000 / 1000 in the saved colors.
            if (editable.length() >= 1001) {
               // -65536 is opaque red (0xFFFF0000). The colors are saved only once, so later red
               // settings never overwrite them.
               if (this.defaultCountColors == null) {
                  this.defaultCountColors = counter.getTextColors();
               }
               ((FeedbackMainActivity)this.host).countText.setTextColor(-65536);
            } else if (this.defaultCountColors != null) {
               counter.setTextColor(this.defaultCountColors);
            }
         }
         default:
      }
   }

   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   /**
    * Modes 1 and up check the whole current text, so typing, pasting or clearing all end with the
    * right visibility; mode 0 does its work in afterTextChanged.
    */
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      switch (this.mode) {
         case 0:
            return;
         case 1:
            if (TextUtils.isEmpty(text)) {
               ((StickerStoreActivity)this.host).clearButton.setVisibility(View.GONE);
            } else {
               ((StickerStoreActivity)this.host).clearButton.setVisibility(View.VISIBLE);
            }

            return;
         case 2:
            if (TextUtils.isEmpty(text)) {
               ((BgWebActivity)this.host).clearButton.setVisibility(View.GONE);
            } else {
               ((BgWebActivity)this.host).clearButton.setVisibility(View.VISIBLE);
            }

            return;
         default:
            if (TextUtils.isEmpty(text)) {
               ((AlriDexActivity)this.host).clearSearchButton.setVisibility(View.GONE);
            } else {
               ((AlriDexActivity)this.host).clearSearchButton.setVisibility(View.VISIBLE);
            }
      }
   }
}
