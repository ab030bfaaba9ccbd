/*
 * Abstract view source that subclasses implement with an id-based view lookup and a readiness
 * check.
 */
package app.support;

import android.view.View;

public abstract class ViewProvider {
    public abstract View findViewById(int id);
    public abstract boolean isReady();
}
