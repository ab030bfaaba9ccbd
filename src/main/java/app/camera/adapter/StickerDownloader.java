package app.camera.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.x.R;

import java.util.ArrayList;

import app.camera.listeners2.FilterController;
import app.support.FilterUtils;
import filter.FilterType;

/**
 * The camera's filter list: one item per filter type with its thumbnail and name. A click goes
 * through FilterItemClickListener to callback, which applies the filter to the preview. Filters
 * after position 11 carry the Prime badge until unlocked.
 */
public final class StickerDownloader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public FilterType[] filters;
    public SharedPreferences preferences;
    public FilterController callback;
    /**
     * The lookup-table file of each position, or null for a built-in filter.
     */
    public ArrayList<String> paths = new ArrayList<>();
    /**
     * Download work started by ClickHandler kind 3.
     */
    public AsyncTask task;
    public int selectedIndex = -1;

    /**
     * Reads the stored filter name and marks its item as selected.
     */
    public void initSelection() {
        reload();
    }

    /**
     * Position of the filter with the given type name (FilterType.name()), or 0 when none has it.
     */
    public int indexOf(String name) {
        for (int i = 0; i < filters.length; i++) {
            if (filters[i].name().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Rebuilds the path list for the filters and refreshes the items.
     */
    public void reload() {
        paths.clear();
        for (int i = 0; i < filters.length; i++) {
            paths.add(null);
        }
        refresh();
    }

    /**
     * Marks the filter whose name is stored under preference_filter and redraws the list.
     */
    public void refresh() {
        String selectedName = preferences.getString("preference_filter", null);
        selectedIndex = -1;
        for (int i = 0; i < filters.length; i++) {
            if (context.getString(FilterUtils.getNameResId(filters[i])).equals(selectedName)) {
                selectedIndex = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filters.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filters_with_mask, parent, false);
        SettingViewHolder holder = new SettingViewHolder(view);
        holder.frame = view.findViewById(R.id.layout);
        holder.iconView = view.findViewById(R.id.icon);
        holder.badgeView = view.findViewById(R.id.prime_icon);
        holder.labelView = view.findViewById(R.id.text);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SettingViewHolder holder = (SettingViewHolder) viewHolder;
        FilterType filterType = filters[position];
        holder.iconView.setImageResource(FilterUtils.getThumbResId(filterType));
        holder.labelView.setText(FilterUtils.getNameResId(filterType));
        boolean locked = position > 11 && !preferences.getBoolean("is_prime_month", false)
                && !preferences.getBoolean(filterType.name(), false);
        holder.badgeView.setVisibility(locked ? View.VISIBLE : View.GONE);
        holder.frame.setSelected(position == selectedIndex);
        holder.labelView.setSelected(position == selectedIndex);
        // A filter with a lookup table goes through the table path; the others are built in.
        if (paths.size() > position && paths.get(position) != null) {
            holder.itemView.setOnClickListener(new FilterItemClickListener(this, holder, filterType, position));
        } else {
            holder.itemView.setOnClickListener(new FilterItemClickListener(this, holder, position, filterType));
        }
    }
}
