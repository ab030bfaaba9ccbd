package androidx.lifecycle;

import java.util.LinkedHashMap;

/**
 * The view model that keeps the saved-state handles of its owner, by key.
 */
public final class j0_2 extends ViewModel {

    public final LinkedHashMap c = new LinkedHashMap();
}
