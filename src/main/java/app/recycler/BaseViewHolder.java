package app.recycler;

import android.view.View;

/**
 * The shared list holder {@link recycler.BaseViewHolder} under the name the blur and style lists use.
 */
public class BaseViewHolder extends recycler.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
