/*
 * Runnable that resets a ShowProductionImageActivity's list. With opType 0 it selects the last
 * item, 1 to 4 select the first, and any other value scrolls to the position held in
 * scrollListener. Every branch ends by making the RecyclerView fully opaque.
 */
package app.landetix;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.colors.FadeHelper;

import com.image.singleselector.ShowProductionImageActivity;

public final class ViewResetTask implements Runnable {
    public final int opType;
    public final ShowProductionImageActivity target;

    public ViewResetTask(ShowProductionImageActivity activity, int opType) {
        this.opType = opType;
        this.target = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.opType) {
            case 0:
                ShowProductionImageActivity activity2 = this.target;
                FadeHelper fadeHelper = activity2.itemSelector;
                // The last index is itemCount - 1, so five items give position 4, and an empty
                // list gives -1.
                fadeHelper.position = activity2.itemCount - 1;
                // The position is set before attach, so the helper is attached with the new index
                // already in place.
                fadeHelper.attach(activity2.recyclerView);
                activity2.recyclerView.setAlpha(1.0f);
                return;
            case 1:
                ShowProductionImageActivity activity3 = this.target;
                FadeHelper fadeHelper2 = activity3.itemSelector;
                // Cases 1 through 4 are identical and always select index 0.
                fadeHelper2.position = 0;
                fadeHelper2.attach(activity3.recyclerView);
                activity3.recyclerView.setAlpha(1.0f);
                return;
            case 2:
                ShowProductionImageActivity activity4 = this.target;
                FadeHelper fadeHelper3 = activity4.itemSelector;
                fadeHelper3.position = 0;
                fadeHelper3.attach(activity4.recyclerView);
                activity4.recyclerView.setAlpha(1.0f);
                return;
            case 3:
                ShowProductionImageActivity activity5 = this.target;
                FadeHelper fadeHelper4 = activity5.itemSelector;
                fadeHelper4.position = 0;
                fadeHelper4.attach(activity5.recyclerView);
                activity5.recyclerView.setAlpha(1.0f);
                return;
            case 4:
                ShowProductionImageActivity activity6 = this.target;
                FadeHelper fadeHelper5 = activity6.itemSelector;
                fadeHelper5.position = 0;
                fadeHelper5.attach(activity6.recyclerView);
                activity6.recyclerView.setAlpha(1.0f);
                return;
            default:
                ShowProductionImageActivity activity7 = this.target;
                RecyclerView recyclerView = activity7.recyclerView;
                // Only this branch checks for a null RecyclerView; cases 0 to 4 use it directly.
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(activity7.scrollListener);
                    activity7.recyclerView.setAlpha(1.0f);
                    return;
                }
                return;
        }
    }
}
