package actionbar;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * An action bar drawn by a toolbar; its options menu is built by the window's callback.
 */
public class MenuActionBar {
    public Toolbar toolbar;
    public Window.Callback windowCallback;

    public Menu getMenu() {
        return toolbar.getMenu();
    }
}
