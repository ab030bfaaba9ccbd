/*
 * One adapter serves three option lists, chosen by the constructor's type: 0 for ISO, 1 for scene
 * mode, and any other value for white balance. Each type inflates its own layout and holder and
 * reads its own preference to find the selected entry. That entry is drawn with the icon from
 * selectedIconMap and the others with icons from iconMap. Each icon is turned toward the shared
 * rotation, and an ItemClickListener with a type-specific code is attached when listener is set.
 * items, iconMap, selectedIconMap, context and preferences must be set before binding.
 */
package app.camera.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.x.R;

import java.util.HashMap;
import java.util.List;

import app.camera.listeners.ItemClickListener;
import app.camera.listeners2.SensorHolder;

public final class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose entries must be Strings, each matched against the icon maps and the saved
     * preference.
     */
    public List items;

    /**
     * Keyed by item string; an item with no entry here gets no icon and no rotation, and for types
     * other than 0 no click handler.
     */
    public HashMap<String, Integer> iconMap;

    /**
     * Needs an entry for every selectable key in iconMap, since the Integer is unboxed and a
     * missing one throws NullPointerException.
     */
    public HashMap<String, Integer> selectedIconMap;

    public Context context;

    public SharedPreferences preferences;

    /**
     * Target angle in degrees; a rebind animates each icon toward it.
     */
    public float rotation;

    /**
     * Cast to SensorHolder before each null check, so a non-null object of another type throws
     * ClassCastException.
     */
    public Object listener;
    public final int type;

    public SettingAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // Every type counts the same items list.
        switch (type){
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String selected = null;
        switch (type){
            case 0:
                // A missing preference falls back to "auto", and equals is case-sensitive, so only
                // an item spelled exactly "auto" shows as selected.
                selected = preferences.getString("preference_iso", "auto");
                // A holder of another class is left untouched; holders match only when
                // onCreateViewHolder ran with the same type.
                if (!(holder instanceof IsoViewHolder)){
                    return;
                }
                String item = (String) items.get(position);
                if (iconMap.get(item) != null){
                    if (selected.equals(item)) {
                        ((IsoViewHolder)holder).iconView.setImageResource(selectedIconMap.get(item));
                    } else {
                        ((IsoViewHolder)holder).iconView.setImageResource(iconMap.get(item));
                    }
                    View iconView = ((IsoViewHolder)holder).iconView;
                    // For rotation 270 and an icon at 0, the difference of 270 exceeds 181 and
                    // becomes -90, a quarter turn the other way.
                    float difference = (rotation - iconView.getRotation()) % 360f;
                    /*
                     * Take the shorter way round across the 360 to 0 degree boundary. For example, turning
                     * from 350 to 20 degrees gives a difference of -330, which is corrected to +30 degrees.
                     */
                    if (difference > 181f) {
                        difference -= 360f;
                    } else if (difference < -181f) {
                        difference += 360f;
                    }
                    iconView.animate().rotationBy(difference).setDuration(100).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                }
                // Unlike the other types, the handler with code 9 is attached even when the item
                // has no icon.
                if ((SensorHolder)listener != null) {
                    holder.itemView.setOnClickListener(new ItemClickListener(this, holder,position,9));
                }
                break;
            case 1:
                selected = preferences.getString("preference_scene_mode", "auto");
                // The item is read before the holder check, so a position past the end throws even
                // when the holder does not match.
                item = (String) items.get(position);
                if (!(holder instanceof SceneViewHolder)){
                    return;
                }

                if (iconMap.get(item) != null){
                    if (item.equals(selected)) {
                        ((SceneViewHolder)holder).iconView.setImageResource(selectedIconMap.get(item));
                    } else {
                        ((SceneViewHolder)holder).iconView.setImageResource(iconMap.get(item));
                    }
                    View iconView = ((SceneViewHolder)holder).iconView;
                    float difference = (rotation - iconView.getRotation()) % 360f;
                    /*
                     * Take the shorter way round across the 360 to 0 degree boundary. For example, turning
                     * from 350 to 20 degrees gives a difference of -330, which is corrected to +30 degrees.
                     */
                    if (difference > 181f) {
                        difference -= 360f;
                    } else if (difference < -181f) {
                        difference += 360f;
                    }
                    iconView.animate().rotationBy(difference).setDuration(100).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                    if ((SensorHolder)listener != null) {
                        // Passes code 10, and only for items that have an icon.
                        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position, 10));
                    }
                }
                break;
            default:
                selected = preferences.getString("preference_white_balance", "auto");
                // The white balance holder is a StickerTypeViewHolder, with its icon in the
                // thumbnail field.
                if (!(holder instanceof StickerTypeViewHolder)){
                    return;
                }
                item = (String) items.get(position);
                if (iconMap.get(item) != null){
                    if (item.equals(selected)) {
                        ((StickerTypeViewHolder)holder).thumbnail.setImageResource(selectedIconMap.get(item));
                    } else {
                        ((StickerTypeViewHolder)holder).thumbnail.setImageResource(iconMap.get(item));
                    }
                    View iconView =  ((StickerTypeViewHolder)holder).thumbnail;
                    float difference = (rotation - iconView.getRotation()) % 360f;
                    /*
                     * Take the shorter way round across the 360 to 0 degree boundary. For example, turning
                     * from 350 to 20 degrees gives a difference of -330, which is corrected to +30 degrees.
                     */
                    if (difference > 181f) {
                        difference -= 360f;
                    } else if (difference < -181f) {
                        difference += 360f;
                    }
                    iconView.animate().rotationBy(difference).setDuration(100).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                    if ((SensorHolder)listener != null) {
                        // Passes code 14, and only for items that have an icon.
                        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position, 14));
                    }
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chooses item_iso, item_scene or item_white_balance by type and ignores viewType, so
        // every holder from one adapter has the same class.
        switch (type){
            case 0:
                View view = LayoutInflater.from(context).inflate(R.layout.item_iso, parent, false);
                IsoViewHolder viewHolder = new IsoViewHolder(view);
                viewHolder.iconView = view.findViewById(R.id.iv_iso);
                return viewHolder;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_scene, parent, false);
                SceneViewHolder sceneViewHolder = new SceneViewHolder(view);
                sceneViewHolder.iconView = view.findViewById(R.id.iv_scene);
                return sceneViewHolder;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_white_balance, parent, false);
                StickerTypeViewHolder typeViewHolder = new StickerTypeViewHolder(view);
                typeViewHolder.thumbnail = view.findViewById(R.id.iv_white_balance);
                return typeViewHolder;
        }
    }
}
