/*
 * Walks a view and its descendants and gives each view it visits a TagHolder under the
 * pooling_container_listener_holder_tag id. A holder already present is reused, so repeated calls
 * never replace it. ViewIterator and ViewTreeWalker are wired to each other before iteration
 * begins.
 */
package app.core;

import android.view.View;

import app.collections.IndexFinder;
import app.lang.Checks;
import app.pooling.TagHolder;
import app.sequences.ViewIterator;
import app.view.ViewTreeWalker;

import com.camera.x.R;

import java.util.ArrayList;

public abstract class PoolingContainerHelper {

    public static final void attachPoolingListeners(View itemView) {
        Checks.checkNotNull("<this>", itemView);
        ViewIterator viewIterator = new ViewIterator();
        ViewTreeWalker viewTreeWalker = new ViewTreeWalker(itemView, viewIterator);
        viewTreeWalker.source = viewIterator;
        viewIterator.walker = viewTreeWalker;
        while (viewIterator.hasNext()) {
            View view = (View) viewIterator.next();
            TagHolder tagHolder = (TagHolder) view.getTag(R.id.pooling_container_listener_holder_tag);
            if (tagHolder == null) {
                tagHolder = new TagHolder();
                view.setTag(R.id.pooling_container_listener_holder_tag, tagHolder);
            }
            ArrayList arrayList = tagHolder.listeners;
            // The branch below runs only when getLastIndex returns 0 or more for the holder's
            // listener list.
            int lastIndex = IndexFinder.getLastIndex(arrayList);
            if (-1 < lastIndex) {
                com.google.android.gms.internal.play_billing.s2.v(arrayList.get(lastIndex));
                throw null;
            }
        }
    }
}
