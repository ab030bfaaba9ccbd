package f1;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * A list holder under the short names its users read: a is the item view and b() the item's
 * adapter position.
 */
public class e1_2 extends BaseViewHolder {

    public final View a;

    public e1_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    public final int b() {
        return getAdapterPosition();
    }
}
