/*
 * Binds a RecyclerView strip of sticker packs. Each row shows an icon and is highlighted when its
 * index equals selectedPosition; rows 2 to 14 also read a download state from the default
 * SharedPreferences. A pack whose key holds a value shows neither spinner nor download icon;
 * otherwise the download icon shows and the spinner runs while that pack's selected flag is true.
 * Every bind hands the adapter, position and holder to a new StickerItemClickListener, through
 * which the download callbacks and dismiss listeners change the public fields below and ask for a
 * rebind.
 */
package com.brinelin.imageeditlibrary.editimage.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import edit.image.res.Drawables;
import edit.image.res.Ids;
import edit.image.res.Layouts;

import com.brinelin.imageeditlibrary.editimage.fragment.StirckerFragment;
import com.progress.loading.rotate.RotateLoading;

public class StickerTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used by the download callbacks to get a Context and to show the unpacked stickers.
     */
    public StirckerFragment fragment;
    /**
     * Folder the callbacks unzip packs into; they then look for a subfolder named after the pack
     * key.
     */
    public String saveDir;
    /**
     * Needed for the SharedPreferences lookups in onBindViewHolder and by the callbacks.
     */
    public Context context;
    /**
     * Written by the download callbacks with the unpacked folder's absolute path; this class never
     * reads it.
     */
    public String downloadedPath;

    /**
     * Each flag turns its row's spinner on only while the matching preference key is null. Rows:
     * arrow 2, alien 3, drink 4, weather 5, heart_love 6, diary_love 7, wave 8, emojis 9, face 10,
     * glass 11, heart 12, shines 13, stars 14.
     */
    public boolean arrowSelected;
    public boolean alienSelected;
    public boolean drinkSelected;
    public boolean weatherSelected;
    public boolean heartLoveSelected;
    public boolean diaryLoveSelected;
    public boolean waveSelected;
    public boolean emojisSelected;
    public boolean faceSelected;
    public boolean glassSelected;
    public boolean heartSelected;
    public boolean shinesSelected;
    public boolean starsSelected;

    /**
     * Index of the highlighted row; as an int field it starts at 0, and the callbacks set it to
     * the pack's row on success and back to 0 on error or cancel.
     */
    public int selectedPosition;

    /**
     * Its length is the item count, so it must be non-null before the RecyclerView asks for items.
     */
    public String[] stickerIcons;

    @Override
    public int getItemCount() {
        return stickerIcons.length;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an ImageHolder.
        ImageHolder imageHolder = (ImageHolder) holder;
        imageHolder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        try {
            String iconSource = stickerIcons[position];
        } catch (Exception e) {
        }

        // Both branches set the background because holders are recycled; without the reset to 0 a
        // reused holder would keep the highlight of the row it showed before.
        if (selectedPosition == position) {
            imageHolder.itemLayout.setBackgroundResource(Drawables.shape_filter_item_bg_sticker);
        } else {
            imageHolder.itemLayout.setBackgroundResource(0);
        }
        // Rows 0 and 1 never show a spinner or download icon. Positions past 14 match no case, so
        // their spinner and icon stay as the recycled holder left them.
        switch (position) {
            case 0:
                imageHolder.progressBar.setVisibility(View.GONE);
                // stop() is called as well as hiding the view, so a holder that was spinning for
                // another row is reset.
                imageHolder.progressBar.stop();
                imageHolder.downloadIcon.setVisibility(View.GONE);
                break;
            case 1:
                imageHolder.progressBar.setVisibility(View.GONE);
                imageHolder.progressBar.stop();
                imageHolder.downloadIcon.setVisibility(View.GONE);
                break;
            case 2:
                // A non-null arrow value counts as downloaded, so spinner and icon are hidden.
                // Otherwise the icon shows and the spinner follows arrowSelected; for example a
                // null key with the flag true gives a running spinner over the download icon.
                if (PreferenceManager.getDefaultSharedPreferences(context).getString("arrow", null) != null) {
                    imageHolder.progressBar.setVisibility(View.GONE);
                    imageHolder.progressBar.stop();
                    imageHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (arrowSelected) {
                        imageHolder.progressBar.setVisibility(View.VISIBLE);
                        imageHolder.progressBar.start();
                    } else {
                        imageHolder.progressBar.setVisibility(View.GONE);
                        imageHolder.progressBar.stop();
                    }
                    // The download icon shows whether or not the spinner runs, as long as the key
                    // is null.
                    imageHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                // Same three states as row 2, keyed on alien and alienSelected.
                if (PreferenceManager.getDefaultSharedPreferences(context).getString("alien", null) != null) {
                    imageHolder.progressBar.setVisibility(View.GONE);
                    imageHolder.progressBar.stop();
                    imageHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (alienSelected) {
                        imageHolder.progressBar.setVisibility(View.VISIBLE);
                        imageHolder.progressBar.start();
                    } else {
                        imageHolder.progressBar.setVisibility(View.GONE);
                        imageHolder.progressBar.stop();
                    }
                    imageHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                // Same three states as row 2, keyed on drink and drinkSelected.
                if (PreferenceManager.getDefaultSharedPreferences(context).getString("drink", null) != null) {
                    imageHolder.progressBar.setVisibility(View.GONE);
                    imageHolder.progressBar.stop();
                    imageHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (drinkSelected) {
                        imageHolder.progressBar.setVisibility(View.VISIBLE);
                        imageHolder.progressBar.start();
                    } else {
                        imageHolder.progressBar.setVisibility(View.GONE);
                        imageHolder.progressBar.stop();
                    }
                    imageHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                // Same three states as row 2, keyed on weather and weatherSelected.
                if (PreferenceManager.getDefaultSharedPreferences(context).getString("weather", null) != null) {
                    imageHolder.progressBar.setVisibility(View.GONE);
                    imageHolder.progressBar.stop();
                    imageHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (weatherSelected) {
                        imageHolder.progressBar.setVisibility(View.VISIBLE);
                        imageHolder.progressBar.start();
                    } else {
                        imageHolder.progressBar.setVisibility(View.GONE);
                        imageHolder.progressBar.stop();
                    }
                    imageHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                // Same three states as row 2, keyed on heart_love and heartLoveSelected.
                if (PreferenceManager.getDefaultSharedPreferences(context).getString("heart_love", null) != null) {
                    imageHolder.progressBar.setVisibility(View.GONE);
                    imageHolder.progressBar.stop();
                    imageHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (heartLoveSelected) {
                        imageHolder.progressBar.setVisibility(View.VISIBLE);
                        imageHolder.progressBar.start();
                    } else {
                        imageHolder.progressBar.setVisibility(View.GONE);
                        imageHolder.progressBar.stop();
                    }
                    imageHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                // Same three states as row 2, keyed on diary_love, which DiaryLoveDownloadCallback
                // writes on success, and diaryLoveSelected.
                if (PreferenceManager.getDefaultSharedPreferences(context).getString("diary_love", null) != null) {
                    imageHolder.progressBar.setVisibility(View.GONE);
                    imageHolder.progressBar.stop();
                    imageHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (diaryLoveSelected) {
                        imageHolder.progressBar.setVisibility(View.VISIBLE);
                        imageHolder.progressBar.start();
                    } else {
                        imageHolder.progressBar.setVisibility(View.GONE);
                        imageHolder.progressBar.stop();
                    }
                    imageHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                // Same three states as row 2, keyed on wave, which WaveDownloadCallback writes on
                // success, and waveSelected.
                if (PreferenceManager.getDefaultSharedPreferences(context).getString("wave", null) != null) {
                    imageHolder.progressBar.setVisibility(View.GONE);
                    imageHolder.progressBar.stop();
                    imageHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (waveSelected) {
                        imageHolder.progressBar.setVisibility(View.VISIBLE);
                        imageHolder.progressBar.start();
                    } else {
                        imageHolder.progressBar.setVisibility(View.GONE);
                        imageHolder.progressBar.stop();
                    }
                    imageHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 9:
                // Same three states as row 2, keyed on emojis and emojisSelected.
                if (PreferenceManager.getDefaultSharedPreferences(context).getString("emojis", null) != null) {
                    imageHolder.progressBar.setVisibility(View.GONE);
                    imageHolder.progressBar.stop();
                    imageHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (emojisSelected) {
                        imageHolder.progressBar.setVisibility(View.VISIBLE);
                        imageHolder.progressBar.start();
                    } else {
                        imageHolder.progressBar.setVisibility(View.GONE);
                        imageHolder.progressBar.stop();
                    }
                    imageHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 10:
                // Same three states as row 2, keyed on face and faceSelected.
                if (PreferenceManager.getDefaultSharedPreferences(context).getString("face", null) != null) {
                    imageHolder.progressBar.setVisibility(View.GONE);
                    imageHolder.progressBar.stop();
                    imageHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (faceSelected) {
                        imageHolder.progressBar.setVisibility(View.VISIBLE);
                        imageHolder.progressBar.start();
                    } else {
                        imageHolder.progressBar.setVisibility(View.GONE);
                        imageHolder.progressBar.stop();
                    }
                    imageHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 11:
                // Same three states as row 2, keyed on glass and glassSelected.
                if (PreferenceManager.getDefaultSharedPreferences(context).getString("glass", null) != null) {
                    imageHolder.progressBar.setVisibility(View.GONE);
                    imageHolder.progressBar.stop();
                    imageHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (glassSelected) {
                        imageHolder.progressBar.setVisibility(View.VISIBLE);
                        imageHolder.progressBar.start();
                    } else {
                        imageHolder.progressBar.setVisibility(View.GONE);
                        imageHolder.progressBar.stop();
                    }
                    imageHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 12:
                // Same three states as row 2, keyed on heart and heartSelected.
                if (PreferenceManager.getDefaultSharedPreferences(context).getString("heart", null) != null) {
                    imageHolder.progressBar.setVisibility(View.GONE);
                    imageHolder.progressBar.stop();
                    imageHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (heartSelected) {
                        imageHolder.progressBar.setVisibility(View.VISIBLE);
                        imageHolder.progressBar.start();
                    } else {
                        imageHolder.progressBar.setVisibility(View.GONE);
                        imageHolder.progressBar.stop();
                    }
                    imageHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 13:
                // Same three states as row 2, keyed on shines and shinesSelected.
                if (PreferenceManager.getDefaultSharedPreferences(context).getString("shines", null) != null) {
                    imageHolder.progressBar.setVisibility(View.GONE);
                    imageHolder.progressBar.stop();
                    imageHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (shinesSelected) {
                        imageHolder.progressBar.setVisibility(View.VISIBLE);
                        imageHolder.progressBar.start();
                    } else {
                        imageHolder.progressBar.setVisibility(View.GONE);
                        imageHolder.progressBar.stop();
                    }
                    imageHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 14:
                // Same three states as row 2, keyed on stars and starsSelected.
                if (PreferenceManager.getDefaultSharedPreferences(context).getString("stars", null) != null) {
                    imageHolder.progressBar.setVisibility(View.GONE);
                    imageHolder.progressBar.stop();
                    imageHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    if (starsSelected) {
                        imageHolder.progressBar.setVisibility(View.VISIBLE);
                        imageHolder.progressBar.start();
                    } else {
                        imageHolder.progressBar.setVisibility(View.GONE);
                        imageHolder.progressBar.stop();
                    }
                    imageHolder.downloadIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
        // A fresh listener per bind captures this position and holder; the callbacks use that
        // position as the OkGo tag and as the index to rebind.
        imageHolder.icon.setOnClickListener(new StickerItemClickListener(this, position, imageHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only so the layout's params are resolved.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(Layouts.view_sticker_type_item, parent, false);

        return new ImageHolder(view);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. Its four views are
     * what the callbacks and dismiss listeners change through StickerItemClickListener.holder.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        public FrameLayout itemLayout;
        public ImageView icon;
        public ImageView downloadIcon;
        public RotateLoading progressBar;

        public ImageHolder(View itemView) {
            super(itemView);
            // Each id must exist in view_sticker_type_item; a missing one leaves its field null
            // and the first bind throws.
            itemLayout = (FrameLayout) itemView.findViewById(Ids.sticker_item_layout);
            icon = (ImageView) itemView.findViewById(Ids.icon);
            downloadIcon = itemView.findViewById(Ids.download_icon);
            progressBar = itemView.findViewById(Ids.progress_bar);
        }
    }
}
