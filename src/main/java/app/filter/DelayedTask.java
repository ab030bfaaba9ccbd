package app.filter;

import app.blur.OptionClickListener;
import app.camera.listeners.ActionReceiver;
import app.camera.listeners.PuzzleActivityListener;
import app.camera.listeners.PuzzleAdapter;
import app.camera.listeners.PuzzleController;
import app.camera.listeners.PuzzleTask;
import app.core.RecyclerScroller;
import app.sticker4.BorderBackgroundFragment;
import app.sticker4.FilterFragment;
import app.sticker4.StickerFragment;
import com.telvivo.photolib.collage.PuzzleActivity;

/**
 * Follow-up steps of the collage screen, posted after a short delay. Kinds 16, 17, 19 and 20
 * bring the re-tapped row of a layout list into view; 18 shows the collage once the photos are
 * loaded (they go to the grid view and become the pieces of the first layout, which is picked);
 * 27 scrolls the background lists back to their start once the panel has grown; 28 puts the
 * unfiltered pieces back after a filter error; 29 shows the
 * stickers just collected.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                scrollToSelected(((PuzzleActivityListener) target).activity.freeLayoutAdapter);
                return;
            case 17:
                scrollToSelected(((PuzzleController) target).activity.layoutAdapter);
                return;
            case 18: {
                PuzzleActivity activity = ((ActionReceiver) target).activity;
                activity.dismissDialog();
                for (int i = 0; i < activity.filterBitmapList.size(); i++) {
                    activity.puzzleView.replaceBitmap(i, activity.filterBitmapList.get(i));
                }
                new PuzzleTask(activity, 3).run();
                if (activity.collageView.collageLayout != null && activity.collageView.pieces.isEmpty()) {
                    for (int i = 0; i < activity.filterBitmapList.size(); i++) {
                        activity.collageView.addPiece(i, activity.filterBitmapList.get(i));
                    }
                    activity.collageView.fitAllPieces();
                    activity.collageView.invalidate();
                }
                return;
            }
            case 19:
            case 20: {
                OptionClickListener listener = (OptionClickListener) target;
                PuzzleActivity activity = ((app.camera.listeners.SvgPathAdapter) listener.target).activity;
                RecyclerScroller.scrollTo(activity.layoutRecycler, listener.index);
                return;
            }
            case 27: {
                BorderBackgroundFragment fragment = (BorderBackgroundFragment) target;
                if (fragment.backgroundList != null) {
                    fragment.backgroundList.scrollToPosition(0);
                }
                return;
            }
            case 28: {
                FilterFragment fragment = (FilterFragment) ((app.photo.ActionReceiver) target).target;
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }
                fragment.restoreFilterState();
                return;
            }
            case 29: {
                StickerFragment fragment = (StickerFragment) target;
                if (fragment.typeAdapter == null || fragment.typeAdapter.selectedIndex == 0) {
                    fragment.loadStickerList(1, "");
                }
                if (fragment.loadingView != null) {
                    fragment.loadingView.stop();
                }
                return;
            }
            default:
        }
    }

    private static void scrollToSelected(PuzzleAdapter adapter) {
        if (adapter != null && adapter.recyclerView != null) {
            RecyclerScroller.scrollTo(adapter.recyclerView, adapter.selectedIndex);
        }
    }
}
