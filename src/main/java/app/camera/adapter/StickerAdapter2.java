/*
 * Shows sticker thumbnails in a RecyclerView and drives their download and purchase flows. Each
 * row decodes its image from assets through namePathMap, or through fallbackPathMap at
 * defaultIndex. A row shows a download badge unless it is position 0, its sticker is already on
 * disk, or it is listed in downloadedIndices or pendingIndices. The static helpers take the
 * adapter as an argument and change its public fields directly. showDownloadDialog marks a row
 * pending and starts the fetch behind a progress dialog, resetDownloadState rolls a row back to
 * the undownloaded state, and showBuyDialog opens a pack listing and sets stickerCount.
 */
package app.camera.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;

import app.ai.tasks.AiTaskCallback;
import app.camera.listeners.ItemClickListener;
import app.sticker6.StickerPaths;
import app.support.NetworkUtils;
import app.ui.PrimeDownloadCallback;
import app.window.ToastUtils;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;

import app.core.DensityUtils;
import app.core.ScreenUtils;

import solleto.StickerAdapter;
import com.bumptech.glide.request.RequestOptions;

public final class StickerAdapter2 extends BaseListAdapter<BaseViewHolder> {
    public AssetManager assets;
    /**
     * Positions counted as downloaded; it may stay null, so every reader here checks for null
     * first, and resetDownloadState removes entries from it.
     */
    public HashSet downloadedIndices;
    public Context context;
    public Dialog downloadDialog;
    /**
     * When null, rows are bound without any click handler.
     */
    public AiTaskCallback listener;
    public boolean enabled;
    /**
     * Both the item count and the name lookup come from this array; showDownloadDialog also uses
     * the same position to index StickerPaths.stickerPackFiles, so the two arrays must stay
     * aligned.
     */
    public String[] stickerNames;
    /**
     * Maps each name in stickerNames to an asset path; binding, loadThumbnail and the download
     * dialog's logo all read through it.
     */
    public HashMap namePathMap;
    public String[] fallbackNames;
    /**
     * Read only by loadThumbnail, and only for defaultIndex, under the key
     * fallbackNames[defaultIndex].
     */
    public HashMap fallbackPathMap;
    /**
     * Positions whose download has been started; showDownloadDialog creates it lazily, and
     * resetDownloadState clears it one position at a time.
     */
    public HashSet pendingIndices;
    public int defaultIndex;
    public RequestOptions imageCache;
    /**
     * Set to 17 or 15 by showBuyDialog for types 1 and 2; any other type leaves the previous value
     * in place.
     */
    public int stickerCount;

    @Override
    public final int getItemCount() {
        return stickerNames.length;
    }

    /**
     * Holders that are not ImageViewHolder are left untouched. The image is decoded here from
     * namePathMap and then again by loadThumbnail, so at defaultIndex the fallback image is the
     * one that ends up shown.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        String[] names = stickerNames;

        if (holder instanceof ImageViewHolder) {
            ImageViewHolder itemHolder = (ImageViewHolder) holder;
            Bitmap bitmap = null;

            try {
                InputStream stream = assets.open((String) namePathMap.get(names[position]));
                bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (IOException ignored) {
            }

            // A failed open or decode leaves the bitmap null, so a recycled view keeps whatever
            // image it showed before.
            if (null != bitmap) {
                itemHolder.firstImage.setImageBitmap(bitmap);
            }

            loadThumbnail(itemHolder, position);

            // Without a context, the badge and click handler are not updated, so a recycled view
            // keeps its old badge and listener.
            if (context == null) {
                return;
            }

            boolean isDownloaded = downloadedIndices != null && downloadedIndices.contains(position);
            boolean isPending = pendingIndices != null && pendingIndices.contains(position);

            // The badge is hidden for the first item, for stickers found on disk and for tracked
            // positions. For example, position 4 in pendingIndices shows no badge while its
            // download runs, even though nothing is on disk yet.
            if (position == 0
                    || StickerPaths.isStickerDownloaded(context.getApplicationContext(), names[position])
                    || isDownloaded
                    || isPending) {
                itemHolder.secondImage.setVisibility(View.GONE);
            } else {
                itemHolder.secondImage.setVisibility(View.VISIBLE);
            }

            if (this.listener != null) {
                // The handler is built on every bind, so it always carries this bind's position
                // and holder.
                holder.itemView.setOnClickListener(new ItemClickListener(this, position, holder, 11));
            }
        }
    }

    /**
     * The context is cast to Activity, so the adapter must be built with one. Each cell is one
     * seventh of the screen width; for example, 1080 gives 154 by integer division.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_sticker_type, parent, false);
        FrameLayout stickerTypeRoot = view.findViewById(R.id.ll_sticker_type_root);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) stickerTypeRoot.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenSize((Activity) context)[0];
        layoutParams.width = screenWidth / 7;
        view.setLayoutParams(layoutParams);
        ImageViewHolder holder = new ImageViewHolder(view);
        // The image fields are filled in after construction; binding and the dialogs read them
        // without null checks.
        holder.firstImage = view.findViewById(R.id.iv_sticker_type);
        holder.secondImage = view.findViewById(R.id.download);
        return holder;
    }

    /**
     * Only the position equal to defaultIndex reads fallbackNames, so that array needs at least
     * defaultIndex + 1 entries; for example, defaultIndex 2 reads fallbackNames[2].
     */
    public final void loadThumbnail(ImageViewHolder holder, int position) {
        Bitmap bitmap = null;
        try {
            AssetManager assets = this.assets;
            InputStream stream;
            if (position == defaultIndex) {
                stream = assets.open((String) fallbackPathMap.get(fallbackNames[position]));
            } else {
                stream = assets.open((String) namePathMap.get(stickerNames[position]));
            }
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException ignored) {
        }

        if (null != bitmap) {
            holder.firstImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Offline, the badge is forced visible and a toast is shown, and nothing else changes. Online,
     * the dialog is made non-cancellable, so neither back press nor outside touches dismiss it.
     */
    public static void showDownloadDialog(int position, ImageViewHolder holder, StickerAdapter2 adapter) {
        String[] names = adapter.stickerNames;
        Context context = adapter.context;

        if (NetworkUtils.isNetworkAvailable(context)) {
            Dialog dialog = new Dialog(context);
            adapter.downloadDialog = dialog;
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // getIdentifier returns 0 when the platform has no such id, and the null check also
            // covers a dialog without a title divider.
            int dividerId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = adapter.downloadDialog.findViewById(dividerId);
            if (null != divider) {
                divider.setBackgroundColor(Color.TRANSPARENT);
            }
            View dialogView = View.inflate(context, R.layout.dialog_base_download, null);
            ImageView logo = dialogView.findViewById(R.id.logo);
            ImageView close = dialogView.findViewById(R.id.close);
            MarqueeTextView content = dialogView.findViewById(R.id.content);
            NumberProgressBar numberBar = dialogView.findViewById(R.id.number_bar);
            adapter.downloadDialog.setContentView(dialogView);
            adapter.downloadDialog.setCancelable(false);
            adapter.downloadDialog.setCanceledOnTouchOutside(false);

            // The logo reuses the row's thumbnail asset; the finally block closes the stream, and
            // any failure only leaves the logo empty without stopping the dialog.
            try {
                InputStream logoStream = adapter.assets.open((String) adapter.namePathMap.get(names[position]));
                try {
                    Bitmap logoBitmap = BitmapFactory.decodeStream(logoStream);
                    logo.setImageBitmap(logoBitmap);
                } finally {
                    logoStream.close();
                }
            } catch (Exception ignored) {
            }

            if (adapter.pendingIndices == null) {
                adapter.pendingIndices = new HashSet();
            }

            // Marking the position pending before the request starts keeps the badge hidden if the
            // row is rebound while the download runs.
            adapter.pendingIndices.add(position);
            holder.secondImage.setVisibility(View.GONE);
            String[] packFiles = StickerPaths.stickerPackFiles;

            String url = "https://cdn.example/camera/s20_camera/emoji/" + packFiles[position];
            String name = names[position];
            String packFile = packFiles[position];
            String stickerDir = StickerPaths.getStickerDir(context);
            String filesDir = context.getFilesDir().getAbsolutePath();
            // The PhotoEditor folder under the app's files directory is created up front. It is
            // handed to the callback with the pack file name, the sticker directory, the row, and
            // the text and progress views.
            String inStr = filesDir + File.separator + "PhotoEditor";

            File file = new File(inStr);
            if (!file.exists()) {
                file.mkdirs();
            }

            app.download.DownloadRequest downloadRequest = app.loader.ImageLoader.download(url);
            downloadRequest.position = position;

            downloadRequest.start(new PrimeDownloadCallback(adapter, inStr, packFile, stickerDir, name, position, holder, content, numberBar));
            close.setOnClickListener(new ItemClickListener(adapter, position, holder, 12));
            // The close button and the dismiss listener are both bound to the same position and
            // holder.
            adapter.downloadDialog.setOnDismissListener(new DialogDismissListener(position, holder, adapter));

            // The download has already started before show is attempted, and an exception while
            // showing or resizing is swallowed. The window is sized after show, 305 dp wide as
            // converted by DensityUtils.
            try {
                adapter.downloadDialog.show();
                WindowManager.LayoutParams layoutParams = adapter.downloadDialog.getWindow().getAttributes();
                layoutParams.width = Math.round(DensityUtils.dpToPx(context, 305.0f));
                layoutParams.height = -2;
                layoutParams.gravity = 17;
                adapter.downloadDialog.getWindow().setAttributes(layoutParams);
                ConfigUtils.configureWindow(adapter.downloadDialog.getWindow());
            } catch (Exception ignored) {
            }
        } else {
            holder.secondImage.setVisibility(View.VISIBLE);
            ToastUtils.makeText(context, R.string.no_network_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new dialog on every call. Types 1 and 2 set the title, count text and stickerCount,
     * while other types keep the layout's own texts.
     */
    public static void showBuyDialog(StickerAdapter2 adapter, Context context, int type) {
        View view = View.inflate(context, R.layout.dialog_prime, null);
        TextView buyTitle = (TextView) view.findViewById(R.id.buy_title);
        TextView buyDescription = (TextView) view.findViewById(R.id.buy_describe);
        TextView buyBtn = (TextView) view.findViewById(R.id.buy_btn);
        RecyclerView buyRes = (RecyclerView) view.findViewById(R.id.buy_res);
        // The Roboto font is created from assets separately for each of the three text views.
        buyTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "google_font/Roboto-Regular.ttf"));
        buyDescription.setTypeface(Typeface.createFromAsset(context.getAssets(), "google_font/Roboto-Regular.ttf"));
        buyBtn.setTypeface(Typeface.createFromAsset(context.getAssets(), "google_font/Roboto-Regular.ttf"));
        Dialog buyDialog = new Dialog(context);
        buyDialog.setContentView(view);
        buyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        int dividerId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = buyDialog.findViewById(dividerId);
        if (null != divider) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }

        if (type == 1) {
            buyTitle.setText("Plant");
            buyDescription.setText("17 Stickers");
            adapter.stickerCount = 17;
        } else if (type == 2) {
            buyTitle.setText("Article");
            buyDescription.setText("15 Stickers");
            adapter.stickerCount = 15;
        }

        buyRes.setLayoutManager(new GridLayoutManager(context, 3));
        // A three-column grid lists the pack's stickers through a nested adapter that receives
        // this adapter, the context and the type.
        buyRes.setAdapter(new StickerAdapter(adapter, context, type));
        buyBtn.setOnClickListener(new ItemClickListener(type, context, buyDialog));

        // A failure in show is swallowed, and the sizing below still runs afterwards.
        try {
            buyDialog.show();
        } catch (Exception ignored) {
        }

        WindowManager.LayoutParams layoutParams = buyDialog.getWindow().getAttributes();
        layoutParams.width = Math.round(DensityUtils.dpToPx(context, 305.0f));
        layoutParams.height = -2;
        layoutParams.gravity = 16;
        // Back press may dismiss this dialog, but touches outside it may not.
        buyDialog.setCancelable(true);
        buyDialog.setCanceledOnTouchOutside(false);
        buyDialog.getWindow().setAttributes(layoutParams);
        ConfigUtils.configureWindow(buyDialog.getWindow());
    }

    /**
     * Reverts a row: the badge comes back unless the sticker is on disk, the preference stored
     * under adProvider is removed (putString with null removes the key), and the position leaves
     * both tracking sets. The adapter is not notified, so only the passed holder changes until the
     * next bind reads the cleared sets.
     */
    public static void resetDownloadState(StickerAdapter2 adapter, ImageViewHolder holder, int position, String adProvider) {
        String name = adapter.stickerNames[position];
        Context context = adapter.context;
        if (!StickerPaths.isStickerDownloaded(context, name)) {
            holder.secondImage.setVisibility(View.VISIBLE);
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(adProvider, null).apply();

        if (adapter.downloadedIndices != null) {
            adapter.downloadedIndices.remove(position);
        }

        if (adapter.pendingIndices != null) {
            adapter.pendingIndices.remove(position);
        }
    }
}
