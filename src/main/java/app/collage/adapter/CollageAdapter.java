/*
 * Shows the background images downloaded for one category as a grid of thumbnails, with a
 * placeholder item at position 0. The constructor lists the category folder once into paths, and
 * getItemCount and onBindViewHolder read that array. Each bound thumbnail asks getFilePath for its
 * full path, and getFilePath lists the folder again, so positions only line up while the folder
 * contents stay the same. selectedIndex marks the chosen item, and chooseFirstPhoto selects
 * position 1, the first real file. After release nulls paths, the adapter reports no items.
 */
package app.collage.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import app.background.BackgroundResources;
import app.colorpicker.ClickListener;
import app.crop.TextInputCallback;

import com.bumptech.glide.l_2;
import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import java.io.File;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

/**
 * Adapter showing the downloaded background files of one category.
 */
public final class CollageAdapter extends BaseListAdapter<BaseViewHolder> {
    /**
     * Called only from chooseFirstPhoto, which checks for null first because release clears this
     * field.
     */
    public TextInputCallback listener;
    /**
     * Holds the application context, not the caller's. It becomes null after release.
     */
    public Context context;
    /**
     * The same options are reused for every thumbnail load; the constructor configures them once.
     */
    public final RequestOptions requestOptions;
    /**
     * Set to the result of getFileNames in the constructor and never refreshed afterwards. Index 0
     * is the empty placeholder entry, and the array is null after release.
     */
    public String[] paths;
    /**
     * The position that shows iconSelect. It starts at 0, the placeholder, and chooseFirstPhoto
     * sets it to 1.
     */
    public int selectedIndex = 0;
    /**
     * Picks the category folder in getFileNames and getFilePath: 0 Morandi, 1 Nature, 2 Flower, 3
     * BgTypeFour, 4 Ornamentation, 5 BgTypeOne, 6 Geometry, 7 Fruit, 8 Paper, and any other value
     * BgTypeThree.
     */
    public final int mode;

    /**
     * @param context is used to get the resources
     */
    public CollageAdapter(Context context, TextInputCallback listener, final int mode) {
        super();
        this.mode = mode;
        this.requestOptions = new RequestOptions();

        this.context = context.getApplicationContext();
        this.listener = listener;
        // Uses the constructor argument rather than the field, although both reach the same
        // resources.
        this.paths = getFileNames(context);

        // Thumbnails skip the disk cache, are center-cropped without animation and are sized to
        // 200 by 200 pixels.
        this.requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().dontAnimate().override(200,
                200);
    }

    /**
     * After this, getItemCount() returns 0 and onBindViewHolder() draws nothing, because paths is null.
     */
    public final void release() {
        // Resets the selection and calls e() while paths still holds its array. Only after that
        // are the references dropped.
        selectedIndex = 0;
        this.e();

        context = null;
        listener = null;
        paths = null;
    }

    @Override
    public final int getItemCount() {
        // Counts the placeholder too, so a folder with two files gives 3, and an empty or missing
        // folder gives 0.
        return paths != null ? paths.length : 0;
    }

    @Override public final void onBindViewHolder(BaseViewHolder holder, final int relativePosition) {
        ImageItemHolder itemHolder = (ImageItemHolder) holder;
        // The bounds check keeps a stale position from indexing past the array after paths has
        // changed or been cleared.
        if (paths != null && relativePosition < paths.length) {
            // position 0 is the plain placeholder item
            if (relativePosition == 0) {
                itemHolder.icon.setImageResource(R.drawable.shape_border_background_collage);
            } else {
                // Lists the folder again for this single position. With paths ["", "a.jpg"],
                // position 1 resolves to the category folder followed by the separator and
                // "a.jpg".
                final String path = getFilePath(context, relativePosition);
                try {
                    // Any exception while loading is swallowed, which leaves the icon with
                    // whatever image it last held.
                    l_2 requestManager = com.bumptech.glide.b_2.g(context);
                    requestManager.u(requestOptions);
                    // Glide first shows a thumbnail at 10% of the full size while the full image
                    // loads.
                    requestManager.load(path).thumbnail(0.1f).into(itemHolder.icon);
                } catch (Exception ignored) { }
            }
            // When the "is_prime_month" preference is true, no position shows the badge.
            if (PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean("is_prime_month", false))
                itemHolder.primeIcon.setVisibility(View.GONE);
            else {
                // Otherwise positions 0 to 3 never show the badge, and positions 4 and up always
                // do.
                if (relativePosition > 3) itemHolder.primeIcon.setVisibility(View.VISIBLE);
                else itemHolder.primeIcon.setVisibility(View.GONE);
            }

            // The listener gets this adapter, the position and the constant 1.
            itemHolder.icon.setOnClickListener(new ClickListener(this, relativePosition,1));

            // Holders are recycled, so both visibilities must be set here. Otherwise a reused view
            // would keep a stale selection mark.
            if (selectedIndex == relativePosition) itemHolder.iconSelect.setVisibility(View.VISIBLE);
            else itemHolder.iconSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int modeType) {
        ImageItemHolder holder;
        // The view type is ignored; every item uses the view_fill_item layout.
        View view = s2.f(parent, R.layout.view_fill_item,
                parent, false);

        // The holder's constructor leaves its view fields null, so they are looked up here by id
        // before the holder is returned.
        holder = new ImageItemHolder(view);
        holder.icon = view.findViewById(R.id.icon);
        holder.iconSelect = view.findViewById(R.id.icon_select);
        holder.primeIcon = view.findViewById(R.id.prime_icon);
        return holder;
    }

    /**
     * Lists the file names of the current category, with an empty entry in front
     * for the placeholder item; empty if nothing is downloaded.
     */
    public final String[] getFileNames(Context context) {
        String[] names;
        // Each case follows the same steps with its own folder and downloaded check. A failed
        // check, an empty or unreadable folder, or any exception all give an empty array without
        // the placeholder entry.
        switch (mode) {
            case 1:
                try {
                    String bgPath = BackgroundResources.getNaturePath(context);
                    if (BackgroundResources.isNatureDownloaded(context)) {
                        // File.list() returns null when the path is not a readable directory; the
                        // next line treats that like an empty folder.
                        names = new File(bgPath).list();
                        if (names == null || names.length <= 0) names = new String[0];
                        else {
                            // Shifts the names right by one and puts "" at index 0. For example,
                            // ["x", "y"] becomes ["", "x", "y"], so position n maps to the (n-1)th
                            // listed file.
                            String[] temp = new String[names.length + 1];
                            System.arraycopy(names, 0, temp, 1, names.length);
                            temp[0] = "";
                            names = temp;
                        }
                    } else names = new String[0];
                } catch (Exception ex) { names = new String[0]; }
                break;

            case 3:
                try {
                    String bgPath = BackgroundResources.getBgTypeFourPath(context);
                    if (BackgroundResources.isBgTypeFourDownloaded(context)) {
                        names = new File(bgPath).list();
                        if (names == null || names.length <= 0) names = new String[0];
                        else {
                            String[] temp = new String[names.length + 1];
                            System.arraycopy(names, 0, temp, 1, names.length);
                            temp[0] = "";
                            names = temp;
                        }
                    } else names = new String[0];
                } catch (Exception ex) { names = new String[0]; }
                break;

            case 4:
                try {
                    String bgPath = BackgroundResources.getOrnamentationPath(context);
                    if (BackgroundResources.isOrnamentationDownloaded(context)) {
                        names = new File(bgPath).list();
                        if (names == null || names.length <= 0) names = new String[0];
                        else {
                            String[] temp = new String[names.length + 1];
                            System.arraycopy(names, 0, temp, 1, names.length);
                            temp[0] = "";
                            names = temp;
                        }
                    } else names = new String[0];
                } catch (Exception ex) { names = new String[0]; }
                break;

            case 5:
                try {
                    // This category takes its folder from getBgTypeOnePathAlt but checks
                    // isBgTypeOneDownloaded.
                    String bgPath = BackgroundResources.getBgTypeOnePathAlt(context);
                    if (BackgroundResources.isBgTypeOneDownloaded(context)) {
                        names = new File(bgPath).list();
                        if (names == null || names.length <= 0) names = new String[0];
                        else {
                            String[] temp = new String[names.length + 1];
                            System.arraycopy(names, 0, temp, 1, names.length);
                            temp[0] = "";
                            names = temp;
                        }
                    } else names = new String[0];
                } catch (Exception ex) { names = new String[0]; }
                break;

            case 6:
                try {
                    String bgPath = BackgroundResources.getGeometryPath(context);
                    if (BackgroundResources.isGeometryDownloaded(context)) {
                        names = new File(bgPath).list();
                        if (names == null || names.length <= 0) names = new String[0];
                        else {
                            String[] temp = new String[names.length + 1];
                            System.arraycopy(names, 0, temp, 1, names.length);
                            temp[0] = "";
                            names = temp;
                        }
                    } else names = new String[0];
                } catch (Exception ex) { names = new String[0]; }
                break;

            case 7:
                try {
                    String bgPath = BackgroundResources.getFruitPath(context);
                    if (BackgroundResources.isFruitDownloaded(context)) {
                        names = new File(bgPath).list();
                        if (names == null || names.length <= 0) names = new String[0];
                        else {
                            String[] temp = new String[names.length + 1];
                            System.arraycopy(names, 0, temp, 1, names.length);
                            temp[0] = "";
                            names = temp;
                        }
                    } else names = new String[0];
                } catch (Exception ex) { names = new String[0]; }
                break;

            case 8:
                try {
                    String bgPath = BackgroundResources.getPaperPath(context);
                    if (BackgroundResources.isPaperDownloaded(context)) {
                        names = new File(bgPath).list();
                        if (names == null || names.length <= 0) names = new String[0];
                        else {
                            String[] temp = new String[names.length + 1];
                            System.arraycopy(names, 0, temp, 1, names.length);
                            temp[0] = "";
                            names = temp;
                        }
                    } else names = new String[0];
                } catch (Exception ex) { names = new String[0]; }
                break;

            case 2:
                try {
                    String bgPath = BackgroundResources.getFlowerPath(context);
                    if (BackgroundResources.isFlowerDownloaded(context)) {
                        names = new File(bgPath).list();
                        if (names == null || names.length <= 0) names = new String[0];
                        else {
                            String[] temp = new String[names.length + 1];
                            System.arraycopy(names, 0, temp, 1, names.length);
                            temp[0] = "";
                            names = temp;
                        }
                    } else names = new String[0];
                } catch (Exception ex) { names = new String[0]; }
                break;

            case 0:
                try {
                    String bgPath = BackgroundResources.getMorandiPath(context);
                    if (BackgroundResources.isMorandiDownloaded(context)) {
                        names = new File(bgPath).list();
                        if (names == null || names.length <= 0) names = new String[0];
                        else {
                            String[] temp = new String[names.length + 1];
                            System.arraycopy(names, 0, temp, 1, names.length);
                            temp[0] = "";
                            names = temp;
                        }
                    } else names = new String[0];
                } catch (Exception ex) { names = new String[0]; }
                break;
            // Any mode outside 0 to 8 falls back to the BgTypeThree folder.
            default:
                try {
                    String bgPath = BackgroundResources.getBgTypeThreePath(context);
                    if (BackgroundResources.isBgTypeThreeDownloaded(context)) {
                        names = new File(bgPath).list();
                        if (names == null || names.length <= 0) names = new String[0];
                        else {
                            String[] temp = new String[names.length + 1];
                            System.arraycopy(names, 0, temp, 1, names.length);
                            temp[0] = "";
                            names = temp;
                        }
                    } else names = new String[0];
                } catch (Exception ex) { names = new String[0]; }
                break;
        }
        return names;
    }

    /**
     * Get the file-path from the relative-position.
     */
    public final String getFilePath(Context context, final int relativePosition) {
        // Every case calls getFileNames again and joins the folder path, the separator and the
        // name at that position. A position at or past the end returns a single space. Position 0
        // would give the folder path ending in a separator, but binding never asks for it.
        switch (mode) {
            case 1:
                String[] names = getFileNames(context);
                return names.length > relativePosition ? BackgroundResources
                        .getNaturePath(context) + File.separator +
                        names[relativePosition] : " ";
            case 3:
                names = getFileNames(context);
                return names.length > relativePosition ? BackgroundResources
                        .getBgTypeFourPath(context) + File.separator +
                        names[relativePosition] : " ";
            case 4:
                names = getFileNames(context);
                return names.length > relativePosition ? BackgroundResources
                        .getOrnamentationPath(context) + File.separator +
                        names[relativePosition] : " ";
            case 5:
                names = getFileNames(context);
                return names.length > relativePosition ? BackgroundResources
                        .getBgTypeOnePathAlt(context) + File.separator +
                        names[relativePosition] : " ";
            case 6:
                names = getFileNames(context);
                return names.length > relativePosition ? BackgroundResources
                        .getGeometryPath(context) + File.separator +
                        names[relativePosition] : " ";
            case 7:
                names = getFileNames(context);
                return names.length > relativePosition ? BackgroundResources
                        .getFruitPath(context) + File.separator +
                        names[relativePosition] : " ";
            case 8:
                names = getFileNames(context);
                return names.length > relativePosition ? BackgroundResources
                        .getPaperPath(context) + File.separator +
                        names[relativePosition] : " ";
            case 2:
                names = getFileNames(context);
                return names.length > relativePosition ? BackgroundResources
                        .getFlowerPath(context) + File.separator +
                        names[relativePosition] : " ";
            case 0:
                names = getFileNames(context);
                return names.length > relativePosition ? BackgroundResources
                        .getMorandiPath(context) + File.separator +
                        names[relativePosition] : " ";
            // Uses the same folder as the default branch of getFileNames, so modes outside 0 to 8
            // still agree between the two methods.
            default:
                names = getFileNames(context);
                return names.length > relativePosition ? BackgroundResources
                        .getBgTypeThreePath(context) + File.separator +
                        names[relativePosition] : " ";
        }
    }

    public final void chooseFirstPhoto() {
        // Index 1 is used because index 0 is the placeholder.
        selectedIndex = 1;
        this.e();
        // If the folder is empty, getFilePath returns " ", since a name count of 0 is not greater
        // than 1. The listener still receives that value.
        if (listener != null) listener.onTextCommitted(1, getFilePath(context, 1));
    }
}
