/*
 * Sends a row tap to the behaviour of the list that built the row. The constructor captures the
 * owning adapter, the row position and a kind code, and onClick casts the adapter to the type that
 * kind names before acting on it. Most kinds store the position as the adapter's selection and
 * redraw the list before telling a listener, callback or activity. Because of the cast, a kind
 * paired with the wrong adapter type fails with a ClassCastException only when the row is tapped.
 */
package app.colorpicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.camera.x.R;
import com.ss.camera.MainActivity;
import com.ss.camera.ai.AIClothImageActivity;
import com.ss.camera.ai.AISwapFaceActivity;
import com.ss.camera.ai.AISwapFaceListActivity;

import app.camera.adapter.HomeButtonAdapter;
import app.camera.adapter.ProAdapter;
import app.camera.adapter.StickerAdapter;
import app.collage.adapter.CollageAdapter;
import app.filter3.FilterAdapter;
import app.filter3.FruitFilterAdapter;
import app.filter3.VintageFilterAdapter;
import effects.BitmapFilter;
import imageui.ImageGridAdapter;
import video.ThumbnailAdapter;

/**
 * Item click of the lists; kind says which adapter owns the item at position:
 * 1 collage backgrounds, 3 camera pro settings, 4 home feature buttons, 5 camera stickers,
 * 6 art overlays, 7 fruit filters, 8 halo overlays, 9 vintage filters, 10 shop filters,
 * 11 try-on outfits and 12 face-swap styles.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Typed as Object so that one listener class can serve adapters of unrelated types; kind
     * decides the cast.
     */
    public final Object adapter;
    /**
     * Fixed at construction; this is the row index the listener acts on at every tap.
     */
    public final int position;
    public final int kind;

    public ClickListener(Object adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                // The chosen background file goes to the listener, as chooseFirstPhoto does.
                CollageAdapter collage = (CollageAdapter) adapter;
                collage.selectedIndex = position;
                collage.e();
                // With no listener, the selection still changes, but no file path is looked up.
                if (collage.listener != null) {
                    collage.listener.onTextCommitted(position, collage.getFilePath(collage.context, position));
                }
                return;
            }
            case 3: {
                // 0 white balance, 1 scene and 2 ISO open their value list; 3 shows the exposure bar.
                ProAdapter pro = (ProAdapter) adapter;
                pro.selectedIndex = position;
                // The pressed row is marked before the whole list is redrawn, so the old highlight
                // is cleared as well.
                pro.notifyDataSetChanged();
                MainActivity activity = pro.activity;
                if (position == 0) {
                    activity.showList(R.id.rv_white_balance);
                } else if (position == 1) {
                    activity.showList(R.id.rv_scene);
                } else if (position == 2) {
                    activity.showList(R.id.rv_iso);
                } else {
                    activity.showList(R.id.exposure_seekbar);
                }
                return;
            }
            case 4:
                // The home fragment checks the permission the feature needs and opens it.
                ((HomeButtonAdapter) adapter).listener.owner.onFeatureSelected(position);
                return;
            case 5: {
                StickerAdapter stickers = (StickerAdapter) adapter;
                // Only the selection changes here; nothing outside the adapter is told which
                // sticker was chosen.
                stickers.selectedPosition = position;
                stickers.notifyDataSetChanged();
                return;
            }
            case 6:
            case 8: {
                // Position 0 is the original; any other shows its overlay over the picture.
                FilterAdapter overlays = (FilterAdapter) adapter;
                overlays.selectedIndex = position;
                overlays.notifyDataSetChanged();
                // The preview and the frame are shown at every tap, including position 0 and when
                // no callback is set.
                if (overlays.previewView != null) {
                    overlays.previewView.setVisibility(View.VISIBLE);
                }
                if (overlays.frameLayout != null) {
                    overlays.frameLayout.setVisibility(View.VISIBLE);
                }
                if (overlays.callback == null) {
                    return;
                }
                // onReset runs before the position check, so a tap on position 0 clears any
                // overlay and stops there.
                overlays.callback.onReset();
                if (position == 0) {
                    return;
                }
                // Kind 6 builds its bitmap with buildThumbnail and kind 8 with
                // buildPreviewThumbnail; a null bitmap ends the tap after the reset.
                Bitmap bitmap = kind == 6 ? overlays.buildThumbnail(position) : overlays.buildPreviewThumbnail(position);
                if (bitmap == null) {
                    return;
                } else if (kind == 6) {
                    // filterNames is indexed by the list position, so it needs an entry for every
                    // row past 0.
                    overlays.callback.onArtFilterSelected(new BitmapDrawable(overlays.resources, bitmap), position, overlays.filterNames[position]);
                } else {
                    overlays.callback.onHaloFilterSelected(new BitmapDrawable(overlays.resources, bitmap), position, overlays.filterNames[position]);
                }
                return;
            }
            case 7:
                ((FruitFilterAdapter) adapter).selectFilter(position);
                return;
            case 9:
                ((VintageFilterAdapter) adapter).selectFilter(position);
                return;
            case 10: {
                // The shop adapter shares the simple name FilterAdapter with the overlay adapter,
                // so it is named with its full package.
                app.filter.shop.FilterAdapter shop = (app.filter.shop.FilterAdapter) adapter;
                shop.setSelectedIndex(position);
                // setSelectedIndex runs first; then the row's cached entry, cast to BitmapFilter,
                // is sent out with its name.
                shop.dispatchFilterEffect((BitmapFilter) shop.effectCache.get(position), position, shop.filterNames[position]);
                return;
            }
            case 11: {
                ImageGridAdapter grid = (ImageGridAdapter) adapter;
                // The grid's host must be an AIClothImageActivity; the selection is stored on the
                // activity, not on the adapter, before e() is called.
                AIClothImageActivity activity = (AIClothImageActivity) grid.host;
                activity.selectedIndex = position;
                grid.e();
                return;
            }
            case 12: {
                // The chosen style opens the face swap screen with that style's sample faces.
                AISwapFaceListActivity activity = (AISwapFaceListActivity) ((ThumbnailAdapter) adapter).host;
                Intent intent = new Intent(activity, AISwapFaceActivity.class);
                // The style index goes to the face swap screen as the extra swapface_position.
                intent.putExtra("swapface_position", position);
                activity.startActivity(intent);
                // Exit animation 0 leaves the list screen without an animation while the new
                // screen plays activity_in.
                activity.overridePendingTransition(R.anim.activity_in, 0);
                return;
            }
            default:
                // Any kind not handled above, such as 2, ignores the tap.
                return;
        }
    }
}
