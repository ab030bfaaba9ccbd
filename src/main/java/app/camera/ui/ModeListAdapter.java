/*
 * Serves two unrelated lists from one adapter class, chosen once by the final type field: a card
 * list of saved photo and video paths, and a list of camera mode and setting entries. The same
 * generic fields hold different things in each mode, so every method casts them according to type,
 * and a mismatched field surfaces as a ClassCastException. For cards, binding sets view
 * visibility, releases any held player, then picks a decode or Glide path by media kind, size and
 * SDK level before wiring tap listeners. For the mode list, binding reads shared preferences to
 * choose icons and colors, and toggleProMode flips the pro-mode preference and rearranges the
 * activity's views.
 */
package app.camera.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.camera.adapter.ListItemViewHolder;
import app.camera.listeners.ItemClickListener;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.LivePhotoUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.ss.camera.MainActivity;

import androidx.appcompat.app.AppCompatActivity;
import f1.BaseListAdapter;
import recycler.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cache.CacheMode;

import files.FileUtils2;

import imageload.ImageRequestOptions;

import player.MediaPlayer;

import app.camera.ui2.CameraUiController;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;

public final class ModeListAdapter extends BaseListAdapter {
    // Card adapter: path being bound. Mode list: map of mode key to text resource.
    public Serializable currentItem;
    // Card adapter: the running player. Mode list: keys drawn in white.
    public Object extra;
    // 0 = media card adapter, otherwise the mode list adapter
    public final int type;
    /**
     * Card adapter: an ArrayList of file paths owned by this adapter. Mode list: a HashMap from
     * mode key to drawable resource id, read by bindModeItem.
     */
    public Object data;
    /**
     * Card adapter: the default ImageRequestOptions used for most loads. Mode list: a List of mode
     * keys indexed by the number passed to bindModeItem.
     */
    public Object cardRequestList;
    /**
     * Card adapter: the locked, non-animating ImageRequestOptions used for GIF or JPG files of 51
     * MiB and more. Mode list: the String[] of row titles, whose length is the item count.
     */
    public Cloneable labels;
    /**
     * The mode list casts this to MainActivity on every create and bind, and toggleProMode does
     * the same, so it must be that activity there.
     */
    public Context context;

    /**
     * Leaves data, labels, cardRequestList, currentItem, extra and context null; they must be
     * assigned before the list is shown, or getItemCount and the binds fail on their casts and
     * lookups.
     */
    public ModeListAdapter() {
        super();
        this.type = 1;
    }

    /**
     * Counts come from different fields per type: the path list size for cards and the title array
     * length for the mode list, so the mode list shows one row per title however many keys
     * cardRequestList holds.
     */
    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                return ((ArrayList) this.data).size();
            default:
                return ((String[]) this.labels).length;
        }
    }

    /**
     * Type 0 fills a card and type 1 fills a mode row; each branch casts the holder to the class
     * its onCreateViewHolder branch created.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        switch (this.type) {
            case 0: {
                MediaViewHolder mediaViewHolder = (MediaViewHolder) viewHolder;
                try {
                    String str = (String) ((ArrayList) this.data).get(i);
                    // Overwritten on every bind, so after scrolling it holds the most recently
                    // bound path, not necessarily the card on screen; every later step of this
                    // call reads it back from the field.
                    this.currentItem = str;
                    // A null path leaves the recycled holder showing whatever it last held and
                    // sets no listeners.
                    if (str == null) {
                        return;
                    }
                    // Image paths get zoom enabled and the video icon hidden; the motion views
                    // appear only when getMotionPhotoOffset returns a nonzero offset for the file.
                    if (SaveBitmapUtils.isImagePath(str)) {
                        ImageView imageView2 = mediaViewHolder.thumbnail;
                        imageView2.setVisibility(View.GONE);
                        mediaViewHolder.thumbnail.setBackgroundResource(0);
                        ImageViewTouch imageView = mediaViewHolder.imageView;
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setScaleEnabled(true);
                        mediaViewHolder.videoView.setVisibility(View.GONE);
                        long b = LivePhotoUtils.getMotionPhotoOffset((String) this.currentItem);
                        View view = mediaViewHolder.container;
                        View view2 = mediaViewHolder.coverView;
                        if (b != 0L) {
                            view2.setVisibility(View.VISIBLE);
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view2.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                        }
                        // Whichever branch binds, a held player is released and then dropped from
                        // the field, so only the first bind after it was stored touches it.
                        MediaPlayer mediaPlayer = (MediaPlayer) this.extra;
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            this.extra = null;
                        }
                    } else {
                        // Video paths show the video icon, turn zoom off, keep the cover view
                        // visible and hide the motion layout.
                        ImageView imageView2 = mediaViewHolder.thumbnail;
                        imageView2.setVisibility(View.VISIBLE);
                        mediaViewHolder.thumbnail.setBackgroundResource(R.drawable.video_icon);
                        ImageViewTouch imageView = mediaViewHolder.imageView;
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setScaleEnabled(false);
                        mediaViewHolder.videoView.setVisibility(View.GONE);
                        mediaViewHolder.coverView.setVisibility(View.VISIBLE);
                        mediaViewHolder.container.setVisibility(View.GONE);
                        MediaPlayer mediaPlayer2 = (MediaPlayer) this.extra;
                        if (mediaPlayer2 != null) {
                            mediaPlayer2.release();
                            this.extra = null;
                        }
                    }
                } catch (Exception e) {
                    // Any failure while setting visibility skips both the load and the listeners,
                    // unlike the load step below.
                    return;
                } catch (OutOfMemoryError e2) {
                    return;
                }
                // From Android Q on, media is addressed by a content URI or through
                // loadBitmapWithOptions rather than by its raw path; below Q the path string is
                // used directly.
                try {
                    boolean k = SaveBitmapUtils.isImagePath((String) this.currentItem);
                    ImageRequestOptions cardOptions = (ImageRequestOptions) this.cardRequestList;
                    Context context1 = this.context;
                    // Videos load through Glide with the card options; thumbnail(0.1F) asks for a
                    // preview at a tenth of the target size while the full request runs.
                    if (!k) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.g(context1);
                            requestManager.u(cardOptions);
                            requestManager.load(SaveBitmapUtils.getVideoContentUri(context1, (String) this.currentItem)).thumbnail(0.1F).into(mediaViewHolder.imageView);
                        } else {
                            com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.g(context1);
                            requestManager.u(cardOptions);
                            requestManager.load((String) this.currentItem).thumbnail(0.1F).into(mediaViewHolder.imageView);
                        }
                    } else if (!SaveBitmapUtils.isGifOrJpg((String) this.currentItem)) {
                        // Images other than GIF or JPG are measured first: with inJustDecodeBounds
                        // set, decoding fills outWidth and outHeight without allocating pixels.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= Build.VERSION_CODES.Q) {
                            SaveBitmapUtils.loadBitmapWithOptions(context1, (String) this.currentItem, options);
                        } else {
                            BitmapFactory.decodeFile((String) this.currentItem, options);
                        }
                        int i2 = options.outWidth;
                        int i3 = options.outHeight;
                        // Example: a 6000x4000 picture has maxSide 6000, falls in the 5000 to 9999
                        // band and is decoded with inSampleSize 4, giving 1500x1000.
                        int maxSide = Math.max(i2, i3);
                        // Large pictures are subsampled by their larger side band; the rest go through Glide
                        if (maxSide >= 3500 && maxSide < 5000) {
                            // Below Q each subsampled bitmap is turned by the file's EXIF
                            // rotation; on Q and later the result of loadBitmapWithOptions is
                            // shown as it comes.
                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 2;
                            Bitmap bitmap;
                            if (sdk >= Build.VERSION_CODES.Q) {
                                bitmap = SaveBitmapUtils.loadBitmapWithOptions(context1, (String) this.currentItem, options);
                            } else {
                                Bitmap bitmapTurn = BitmapFactory.decodeFile((String) this.currentItem, options);
                                bitmap = ConfigUtils.rotateBitmap(ConfigUtils.getExifRotation(context1, (String) this.currentItem), bitmapTurn);
                            }
                            mediaViewHolder.imageView.setImageBitmap(bitmap);
                        } else if (maxSide >= 5000 && maxSide < 10000) {
                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 4;
                            Bitmap bitmap;
                            if (sdk >= Build.VERSION_CODES.Q) {
                                bitmap = SaveBitmapUtils.loadBitmapWithOptions(context1, (String) this.currentItem, options);
                            } else {
                                Bitmap bitmapTurn2 = BitmapFactory.decodeFile((String) this.currentItem, options);
                                bitmap = ConfigUtils.rotateBitmap(ConfigUtils.getExifRotation(context1, (String) this.currentItem), bitmapTurn2);
                            }
                            mediaViewHolder.imageView.setImageBitmap(bitmap);
                        } else if (maxSide >= 10000 && maxSide < 20000) {
                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 8;
                            Bitmap bitmap;
                            if (sdk >= Build.VERSION_CODES.Q) {
                                bitmap = SaveBitmapUtils.loadBitmapWithOptions(context1, (String) this.currentItem, options);
                            } else {
                                Bitmap bitmapTurn3 = BitmapFactory.decodeFile((String) this.currentItem, options);
                                bitmap = ConfigUtils.rotateBitmap(ConfigUtils.getExifRotation(context1, (String) this.currentItem), bitmapTurn3);
                            }
                            mediaViewHolder.imageView.setImageBitmap(bitmap);
                        } else if (i2 < 20000 && i3 < 20000) {
                            if (sdk >= Build.VERSION_CODES.Q) {
                                com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.g(context1);
                                requestManager.u(cardOptions);
                                requestManager.load(SaveBitmapUtils.getImageContentUri(context1, (String) this.currentItem)).thumbnail(0.1F).into(mediaViewHolder.imageView);
                            } else {
                                com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.g(context1);
                                requestManager.u(cardOptions);
                                requestManager.load((String) this.currentItem).thumbnail(0.1F).into(mediaViewHolder.imageView);
                            }
                        } else {
                            // Any side of 20000 or more lands here and is decoded at one sixteenth
                            // per side, so 24000x12000 becomes 1500x750.
                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 16;
                            Bitmap bitmap;
                            if (sdk >= Build.VERSION_CODES.Q) {
                                bitmap = SaveBitmapUtils.loadBitmapWithOptions(context1, (String) this.currentItem, options);
                            } else {
                                Bitmap bitmapTurn4 = BitmapFactory.decodeFile((String) this.currentItem, options);
                                bitmap = ConfigUtils.rotateBitmap(ConfigUtils.getExifRotation(context1, (String) this.currentItem), bitmapTurn4);
                            }
                            mediaViewHolder.imageView.setImageBitmap(bitmap);
                        }
                    } else if (FileUtils2.getFileSize((String) this.currentItem) / 1024L / 1024L <= 50L) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.g(context1);
                            requestManager.u(cardOptions);
                            requestManager.load(SaveBitmapUtils.getImageContentUri(context1, (String) this.currentItem)).thumbnail(0.1F).into(mediaViewHolder.imageView);
                        } else {
                            com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.g(context1);
                            requestManager.u(cardOptions);
                            requestManager.load((String) this.currentItem).thumbnail(0.1F).into(mediaViewHolder.imageView);
                        }
                    } else {
                        int sdk = Build.VERSION.SDK_INT;
                        // These are the options the card constructor built with animation disabled
                        // and locked.
                        ImageRequestOptions largeOptions = (ImageRequestOptions) this.labels;
                        if (sdk >= Build.VERSION_CODES.Q) {
                            com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.g(context1);
                            requestManager.u(largeOptions);
                            requestManager.load(SaveBitmapUtils.getImageContentUri(context1, (String) this.currentItem)).thumbnail(0.1F).into(mediaViewHolder.imageView);
                        } else {
                            com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.g(context1);
                            requestManager.u(largeOptions);
                            requestManager.load((String) this.currentItem).thumbnail(0.1F).into(mediaViewHolder.imageView);
                        }
                    }
                } catch (Exception e3) {
                    // a failed load still gets its listeners below
                } catch (OutOfMemoryError e4) {
                    // Running out of memory during a load leaves the card without any tap or click
                    // listeners.
                    return;
                }
                try {
                    ImageViewTouch imageViewTouch = mediaViewHolder.imageView;
                    View coverView = mediaViewHolder.coverView;
                    // Single tap, double tap and cover clicks share ShareClickListener code 0 and
                    // the video icon uses code 1; the cover's long press gets the holder and
                    // position, and the motion layout click goes to ItemClickListener with code 3.
                    imageViewTouch.setSingleTapListener(new ShareClickListener(this, 0));
                    mediaViewHolder.imageView.setDoubleTapListener(new ShareClickListener(this, 0));
                    coverView.setOnClickListener(new ShareClickListener(this, 0));
                    coverView.setOnLongClickListener(new LivePhotoLongClickListener(this, mediaViewHolder, i));
                    mediaViewHolder.container.setOnClickListener(new ItemClickListener(this, i, mediaViewHolder, 3));
                    mediaViewHolder.thumbnail.setOnClickListener(new ShareClickListener(this, 1));
                } catch (Exception e5) {
                    // listener setup failures are ignored
                } catch (OutOfMemoryError e6) {
                    // listener setup failures are ignored
                }
                return;
            }
            default: {
                // Recycled holders keep whatever rotation their icon had, and the animation below
                // returns it to upright.
                ListItemViewHolder itemViewHolder = (ListItemViewHolder) viewHolder;
                View imageView4 = itemViewHolder.iconView;
                // The delta back to 0 degrees is wrapped once by 360 to take the short way: a
                // rotation of 270 gives -270, wrapped to +90, ending at 360, which looks the same
                // as 0.
                float rotation = 0.0F - imageView4.getRotation();
                if (rotation > 181.0F) {
                    rotation -= 360.0F;
                } else if (rotation < -181.0F) {
                    rotation += 360.0F;
                }
                imageView4.animate().rotationBy(rotation).setDuration(100L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                TextView textView = itemViewHolder.textView;
                AppCompatActivity mainActivity = (MainActivity) this.context;
                // White is the default; toggle rows and bindModeItem may replace it below, while
                // rows 10 and up keep it with only their title.
                textView.setTextColor(mainActivity.getResources().getColor(R.color.colorWhite));
                itemViewHolder.textView.setText(((String[]) this.labels)[i]);
                // Rows 1, 5, 7 and 9 reflect a boolean preference, drawing the selected icon and
                // the highlight color when it is true; rows 2, 3, 4, 6 and 8 look up a mode key by
                // index through bindModeItem; row 0 always gets the same icon.
                switch (i) {
                    case 0:
                        itemViewHolder.iconView.setImageResource(2131232900);
                        break;
                    case 1:
                        // This is the preference toggleProMode flips, so the notifyDataSetChanged
                        // it calls redraws this row in its new state.
                        if (PreferenceManager.getDefaultSharedPreferences(mainActivity).getBoolean("preference_show_camera2_pro_mode", false)) {
                            itemViewHolder.iconView.setImageResource(R.drawable.camera2_left_pro_sel);
                            itemViewHolder.textView.setTextColor(mainActivity.getResources().getColor(R.color.camera_left_text_color));
                            break;
                        }
                        itemViewHolder.iconView.setImageResource(R.drawable.camera2_left_pro);
                        itemViewHolder.textView.setTextColor(mainActivity.getResources().getColor(R.color.colorWhite));
                        break;
                    case 2:
                        bindModeItem(itemViewHolder, 6);
                        break;
                    case 3:
                        bindModeItem(itemViewHolder, 4);
                        break;
                    case 4:
                        bindModeItem(itemViewHolder, 3);
                        break;
                    case 5:
                        if (PreferenceManager.getDefaultSharedPreferences(mainActivity).getBoolean("preference_face_detection", false)) {
                            itemViewHolder.iconView.setImageResource(2131231664);
                            itemViewHolder.textView.setTextColor(mainActivity.getResources().getColor(R.color.camera_left_text_color));
                            break;
                        }
                        itemViewHolder.iconView.setImageResource(2131231665);
                        itemViewHolder.textView.setTextColor(mainActivity.getResources().getColor(R.color.colorWhite));
                        break;
                    case 6:
                        bindModeItem(itemViewHolder, 1);
                        break;
                    case 7:
                        if (PreferenceManager.getDefaultSharedPreferences(mainActivity).getBoolean("preference_shutter_sound", false)) {
                            itemViewHolder.iconView.setImageResource(2131231923);
                            itemViewHolder.textView.setTextColor(mainActivity.getResources().getColor(R.color.camera_left_text_color));
                            break;
                        }
                        itemViewHolder.iconView.setImageResource(2131231924);
                        itemViewHolder.textView.setTextColor(mainActivity.getResources().getColor(R.color.colorWhite));
                        break;
                    case 8:
                        bindModeItem(itemViewHolder, 5);
                        break;
                    case 9:
                        if (PreferenceManager.getDefaultSharedPreferences(mainActivity).getBoolean("preference_show_angle_line", false)) {
                            itemViewHolder.iconView.setImageResource(R.drawable.ic_straighten_on);
                            itemViewHolder.textView.setTextColor(mainActivity.getResources().getColor(R.color.camera_left_text_color));
                            break;
                        }
                        itemViewHolder.iconView.setImageResource(R.drawable.ic_straighten_off);
                        itemViewHolder.textView.setTextColor(mainActivity.getResources().getColor(R.color.colorWhite));
                        break;
                    default:
                        break;
                }
                // Clicks report the row position with code 8 to ItemClickListener, passing the
                // holder as received.
                itemViewHolder.rootLayout.setOnClickListener(new ItemClickListener(this, i, viewHolder, 8));
                return;
            }
        }
    }

    /**
     * The view type argument is ignored; the adapter's type alone picks the layout.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.type) {
            case 0: {
                // attachToRoot is false because the RecyclerView adds the item view itself.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_card_item, viewGroup, false);
                MediaViewHolder mediaViewHolder = new MediaViewHolder(view);
                ImageViewTouch imageViewTouch = view.findViewById(R.id.imageView);
                mediaViewHolder.imageView = imageViewTouch;
                // Each card starts fitted to the screen; whether zoom is allowed is then set per
                // item in onBindViewHolder.
                imageViewTouch.setDisplayType(DisplayType.FIT_TO_SCREEN);
                imageViewTouch.setScaleType(ImageView.ScaleType.CENTER);
                mediaViewHolder.videoView = view.findViewById(R.id.motion_surface);
                mediaViewHolder.coverView = view.findViewById(R.id.touch_view);
                mediaViewHolder.thumbnail = view.findViewById(R.id.video_icon);
                mediaViewHolder.container = view.findViewById(R.id.motion_layout);
                return mediaViewHolder;
            }
            default: {
                // Inflates through the activity context, so context must be a MainActivity here.
                View view2 = LayoutInflater.from((MainActivity) this.context).inflate(R.layout.fragment_left_item, viewGroup, false);
                ListItemViewHolder listItemViewHolder = new ListItemViewHolder(view2);
                listItemViewHolder.rootLayout = view2.findViewById(R.id.ll_item_root);
                listItemViewHolder.iconView = view2.findViewById(R.id.iv_fragment_left_item);
                listItemViewHolder.textView = view2.findViewById(R.id.tv_fragment_left_item);
                return listItemViewHolder;
            }
        }
    }

    /**
     * Replaces the contents of the existing path list in place, keeping the same list object; no
     * change notification is sent here, so the caller has to trigger the redraw. Only the card
     * adapter has an ArrayList in data.
     */
    public void setData(ArrayList arrayList) {
        ArrayList data = (ArrayList) this.data;
        data.clear();
        data.addAll(arrayList);
    }

    /**
     * Copies the recorded camera2 white balance, ISO and scene values, each defaulting to "auto",
     * into the active preference keys, then flips the pro-mode flag.
     */
    public void toggleProMode() {
        MainActivity mainActivity = (MainActivity) this.context;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        String string = defaultSharedPreferences.getString("preference_camera2_white_balance_record_value", "auto");
        editor.putString("preference_white_balance", string);
        String string2 = defaultSharedPreferences.getString("preference_camera2_iso_record_value", "auto");
        editor.putString("preference_iso", string2);
        String string3 = defaultSharedPreferences.getString("preference_camera2_scene_record_value", "auto");
        editor.putString("preference_scene_mode", string3);
        boolean z = defaultSharedPreferences.getBoolean("preference_show_camera2_pro_mode", false);
        editor.putBoolean("preference_show_camera2_pro_mode", !z);
        // apply() updates the in-memory preferences at once, so the notifyDataSetChanged below
        // already sees the new flag while the disk write completes later.
        editor.apply();
        // Turning pro mode on redraws the rows, rebuilds the pro-mode panel when a controller
        // exists, closes any open popup and swaps the bottom bar for the pro views; INVISIBLE
        // keeps the bar's space in the layout.
        if (!z) {
            notifyDataSetChanged();
            CameraUiController proModePanel = mainActivity.uiController;
            if (proModePanel != null) {
                proModePanel.initProModeAdapter();
            }
            Dialog dialog = mainActivity.popupDialog;
            if (dialog != null && dialog.isShowing()) {
                mainActivity.popupDialog.dismiss();
            }
            mainActivity.findViewById(R.id.rv_camera2_pro).setVisibility(View.VISIBLE);
            mainActivity.findViewById(R.id.rl_camera2_pro_mode).setVisibility(View.VISIBLE);
            mainActivity.findViewById(R.id.camera2_bottom_bar).setVisibility(View.INVISIBLE);
            mainActivity.findViewById(R.id.ib_exp_lock).setVisibility(View.GONE);
            // In HDR photo mode the HDR handler is called with a throwaway View; otherwise the
            // copied values are applied only if at least one of them is not "auto".
            if (defaultSharedPreferences.getString("preference_photo_mode", "preference_photo_mode_std").equals("preference_photo_mode_hdr")) {
                mainActivity.clickedHdr(new View(mainActivity));
            } else if (!"auto".equals(string3) || !"auto".equals(string2) || !"auto".equals(string)) {
                mainActivity.applyProModeValues();
            }
            String str = ConfigUtils.TAG;
        } else {
            // Turning pro mode off is handed to the activity's pro button handler.
            mainActivity.clickedTvPro(new View(mainActivity));
        }
    }

    /**
     * Looks up the mode key at index i, sets its icon from data, sets the text only for indices 1,
     * 4 and 6 from the currentItem map, and colors the text by membership in extra. Any failed
     * lookup ends the method early and leaves the rest of the row as the caller drew it.
     */
    public void bindModeItem(ListItemViewHolder listItemViewHolder, int i) {
        String str;
        try {
            str = (String) ((List) this.cardRequestList).get(i);
            if (str == null) {
                return;
            }
            // A key missing from the map yields null, whose unboxing throws; the catch then
            // returns with the previous icon left in place.
            int iIntValue = (Integer) ((HashMap) this.data).get(str);
            listItemViewHolder.iconView.setImageResource(iIntValue);
        } catch (Exception e) {
            return;
        }
        TextView textView = listItemViewHolder.textView;
        boolean contains;
        try {
            if (i == 1 || i == 4 || i == 6) {
                // setText with an int resolves a string resource; for indices 3 and 5 the title
                // from labels stays.
                textView.setText(((Integer) ((HashMap) this.currentItem).get(str)).intValue());
            }
            contains = ((List) this.extra).contains(str);
        } catch (Exception e2) {
            return;
        }
        AppCompatActivity mainActivity = (MainActivity) this.context;
        try {
            // Keys listed in extra are drawn white and every other key in the highlight color.
            if (contains) {
                textView.setTextColor(mainActivity.getResources().getColor(R.color.colorWhite));
            } else {
                textView.setTextColor(mainActivity.getResources().getColor(R.color.camera_left_text_color));
            }
        } catch (Exception e3) {
            // a missing color leaves the text as it is
        }
    }

    /**
     * Builds the card adapter: copies the paths into a new list, so later changes to the caller's
     * list don't show here, and prepares two option sets with the same frame time, default
     * transform and preset cache mode.
     */
    public ModeListAdapter(Context context, ArrayList arrayList) {
        super();
        this.type = 0;
        ArrayList arrayList2 = new ArrayList<>();
        this.data = arrayList2;
        ImageRequestOptions cardOptions = new ImageRequestOptions();
        this.cardRequestList = cardOptions;
        ImageRequestOptions largeOptions = new ImageRequestOptions();
        this.labels = largeOptions;
        this.context = context;
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        ImageRequestOptions cardDefaults = cardOptions.setFrameTime(1000L).applyDefaultTransform();
        CacheMode cacheMode = CacheMode.PRESET;
        cardDefaults.setCacheMode(cacheMode);
        // The second set also disables animation and is locked; onBindViewHolder uses it only for
        // GIF and JPG files of 51 MiB and more.
        largeOptions.setFrameTime(1000L).applyDefaultTransform().setCacheMode(cacheMode).disableAnimation().lock();
    }
}
