/*
 * Backs a grid of background thumbnails split into twelve category codes, 0 to 11. The current
 * category picks one int array of drawable ids and one selected index, and those drive both the
 * row count and the binding. selectItem applies a tapped background. It records the thumbnail,
 * remote URL and cache name on the adapter, then looks in the app's external files "cutout"
 * folder. A cached .jpg is decoded and shown, and a cached entry without an extension is shown as
 * layered back and fore images. Otherwise a download dialog opens and a GetRequest starts, with a
 * BgDownloadCallback that receives the dialog and its progress views. setSelectedPosition puts the
 * given row into one category and sets -1 in the other eleven.
 */
package com.alriDex;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.camera.x.R;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

import bgcallback.BgDownloadCallback;
import bgcallback.ImageItemClickListener;
import ui.DialogClickListener;
import app.core.DensityUtils;

/**
 * 图片适配器
 */
public class BgTypeImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Current category code, 0 to 11. Any other value gives an empty list, because getItemCount's
     * switch has no default, and clearSelection and setSelectedPosition then change nothing.
     */
    public int category;
    /**
     * Selected row for each category, with -1 meaning none. As int fields they start at 0, which
     * marks row 0 as selected until they are set.
     */
    public int comicSelectedIndex, festivalSelectedIndex, muralSelectedIndex, paintingSelectedIndex, posterSelectedIndex, travelSelectedIndex, natureSelectedIndex;
    public int spaceSelectedIndex;
    public int bloomSelectedIndex, fireSelectedIndex, paintSelectedIndex, planetSelectedIndex;

    /**
     * Each thumbs array holds drawable resource ids indexed by row. The array for the current
     * category must be non-null, since getItemCount reads its length with no check.
     */
    public int[] comicThumbs; // 漫画

    public int[] festivalThumbs; // 节日

    public int[] muralThumbs; // 壁画

    public int[] paintingThumbs; // 涂鸦

    public int[] posterThumbs; // 海报

    public int[] travelThumbs; // 旅行

    public int[] natureThumbs; // 自然

    public int[] spaceThumbs; // 空间

    public int[] bloomThumbs; // 花卉

    public int[] fireThumbs; // 火焰

    public int[] paintThumbs; // 绘画

    public int[] planetThumbs; // 星球

    /**
     * url, cacheName and imageResource hold the values from the most recent selectItem call. Each
     * call overwrites them, except that a category outside 0 to 11 leaves the previous values in
     * place.
     */
    public String url;
    public String cacheName;
    public int imageResource;
    /**
     * Host activity used for the cache folder, for showing backgrounds and as the dialog context.
     * selectItem dereferences it, so it must be set before any tap.
     */
    public AlriDexActivity activity;

    /**
     * Redraws the whole list, because the row count and every thumbnail change with the category.
     */
    public final void setCategory(int category) {
        this.category = category;
        notifyDataSetChanged();
    }

    /**
     * Clears only the current category's index and leaves the other categories' indexes as they
     * are, then redraws.
     */
    public final void clearSelection() {
        switch (category) {
            case 0:
                comicSelectedIndex = -1;
                break;
            case 1:
                festivalSelectedIndex = -1;
                break;
            case 2:
                muralSelectedIndex = -1;
                break;
            case 3:
                paintingSelectedIndex = -1;
                break;
            case 4:
                posterSelectedIndex = -1;
                break;
            case 9:
                spaceSelectedIndex = -1;
                break;
            case 11:
                natureSelectedIndex = -1;
                break;
            case 5:
                bloomSelectedIndex = -1;
                break;
            case 6:
                fireSelectedIndex = -1;
                break;
            case 7:
                paintSelectedIndex = -1;
                break;
            case 8:
                planetSelectedIndex = -1;
                break;
            case 10:
                travelSelectedIndex = -1;
                break;
        }
        notifyDataSetChanged();
    }

    /**
     * Writes position into one category's index and -1 into the other eleven. It does not notify,
     * so callers such as selectItem must call notifyDataSetChanged afterwards. An unknown category
     * leaves every index unchanged.
     */
    public final void setSelectedPosition(int category, int position) {
        switch (category) {
            case 0:
                comicSelectedIndex = position;
                festivalSelectedIndex = -1;
                muralSelectedIndex = -1;
                paintingSelectedIndex = -1;
                posterSelectedIndex = -1;
                travelSelectedIndex = -1;
                natureSelectedIndex = -1;
                spaceSelectedIndex = -1;
                bloomSelectedIndex = -1;
                fireSelectedIndex = -1;
                paintSelectedIndex = -1;
                planetSelectedIndex = -1;
                break;
            case 1:
                comicSelectedIndex = -1;
                festivalSelectedIndex = position;
                muralSelectedIndex = -1;
                paintingSelectedIndex = -1;
                posterSelectedIndex = -1;
                travelSelectedIndex = -1;
                natureSelectedIndex = -1;
                spaceSelectedIndex = -1;
                bloomSelectedIndex = -1;
                fireSelectedIndex = -1;
                paintSelectedIndex = -1;
                planetSelectedIndex = -1;
                break;
            case 2:
                comicSelectedIndex = -1;
                festivalSelectedIndex = -1;
                muralSelectedIndex = position;
                paintingSelectedIndex = -1;
                posterSelectedIndex = -1;
                travelSelectedIndex = -1;
                natureSelectedIndex = -1;
                spaceSelectedIndex = -1;
                bloomSelectedIndex = -1;
                fireSelectedIndex = -1;
                paintSelectedIndex = -1;
                planetSelectedIndex = -1;
                break;
            case 3:
                comicSelectedIndex = -1;
                festivalSelectedIndex = -1;
                muralSelectedIndex = -1;
                paintingSelectedIndex = position;
                posterSelectedIndex = -1;
                travelSelectedIndex = -1;
                natureSelectedIndex = -1;
                spaceSelectedIndex = -1;
                bloomSelectedIndex = -1;
                fireSelectedIndex = -1;
                paintSelectedIndex = -1;
                planetSelectedIndex = -1;
                break;
            case 4:
                comicSelectedIndex = -1;
                festivalSelectedIndex = -1;
                muralSelectedIndex = -1;
                paintingSelectedIndex = -1;
                posterSelectedIndex = position;
                travelSelectedIndex = -1;
                natureSelectedIndex = -1;
                spaceSelectedIndex = -1;
                bloomSelectedIndex = -1;
                fireSelectedIndex = -1;
                paintSelectedIndex = -1;
                planetSelectedIndex = -1;
                break;
            case 9:
                comicSelectedIndex = -1;
                festivalSelectedIndex = -1;
                muralSelectedIndex = -1;
                paintingSelectedIndex = -1;
                posterSelectedIndex = -1;
                travelSelectedIndex = -1;
                natureSelectedIndex = -1;
                spaceSelectedIndex = position;
                bloomSelectedIndex = -1;
                fireSelectedIndex = -1;
                paintSelectedIndex = -1;
                planetSelectedIndex = -1;
                break;
            case 5:
                comicSelectedIndex = -1;
                festivalSelectedIndex = -1;
                muralSelectedIndex = -1;
                paintingSelectedIndex = -1;
                posterSelectedIndex = -1;
                travelSelectedIndex = -1;
                natureSelectedIndex = -1;
                spaceSelectedIndex = -1;
                bloomSelectedIndex = position;
                fireSelectedIndex = -1;
                paintSelectedIndex = -1;
                planetSelectedIndex = -1;
                break;
            case 6:
                comicSelectedIndex = -1;
                festivalSelectedIndex = -1;
                muralSelectedIndex = -1;
                paintingSelectedIndex = -1;
                posterSelectedIndex = -1;
                travelSelectedIndex = -1;
                natureSelectedIndex = -1;
                spaceSelectedIndex = -1;
                bloomSelectedIndex = -1;
                fireSelectedIndex = position;
                paintSelectedIndex = -1;
                planetSelectedIndex = -1;
                break;
            case 7:
                comicSelectedIndex = -1;
                festivalSelectedIndex = -1;
                muralSelectedIndex = -1;
                paintingSelectedIndex = -1;
                posterSelectedIndex = -1;
                travelSelectedIndex = -1;
                natureSelectedIndex = -1;
                spaceSelectedIndex = -1;
                bloomSelectedIndex = -1;
                fireSelectedIndex = -1;
                paintSelectedIndex = position;
                planetSelectedIndex = -1;
                break;
            case 8:
                comicSelectedIndex = -1;
                festivalSelectedIndex = -1;
                muralSelectedIndex = -1;
                paintingSelectedIndex = -1;
                posterSelectedIndex = -1;
                travelSelectedIndex = -1;
                natureSelectedIndex = -1;
                spaceSelectedIndex = -1;
                bloomSelectedIndex = -1;
                fireSelectedIndex = -1;
                paintSelectedIndex = -1;
                planetSelectedIndex = position;
                break;
            case 10:
                comicSelectedIndex = -1;
                festivalSelectedIndex = -1;
                muralSelectedIndex = -1;
                paintingSelectedIndex = -1;
                posterSelectedIndex = -1;
                travelSelectedIndex = position;
                natureSelectedIndex = -1;
                spaceSelectedIndex = -1;
                bloomSelectedIndex = -1;
                fireSelectedIndex = -1;
                paintSelectedIndex = -1;
                planetSelectedIndex = -1;
                break;
            case 11:
                comicSelectedIndex = -1;
                festivalSelectedIndex = -1;
                muralSelectedIndex = -1;
                paintingSelectedIndex = -1;
                posterSelectedIndex = -1;
                travelSelectedIndex = -1;
                natureSelectedIndex = position;
                spaceSelectedIndex = -1;
                bloomSelectedIndex = -1;
                fireSelectedIndex = -1;
                paintSelectedIndex = -1;
                planetSelectedIndex = -1;
                break;
        }
    }

    /**
     * The row views are assigned in onCreateViewHolder, not in this constructor, so a holder is
     * usable only after that method has filled it.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image, primeIcon;
        public View selectView;

        public ImageHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final int getItemCount() {
        // Starts at 0 so an unknown category produces no rows. The cases are not in numeric order,
        // but each code from 0 to 11 appears exactly once.
        int count = 0;
        switch (category) {
            case 0:
                count = comicThumbs.length;
                break;
            case 1:
                count = festivalThumbs.length;
                break;
            case 2:
                count = muralThumbs.length;
                break;
            case 3:
                count = paintingThumbs.length;
                break;
            case 4:
                count = posterThumbs.length;
                break;
            case 9:
                count = spaceThumbs.length;
                break;
            case 11:
                count = natureThumbs.length;
                break;
            case 10:
                count = travelThumbs.length;
                break;
            case 8:
                count = planetThumbs.length;
                break;
            case 7:
                count = paintThumbs.length;
                break;
            case 6:
                count = fireThumbs.length;
                break;
            case 5:
                count = bloomThumbs.length;
                break;
        }
        return count;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageHolder imageHolder = (ImageHolder) holder;
        // Hidden on every bind, so a recycled row never keeps an icon from an earlier use.
        imageHolder.primeIcon.setVisibility(View.GONE);

        // position stays below the array length, because getItemCount counted the same array for
        // this category.
        switch (category) {
            case 0:
                imageHolder.image.setImageResource(comicThumbs[position]);
                break;
            case 1:
                imageHolder.image.setImageResource(festivalThumbs[position]);
                break;
            case 2:
                imageHolder.image.setImageResource(muralThumbs[position]);
                break;
            case 3:
                imageHolder.image.setImageResource(paintingThumbs[position]);
                break;
            case 4:
                imageHolder.image.setImageResource(posterThumbs[position]);
                break;
            case 9:
                imageHolder.image.setImageResource(spaceThumbs[position]);
                break;
            case 11:
                imageHolder.image.setImageResource(natureThumbs[position]);
                break;
            case 10:
                imageHolder.image.setImageResource(travelThumbs[position]);
                break;
            case 8:
                imageHolder.image.setImageResource(planetThumbs[position]);
                break;
            case 7:
                imageHolder.image.setImageResource(paintThumbs[position]);
                break;
            case 6:
                imageHolder.image.setImageResource(fireThumbs[position]);
                break;
            case 5:
                imageHolder.image.setImageResource(bloomThumbs[position]);
                break;
        }

        // A new listener on each bind makes the click carry this row's current position rather
        // than the position from a recycled use.
        imageHolder.image.setOnClickListener(new ImageItemClickListener(this, position));

        // selectView is set in both directions, because a recycled row may still show the overlay
        // from another position. An unknown category leaves it untouched.
        switch (category) {
            case 0:
                if (comicSelectedIndex == position) {
                    imageHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.selectView.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (festivalSelectedIndex == position) {
                    imageHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.selectView.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (muralSelectedIndex == position) {
                    imageHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.selectView.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (paintingSelectedIndex == position) {
                    imageHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.selectView.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (posterSelectedIndex == position) {
                    imageHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.selectView.setVisibility(View.GONE);
                }
                break;
            case 9:
                if (spaceSelectedIndex == position) {
                    imageHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.selectView.setVisibility(View.GONE);
                }
                break;
            case 11:
                if (natureSelectedIndex == position) {
                    imageHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.selectView.setVisibility(View.GONE);
                }
                break;
            case 10:
                if (travelSelectedIndex == position) {
                    imageHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.selectView.setVisibility(View.GONE);
                }
                break;
            case 8:
                if (planetSelectedIndex == position) {
                    imageHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.selectView.setVisibility(View.GONE);
                }
                break;
            case 7:
                if (paintSelectedIndex == position) {
                    imageHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.selectView.setVisibility(View.GONE);
                }
                break;
            case 6:
                if (fireSelectedIndex == position) {
                    imageHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.selectView.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (bloomSelectedIndex == position) {
                    imageHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.selectView.setVisibility(View.GONE);
                }
                break;
        }

    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same row layout as the color adapter. attachToRoot is false because RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_image_item, parent, false);
        ImageHolder imageHolder = new ImageHolder(view);
        imageHolder.image = view.findViewById(R.id.image);
        imageHolder.selectView = view.findViewById(R.id.image_select);
        imageHolder.primeIcon = view.findViewById(R.id.prime_icon);
        return imageHolder;
    }

    public boolean flag;

    /**
     * Applies one tapped background by taking the first route whose file check passes: a cached
     * .jpg, then a cached entry without an extension, then a download. For example, category 9 and
     * position 2 give cacheName "space_3". The method checks cutout/space_3.jpg, then
     * cutout/space_3, and if neither exists it downloads into cutout/space_3.zip.
     */
    public static void selectItem(BgTypeImageAdapter adapter, int category, int position) {
        switch (category) {
            case 0:
                adapter.imageResource = adapter.comicThumbs[position];
                // Numbers are 1-based: position 0 becomes "comic_1" in both the URL and the cache
                // name, and the cache name is what later locates the saved file.
                adapter.url = "https://assets.example/cutbg/comic_" + (position + 1) + ".png";
                adapter.cacheName = "comic_" + (position + 1);
                break;
            case 1:
                adapter.imageResource = adapter.festivalThumbs[position];
                adapter.url = "https://assets.example/cutbg/festival_" + (position + 1) + ".zip";
                adapter.cacheName = "festival_" + (position + 1);
                break;
            case 2:
                adapter.imageResource = adapter.muralThumbs[position];
                adapter.url = "https://assets.example/cutbg/mural_" + (position + 1) + ".png";
                adapter.cacheName = "mural_" + (position + 1);
                break;
            case 3:
                adapter.imageResource = adapter.paintingThumbs[position];
                adapter.url = "https://assets.example/cutbg/painting_" + (position + 1) + ".zip";
                adapter.cacheName = "painting_" + (position + 1);
                break;
            case 4:
                adapter.imageResource = adapter.posterThumbs[position];
                adapter.url = "https://assets.example/cutbg/poster_" + (position + 1) + ".zip";
                adapter.cacheName = "poster_" + (position + 1);
                break;
            case 10:
                adapter.imageResource = adapter.travelThumbs[position];
                adapter.url = "https://assets.example/cutbg/travel_" + (position + 1) + ".jpg";
                adapter.cacheName = "travel_" + (position + 1);
                break;
            case 11:
                adapter.imageResource = adapter.natureThumbs[position];
                adapter.url = "https://assets.example/cutbg/nature_" + (position + 1) + ".jpg";
                adapter.cacheName = "nature_" + (position + 1);
                break;
            case 9:
                adapter.imageResource = adapter.spaceThumbs[position];
                adapter.url = "https://assets.example/cutbg/space_" + (position + 1) + ".zip";
                adapter.cacheName = "space_" + (position + 1);
                break;
            case 5:
                adapter.imageResource = adapter.bloomThumbs[position];
                adapter.url = "https://assets.example/cutbg/bloom_" + (position + 1) + ".zip";
                adapter.cacheName = "bloom_" + (position + 1);
                break;
            case 6:
                adapter.imageResource = adapter.fireThumbs[position];
                adapter.url = "https://assets.example/cutbg/fire_" + (position + 1) + ".zip";
                adapter.cacheName = "fire_" + (position + 1);
                break;
            case 7:
                adapter.imageResource = adapter.paintThumbs[position];
                adapter.url = "https://assets.example/cutbg/paint_" + (position + 1) + ".zip";
                adapter.cacheName = "paint_" + (position + 1);
                break;
            case 8:
                adapter.imageResource = adapter.planetThumbs[position];
                adapter.url = "https://assets.example/cutbg/planet_" + (position + 1) + ".zip";
                adapter.cacheName = "planet_" + (position + 1);
                break;
        }

        // The .jpg name is the same name that the single-image download route saves to, in the
        // external files "cutout" folder.
        File file = new File(adapter.activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "cutout", adapter.cacheName + ".jpg");
        if (file.exists()) {
            // Tapping the background that is already shown does nothing here: no decode, no
            // selection change and no redraw.
            if (!file.getAbsolutePath().equals(AlriDexActivity.currentBgPath)) {
                // currentBgPath is static on the activity class, so the record of the shown file
                // is shared by every adapter instance.
                AlriDexActivity.currentBgPath = file.getAbsolutePath();
                byte[] bytes = com.bumptech.glide.d_2.I(file);
                // Only the second helper call, the bitmap decode and the display are inside the
                // try. An exception there is ignored, but currentBgPath has already been updated
                // above and the row is still selected below.
                try {
                    byte[] decoded = com.bumptech.glide.d_2.h(bytes);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                    adapter.activity.showBackgroundBitmap(position, bitmap);
                } catch (Exception e) {
                }
                // Selection moves to the tapped row and is cleared in every other category.
                // notifyDataSetChanged follows because setSelectedPosition does not redraw.
                adapter.setSelectedPosition(category, position);
                adapter.notifyDataSetChanged();
            }
        } else { // 不存在
            // With no .jpg, the method looks for an entry named exactly cacheName, with no
            // extension. The zip route downloads cacheName + ".zip" into the same folder.
            File file2 = new File(adapter.activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "cutout", adapter.cacheName);
            if (file2.exists()) { // 存在
                // The branch is picked by substrings of the full absolute path, and each match
                // passes that category's back and fore prefixes. "paint_" is tested before
                // "painting_", but a "painting_" path does not contain "paint_", so the order does
                // not misroute it. Comic, mural, travel and nature match no branch, so for them
                // nothing new is shown, yet the row is still selected below.
                if (file2.getAbsolutePath().contains("space_")) {
                    adapter.activity.showLayeredBackground(position, file2.getAbsolutePath(), "space_back_", "space_fore_");
                } else if (file2.getAbsolutePath().contains("bloom_")) {
                    adapter.activity.showLayeredBackground(position, file2.getAbsolutePath(), "bloom_back_", "bloom_fore_");
                } else if (file2.getAbsolutePath().contains("fire_")) {
                    adapter.activity.showLayeredBackground(position, file2.getAbsolutePath(), "fire_back_", "fire_fore_");
                } else if (file2.getAbsolutePath().contains("paint_")) {
                    adapter.activity.showLayeredBackground(position, file2.getAbsolutePath(), "paint_back_", "paint_fore_");
                } else if (file2.getAbsolutePath().contains("planet_")) {
                    adapter.activity.showLayeredBackground(position, file2.getAbsolutePath(), "planet_back_", "planet_fore_");
                } else if (file2.getAbsolutePath().contains("festival_")) {
                    adapter.activity.showLayeredBackground(position, file2.getAbsolutePath(), "festival_back_", "festival_fore_");
                } else if (file2.getAbsolutePath().contains("painting_")) {
                    adapter.activity.showLayeredBackground(position, file2.getAbsolutePath(), "painting_back_", "painting_fore_");
                } else if (file2.getAbsolutePath().contains("poster_")) {
                    adapter.activity.showLayeredBackground(position, file2.getAbsolutePath(), "poster_back_", "poster_fore_");
                }
                adapter.setSelectedPosition(category, position);
                adapter.notifyDataSetChanged();
            } else { // 不存在
                // Builds the download dialog. content and numberBar are passed to
                // BgDownloadCallback together with the dialog itself.
                View v = View.inflate(adapter.activity, R.layout.dialog_base_download, null);
                ImageView logo = v.findViewById(R.id.logo);
                ImageView close = v.findViewById(R.id.close);
                MarqueeTextView content = v.findViewById(R.id.content);
                NumberProgressBar numberBar = v.findViewById(R.id.number_bar);

                // The logo uses the same drawable id that tags the request below.
                logo.setImageResource(adapter.imageResource);

                Dialog dialog = new Dialog(adapter.activity);
                dialog.setContentView(v);
                Window dialogWindow = dialog.getWindow();
                // Clears the default window background so only the inflated layout is drawn.
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

                // 设置分割线不显示
                int dividerId = adapter.activity.getResources().getIdentifier("android:id/titleDivider", null, null);
                View divider = dialog.findViewById(dividerId);
                if (divider != null) {
                    divider.setBackgroundColor(Color.TRANSPARENT);
                }
                // zip 包分类下载压缩包，其余下载单张图片
                if (category == 9 || category == 5 || category == 6 || category == 7 || category == 8 || category == 1 || category == 3 || category == 4) {

                    // The request is tagged with the thumbnail's resource id, so it can be found
                    // by that tag. The callback receives the cutout folder, the target file name,
                    // the dialog and its progress views.
                    GetRequest<File> getRequest = new GetRequest<File>(adapter.url).tag(adapter.imageResource);
                    getRequest.execute(new BgDownloadCallback(adapter, adapter.activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "cutout", adapter.cacheName + ".zip", category, position, dialog, content, numberBar, 0));

                } else {
                    GetRequest<File> getRequest = new GetRequest<File>(adapter.url).tag(adapter.imageResource);
                    getRequest.execute(new BgDownloadCallback(adapter, adapter.activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "cutout", adapter.cacheName + ".jpg", position, category, dialog, content, numberBar, 1));
                }

                // The close button's listener receives the adapter, the dialog and the code 2.
                close.setOnClickListener(new DialogClickListener(adapter, dialog, 2));

                // 下载弹窗显示
                try {
                    // show() runs before the window attributes are read, so the size is applied to
                    // the live window. Any exception from showing or sizing is ignored, and the
                    // download still runs because the request started above.
                    dialog.show();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    // 305 dp is converted to pixels and rounded; the height wraps the content.
                    lp.width = Math.round(DensityUtils.dp2px(305.0F));// 宽度
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER_VERTICAL;

                    // Back presses and outside touches do not dismiss the dialog, so the close
                    // button is the user's way to leave it.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setAttributes(lp);
                } catch (Exception e) {
                }

            }
        }
    }
}
