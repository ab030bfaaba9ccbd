/*
 * Fragment for the doodle panel: it inflates its layout once and keeps a drawing flag, but none of
 * its callbacks draws anything. A non-null click does nothing. A null click, any colour change,
 * and a panel close made while drawing is false all end in a thrown NullPointerException.
 */
package app.crop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.colorpicker.ColorPickerListener;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

public class DoodleFragment extends LifecycleFragment implements View.OnClickListener, ColorPickerListener {
    public boolean drawing;
    /**
     * Always false: it is final and only the constructor assigns it.
     */
    public final boolean locked;
    public EditImageActivity activity;
    public View rootView;

    public DoodleFragment() {
        locked = false;
        drawing = false;
    }

    @Override
    public final void onClick(View v) {
        // reaching a throw here raises a NullPointerException
        if (v == null) {
            throw null;
        }
        if (v == null) {
            throw null;
        }
    }

    @Override
    public final void d0(Bundle savedInstanceState) {
        // marks the lifecycle call as handled
        M = true;
    }

    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_image_doodle, null);
        }
        return rootView;
    }

    @Override
    public final void i0() {
        // marks the lifecycle call as handled
        M = true;
    }

    @Override
    public final void j0() {
        // marks the lifecycle call as handled
        M = true;
        if (rootView != null) {
            rootView = null;
        }
    }

    @Override
    public final void onColorChanged(int color) {
        // The flag is cleared before the throw, so the change sticks and the next onPanelClosed
        // call enters its branch.
        drawing = false;
        // raises a NullPointerException
        throw null;
    }

    @Override
    public final void onPanelClosed() {
        // When drawing is already true, the call returns with no effect.
        if (!this.drawing) {
            this.drawing = true;
            // each of these throws raises a NullPointerException
            if (this.drawing) {
                throw null;
            }
            if (this.locked) {
                throw null;
            }
            throw null;
        }
    }

}
