/*
 * Routes clicks from many screens through one View.OnClickListener. The int type picks one of ten
 * numbered cases or the default, and the untyped owner, subject and payload are cast to whatever
 * that case expects, so whoever creates the listener must pass objects that match the type chosen.
 * The cases move folder highlights in the image pickers and the production gallery, and toggle
 * multi-select membership in image grids. They also open, edit or return a clicked image, save a
 * collage under a typed name and check a code typed in settings. The last two build or toggle the
 * save-size and save-format popups. All lasting state lives in the adapters, activities and static
 * fields the cases touch; the listener keeps only its four final fields.
 */
package app.picker.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.base.common.utils.SecretUtils;
import com.camera.x.R;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;
import com.lanbetec.imageselector.ImageSelectorActivity;
import com.google.android.gms.internal.play_billing.w0_2;
import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.ShowProductionImageActivity;
import com.ss.camera.SettingActivity;
import com.ss.camera.billing.AIPrimeActivity;

import app.window.ToastUtils;
import app.core.ActivityLauncher;
import app.core.ColorConfig;
import app.camera.ui.FolderAdapter;
import app.camera.ui.ItemViewHolder;
import app.camera.ui.MediaAdapter;
import app.camera.ui.MediaHolder;
import app.gallery.production.ImageListUpdater;
import app.gallery.production.ImageSelectCallback;
import app.gallery.production.SelectorCallback;
import app.landetix.ImageListCallback;
import app.landetix.LandeTixRunnable;
import app.landetix.SelectionCallback;
import app.imageselector.ImageViewHolder;
import app.imageselector.MaskViewHolder;
import app.imageselector.ThumbViewHolder;
import app.mediaholder.ImageSelectorLauncher;
import app.mediaitem.Folder;
import app.mediaitem.FolderRegistry;
import app.mediaitem.MediaItem;
import recycler.BaseViewHolder;
import gallery.ImageFolder;
import gallery.ImageItem;
import gallery.MediaConstants;
import imageui.ImageSelectorHolder;
import imageui.ViewTouchListener;
import touch.TouchDispatcher;
import saveoptions.FormatClickListener;
import app.popup.PopupDialogHolder;
import model.Resolution;
import saveoptions.ResolutionClickListener;

import java.io.File;
import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {


    /**
     * Selects the case in onClick; any value outside 0 to 9, negative or larger, lands in the
     * save-format popup branch.
     */
    public final int type;

    /**
     * The object the case acts on: an adapter, an activity or a PopupDialogHolder depending on
     * type; a mismatched object only fails, with ClassCastException, when the click arrives.
     */
    public final Object owner;

    /**
     * Second case argument: the clicked view holder, an EditText, a Dialog, the clicked item, or
     * the Context used to inflate a popup.
     */
    public final Object subject;

    /**
     * Third case argument: the folder to open, the holder whose look changes, an EditText, the
     * resolution list or the format array.
     */
    public final Object payload;

    /**
     * Stores the arguments without checks; casts happen only inside onClick, so a wrong
     * combination shows up at click time, not at construction.
     */
    public ActionClickListener(Object owner, Object subject, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.subject = subject;
        this.payload = payload;
    }

    /**
     * Copies the fields into locals and switches on type; every case ends in a return on each of
     * its paths, so no case falls through into the next one.
     */
    @Override
    public final void onClick(View view) {
        Object subject = this.subject;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.type) {
            case 0:
                // Folder row click in the multi-image selector: the row's adapter position becomes
                // the highlighted index, and a full redraw moves the highlight from the old row to
                // the new one.
                int folderPosition = ((ImageItemHolder) subject).getAdapterPosition();
                PanelAdapter folderPanelAdapter = (PanelAdapter) owner;
                folderPanelAdapter.selectedIndex = folderPosition;
                folderPanelAdapter.notifyDataSetChanged();
                // icons holds the selector callback; with none attached, the click only moves the
                // highlight and the shown folder stays the same.
                ImageSelectorHolder selectorHolder = (ImageSelectorHolder) folderPanelAdapter.icons;
                if (selectorHolder != null) {
                    ArrayList arrayList = ImageSelectorActivity.allSelectedImages;
                    ImageSelectorActivity imageSelectorActivity = selectorHolder.activity;
                    // Loads the chosen folder's images into the activity first, then closes the
                    // folder list over them.
                    imageSelectorActivity.selectFolder((ImageFolder) payload);
                    imageSelectorActivity.hideFolderList();
                    return;
                }
                return;
            case 1:
                // Image click in the multi-selector: a positive selectedIndex acts as the cap on
                // picks, so with a cap of 9 and 9 already chosen a toast reports the cap and
                // nothing is added; zero or a negative value means no cap.
                ImageAdapter imageAdapter = (ImageAdapter) owner;
                if (imageAdapter.selectedIndex > 0) {
                    if (imageAdapter.selectedItems.size() >= imageAdapter.selectedIndex) {
                        ToastUtils.makeText(imageAdapter.context, imageAdapter.context.getResources().getString(R.string.already_select) + " " + imageAdapter.selectedIndex + " " + imageAdapter.context.getResources().getString(R.string.pictures_text), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                ArrayList selectedImages = imageAdapter.selectedItems;
                ImageItem imageInfo = (ImageItem) subject;
                selectedImages.add(imageInfo);
                ImageSelectorHolder selectorCallback = (ImageSelectorHolder) imageAdapter.listener;
                // With a callback attached, the activity gets the adapter's new count, the item is
                // appended to its own list and to the static allSelectedImages, and the strip of
                // chosen images is redrawn.
                if (selectorCallback != null) {
                    int size = selectedImages.size();
                    ArrayList selectedImageList = ImageSelectorActivity.allSelectedImages;
                    ImageSelectorActivity selectorActivity = selectorCallback.activity;
                    selectorActivity.updateSelectedCount(size);
                    selectorActivity.selectedImages.add(imageInfo);
                    ImageSelectorActivity.allSelectedImages.add(imageInfo);
                    selectorActivity.selectedAdapter.notifyDataSetChanged();
                    selectorActivity.selectedRecyclerView.setNestedScrollingEnabled(false);
                    selectorActivity.handler.sendEmptyMessageDelayed(1, 100);
                }
                // The clicked cell is restyled as selected even when no callback is attached,
                // because this call sits outside the callback check.
                ImageAdapter.updateSelectState((ImageItemHolder2) payload, true);
                return;
            case 2:
                // Collage save: the trimmed EditText text is the name, so empty or whitespace-only
                // input does nothing and shows no toast.
                String inputText = ((EditText) subject).getText().toString().trim();
                if (!TextUtils.isEmpty(inputText)) {
                    PuzzleActivity puzzleActivity = (PuzzleActivity) owner;
                    ToastUtils.makeText(puzzleActivity, "保存中...", Toast.LENGTH_SHORT).show();
                    // The save runs 200 ms later on the window's decor view, taking this listener,
                    // the name, 22 and false into a w0_2; the toast is queued first.
                    puzzleActivity.getWindow().getDecorView().postDelayed(new w0_2(this, inputText, 22, false), 200);
                    return;
                }
                return;
            // Settings code dialog: the dialog is dismissed before the code is read, so it closes
            // whether or not the code matches.
            case 3:
                ((Dialog) subject).dismiss();
                String code = ((EditText) payload).getText().toString().trim();
                // The trimmed input must be non-empty and equal the string SecretUtils.decryptDes
                // returns for the stored constant; any other input leaves settings untouched.
                if (!TextUtils.isEmpty(code) && code.equals(SecretUtils.decryptDes("tctC4qVBAqxgNqUvXs2DRG=="))) {
                    SettingActivity settingActivity = (SettingActivity) owner;
                    ToastUtils.makeText(settingActivity, "You get free test", 1).show();
                    // On a match, three boolean preferences are set to true, the static colour
                    // fields in ColorConfig change, the prime state is refreshed, and an
                    // update_status broadcast limited to this app's package tells listeners to
                    // reload.
                    PreferenceManager.getDefaultSharedPreferences(settingActivity).edit().putBoolean("test_mode", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(settingActivity).edit().putBoolean("is_ai_prime_week", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(settingActivity).edit().putBoolean("is_prime_month", true).apply();
                    ColorConfig.primaryColor = "dddddd";
                    ColorConfig.secondaryColor = "ffffff";
                    AIPrimeActivity.updatePrimeState(settingActivity, "dddddd");
                    settingActivity.sendBroadcast(new Intent("update_status").setPackage(settingActivity.getPackageName()));
                    return;
                }
                return;
            case 4:
                ((ItemViewHolder) subject).getAdapterPosition();
                // Folder click in the production gallery: the adapter is redrawn, and the rest
                // happens only when an item listener is attached.
                FolderAdapter folderAdapter = (FolderAdapter) owner;
                folderAdapter.notifyDataSetChanged();
                ImageListCallback listCallback = folderAdapter.itemListener;
                if (listCallback != null) {
                    ImageProductionActivity productionActivity = listCallback.activity;
                    Folder folder = (Folder) payload;
                    // Switches the activity to the album page: folder list hidden, pager made
                    // transparent, content shown, and edit, select-all and select modes turned off
                    // before the new folder loads.
                    try {
                        productionActivity.folderListLayout.setVisibility(View.GONE);
                        productionActivity.viewPager.setAlpha(0.0f);
                        productionActivity.contentLayout.setAlpha(1.0f);
                        productionActivity.inAlbumPage = true;
                        productionActivity.editMode = false;
                        productionActivity.allSelected = false;
                        MediaAdapter mediaAdapter = productionActivity.mediaAdapter;
                        mediaAdapter.selectMode = false;
                        mediaAdapter.highlightPositions = null;
                        // Clears earlier multi-select picks so they do not carry over into the
                        // folder being opened.
                        ArrayList selectedMedia = mediaAdapter.selectedItems;
                        if (selectedMedia != null && selectedMedia.size() > 0) {
                            selectedMedia.clear();
                        }
                        productionActivity.mediaAdapter.notifyDataSetChanged();
                        productionActivity.editBar.setVisibility(View.GONE);
                        productionActivity.bottomBar.setVisibility(View.GONE);
                        productionActivity.selectAllView.setVisibility(View.GONE);
                        productionActivity.cancelView.setVisibility(View.GONE);
                        productionActivity.backView.setVisibility(View.VISIBLE);
                        productionActivity.titleText.setVisibility(View.VISIBLE);
                        String name = folder.getName();
                        // The folder name goes both into the static
                        // ImageSelectorLauncher.folderPath and onto the title bar.
                        ImageSelectorLauncher.folderPath = name;
                        productionActivity.titleText.setText(name);
                        if (folder.getName().equals(productionActivity.getResources().getString(R.string.my_favorite))) {
                            String configValue = ConfigUtils.configValue;
                        }
                        // The pager returns to its first page before the folder's content is
                        // loaded by showFolder.
                        productionActivity.viewPager.setCurrentItem(0);
                        ImageProductionActivity.showFolder(productionActivity, folder);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 5:
                // Media cell click: in select mode it toggles the item in or out of the selection;
                // otherwise it opens the image.
                MediaAdapter adapter = (MediaAdapter) owner;
                boolean selectMode = adapter.selectMode;
                if (selectMode) {
                    ArrayList selectedItems = adapter.selectedItems;
                    MediaItem mediaItem = (MediaItem) subject;
                    // Both removal and addition report the resulting selection size to
                    // selectionListener, when one is set, and restyle the cell through
                    // MediaAdapter.setSelected.
                    if (selectedItems.contains(mediaItem)) {
                        ArrayList remainingItems = adapter.selectedItems;
                        remainingItems.remove(mediaItem);
                        SelectionCallback selectionCallback = adapter.selectionListener;
                        if (selectionCallback != null) {
                            selectionCallback.updateSelectionCount(remainingItems.size());
                        }
                        MediaAdapter.setSelected((MediaHolder) payload, false);
                        return;
                    }
                    ArrayList addedItems = adapter.selectedItems;
                    addedItems.add(mediaItem);
                    SelectionCallback countCallback = adapter.selectionListener;
                    if (countCallback != null) {
                        countCallback.updateSelectionCount(addedItems.size());
                    }
                    MediaAdapter.setSelected((MediaHolder) payload, true);
                    return;
                } else {
                    ImageListCallback clickCallback = adapter.listener;
                    if (clickCallback != null) {
                        int position = ((BaseViewHolder) payload).getAdapterPosition();
                        ImageProductionActivity activity = clickCallback.activity;
                        // Debounce: the click is handled only when more than 1000 ms have passed
                        // since lastClickTime, so clicks at 5000 ms and 5800 ms handle only the
                        // first; the stamp is renewed after each handled attempt, even one that
                        // threw.
                        long currentTimeMillis = System.currentTimeMillis();
                        long lastClickTime = activity.lastClickTime;
                        if (currentTimeMillis - lastClickTime > 1000) {
                            ImageProductionActivity galleryActivity = clickCallback.activity;
                            openImage:
                            try {
                                MediaAdapter listAdapter = galleryActivity.mediaAdapter;
                                // A position of -1 means the holder is no longer bound to an item,
                                // and then nothing opens.
                                if (listAdapter != null && position != -1) {
                                    ArrayList items = listAdapter.items;
                                    String clickedPath = ((MediaItem) items.get(position)).path;
                                    // Only items whose viewType is 1 are kept, so the index passed
                                    // on counts within this filtered list, not within the adapter.
                                    ArrayList imageItems = new ArrayList();
                                    int itemCount = items.size();
                                    for (int i = 0; i < itemCount; i++) {
                                        MediaItem item = (MediaItem) items.get(i);
                                        if (item.viewType == 1) {
                                            imageItems.add(item);
                                        }
                                    }
                                    ArrayList imagePaths = new ArrayList();
                                    int imageCount = imageItems.size();
                                    for (int i = 0; i < imageCount; i++) {
                                        imagePaths.add(((MediaItem) imageItems.get(i)).path);
                                    }
                                    int totalImages = imageItems.size();
                                    // Finds the clicked path in the filtered list; null paths are
                                    // skipped, a later equal path wins, and no match leaves 0.
                                    // Example: viewTypes [0, 1, 1] with paths [h, A, B] and B
                                    // clicked give imagePaths [A, B] and selectIndex 1.
                                    int selectIndex = 0;
                                    for (int i = 0; i < totalImages; i++) {
                                        String path = ((MediaItem) imageItems.get(i)).path;
                                        if (path != null) {
                                            if (path.equals(clickedPath)) {
                                                selectIndex = i;
                                            }
                                        } else {
                                            continue;
                                        }
                                    }
                                    // A non-empty title replaces the static folderPath, so the
                                    // folder name stays current for whatever opens next.
                                    if (galleryActivity.titleText != null) {
                                        String title = galleryActivity.titleText.getText().toString();
                                        if (!TextUtils.isEmpty(title)) {
                                            ImageSelectorLauncher.folderPath = title;
                                        }
                                    }
                                    // Three exits chosen by preference flags: a third-party pick
                                    // returns the image as result data, a home-page edit opens the
                                    // editor, and anything else opens the full-screen viewer.
                                    if (PreferenceManager.getDefaultSharedPreferences(galleryActivity).getBoolean("deal_with_third_party_gallery_photo", false)) {
                                        File file = new File((String) imagePaths.get(selectIndex));
                                        Uri uri;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            uri = SaveBitmapUtils.getImageContentUri(galleryActivity, file.getAbsolutePath());
                                        } else {
                                            uri = Uri.fromFile(file);
                                        }
                                        // A null URI finishes without setting a result; either way
                                        // the one-shot third-party flag is reset after finishing.
                                        if (uri != null) {
                                            Intent intent = new Intent();
                                            intent.setData(uri);
                                            galleryActivity.setResult(Activity.RESULT_OK, intent);
                                            galleryActivity.finish();
                                            PreferenceManager.getDefaultSharedPreferences(galleryActivity).edit().putBoolean("deal_with_third_party_gallery_photo", false).apply();
                                        } else {
                                            galleryActivity.finish();
                                            PreferenceManager.getDefaultSharedPreferences(galleryActivity).edit().putBoolean("deal_with_third_party_gallery_photo", false).apply();
                                        }
                                    } else if (PreferenceManager.getDefaultSharedPreferences(galleryActivity).getBoolean("from_homepage_edit", false)) {
                                        try {
                                            String imagePath = (String) imagePaths.get(selectIndex);
                                            // Non-image files skip the delayed runnable below as well
                                            if (!SaveBitmapUtils.isImagePath(imagePath)) {
                                                break openImage;
                                            }
                                            EditImageActivity.start(galleryActivity, imagePath, "", 2);
                                        } catch (Exception e) {
                                        }
                                    } else {
                                        // The viewer reads its paths from the static
                                        // FolderRegistry.folders and starts at selectIndex; the
                                        // stored select_photo_position is the adapter position,
                                        // which also counts rows whose viewType is not 1.
                                        FolderRegistry.folders = imagePaths;
                                        Intent showIntent = new Intent(galleryActivity, ShowProductionImageActivity.class);
                                        showIntent.putExtra("select_image_from_where", "select_image_from_gallery");
                                        showIntent.putExtra("select_position", selectIndex);
                                        galleryActivity.startActivity(showIntent);
                                        galleryActivity.overridePendingTransition(R.anim.activity_in, 0);
                                        PreferenceManager.getDefaultSharedPreferences(galleryActivity).edit().putInt("select_photo_position", position).apply();
                                    }
                                    // Runs a LandeTixRunnable on the gallery 300 ms later after
                                    // every exit except the non-image skip and an exception before
                                    // this line.
                                    galleryActivity.getWindow().getDecorView().postDelayed(new LandeTixRunnable(galleryActivity, 0), 300);
                                }
                            } catch (Exception e) {
                            }
                            activity.lastClickTime = System.currentTimeMillis();
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 6:
                // Folder row click in the single-image selector: the same highlight update as case
                // 0, then the chosen folder is shown and the folder list is hidden.
                int singleFolderPosition = ((ImageViewHolder) subject).getAdapterPosition();
                PanelAdapter singleFolderAdapter = (PanelAdapter) owner;
                singleFolderAdapter.selectedIndex = singleFolderPosition;
                singleFolderAdapter.notifyDataSetChanged();
                SelectorCallback singleCallback = (SelectorCallback) singleFolderAdapter.icons;
                if (singleCallback != null) {
                    int selectType = ImageSingleSelectorActivity.selectMode;
                    ImageSingleSelectorActivity imageSingleSelectorActivity = singleCallback.activity;
                    imageSingleSelectorActivity.showFolder((ImageFolder) payload);
                    imageSingleSelectorActivity.hideFolderList();
                    return;
                }
                return;
            case 7:
                // Folder row click in the edit-image selector: besides the highlight, the activity
                // leaves multi-select, hides its selection controls and shows back.
                int thumbPosition = ((ThumbViewHolder) subject).getAdapterPosition();
                PanelAdapter thumbFolderAdapter = (PanelAdapter) owner;
                thumbFolderAdapter.selectedIndex = thumbPosition;
                thumbFolderAdapter.notifyDataSetChanged();
                ImageSelectCallback selectCallback = (ImageSelectCallback) thumbFolderAdapter.icons;
                if (selectCallback != null) {
                    com.lanbetec.editimagesingleselector.LandeTixActivity editActivity = selectCallback.activity;
                    ImageFolder imageFolder = (ImageFolder) payload;
                    com.lanbetec.editimagesingleselector.LandeTixActivity.showFolder(editActivity, imageFolder);
                    editActivity.hideBottomPanel();
                    editActivity.imageAdapter.multiSelect = false;
                    editActivity.selectAllView.setVisibility(View.GONE);
                    editActivity.cancelView.setVisibility(View.GONE);
                    editActivity.backView.setVisibility(View.VISIBLE);
                    editActivity.imageAdapter.notifyDataSetChanged();
                    // Earlier picks are cleared after the redraw, and the folder name is kept in
                    // the static ActivityLauncher.selectedFolderName.
                    ArrayList selectedImageItems = editActivity.imageAdapter.selectedItems;
                    if (selectedImageItems != null && selectedImageItems.size() > 0) {
                        selectedImageItems.clear();
                    }
                    ActivityLauncher.selectedFolderName = imageFolder.getName();
                    return;
                }
                return;
            case 8:
                // Image click in the edit-image grid: with multiSelect on it toggles membership
                // and reports the new count through selectionListener, the same way case 5 does.
                app.imageselector.ImageAdapter galleryAdapter = (app.imageselector.ImageAdapter) owner;
                boolean gallerySelectMode = galleryAdapter.multiSelect;
                MaskViewHolder maskViewHolder = (MaskViewHolder) payload;
                if (gallerySelectMode) {
                    ArrayList checkedItems = galleryAdapter.selectedItems;
                    ImageItem imageItem = (ImageItem) subject;
                    if (checkedItems.contains(imageItem)) {
                        ArrayList keptItems = galleryAdapter.selectedItems;
                        keptItems.remove(imageItem);
                        ImageSelectCallback removeCallback = galleryAdapter.selectionListener;
                        if (removeCallback != null) {
                            removeCallback.updateSelectedCount(keptItems.size());
                        }
                        app.imageselector.ImageAdapter.setSelectedState(galleryAdapter, maskViewHolder, false);
                        return;
                    }
                    ArrayList newItems = galleryAdapter.selectedItems;
                    newItems.add(imageItem);
                    ImageSelectCallback addCallback = galleryAdapter.selectionListener;
                    if (addCallback != null) {
                        addCallback.updateSelectedCount(newItems.size());
                    }
                    app.imageselector.ImageAdapter.setSelectedState(galleryAdapter, maskViewHolder, true);
                    return;
                } else {
                    ImageListUpdater listUpdater = galleryAdapter.clickListener;
                    if (listUpdater != null) {
                        // Otherwise the activity finishes with RESULT_OK; the intent carries the
                        // source tag and the clicked adapter position.
                        int clickedPosition = maskViewHolder.getAdapterPosition();
                        com.lanbetec.editimagesingleselector.LandeTixActivity resultActivity = listUpdater.activity;
                        app.imageselector.ImageAdapter resultAdapter = resultActivity.imageAdapter;
                        if (resultAdapter != null) {
                            ArrayList galleryItems = resultAdapter.items;
                            ArrayList galleryPaths = new ArrayList();
                            int galleryCount = galleryItems.size();
                            for (int i = 0; i < galleryCount; i++) {
                                galleryPaths.add(((ImageItem) galleryItems.get(i)).getPath());
                            }
                            int defaultValue = MediaConstants.DEFAULT_VALUE;
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("select_image_from_where", "select_image_from_gallery");
                            resultIntent.putExtra("select_position", clickedPosition);
                            // A folder name is set only when none has been chosen yet, falling
                            // back to the activity's defaultFolderName.
                            if (ActivityLauncher.selectedFolderName == null) {
                                ActivityLauncher.selectedFolderName = resultActivity.defaultFolderName;
                            }
                            resultActivity.setResult(Activity.RESULT_OK, resultIntent);
                            resultActivity.finish();
                            // Only an exit animation is given; 0 means no entering animation.
                            resultActivity.overridePendingTransition(0, R.anim.activity_out);
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 9:
                // Save-size popup: the outer test holds when no popup exists or one is showing. A
                // showing popup is dismissed, a missing one is built, and one that is built but
                // hidden is shown again as it is.
                PopupDialogHolder sizeHolder = (PopupDialogHolder) owner;
                PopupWindow sizePopup = sizeHolder.sizePopup;
                if (sizePopup == null || sizePopup.isShowing()) {
                    PopupWindow shownSizePopup = sizeHolder.sizePopup;
                    if (shownSizePopup != null && shownSizePopup.isShowing()) {
                        sizeHolder.sizePopup.dismiss();
                        return;
                    }
                    // Width and height -2 are WRAP_CONTENT, so the popup sizes itself to the
                    // inflated layout.
                    sizeHolder.sizePopup = new PopupWindow(-2, -2);
                    Context sizeContext = (Context) subject;
                    View sizeContent = LayoutInflater.from(sizeContext).inflate(R.layout.layout_save_size_options_popup_window, null);
                    sizeHolder.sizePopup.setContentView(sizeContent);
                    // Outside-touchable and focusable with a background drawable let a tap outside
                    // the popup or the back key close it.
                    sizeHolder.sizePopup.setOutsideTouchable(true);
                    sizeHolder.sizePopup.setFocusable(true);
                    sizeHolder.sizePopup.setBackgroundDrawable(sizeContext.getResources().getDrawable(R.drawable.layerlist_save_option_popup_window_background));
                    TextView firstQualityText = sizeContent.findViewById(R.id.quality1);
                    TextView secondQualityText = sizeContent.findViewById(R.id.quality2);
                    TextView thirdQualityText = sizeContent.findViewById(R.id.quality3);
                    TextView originalResolutionText = sizeContent.findViewById(R.id.original_resolution);
                    TextView middleResolutionText = sizeContent.findViewById(R.id.middle_resolution);
                    TextView lowResolutionText = sizeContent.findViewById(R.id.low_resolution);
                    ArrayList resolutions = (ArrayList) payload;
                    // Labels are filled only when exactly three resolutions arrive, in the order
                    // original, middle, low; other counts keep the layout's default text, but the
                    // rows still get click listeners.
                    if (resolutions != null && resolutions.size() == 3) {
                        firstQualityText.setText(((Resolution) resolutions.get(0)).name);
                        secondQualityText.setText(((Resolution) resolutions.get(1)).name);
                        thirdQualityText.setText(((Resolution) resolutions.get(2)).name);
                        originalResolutionText.setText(((Resolution) resolutions.get(0)).getResolutionText());
                        middleResolutionText.setText(((Resolution) resolutions.get(1)).getResolutionText());
                        lowResolutionText.setText(((Resolution) resolutions.get(2)).getResolutionText());
                    }
                    LinearLayout originalLayout = sizeContent.findViewById(R.id.ll_original);
                    LinearLayout middleLayout = sizeContent.findViewById(R.id.ll_middle);
                    LinearLayout lowLayout = sizeContent.findViewById(R.id.ll_low);
                    // The original, middle and low rows get codes 3, 0 and 1, all sharing
                    // sizeHolder and the same resolution list.
                    originalLayout.setOnClickListener(new ResolutionClickListener(sizeHolder, resolutions, 3));
                    middleLayout.setOnClickListener(new ResolutionClickListener(sizeHolder, resolutions, 0));
                    lowLayout.setOnClickListener(new ResolutionClickListener(sizeHolder, resolutions, 1));
                    sizeHolder.sizePopup.setTouchInterceptor(new TouchDispatcher(22, sizeHolder));
                    // Negated offsets shift the popup left and up from the anchor's lower-left
                    // corner when offsetX and offsetY are positive; the reshow path uses the same
                    // position.
                    sizeHolder.sizePopup.showAsDropDown(sizeHolder.sizeAnchor, -sizeHolder.offsetX, -sizeHolder.offsetY);
                    return;
                }
                sizeHolder.sizePopup.showAsDropDown(sizeHolder.sizeAnchor, -sizeHolder.offsetX, -sizeHolder.offsetY);
                return;
            default:
                // Save-format popup, also reached by any type outside 0 to 9; it uses the same
                // dismiss, build or reshow logic as the size popup.
                PopupDialogHolder formatHolder = (PopupDialogHolder) owner;
                PopupWindow formatPopup = formatHolder.formatPopup;
                if (formatPopup == null || formatPopup.isShowing()) {
                    PopupWindow shownFormatPopup = formatHolder.formatPopup;
                    if (shownFormatPopup != null && shownFormatPopup.isShowing()) {
                        formatHolder.formatPopup.dismiss();
                        return;
                    }
                    formatHolder.formatPopup = new PopupWindow(-2, -2);
                    Context formatContext = (Context) subject;
                    View formatContent = LayoutInflater.from(formatContext).inflate(R.layout.layout_save_format_options_popup_window, null);
                    formatHolder.formatPopup.setContentView(formatContent);
                    formatHolder.formatPopup.update();
                    formatHolder.formatPopup.setOutsideTouchable(true);
                    formatHolder.formatPopup.setFocusable(true);
                    formatHolder.formatPopup.setBackgroundDrawable(formatContext.getResources().getDrawable(R.drawable.layerlist_save_option_popup_window_background));
                    LinearLayout jpgLayout = formatContent.findViewById(R.id.ll_jpg_format);
                    ((LinearLayout) formatContent.findViewById(R.id.ll_png_format)).setOnClickListener(new FormatClickListener(formatHolder, (String[]) payload, 0));
                    jpgLayout.setOnClickListener(new FormatClickListener(formatHolder, (String[]) payload, 1));
                    formatHolder.formatPopup.setTouchInterceptor(new ViewTouchListener(16));
                    formatHolder.formatPopup.showAsDropDown(formatHolder.formatAnchor, -formatHolder.offsetX, -formatHolder.offsetY);
                    return;
                }
                formatHolder.formatPopup.showAsDropDown(formatHolder.formatAnchor, -formatHolder.offsetX, -formatHolder.offsetY);
                return;
        }
    }
}
