/*
 * Sets an animation-list drawable on one image view of a HomeFragment and starts it, keeping the
 * AnimationDrawable in a fragment field. Mode 0 drives primeIcon with anim_prime_btn; every other
 * mode drives goPrime with anim_banner_btn. Exceptions end run quietly, and the second branch also
 * swallows OutOfMemoryError.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

import com.camera.x.R;

/** Starts the prime button animation (mode 0) or the banner button animation on the home fragment. */
public final class AnimationStarter implements Runnable {
    public final int mode;
    public final HomeFragment owner;

    public AnimationStarter(HomeFragment homeFragment, int i) {
        this.mode = i;
        this.owner = homeFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    this.owner.primeIcon.setImageResource(R.drawable.anim_prime_btn);
                    this.owner.primeAnimation = (AnimationDrawable) this.owner.primeIcon.getDrawable();
                    this.owner.primeAnimation.start();
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                try {
                    this.owner.goPrime.setImageResource(R.drawable.anim_banner_btn);
                    // A drawable that is not an AnimationDrawable throws ClassCastException here,
                    // which the catch below absorbs.
                    this.owner.bannerAnimation = (AnimationDrawable) this.owner.goPrime.getDrawable();
                    this.owner.bannerAnimation.start();
                    return;
                } catch (Exception unused2) {
                    return;
                } catch (OutOfMemoryError unused3) {
                    return;
                }
        }
    }
}
