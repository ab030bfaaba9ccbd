/*
 * Click listener that does nothing, so a tap on its view has no effect.
 */
package app.edit.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
