/*
 * Builds and shows the rate-star dialog. It inflates the layout into an AlertDialog with a
 * transparent window, pulses the hand icon, and hooks up the star, key and cancel listeners. After
 * showing, it sizes the window. It then resets two counters in the default shared preferences and
 * records the show time, even when showing or the window setup throws. This method neither reads
 * nor writes the static shown flag.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.ui.listeners2.BackKeyListener;
import app.ui.listeners2.CancelListener;

import com.base.common.UI.RateStar.RateStarView;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;

import support.BeautyItemListener;

public abstract class RateStarDialogHelper {
   public static boolean shown;

   public static void showRateStarDialog(final Context context) {
      View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_rate_star, (ViewGroup) null);
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setView(dialogView);
      final Dialog dialog = builder.create();
      dialog.setCancelable(true);
      // The back key can cancel the dialog but an outside tap cannot; the same two settings are
      // applied again after show().
      dialog.setCanceledOnTouchOutside(false);
      Window window = dialog.getWindow();
      window.setBackgroundDrawableResource(android.R.color.transparent);

      final RateStarView rateStar = dialogView.findViewById(R.id.rate_star_view);
      final ImageView handIcon = dialogView.findViewById(R.id.rate_hand);

      AnimatorSet handAnim = new AnimatorSet();
      // Both axes run through the same keyframes, growing to 1.4 and settling back at 1.0. A
      // repeat count of 1 plays each animator twice. The set's 1500 ms duration is applied to each
      // animator, so the pulse lasts about 3 seconds.
      ObjectAnimator handScaleX = ObjectAnimator.ofFloat(handIcon, "scaleX", new float[]{1.1f, 1.2f, 1.3f, 1.4f, 1.3f, 1.2f, 1.1f, 1.0f});
      handScaleX.setRepeatCount(1);
      ObjectAnimator handScaleY = ObjectAnimator.ofFloat(handIcon, "scaleY", new float[]{1.1f, 1.2f, 1.3f, 1.4f, 1.3f, 1.2f, 1.1f, 1.0f});
      handScaleY.setRepeatCount(1);
      handAnim.setDuration(1500L);
      handAnim.play(handScaleX).with(handScaleY);
      handAnim.start();

      rateStar.setOnRateStarListener(new BeautyItemListener(context, dialog, dialogView, 12));

      dialog.setOnKeyListener(new BackKeyListener());
      dialog.setOnCancelListener(new CancelListener());
      // Any exception from show() or the window setup is swallowed, so the preference writes below
      // still run.
      try {
         dialog.show();
         WindowManager.LayoutParams lp = window.getAttributes();
         // 305 dp is converted to pixels. A height of -2 is
         // WindowManager.LayoutParams.WRAP_CONTENT, so the dialog is as tall as its content.
         lp.width = DensityUtils.dpToPx(305.0f);
         lp.height = -2;
         lp.gravity = Gravity.CENTER_VERTICAL;
         dialog.setCancelable(true);
         dialog.setCanceledOnTouchOutside(false);
         window.setAttributes(lp);
         ConfigUtils.setupWindow(window);
      } catch (Exception e) {
      }

      long currentTimeMillis = System.currentTimeMillis();
      SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
      // Both counters restart at 0, and the current time is stored in the same editor; apply()
      // writes asynchronously.
      edit.putInt("key_count_save", 0).putInt("key_count_click_gallery", 0);
      edit.putLong("key_show_rate_star_dialog_time", currentTimeMillis).apply();
   }
}
