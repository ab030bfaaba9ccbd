/*
 * Hides the viewer's overlay by setting it to GONE when the animation this listener is attached to
 * ends.
 */
package app.landetix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.image.singleselector.ShowProductionImageActivity;

public final class HideOnAnimationEnd extends AnimatorListenerAdapter {
	
   public final int mode;
	
    public final ShowProductionImageActivity owner;
        public HideOnAnimationEnd( ShowProductionImageActivity _owner ,  int _mode) {
		super();
			mode = _mode;
		owner = _owner;
        }

	
	
	@Override
	public final void onAnimationEnd(Animator animation) {
	
	
        // Both branches set overlayView to GONE, so the mode value passed in has no effect on the
        // outcome.
        switch( mode ){
	case 0:
		
		super.onAnimationEnd( animation );
		final ShowProductionImageActivity _owner = owner;
		_owner.overlayView.setVisibility( View.GONE);
		return;
        default:



                super.onAnimationEnd( animation );
		final ShowProductionImageActivity _owner2 = owner;
		_owner2.overlayView.setVisibility( View.GONE);
        return;
        }
        
	}
}
