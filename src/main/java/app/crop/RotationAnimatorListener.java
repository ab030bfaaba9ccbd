/*
 * When a rotation animation ends, this replaces owner.rotateAnimator with a zero-length animator
 * that sets the image view's rotation from 360 to 0. The view looks the same afterwards, but its
 * stored rotation returns to 0 with no visible jump.
 */
package app.crop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

public final class RotationAnimatorListener extends AnimatorListenerAdapter {

	public final int type;
	public final RotateFragment owner;

	public RotationAnimatorListener(RotateFragment owner, int type) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {

		RotateFragment owner = this.owner;

		super.onAnimationEnd(animation);
		owner.rotateAnimator = ObjectAnimator.ofFloat(owner.rotateImageView, "rotation", new float[] { 360.0F, 0.0F });
		owner.rotateAnimator.setDuration(0L);
		owner.rotateAnimator.start();

	}
}
