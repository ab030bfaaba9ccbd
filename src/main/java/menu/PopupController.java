package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * The open popups of a cascading menu, top last, and the handler that runs their delayed
 * switches.
 */
public class PopupController {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList entries = new ArrayList();
}
