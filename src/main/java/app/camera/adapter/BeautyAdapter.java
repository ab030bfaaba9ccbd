/*
 * Shows a list of beauty levels, held as numeric strings in values, and marks the one saved under
 * preference_beauty as selected. onCreateViewHolder inflates item_beauty and keeps its level view
 * in a BeautyViewHolder. onBindViewHolder parses the value at each position, compares it with the
 * saved string, and attaches a click handler only when listener is set. context, values and
 * listener are public fields that must be set before the list is shown.
 */
package app.camera.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.x.R;
import com.ss.camera.UI.BeautyLevelView;

import app.beauty.BeautyItemListener;
import app.camera.listeners.ItemClickListener;

public final class BeautyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public String[] values;

    public BeautyItemListener listener;


    @Override
    public int getItemCount() {
        return values.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // With nothing saved, the default "0" is used, so an item whose value is "0" shows as
        // selected.
        String selected = sharedPreferences.getString("preference_beauty", "0");
        if (holder instanceof BeautyViewHolder){
            ((BeautyViewHolder) holder).beautyLevelView.setBeautyLevel(Integer.parseInt(values[position]));
            // Compared as strings, so a value of "05" would not match a saved "5".
            if (selected.equals(values[position])) {
                ((BeautyViewHolder) holder).beautyLevelView.setIsSelect(true);
            } else {
                ((BeautyViewHolder) holder).beautyLevelView.setIsSelect(false);
            }

            if (listener != null) {
                holder.itemView.setOnClickListener(new ItemClickListener(this, holder,position, 7));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_beauty, parent, false);
        BeautyViewHolder viewHolder = new BeautyViewHolder(view);
        viewHolder.beautyLevelView = view.findViewById(R.id.level);
        return viewHolder;
    }
}
