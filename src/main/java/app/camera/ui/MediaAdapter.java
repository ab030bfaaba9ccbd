/*
 * Drives a media grid whose rows are either date headers or thumbnails of images and videos,
 * chosen by each MediaItem's viewType. Binding loads a thumbnail with thumbOptions, or with
 * largeOptions for GIF-or-JPG files over 50 MiB, and marks videos with a duration and images with
 * a motion icon. Facts that need file access are cached on the MediaItem, with -1 meaning unknown:
 * whether it is an image, whether it is GIF or JPG, its size and its micro video offset. Size and
 * offset are read by a SizeLoader on a background thread, and while a value is still -1 the bind
 * takes the default choice. ItemLongClickListener toggles entries in selectedItems and calls
 * setSelected.
 */
package app.camera.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.action.BackgroundImageTask;
import app.landetix.ImageListCallback;
import app.landetix.SelectionCallback;
import app.mediaitem.MediaItem;
import app.picker.adapter.ActionClickListener;

import com.base.common.utils.JudgePackNameUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;
import com.camera.x.R;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import imageload.ImageRequestOptions;

public final class MediaAdapter extends BaseListAdapter {

    public Context context;

    public BackgroundImageTask loadOptions;

    public SimpleDateFormat dateFormat;

    /**
     * Set to true by ItemLongClickListener on any long press.
     */
    public boolean selectMode;

    public SelectionCallback selectionListener;

    public ArrayList items;

    /**
     * Adapter positions, as Integer, that bindMedia draws as selected; they are compared against
     * the bind position, so they no longer match once rows move.
     */
    public ArrayList highlightPositions;

    /**
     * Items chosen by long press; ItemLongClickListener adds and removes entries and reports the
     * size to selectionListener.
     */
    public ArrayList selectedItems;

    public ImageRequestOptions thumbOptions;

    public ImageRequestOptions largeOptions;

    public ImageListCallback listener;

    public long mediaKind;

    public LayoutInflater inflater;

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        try {
            LayoutInflater inflater = this.inflater;
            // View type 0 is the date header. Every other type gets a media row whose layout
            // depends on JudgePackNameUtils.isXPackage for the app's package name.
            if (viewType == 0) {
                view = inflater.inflate(R.layout.time_header_view, viewGroup, false);
                TimeHeaderHolder timeHeader = new TimeHeaderHolder(view);
                timeHeader.timeHeader = view.findViewById(R.id.tv_time_header);
                return timeHeader;
            } else if (JudgePackNameUtils.isXPackage(this.context.getPackageName())) {
                view = inflater.inflate(R.layout.production_adapter_images_item_x, viewGroup, false);
            } else {
                view = inflater.inflate(R.layout.production_adapter_images_item, viewGroup, false);
            }

            MediaHolder media = new MediaHolder(view);
            return media;
        } catch (OutOfMemoryError ex) {
            // An OutOfMemoryError while inflating is caught, and null is returned in place of a
            // holder.
            return null;
        }
    }

    public final void bindHeader(MediaItem item, BaseViewHolder viewHolder) {
        TimeHeaderHolder holder = (TimeHeaderHolder) viewHolder;
        // The typeface is created from the asset again on each header bind.
        holder.timeHeader.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        String dateStr = item.date;
        if (dateStr != null) {
            // Expects item.date to hold at least three space-separated words, the third a year;
            // fewer words throw, and onBindViewHolder catches that. If the third word equals the
            // current year, only the first two words are shown, the first capitalized. Otherwise
            // the whole string is shown with its first letter capitalized.
            String[] parts = dateStr.split(" ");
            if (parts[2].equals(String.valueOf(currentYear))) {
                String month = capitalize(parts[0]);

                holder.timeHeader.setText(month + " " + parts[1]);
            } else {
                holder.timeHeader.setText(capitalize(dateStr));
            }
        }
    }

    public final void bindMedia(MediaItem item, BaseViewHolder viewHolder, int position) {
        String path = item.path;
        MediaHolder holder = (MediaHolder) viewHolder;
        ImageRequestOptions largeRequestOptions;
        ImageRequestOptions thumbnailRequestOptions;
        Context context;
        boolean isImage;
        int sdkVersion;
        l_2 requestManager;

        if (holder.thumbnail != null && path != null) {
            try {
                // isImage is set once from the path and cached as 1 for images or 0 otherwise, so
                // isImagePath runs once per item.
                if (item.isImage == -1) {
                    item.isImage = SaveBitmapUtils.isImagePath(path) ? 1 : 0;
                }

                isImage = item.isImage == 1;
                sdkVersion = Build.VERSION.SDK_INT;
                largeRequestOptions = this.largeOptions;
                thumbnailRequestOptions = this.thumbOptions;
                context = this.context;
                // Files above 50 MB are loaded with the large-file options
                if (sdkVersion >= Build.VERSION_CODES.Q) {
                    // From Android Q, images load through getImageContentUri and other media
                    // through getVideoContentUri. Below Q the path is loaded directly whatever
                    // isImage says.
                    if (isImage) {
                        // isGif is cached the same way as isImage. Only items for which isGifOrJpg
                        // is true get the size check; all others use thumbOptions.
                        if (item.isGif == -1) {
                            item.isGif = SaveBitmapUtils.isGifOrJpg(path) ? 1 : 0;
                        }
                        if (item.isGif == 1) {
                            long fileLength = item.fileLength;
                            // While the size is unknown, the thumbnail loads with thumbOptions and
                            // SizeLoader mode 0 reads the size off the main thread; a later bind
                            // sees the stored value.
                            if (fileLength == -1L) {
                                requestManager = b_2.g(context);
                                requestManager.u(thumbnailRequestOptions);
                                requestManager.load(SaveBitmapUtils.getImageContentUri(context, path)).thumbnail(0.1F).into(holder.thumbnail);
                                AsyncTask.execute(new SizeLoader(this, item, path, position, 0));
                            } else if (fileLength / 1024L / 1024L > 50L) {
                                requestManager = b_2.g(context);
                                requestManager.u(largeRequestOptions);
                                requestManager.load(SaveBitmapUtils.getImageContentUri(context, path)).thumbnail(0.1F).into(holder.thumbnail);
                            } else {
                                requestManager = b_2.g(context);
                                requestManager.u(thumbnailRequestOptions);
                                requestManager.load(SaveBitmapUtils.getImageContentUri(context, path)).thumbnail(0.1F).into(holder.thumbnail);
                            }
                        } else {
                            requestManager = b_2.g(context);
                            requestManager.u(thumbnailRequestOptions);
                            requestManager.load(SaveBitmapUtils.getImageContentUri(context, path)).thumbnail(0.1F).into(holder.thumbnail);
                        }
                    } else {
                        requestManager = b_2.g(context);
                        requestManager.u(thumbnailRequestOptions);
                        requestManager.load(SaveBitmapUtils.getVideoContentUri(context, path)).thumbnail(0.1F).into(holder.thumbnail);
                    }
                } else {
                    if (item.isGif == -1) {
                        item.isGif = SaveBitmapUtils.isGifOrJpg(path) ? 1 : 0;
                    }
                    if (item.isGif == 1) {
                        long fileLength = item.fileLength;
                        if (fileLength == -1L) {
                            requestManager = b_2.g(context);
                            requestManager.u(thumbnailRequestOptions);
                            requestManager.load(path).thumbnail(0.1F).into(holder.thumbnail);
                            // Mode 1 is the pre-Q version of the mode 0 task; SizeLoader reads the
                            // size the same way but posts a different FilterTask.
                            AsyncTask.execute(new SizeLoader(this, item, path, position, 1));
                        } else if (fileLength / 1024L / 1024L > 50L) {
                            requestManager = b_2.g(context);
                            requestManager.u(largeRequestOptions);
                            requestManager.load(path).thumbnail(0.1F).into(holder.thumbnail);
                        } else {
                            requestManager = b_2.g(context);
                            requestManager.u(thumbnailRequestOptions);
                            requestManager.load(path).thumbnail(0.1F).into(holder.thumbnail);
                        }
                    } else {
                        requestManager = b_2.g(context);
                        requestManager.u(thumbnailRequestOptions);
                        requestManager.load(path).thumbnail(0.1F).into(holder.thumbnail);
                    }
                }
            } catch (Exception e) {
                // On any failure the thumbnail is cleared so a recycled row does not show an
                // earlier item's image.
                holder.thumbnail.setImageDrawable(null);
            }
        }

        // The select icon and mask are hidden on every bind because holders are reused; only
        // positions in highlightPositions turn them back on below.
        if (holder.selectIcon != null) {
            holder.selectIcon.setVisibility(View.GONE);
        }

        if (holder.maskView != null) {
            holder.maskView.setVisibility(View.GONE);
        }

        // isImage 0 marks a video row, which shows its background, duration and video icon and
        // hides the motion icon.
        if (path != null && item.isImage == 0) {
            long duration = item.duration;

            if (holder.videoBackground != null) {
                holder.videoBackground.setVisibility(View.VISIBLE);
            }

            if (holder.durationText != null) {
                // The duration, in milliseconds, is formatted as a Date by dateFormat, which must
                // be set before any video row is bound.
                String str = dateFormat.format(new Date(duration));
                holder.durationText.setText(str);
            }

            if (holder.videoIcon != null) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            }

            if (holder.motionIcon != null) {
                holder.motionIcon.setVisibility(View.GONE);
            }
        } else if (path != null) {
            if (holder.videoBackground != null) {
                holder.videoBackground.setVisibility(View.GONE);
            }
            if (holder.durationText != null) {
                holder.durationText.setText("");
            }
            if (holder.videoIcon != null) {
                holder.videoIcon.setVisibility(View.GONE);
            }

            long microVideoOffset = item.microVideoOffset;
            // -1 means the offset has not been read yet: the icon stays hidden while SizeLoader
            // reads it. A nonzero offset shows the motion icon and 0 hides it.
            if (microVideoOffset == -1L) {
                if (holder.motionIcon != null) {
                    holder.motionIcon.setVisibility(View.GONE);
                }
                AsyncTask.execute(new SizeLoader(this, path, item, position));
            } else if (microVideoOffset != 0L) {
                if (holder.motionIcon != null) {
                    holder.motionIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.motionIcon != null) {
                    holder.motionIcon.setVisibility(View.GONE);
                }
            }
        }

        View itemView = holder.itemView;
        if (itemView != null) {
            // New listeners on each bind capture this item and holder; the long-press listener
            // uses mode 0, the MediaAdapter branch.
            itemView.setOnClickListener(new ActionClickListener(this, item, viewHolder, 5));
            itemView.setOnLongClickListener(new ItemLongClickListener(this, item, viewHolder, 0));
        }

        if (this.highlightPositions != null) {
            int size = this.highlightPositions.size();
            if (size > 0) {
                // Each matching entry calls setSelected, so a duplicate position only repeats the
                // same call.
                for (int i = 0; i < size; i++) {
                    if (position == ((Integer) this.highlightPositions.get(i))) {
                        MediaAdapter.setSelected(holder, true);
                    }
                }
            }
        }
    }

    public static String capitalize(String str) {
        char[] arr = str.toCharArray();
        // 97 to 122 are 'a' to 'z', and subtracting 32 gives the capital, so 'j' (106) becomes 'J'
        // (74). Only the first character changes, and the string must not be empty.
        int c = arr[0];
        if (c >= 97 && c <= 122) {
            arr[0] = (char) (c - 32);
        }
        return new String(arr);
    }

    /**
     * Expects both selectIcon and maskView to be present in the holder's layout.
     */
    public static void setSelected(MediaHolder holder, boolean selected) {
        if (selected) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.maskView.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type comes from the item itself, so headers must carry viewType 0 to get a
        // TimeHeaderHolder.
        MediaItem item = (MediaItem) this.items.get(position);
        return item.viewType;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // A null or empty list returns at once. Any Exception or OutOfMemoryError during binding
        // is caught, and the row stays as far as it got.
        try {
            if (this.items == null || this.items.size() <= 0) {
                return;
            }
            MediaItem item = (MediaItem) this.items.get(position);
            int itemType = getItemViewType(position);
            // TimeHeaderHolder extends MediaHolder, so the view type is tested before instanceof
            // MediaHolder; otherwise a header would be bound as media.
            if (itemType == 0) {
                if (viewHolder instanceof TimeHeaderHolder) {
                    bindHeader(item, viewHolder);
                }
            } else if (viewHolder instanceof MediaHolder) {
                bindMedia(item, viewHolder, position);
            }
        } catch (Exception | OutOfMemoryError ex) {
        }
    }
}
