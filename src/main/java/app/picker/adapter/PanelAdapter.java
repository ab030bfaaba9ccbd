/*
 * Drives several picker panels from one adapter: folder lists with a cover thumbnail and an image
 * count, two icon-and-title option strips, and a typeface panel with download badges. viewType,
 * fixed at construction, chooses the layout in onCreateViewHolder, the row count in getItemCount
 * and the binding branch in onBindViewHolder. In every branch, selectedIndex marks the chosen row.
 * Click listeners built on each bind pass the adapter, the position or folder, and a branch code
 * to listener classes. selectFontByName lets callers move the typeface selection by name or by
 * stored path.
 */
package app.picker.adapter;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solleto.LabelViewHolder;

import com.base.common.utils.SaveBitmapUtils;
import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;
import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import app.blur.OptionClickListener;
import recycler.BaseListAdapter;
import recycler.BaseViewHolder;
import app.background.TypefaceResources;
import gallery.ImageFolder;
import gallery.ImageItem;
import app.camera.listeners.ItemClickListener;
import app.sticker2.CollageRatioHolder;
import app.colorpicker.ColorSelectListener;
import app.colorpicker.RotateLoadingHolder;
import app.imageselector.ImageViewHolder;
import app.imageselector.ThumbViewHolder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

/**
 * The untyped fields are read differently for each viewType, which never changes after
 * construction. Type 0 reads items as a list of ImageFolder, names as a LayoutInflater and extra as
 * RequestOptions. Types 1 and 2 read items as a float[] whose length sets the row count, and
 * take their titles and icon arrays from names, icons and extra. Type 3 uses the fields set by the
 * font constructor. Type 4 and higher read items as a list of ImageFolder. A field holding another
 * type than its viewType expects fails with a ClassCastException.
 */
public final class PanelAdapter extends BaseListAdapter {
    /**
     * Per-type slot: the thumbnail RequestOptions for folder types, the title array in type 1, the
     * selected-icon array in type 2, and the ColorSelectListener from the typeface constructor.
     */
    public Object extra;
    /**
     * Icon array: the selected-state icons in type 1, the unselected icons in type 2, and the
     * typeface previews in type 3, where its length is the row count.
     */
    public Object icons;
    /**
     * Row source: a list of ImageFolder for folder types, or, in types 1 and 2, a float[] whose
     * length alone is read here.
     */
    public Object items;
    /**
     * For folder types, the LayoutInflater used to create rows; in type 1 the unselected icon
     * array, in type 2 the titles, and in type 3 the names searched by selectFontByName.
     */
    public Object names;
    /**
     * Position drawn as selected; -1, which the typeface constructor sets, matches no row.
     */
    public int selectedIndex;
    /**
     * Context used for image loads, resources and preferences; it is stored as Object and cast on
     * each use.
     */
    public Object context;
    public final int viewType;

    /**
     * Types 1 to 3 need their arrays assigned before the list asks for a count, because
     * getItemCount reads their length directly; folder types accept a null list as zero rows.
     */
    public PanelAdapter(int i) {
        this.viewType = i;
    }

    /**
     * Builds the typeface panel: ten names, ten preview icons and no selection, with the listener
     * kept in extra.
     */
    public PanelAdapter(Context context, ColorSelectListener colorSelectListener) {
        this.viewType = 3;
        this.names = new String[]{"", "", "", "", "", "", "", "", "", ""};
        // Row i shows icons[i] and uses TypefaceResources.fileNames[i] as its preference key, so
        // these ten entries must stay in the same order as that array.
        this.icons = new int[]{R.drawable.typeface_agentletouch, R.drawable.typeface_agnezlovely, R.drawable.typeface_beneathyourbeautiful, R.drawable.typeface_bpilialena, R.drawable.typeface_cool, R.drawable.typeface_crusogp, R.drawable.typeface_cutiepatootiehollow, R.drawable.typeface_cutiepatootieskinny, R.drawable.typeface_deltahey, R.drawable.typeface_eutemia};
        this.selectedIndex = -1;
        this.context = context;
        this.extra = colorSelectListener;
    }

    @Override
    public final int getItemCount() {
        // Folder types return 0 for a null list; the array types read the array length with no
        // null check.
        switch (this.viewType) {
            case 0:
                ArrayList folders = (ArrayList) this.items;
                if (folders == null) {
                    return 0;
                }
                return folders.size();
            case 1:
                return ((float[]) this.items).length;
            case 2:
                return ((float[]) this.items).length;
            case 3:
                // The typeface panel counts icons, which gives 10 rows with the typeface
                // constructor.
                return ((int[]) this.icons).length;
            case 4:
                ArrayList editFolders = (ArrayList) this.items;
                if (editFolders == null) {
                    return 0;
                }
                return editFolders.size();
            default:
                ArrayList otherFolders = (ArrayList) this.items;
                if (otherFolders == null) {
                    return 0;
                }
                return otherFolders.size();
        }
    }

    /**
     * Both option-strip types report view type 1 for every row, and the others defer to the base
     * adapter. onCreateViewHolder switches on viewType instead, so this value does not choose the
     * holder.
     */
    @Override
    public int getItemViewType(int i) {
        switch (this.viewType) {
            case 1:
                return 1;
            case 2:
                return 1;
            default:
                return super.getItemViewType(i);
        }
    }

    /**
     * Every branch casts the holder to the class its own onCreateViewHolder branch built. A holder
     * built by one branch and bound by another fails with a ClassCastException.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // The select mark stays hidden unless this row is the selected one, which makes it
        // visible.
        int selectVisibility = View.GONE;
        switch (this.viewType) {
            case 0:
                ImageItemHolder imageItemHolder = (ImageItemHolder) baseViewHolder;
                // Type 0 reads one ImageFolder per row and uses the folder's first image as the
                // cover.
                ImageFolder folderInfo = (ImageFolder) ((ArrayList) this.items).get(i);
                ArrayList<ImageItem> images = folderInfo.getImages();
                imageItemHolder.nameText.setText(folderInfo.getName());
                if (this.selectedIndex == i) {
                    selectVisibility = View.VISIBLE;
                }
                imageItemHolder.checkView.setVisibility(selectVisibility);
                RelativeLayout relativeLayout = imageItemHolder.itemLayout;
                // Position 0 gets the folder_item_bg drawable; every other row is set to colour
                // -1, which is opaque white. Both outcomes are set because holders are reused
                // across positions.
                if (i == 0) {
                    relativeLayout.setBackgroundResource(R.drawable.folder_item_bg);
                } else {
                    relativeLayout.setBackgroundColor(-1);
                }
                TextView textView = imageItemHolder.sizeText;
                ImageView imageView = imageItemHolder.photoView;
                // A null or empty image list shows the count 0 and clears the cover, so a recycled
                // row never keeps the previous folder's thumbnail.
                if (images == null || images.isEmpty()) {
                    textView.setText("0");
                    imageView.setImageBitmap(null);
                } else {
                    if (images.size() == 1) {
                        textView.setText(images.size() + " ");
                    } else {
                        textView.setText(images.size() + " ");
                    }
                    // Any exception thrown while resolving or loading the cover is dropped, and
                    // the click listener below is still set.
                    try {
                        // From Android Q onward the cover is loaded through a content URI: an
                        // image URI when isImagePath accepts the first path, otherwise a video
                        // URI. Below Q the path string is loaded directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (SaveBitmapUtils.isImagePath(images.get(0).getPath())) {
                                Context context = (Context) this.context;
                                l_2 requestManager = b_2.g(context);
                                requestManager.u((RequestOptions) this.extra);
                                requestManager.load(SaveBitmapUtils.getImageContentUri(context, images.get(0).getPath())).into(imageView);
                            } else {
                                Context context = (Context) this.context;
                                l_2 requestManager = b_2.g(context);
                                requestManager.u((RequestOptions) this.extra);
                                requestManager.load(SaveBitmapUtils.getVideoContentUri(context, images.get(0).getPath())).into(imageView);
                            }
                        } else {
                            Context context = (Context) this.context;
                            l_2 requestManager = b_2.g(context);
                            requestManager.u((RequestOptions) this.extra);
                            requestManager.load(images.get(0).getPath()).into(imageView);
                        }
                    } catch (Exception ignored) {
                    }
                }
                // The listener is rebuilt on every bind so that it carries this holder and folder;
                // code 0 separates it from the folder branches that pass 6 and 7.
                imageItemHolder.itemView.setOnClickListener(new ActionClickListener(this, imageItemHolder, folderInfo, 0));
                return;
            case 1:
                LabelViewHolder labelViewHolder = (LabelViewHolder) baseViewHolder;
                // Titles come from extra, and icons come from icons when the row is selected and
                // from names otherwise. All three arrays are indexed by position, so each must be
                // at least as long as the float[] in items.
                labelViewHolder.titleView.setText(((String[]) this.extra)[i]);
                if (this.selectedIndex == i) {
                    ImageView ratioIcon = labelViewHolder.imageView;
                    ratioIcon.setImageResource(((int[]) this.icons)[i]);
                    // Selected titles use the fixed colour value -14561894; other titles use -1,
                    // which is white.
                    labelViewHolder.titleView.setTextColor(-14561894);
                } else {
                    ImageView ratioIcon = labelViewHolder.imageView;
                    ratioIcon.setImageResource(((int[]) this.names)[i]);
                    labelViewHolder.titleView.setTextColor(-1);
                }
                // Only the icon is clickable here; OptionClickListener gets the position and code
                // 8, while the type 2 branch passes 14.
                labelViewHolder.imageView.setOnClickListener(new OptionClickListener(this, i, 8));
                return;
            case 2:
                // This branch catches exceptions and OutOfMemoryError, so a short array or a
                // failed icon load ends binding early. Example: with names of length 3 and items
                // of length 4, row 3 throws ArrayIndexOutOfBoundsException at setText and returns
                // with no icon or listener set.
                try {
                    CollageRatioHolder collageRatioHolder = (CollageRatioHolder) baseViewHolder;
                    collageRatioHolder.ratioText.setText(((String[]) this.names)[i]);
                    if (this.selectedIndex == i) {
                        ImageView collageIcon = collageRatioHolder.ratioIcon;
                        // The arrays swap roles compared with type 1: extra holds the selected
                        // icons, icons the unselected ones, and names the titles.
                        collageIcon.setImageResource(((int[]) this.extra)[i]);
                        collageRatioHolder.ratioText.setTextColor(-14561894);
                    } else {
                        ImageView collageIcon = collageRatioHolder.ratioIcon;
                        collageIcon.setImageResource(((int[]) this.icons)[i]);
                        collageRatioHolder.ratioText.setTextColor(-1);
                    }
                    collageRatioHolder.ratioIcon.setOnClickListener(new OptionClickListener(this, i, 14));
                    return;
                } catch (Exception ignored) {
                    return;
                } catch (OutOfMemoryError ignored) {
                    return;
                }
            case 3:
                RotateLoadingHolder rotateLoadingHolder = (RotateLoadingHolder) baseViewHolder;
                rotateLoadingHolder.icon.setImageResource(((int[]) this.icons)[i]);
                Context applicationContext = ((Context) this.context).getApplicationContext();
                String typefaceDir = TypefaceResources.typefaceDir;
                // The saved file path is looked up in the default shared preferences under
                // fileNames[i]; a missing key returns null.
                String savedPath = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString(TypefaceResources.fileNames[i], null);
                // A typeface counts as present only if a path is stored and a file exists there,
                // so deleting the file makes the badge visible again.
                boolean exists = savedPath == null ? false : new File(savedPath).exists();
                ImageView downloadIcon = rotateLoadingHolder.badge;
                if (exists) {
                    downloadIcon.setVisibility(View.GONE);
                } else {
                    downloadIcon.setVisibility(View.VISIBLE);
                }
                // The listener gets the holder as well as the position, with code 5.
                rotateLoadingHolder.icon.setOnClickListener(new ItemClickListener(this, i, rotateLoadingHolder, 5));
                // The selected typeface gets the shape_fliter_item_bg background and every other
                // row clears it with 0; the reset matters because holders are recycled.
                if (this.selectedIndex == i) {
                    rotateLoadingHolder.icon.setBackgroundResource(R.drawable.shape_fliter_item_bg);
                    return;
                } else {
                    rotateLoadingHolder.icon.setBackgroundResource(0);
                    return;
                }
            case 4:
                ImageViewHolder imageViewHolder = (ImageViewHolder) baseViewHolder;
                // Type 4 binds folders into the edit_single_adapter_folder layout with the name,
                // the image count and the first image as cover.
                ImageFolder imageFolder = (ImageFolder) ((ArrayList) this.items).get(i);
                ArrayList<ImageItem> folderImages = imageFolder.getImages();
                imageViewHolder.title.setText(imageFolder.getName());
                if (this.selectedIndex == i) {
                    selectVisibility = View.VISIBLE;
                }
                imageViewHolder.selectIcon.setVisibility(selectVisibility);
                TextView sizeText = imageViewHolder.subtitle;
                ImageView folderImage = imageViewHolder.image;
                // Each of the three outcomes sets the same listener with code 6 before returning,
                // so an empty folder stays clickable.
                if (folderImages == null || folderImages.isEmpty()) {
                    sizeText.setText("0");
                    folderImage.setImageBitmap(null);
                    imageViewHolder.itemView.setOnClickListener(new ActionClickListener(this, imageViewHolder, imageFolder, 6));
                    return;
                } else if (folderImages.size() != 1) {
                    // Folders with several images and folders with exactly one image get the same
                    // count text and the same cover loading.
                    sizeText.setText(folderImages.size() + " ");
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (SaveBitmapUtils.isImagePath(folderImages.get(0).getPath())) {
                                Context context = (Context) this.context;
                                l_2 requestManager = b_2.g(context);
                                requestManager.u((RequestOptions) this.extra);
                                requestManager.load(SaveBitmapUtils.getImageContentUri(context, folderImages.get(0).getPath())).into(folderImage);
                            } else {
                                Context context = (Context) this.context;
                                l_2 requestManager = b_2.g(context);
                                requestManager.u((RequestOptions) this.extra);
                                requestManager.load(SaveBitmapUtils.getVideoContentUri(context, folderImages.get(0).getPath())).into(folderImage);
                            }
                        } else {
                            Context context = (Context) this.context;
                            l_2 requestManager = b_2.g(context);
                            requestManager.u((RequestOptions) this.extra);
                            requestManager.load(folderImages.get(0).getPath()).into(folderImage);
                        }
                    } catch (Exception ignored) {
                    }
                    imageViewHolder.itemView.setOnClickListener(new ActionClickListener(this, imageViewHolder, imageFolder, 6));
                    return;
                } else {
                    sizeText.setText(folderImages.size() + " ");
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (SaveBitmapUtils.isImagePath(folderImages.get(0).getPath())) {
                                Context context = (Context) this.context;
                                l_2 requestManager = b_2.g(context);
                                requestManager.u((RequestOptions) this.extra);
                                requestManager.load(SaveBitmapUtils.getImageContentUri(context, folderImages.get(0).getPath())).into(folderImage);
                            } else {
                                Context context = (Context) this.context;
                                l_2 requestManager = b_2.g(context);
                                requestManager.u((RequestOptions) this.extra);
                                requestManager.load(SaveBitmapUtils.getVideoContentUri(context, folderImages.get(0).getPath())).into(folderImage);
                            }
                        } else {
                            Context context = (Context) this.context;
                            l_2 requestManager = b_2.g(context);
                            requestManager.u((RequestOptions) this.extra);
                            requestManager.load(folderImages.get(0).getPath()).into(folderImage);
                        }
                    } catch (Exception ignored) {
                    }
                    imageViewHolder.itemView.setOnClickListener(new ActionClickListener(this, imageViewHolder, imageFolder, 6));
                    return;
                }
            default:
                ThumbViewHolder thumbViewHolder = (ThumbViewHolder) baseViewHolder;
                // The default type uses the type 4 layout but writes a localized count:
                // none_picture for no images, the size plus more_picture for several, and the size
                // plus single_picture for one.
                ImageFolder thumbFolder = (ImageFolder) ((ArrayList) this.items).get(i);
                ArrayList<ImageItem> thumbImages = thumbFolder.getImages();
                thumbViewHolder.title.setText(thumbFolder.getName());
                if (this.selectedIndex == i) {
                    selectVisibility = View.VISIBLE;
                }
                thumbViewHolder.selectIcon.setVisibility(selectVisibility);
                Context viewContext = (Context) this.context;
                TextView countText = thumbViewHolder.subtitle;
                ImageView thumbImage = thumbViewHolder.image;
                if (thumbImages == null || thumbImages.isEmpty()) {
                    countText.setText(viewContext.getResources().getString(R.string.none_picture));
                    thumbImage.setImageBitmap(null);
                    // An empty folder still gets the listener with code 7; it leaves the switch
                    // instead of returning.
                    thumbViewHolder.itemView.setOnClickListener(new ActionClickListener(this, thumbViewHolder, thumbFolder, 7));
                } else if (thumbImages.size() != 1) {
                    // Example: a folder of 12 images shows 12, a space, and then the more_picture
                    // string.
                    countText.setText(thumbImages.size() + " " + viewContext.getResources().getString(R.string.more_picture));
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (SaveBitmapUtils.isImagePath(thumbImages.get(0).getPath())) {
                                Context context = (Context) this.context;
                                l_2 requestManager = b_2.c(context).b(context);
                                requestManager.u((RequestOptions) this.extra);
                                requestManager.load(SaveBitmapUtils.getImageContentUri(context, thumbImages.get(0).getPath())).into(thumbImage);
                            } else {
                                Context context = (Context) this.context;
                                l_2 requestManager = b_2.c(context).b(context);
                                requestManager.u((RequestOptions) this.extra);
                                requestManager.load(SaveBitmapUtils.getVideoContentUri(context, thumbImages.get(0).getPath())).into(thumbImage);
                            }
                        } else {
                            Context context = (Context) this.context;
                            l_2 requestManager = b_2.c(context).b(context);
                            requestManager.u((RequestOptions) this.extra);
                            requestManager.load(thumbImages.get(0).getPath()).into(thumbImage);
                        }
                    } catch (Exception ignored) {
                    }
                    thumbViewHolder.itemView.setOnClickListener(new ActionClickListener(this, thumbViewHolder, thumbFolder, 7));
                    return;
                } else {
                    countText.setText(thumbImages.size() + " " + viewContext.getResources().getString(R.string.single_picture));
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (SaveBitmapUtils.isImagePath(thumbImages.get(0).getPath())) {
                                Context context = (Context) this.context;
                                l_2 requestManager = b_2.c(context).b(context);
                                requestManager.u((RequestOptions) this.extra);
                                requestManager.load(SaveBitmapUtils.getImageContentUri(context, thumbImages.get(0).getPath())).into(thumbImage);
                            } else {
                                Context context = (Context) this.context;
                                l_2 requestManager = b_2.c(context).b(context);
                                requestManager.u((RequestOptions) this.extra);
                                requestManager.load(SaveBitmapUtils.getVideoContentUri(context, thumbImages.get(0).getPath())).into(thumbImage);
                            }
                        } else {
                            Context context = (Context) this.context;
                            l_2 requestManager = b_2.c(context).b(context);
                            requestManager.u((RequestOptions) this.extra);
                            requestManager.load(thumbImages.get(0).getPath()).into(thumbImage);
                        }
                    } catch (Exception ignored) {
                    }
                    thumbViewHolder.itemView.setOnClickListener(new ActionClickListener(this, thumbViewHolder, thumbFolder, 7));
                    return;
                }
        }
    }

    /**
     * As in bind, the layout comes from the adapter-wide viewType, and the view-type argument is
     * not used.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                // Folder types inflate with the LayoutInflater stored in names, without attaching
                // to the parent, so names must hold an inflater before the first row is created.
                View folderView = ((LayoutInflater) this.names).inflate(R.layout.adapter_folder, viewGroup, false);
                ImageItemHolder imageItemHolder = new ImageItemHolder(folderView);
                imageItemHolder.itemLayout = folderView.findViewById(R.id.folder_item_layout);
                imageItemHolder.photoView = folderView.findViewById(R.id.iv_image);
                imageItemHolder.checkView = folderView.findViewById(R.id.iv_select);
                imageItemHolder.nameText = folderView.findViewById(R.id.tv_folder_name);
                imageItemHolder.sizeText = folderView.findViewById(R.id.tv_folder_size);
                return imageItemHolder;
            case 1:
                // The option strips and the typeface panel inflate through s2.f with the parent
                // rather than through a stored inflater.
                View ratioView = s2.f(viewGroup, R.layout.item_ratio, viewGroup, false);
                LabelViewHolder labelViewHolder = new LabelViewHolder(ratioView);
                LinearLayout ratioLayout = ratioView.findViewById(R.id.frame_item_layout);
                labelViewHolder.imageView = ratioView.findViewById(R.id.ratio);
                labelViewHolder.titleView = ratioView.findViewById(R.id.ratio_text);
                return labelViewHolder;
            case 2:
                View collageView = s2.f(viewGroup, R.layout.item_collage_ratio, viewGroup, false);
                CollageRatioHolder collageRatioHolder = new CollageRatioHolder(collageView);
                LinearLayout collageLayout = collageView.findViewById(R.id.frame_item_layout);
                collageRatioHolder.ratioIcon = collageView.findViewById(R.id.ratio);
                collageRatioHolder.ratioText = collageView.findViewById(R.id.ratio_text);
                return collageRatioHolder;
            case 3:
                View fontView = s2.f(viewGroup, R.layout.view_font_panel, viewGroup, false);
                RotateLoadingHolder rotateLoadingHolder = new RotateLoadingHolder(fontView);
                rotateLoadingHolder.icon = fontView.findViewById(R.id.font_panel_view);
                rotateLoadingHolder.badge = fontView.findViewById(R.id.download_icon);
                rotateLoadingHolder.loadingView = fontView.findViewById(R.id.loading);
                return rotateLoadingHolder;
            case 4:
                View editFolderView = ((LayoutInflater) this.names).inflate(R.layout.edit_single_adapter_folder, viewGroup, false);
                ImageViewHolder imageViewHolder = new ImageViewHolder(editFolderView);
                imageViewHolder.image = editFolderView.findViewById(R.id.iv_image);
                imageViewHolder.selectIcon = editFolderView.findViewById(R.id.iv_select);
                imageViewHolder.title = editFolderView.findViewById(R.id.tv_folder_name);
                imageViewHolder.subtitle = editFolderView.findViewById(R.id.tv_folder_size);
                return imageViewHolder;
            default:
                // The default type reuses the type 4 layout and view ids but wraps them in a
                // ThumbViewHolder.
                View thumbFolderView = ((LayoutInflater) this.names).inflate(R.layout.edit_single_adapter_folder, viewGroup, false);
                ThumbViewHolder thumbViewHolder = new ThumbViewHolder(thumbFolderView);
                thumbViewHolder.image = thumbFolderView.findViewById(R.id.iv_image);
                thumbViewHolder.selectIcon = thumbFolderView.findViewById(R.id.iv_select);
                thumbViewHolder.title = thumbFolderView.findViewById(R.id.tv_folder_name);
                thumbViewHolder.subtitle = thumbFolderView.findViewById(R.id.tv_folder_size);
                return thumbViewHolder;
        }
    }

    /**
     * Selects a typeface by name in up to three steps and redraws all rows. A null name returns at
     * once and keeps the current selection.
     */
    public void selectFontByName(String name) {
        if (name == null) {
            return;
        }
        // Step one: the first entry of names equal to name is selected; names must be a String[],
        // as the typeface constructor sets it.
        int i = 0;
        while (true) {
            String[] fontNames = (String[]) this.names;
            if (i >= fontNames.length) {
                break;
            } else if (name.equals(fontNames[i])) {
                this.selectedIndex = i;
                notifyDataSetChanged();
                return;
            } else {
                i++;
            }
        }
        // fall back to matching the stored typeface paths
        int index = 0;
        // Step two walks indexes 0 to 9, one per typeface, and matches when the stored path for
        // that index equals name. Example: if no entry of names matched and the path for index 3
        // equals name, selectedIndex becomes 3.
        while (index < 10) {
            if (TypefaceResources.getTypefacePath(((Context) this.context).getApplicationContext(), index).equals(name)) {
                this.selectedIndex = index;
                notifyDataSetChanged();
                return;
            }
            index++;
        }
        // When nothing matches, the selection is cleared to -1 and the list is still redrawn, so
        // any earlier highlight is removed.
        this.selectedIndex = -1;
        notifyDataSetChanged();
    }
}
