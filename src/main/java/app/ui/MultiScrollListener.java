/*
 * Reacts to RecyclerView scrolling for several screens; kind, fixed at construction, selects both
 * the cast of target and the behaviour. When the list settles, kinds 0 and 3 pick the current item
 * from the visible range and refresh three icons, and kind 2 shows or hides a scroll-to-top view
 * and rebuilds highlighted positions. During scrolling, kind 1 recomputes fast scroller thumbs and
 * state, kind 2 shows the scroll-to-top view, and kind 4 dismisses the sticker store panel. Kind 5
 * calls LandeTixActivity.onListScrolled from both callbacks, and any other kind does nothing.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewAnimUtils;
import app.photo.ActionReceiver;
import app.mediaitem.MediaItem;
import app.sticker4.UiTaskRunnable;

import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;
import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.ShowProductionImageActivity;

import f1.FastScroller;

import java.util.ArrayList;

// One scroll listener shared by several screens; kind selects what target is and what happens.
public final class MultiScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Cast according to kind: 0 ActionReceiver, 2 ImageProductionActivity, 3
     * ShowProductionImageActivity, 4 StickerStoreActivity, 1 FastScroller, 5 the gallery
     * ImageProductionActivity.
     */
    public final Object target;
    /**
     * A kind with no case in a callback makes that callback a no-op: kinds 1 and 4 ignore state
     * changes, and kinds 0 and 3 ignore onScrolled.
     */
    public final int kind;

    /**
     * target must match kind, because each case casts it without a check. A mismatch throws
     * ClassCastException, which case 0 catches but the kind 2 settle handling, the case 3 flag
     * reset, case 5 and the onScrolled cases do not.
     */
    public MultiScrollListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    // Scroll state changed; i == 0 means the list came to rest.
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        switch (this.kind) {
            case 0:
                // Only the settle state acts here. The dialog is dismissed and the root view made
                // opaque before the current item is chosen.
                if (i == 0) {
                    try {
                        ActionReceiver actionReceiver = (ActionReceiver) this.target;
                        // Every field is reached through actionReceiver.target, which must be a
                        // ShowProductionImageFragment; any exception, such as from a null
                        // layoutManager or itemSelector, ends the case quietly and skips the icon
                        // updates.
                        Dialog dialog = ((ShowProductionImageFragment) actionReceiver.target).dialog;
                        if (dialog != null && dialog.isShowing()) {
                            ((ShowProductionImageFragment) actionReceiver.target).dialog.dismiss();
                        }
                        View view = ((ShowProductionImageFragment) actionReceiver.target).rootView;
                        if (view != null) {
                            view.setAlpha(1.0F);
                        }
                        // Visible range to item: (0,0) gives 0, (0,1) gives 1, equal ends such as
                        // (4,4) give 4, and any other range gives first + 1, e.g. (3,5) gives 4
                        // and (0,2) gives 1; the icons are refreshed after position is set, so
                        // they follow the new item.
                        int firstVisible = ((ShowProductionImageFragment) actionReceiver.target).layoutManager.findFirstVisibleItemPosition();
                        int lastVisible = ((ShowProductionImageFragment) actionReceiver.target).layoutManager.findLastVisibleItemPosition();
                        if (firstVisible == 0 && lastVisible == 0) {
                            ((ShowProductionImageFragment) actionReceiver.target).itemSelector.position = 0;
                        } else if (firstVisible == 0 && lastVisible == 1) {
                            ((ShowProductionImageFragment) actionReceiver.target).itemSelector.position = 1;
                        } else if (firstVisible == lastVisible) {
                            ((ShowProductionImageFragment) actionReceiver.target).itemSelector.position = lastVisible;
                        } else {
                            ((ShowProductionImageFragment) actionReceiver.target).itemSelector.position = firstVisible + 1;
                        }
                        ((ShowProductionImageFragment) actionReceiver.target).updateFavoriteIcon();
                        ((ShowProductionImageFragment) actionReceiver.target).updateBeautyIcon();
                        ((ShowProductionImageFragment) actionReceiver.target).updateEditIcon();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            case 2:
                // The layout manager is queried outside the try for every state, so a failure
                // there propagates.
                ImageProductionActivity landeTixActivity = (ImageProductionActivity) this.target;
                int firstPosition = landeTixActivity.layoutManager.findFirstVisibleItemPosition();
                int lastPosition = landeTixActivity.layoutManager.findLastVisibleItemPosition();
                // States 1 and 2 set the same visibility: GONE while firstPosition is 0,
                // otherwise VISIBLE. Any other state value changes nothing.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            return;
                        }
                        if (firstPosition == 0) {
                            landeTixActivity.scrollTopView.setVisibility(View.GONE);
                            return;
                        } else {
                            landeTixActivity.scrollTopView.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    if (firstPosition == 0) {
                        landeTixActivity.scrollTopView.setVisibility(View.GONE);
                        return;
                    } else {
                        landeTixActivity.scrollTopView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // On settle, the view is hidden at the top. When the last visible position is
                // above 10, the view is shown and UiTaskRunnable(17, this) is posted to run after
                // 3500 ms. A first position above 0 with last at most 10 leaves visibility
                // unchanged.
                try {
                    if (firstPosition == 0) {
                        landeTixActivity.scrollTopView.setVisibility(View.GONE);
                    } else if (lastPosition > 10) {
                        landeTixActivity.scrollTopView.setVisibility(View.VISIBLE);
                        landeTixActivity.scrollTopView.postDelayed(new UiTaskRunnable(17, this), 3500L);
                    }
                    // Rebuilt on each settle: for each selected item, in selection order, every
                    // index whose path equals its path is added. Example: paths [x, y, x] with
                    // selection [x] give [0, 2], and a selected path not in the list adds nothing.
                    ArrayList positions = new ArrayList();
                    ArrayList paths = new ArrayList();
                    ArrayList items = landeTixActivity.mediaAdapter.items;
                    // With items null or empty, highlightPositions keeps its previous value; with
                    // no selection it becomes an empty list.
                    if (items != null && items.size() > 0) {
                        for (Object obj : items) {
                            paths.add(((MediaItem) obj).path);
                        }
                        int size = paths.size();
                        ArrayList selectedItems = landeTixActivity.mediaAdapter.selectedItems;
                        if (selectedItems != null && selectedItems.size() > 0) {
                            int selectedCount = selectedItems.size();
                            for (int i2 = 0; i2 < selectedCount; i2++) {
                                String path = ((MediaItem) selectedItems.get(i2)).path;
                                for (int i3 = 0; i3 < size; i3++) {
                                    if (((String) paths.get(i3)).equals(path)) {
                                        positions.add(Integer.valueOf(i3));
                                    }
                                }
                            }
                        }
                        landeTixActivity.mediaAdapter.highlightPositions = positions;
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 3:
                // Same item choice as case 0, made on the activity itself and without a dialog to
                // dismiss.
                if (i == 0) {
                    try {
                        ShowProductionImageActivity showProductionImageActivity = (ShowProductionImageActivity) this.target;
                        View rootView = showProductionImageActivity.rootView;
                        if (rootView != null) {
                            rootView.setAlpha(1.0F);
                        }
                        int firstItem = showProductionImageActivity.layoutManager.findFirstVisibleItemPosition();
                        int lastItem = showProductionImageActivity.layoutManager.findLastVisibleItemPosition();
                        if (firstItem == 0 && lastItem == 0) {
                            showProductionImageActivity.itemSelector.position = 0;
                        } else if (firstItem == 0 && lastItem == 1) {
                            showProductionImageActivity.itemSelector.position = 1;
                        } else if (firstItem == lastItem) {
                            showProductionImageActivity.itemSelector.position = lastItem;
                        } else {
                            showProductionImageActivity.itemSelector.position = firstItem + 1;
                        }
                        showProductionImageActivity.updateFavoriteIcon();
                        showProductionImageActivity.updateBeautyIcon();
                        showProductionImageActivity.updateEditIcon();
                    } catch (Exception ignored) {
                    }
                    // The ten page flags are cleared after the try, so each settle resets them
                    // even when choosing the item fails.
                    ShowProductionImageActivity activity = (ShowProductionImageActivity) this.target;
                    activity.firstPageFlag = false;
                    activity.secondPageFlag = false;
                    activity.thirdPageFlag = false;
                    activity.fourthPageFlag = false;
                    activity.fifthPageFlag = false;
                    activity.sixthPageFlag = false;
                    activity.seventhPageFlag = false;
                    activity.eighthPageFlag = false;
                    activity.ninthPageFlag = false;
                    activity.tenthPageFlag = false;
                    return;
                }
                return;
            // Kind 5 forwards every state value, not only settles, and onScrolled forwards as
            // well, so onListScrolled runs from both callbacks.
            case 5:
                com.lanbetec.editimagesingleselector.LandeTixActivity.onListScrolled((com.lanbetec.editimagesingleselector.LandeTixActivity) this.target);
                return;
            default:
                return;
        }
    }

    // Scrolled by (i, i2) pixels.
    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (this.kind) {
            case 1:
                FastScroller scroller = (FastScroller) this.target;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int computeVerticalScrollRange = scroller.recyclerView.computeVerticalScrollRange();
                int height = scroller.recyclerViewHeight;
                // The vertical bar is needed only when the content is taller than the list and the
                // list is at least the minimum range.
                scroller.needVerticalScrollbar = computeVerticalScrollRange - height > 0 && height >= scroller.scrollbarMinimumRange;
                int computeHorizontalScrollRange = scroller.recyclerView.computeHorizontalScrollRange();
                int width = scroller.recyclerViewWidth;
                boolean needHorizontal = false;
                if (computeHorizontalScrollRange - width > 0 && width >= scroller.scrollbarMinimumRange) {
                    needHorizontal = true;
                }
                scroller.needHorizontalScrollbar = needHorizontal;
                // If neither axis qualifies, setState(0) is called, unless the state is already 0.
                if (scroller.needVerticalScrollbar || needHorizontal) {
                    // Thumb values are recomputed only for an axis that needs a bar; the other
                    // axis keeps its previous thumb values.
                    if (scroller.needVerticalScrollbar) {
                        float f = height;
                        // Worked values: height 1000, range 4000, offset 1000 gives a thumb centre of
                        // 1500*1000/4000 = 375 and a thumb height of min(1000, 250) = 250.
                        // height*height is int arithmetic and wraps above 46340.
                        scroller.verticalThumbCenterY = (int) (((f / 2.0f) + computeVerticalScrollOffset) * f / computeVerticalScrollRange);
                        scroller.verticalThumbHeight = Math.min(height, (height * height) / computeVerticalScrollRange);
                    }
                    // Horizontal example: width 500, range 2000 and offset 250 give a centre of
                    // (250 + 250) * 500 / 2000 = 125 and a thumb width of min(500, 250000 / 2000)
                    // = 125.
                    if (scroller.needHorizontalScrollbar) {
                        float f2 = width;
                        scroller.horizontalThumbCenterX = (int) (((f2 / 2.0f) + computeHorizontalScrollOffset) * f2 / computeHorizontalScrollRange);
                        scroller.horizontalThumbWidth = Math.min(width, (width * width) / computeHorizontalScrollRange);
                    }
                    int state = scroller.state;
                    // setState(1) is requested only from state 0 or 1. Any other state is left as it is.
                    if (state == 0 || state == 1) {
                        scroller.setState(1);
                    }
                } else if (scroller.state != 0) {
                    scroller.setState(0);
                }
                return;
            case 2:
                // Only vertical movement counts, and it can only show the view. Hiding happens in
                // onScrollStateChanged().
                if (Math.abs(i2) > 0) {
                    ((ImageProductionActivity) this.target).scrollTopView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 4:
                // Only a positive vertical delta above 5 pixels in one callback counts; other
                // deltas leave the panel alone, and dismiss is called only when isShowing reports
                // true.
                if (i2 > 5) {
                    StickerStoreActivity stickerStoreActivity = (StickerStoreActivity) this.target;
                    if (ViewAnimUtils.isShowing(stickerStoreActivity)) {
                        ViewAnimUtils.dismiss(stickerStoreActivity);
                        return;
                    }
                    return;
                }
                return;
            // Runs on every scroll callback, including zero deltas, without reading i or i2.
            case 5:
                com.lanbetec.editimagesingleselector.LandeTixActivity.onListScrolled((com.lanbetec.editimagesingleselector.LandeTixActivity) this.target);
                return;
            default:
                return;
        }
    }
}
