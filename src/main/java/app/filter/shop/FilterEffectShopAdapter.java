/*
 * Binds rows for downloadable effect packs, one row per entry in iconIds, and builds a download
 * dialog for a chosen pack. On each bind the badge drawable is picked from two default-preference
 * flags. For positions 0 to 5 the row then shows the apply icon when that position's file exists,
 * or the download badge when it does not. Taps on a row's three views and on the dialog's close
 * button go to FilterShopClickListener with the row position and a code. startDownload stores the
 * dialog it builds in the adapter's downloadDialog field, so each call replaces the previous
 * reference.
 */
package app.filter.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.brinelin.editlibrary.RecyclingTransitionView;
import com.google.android.gms.internal.play_billing.s2;

import app.ui.DismissCountOnDismissListener;
import app.ui.DownloadCallback;
import app.core.DensityUtil;
import app.window.ToastUtils;
import constants.EffectAssets;
import app.download.DownloadRequest;
import recycler.BaseListAdapter;
import recycler.BaseViewHolder;
import app.loader.ImageLoader;

import java.io.File;

public final class FilterEffectShopAdapter extends BaseListAdapter<BaseViewHolder> {
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Context context;

    public File emojiFile;
    public File faceFile;
    public File glassFile;
    public File loveFile;
    public File flickerFile;
    public File starFile;
    /**
     * Its length sets the row count; startDownload indexes logoIds and names with the same
     * position, so both must be at least as long as this array.
     */
    public int[] iconIds;
    public int[] logoIds;
    public String[] names;
    public Typeface typeface;
    /**
     * Reassigned by every startDownload call to the newest dialog; earlier dialogs are not kept
     * anywhere in this class.
     */
    public Dialog downloadDialog;

    @Override
    public final int getItemCount() {
        return iconIds.length;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = s2.f(viewGroup, R.layout.item_filter_effect_shop, viewGroup, false);
        FilterGroupViewHolder filterGroupViewHolder = new FilterGroupViewHolder(itemView);
        // lockIcon holds the R.id.free view and primeIcon the R.id.apply view; showApplyButton and
        // showDownloadButton toggle them through these field names.
        filterGroupViewHolder.iconView = itemView.findViewById(R.id.background);
        filterGroupViewHolder.titleView = itemView.findViewById(R.id.text_name);
        filterGroupViewHolder.transitionView = itemView.findViewById(R.id.download);
        filterGroupViewHolder.lockIcon = itemView.findViewById(R.id.free);
        filterGroupViewHolder.primeIcon = itemView.findViewById(R.id.apply);
        // The typeface is applied once when the holder is created, so a recycled holder keeps it
        // without being set again on bind.
        filterGroupViewHolder.titleView.setTypeface(typeface);
        return filterGroupViewHolder;
    }

    @Override
    public final void onViewAttachedToWindow(final BaseViewHolder viewHolder) {
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        final FilterGroupViewHolder filterGroupViewHolder = (FilterGroupViewHolder) baseViewHolder;
        // The position tag is rewritten on every bind, so a recycled holder carries its current
        // row rather than the row it was first bound to.
        filterGroupViewHolder.transitionView.setTag(i);
        filterGroupViewHolder.iconView.setImageResource(iconIds[i]);
        // Both flags are read from default preferences on every bind, so a change shows on the
        // next rebind; either flag being true selects the free badge, for example removeAd false
        // and primeMonth true gives filter_store_free.
        boolean removeAd = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false);
        boolean primeMonth = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false);
        if (removeAd || primeMonth) {
            filterGroupViewHolder.lockIcon.setImageResource(R.drawable.filter_store_free);
        } else {
            filterGroupViewHolder.lockIcon.setImageResource(R.drawable.filter_store_prime);
        }
        switch (i) {
            case 0:
                filterGroupViewHolder.titleView.setText("EMOJI");
                // Each case treats a null file field the same as a file that does not exist and
                // falls back to the download state, for example emojiFile null leads to
                // showDownloadButton.
                if (emojiFile != null && emojiFile.exists()) {
                    showApplyButton(filterGroupViewHolder);
                } else {
                    showDownloadButton(filterGroupViewHolder);
                }
                break;
            case 1:
                filterGroupViewHolder.titleView.setText("FACE");
                if (faceFile != null && faceFile.exists()) {
                    showApplyButton(filterGroupViewHolder);
                } else {
                    showDownloadButton(filterGroupViewHolder);
                }
                break;
            case 2:
                filterGroupViewHolder.titleView.setText("GLASS");
                if (glassFile != null && glassFile.exists()) {
                    showApplyButton(filterGroupViewHolder);
                } else {
                    showDownloadButton(filterGroupViewHolder);
                }
                break;
            case 3:
                filterGroupViewHolder.titleView.setText("LOVE");
                if (loveFile != null && loveFile.exists()) {
                    showApplyButton(filterGroupViewHolder);
                } else {
                    showDownloadButton(filterGroupViewHolder);
                }
                break;
            case 4:
                filterGroupViewHolder.titleView.setText("FLICKER");
                if (flickerFile != null && flickerFile.exists()) {
                    showApplyButton(filterGroupViewHolder);
                } else {
                    showDownloadButton(filterGroupViewHolder);
                }
                break;
            case 5:
                filterGroupViewHolder.titleView.setText("STAR");
                if (starFile != null && starFile.exists()) {
                    showApplyButton(filterGroupViewHolder);
                } else {
                    showDownloadButton(filterGroupViewHolder);
                }
                break;
        }
        // New listeners are built on every bind so they carry the current position; codes 0, 1 and
        // 2 go to the apply icon, lock badge and background image, and code 3 goes to the dialog's
        // close button in startDownload.
        FilterShopClickListener filterShopClickListener = new FilterShopClickListener(this, i, 0);
        filterGroupViewHolder.primeIcon.setOnClickListener(filterShopClickListener);
        FilterShopClickListener filterShopClickListener2 = new FilterShopClickListener(this, i, 1);
        filterGroupViewHolder.lockIcon.setOnClickListener(filterShopClickListener2);
        FilterShopClickListener filterShopClickListener3 = new FilterShopClickListener(this, i, 2);
        filterGroupViewHolder.iconView.setOnClickListener(filterShopClickListener3);
    }

    /**
     * Builds and shows a download dialog for pack i and starts fetching its file; i must be a
     * valid index into logoIds, names and EffectAssets.fileNames.
     */
    public static void startDownload(final FilterEffectShopAdapter filterEffectShopAdapter, final int i) {
        final Context context = filterEffectShopAdapter.context;
        // Without a network it shows only a toast and returns, with no dialog and no request; an
        // exception while showing the toast is swallowed and the method still returns.
        if (!ConfigUtils.isNetworkAvailable(context)) {
            try {
                ToastUtils.makeText(context, R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception e2) {
                return;
            }
        }
        Dialog dialog = new Dialog(context);
        filterEffectShopAdapter.downloadDialog = dialog;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Hide the dialog's title divider if the theme has one
        int identifier = context.getResources().getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = filterEffectShopAdapter.downloadDialog.findViewById(identifier);
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(0);
        }
        View dialogView = View.inflate(context, R.layout.dialog_base_download, null);
        final ImageView imageView = dialogView.findViewById(R.id.logo);
        ImageView closeView = dialogView.findViewById(R.id.close);
        final MarqueeTextView marqueeTextView = dialogView.findViewById(R.id.content);
        final NumberProgressBar numberProgressBar = dialogView.findViewById(R.id.number_bar);
        filterEffectShopAdapter.downloadDialog.setContentView(dialogView);
        // The back key can cancel the dialog, but a tap outside it cannot.
        filterEffectShopAdapter.downloadDialog.setCancelable(true);
        filterEffectShopAdapter.downloadDialog.setCanceledOnTouchOutside(false);
        imageView.setImageResource(filterEffectShopAdapter.logoIds[i]);
        String folderName = EffectAssets.folderName;
        String[] fileNames = EffectAssets.fileNames;
        // The download URL and fileName both use the same fileNames entry, so the fetched file and
        // the name handed to the callback match.
        String url = "https://media.example/effects/emoji/" + fileNames[i];
        final String name = filterEffectShopAdapter.names[i];
        final String fileName = fileNames[i];
        // The path is joined by string concatenation with no separator added, so folderName has to
        // supply its own leading separator.
        final String targetPath = context.getExternalFilesDir(null) + folderName;
        final String editorDir = context.getFilesDir().getAbsolutePath() + File.separator + "PhotoEditor";
        File file = new File(editorDir);
        // The PhotoEditor directory is created before the request starts; the boolean result of
        // mkdirs is ignored.
        if (!file.exists()) {
            file.mkdirs();
        }
        DownloadRequest request = ImageLoader.newRequest(url);
        request.position = i;
        // The callback receives both directories, the file name, the display name, the position,
        // and the dialog's text and progress views.
        DownloadCallback callback = new DownloadCallback(filterEffectShopAdapter, editorDir, fileName, targetPath, name, i,
                marqueeTextView, numberProgressBar, 2);
        // The request starts before the dialog is shown, so an exception from show() below does
        // not stop the download.
        request.start(callback);
        closeView.setOnClickListener(new FilterShopClickListener(filterEffectShopAdapter, i, 3));
        filterEffectShopAdapter.downloadDialog.setOnDismissListener(new DismissCountOnDismissListener(i, 2));
        try {
            // The window size is set only after show(); any exception from showing or sizing is
            // caught and ignored, and the download keeps running without a visible dialog.
            filterEffectShopAdapter.downloadDialog.show();
            WindowManager.LayoutParams attributes = filterEffectShopAdapter.downloadDialog.getWindow().getAttributes();
            // The width is fixed at 305 dp, converted to pixels and rounded to the nearest
            // integer.
            attributes.width = Math.round(DensityUtil.dpToPx(context, 305.0f));
            attributes.height = -2;
            attributes.gravity = 17;
            filterEffectShopAdapter.downloadDialog.getWindow().setAttributes(attributes);
            ConfigUtils.setupDialogWindow(filterEffectShopAdapter.downloadDialog.getWindow());
        } catch (Exception e) {
        }
    }

    /**
     * Shows the lock badge, hides the apply icon and the transition view, and clears the
     * transition view's animations so a recycled row does not keep animating.
     */
    public static void showDownloadButton(FilterGroupViewHolder filterGroupViewHolder) {
        filterGroupViewHolder.lockIcon.setVisibility(View.VISIBLE);
        RecyclingTransitionView recyclingTransitionView = filterGroupViewHolder.transitionView;
        recyclingTransitionView.firstView.clearAnimation();
        recyclingTransitionView.secondView.clearAnimation();
        filterGroupViewHolder.primeIcon.setVisibility(View.GONE);
        recyclingTransitionView.setVisibility(View.GONE);
    }

    /**
     * Opposite of showDownloadButton: it hides the lock badge and the transition view, clears both
     * animations, and shows the apply icon.
     */
    public static void showApplyButton(FilterGroupViewHolder filterGroupViewHolder) {
        filterGroupViewHolder.lockIcon.setVisibility(View.GONE);
        RecyclingTransitionView recyclingTransitionView = filterGroupViewHolder.transitionView;
        recyclingTransitionView.firstView.clearAnimation();
        recyclingTransitionView.secondView.clearAnimation();
        recyclingTransitionView.setVisibility(View.GONE);
        filterGroupViewHolder.primeIcon.setVisibility(View.VISIBLE);
    }
}
