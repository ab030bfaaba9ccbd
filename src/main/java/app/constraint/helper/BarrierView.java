/*
 * Wraps a BarrierWidget in a helper view. init builds the widget and installs it as both barrier
 * and the inherited helperWidget, so the margin and gone-widget setters write straight into it.
 * setType only stores the raw value; applyType resolves it by layout direction and copies it onto
 * a target BarrierWidget.
 */
package app.constraint.helper;

import android.content.Context;
import android.util.AttributeSet;

import widgets.BarrierWidget;
import widgets.LayoutWidget;

public final class BarrierView extends HelperView {
    public int resolvedType;
    public BarrierWidget barrier;
    public int type;

    public BarrierView(Context context) {
        super(context);
    }

    @Override
    public final void init(AttributeSet attrs) {
        BarrierWidget widget = new BarrierWidget();
        widget.barrierType = 0;
        widget.allowsGoneWidget = true;
        widget.margin = 0;
        this.barrier = widget;
        this.helperWidget = widget;
        syncHelperWidget();
    }

    @Override
    public final void applyType(LayoutWidget target, boolean isRtl) {
        int i = this.type;
        this.resolvedType = i;
        // Types 5 and 6 are mapped to 0 or 1 depending on the layout direction
        if (isRtl) {
            if (i == 5) {
                this.resolvedType = 1;
            } else if (i == 6) {
                this.resolvedType = 0;
            }
        } else if (i == 5) {
            this.resolvedType = 0;
        } else if (i == 6) {
            this.resolvedType = 1;
        }
        // Targets of any other widget type are left untouched, though resolvedType is still
        // updated.
        if (target instanceof BarrierWidget) {
            BarrierWidget barrierTarget = (BarrierWidget) target;
            barrierTarget.barrierType = this.resolvedType;
        }
    }

    public int getMargin() {
        return this.barrier.margin;
    }

    public int getType() {
        return this.type;
    }

    public void setAllowsGoneWidget(boolean allow) {
        this.barrier.allowsGoneWidget = allow;
    }

    public void setDpMargin(int dpMargin) {
        // Rounds half up for positive values: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        this.barrier.margin = (int) ((dpMargin * getResources().getDisplayMetrics().density) + 0.5f);
    }

    public void setMargin(int margin) {
        this.barrier.margin = margin;
    }

    public void setType(int type) {
        this.type = type;
    }
}
