package appmenu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The support library's menu, with item-change updates suspended while it is rebuilt.
 */
public class PanelMenu extends MenuBuilder {
    public PanelMenu(Context context) {
        super(context);
    }

    public void suspendUpdates() {
        stopDispatchingItemsChanged();
    }

    public void resumeUpdates() {
        startDispatchingItemsChanged();
    }
}
