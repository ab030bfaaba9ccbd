/*
 * Base for helpers that push their own visibility and elevation onto the views they reference in a
 * parent ConstraintLayout. init turns the two behaviours on from styled attributes,
 * onAttachedToWindow applies them once to each referenced view, and the overridden setters route
 * later changes through updateReferencedViews. Subclasses supply applyConstraints.
 */
package app.constraint.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import widgets.WidgetGroup;

public abstract class ReferencedViewsHelper extends HelperView {
    public boolean useVisibility;
    public boolean useElevation;

    public ReferencedViewsHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void applyConstraints(WidgetGroup constraintLayout, int visibility, int elevation);

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            // The flags only ever change from false to true: index 6 enables visibility and index
            // 13 elevation, and other indices are ignored.
            TypedArray array = this.getContext().obtainStyledAttributes(attrs, ConnectivityHandler.layoutAttrs);
            int count = array.getIndexCount();

            for (int i = 0; i < count; ++i) {
                int attr = array.getIndex(i);
                if (attr == 6) {
                    this.useVisibility = true;
                } else if (attr == 13) {
                    this.useElevation = true;
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useVisibility || this.useElevation) {
            ViewParent parent = getParent();
            if (parent != null && parent instanceof ConstraintLayout) {
                ConstraintLayout container = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = this.getElevation();

                int id;
                View view;
                // Propagate this helper's visibility and elevation to the referenced views
                for (int i = 0; i < this.referencedCount; ++i) {
                    id = this.referencedIds[i];
                    // Referenced views are looked up by id in the container's j; ids with no view
                    // there are skipped.
                    view = (View) container.j.get(id);
                    if (view != null) {
                        if (this.useVisibility) {
                            view.setVisibility(visibility);
                        }

                        // Elevation is added to the view's existing translationZ, not assigned:
                        // helper elevation 4 on a view at 2 gives 6. Zero or negative elevation
                        // changes nothing.
                        if (this.useElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        this.updateReferencedViews();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.updateReferencedViews();
    }
}
