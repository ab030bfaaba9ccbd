/*
 * Shows the pro camera settings as items a quarter of the screen wide. On bind, the item at
 * selectedIndex gets its selected icon and yellow value text, and every icon is animated toward
 * the shared rotation. Positions 0 to 3 show white balance, scene mode, ISO and valueText. Each
 * root layout gets a ClickListener with this adapter, the position and the code 3. icons,
 * selectedIcons and activity must be set before the list is shown.
 */
package app.camera.adapter;

import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.UI.MarqueeTextView;
import com.camera.x.R;
import com.ss.camera.MainActivity;

import app.colorpicker.ClickListener;
import app.core.ScreenUtils;
import app.core.ValueFormatter;

public final class ProAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Target angle in degrees for the item icons; each bind animates an icon toward it.
     */
    public float rotation;
    public int[] icons;
    /**
     * Parallel to icons and needs an entry at any index that can be selected.
     */
    public int[] selectedIcons;
    /**
     * The position drawn as selected; a value outside the list selects no item.
     */
    public int selectedIndex;
    /**
     * Text shown for position 3 only.
     */
    public String valueText;
    public MainActivity activity;


    @Override
    public int getItemCount() {
        return icons.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (selectedIndex == position){
            ((ProViewHolder)holder).iconView.setImageResource(selectedIcons[position]);
            ((ProViewHolder)holder).valueView.setTextColor(0xFFFFD900);
        }else {
            ((ProViewHolder)holder).iconView.setImageResource(icons[position]);
            ((ProViewHolder)holder).valueView.setTextColor(0xFFFFFFFF);
        }
        View iconView = ((ProViewHolder)holder).iconView;
        // Java's % keeps the sign of the dividend, so the difference lies between -360 and 360
        // before wrapping; for rotation 0 and an icon at 270, -270 becomes +90.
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
        // rotationBy adds to the current rotation over 100 ms, easing in and out.
        iconView.animate().rotationBy(difference).setDuration(100).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        // Only positions 0 to 3 set the value text; with no stored preference, each of the first
        // three shows the formatted "Auto".
        switch (position){
            case 0:
                String white_balance = PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_white_balance", "Auto");
                ((ProViewHolder)holder).valueView.setText(ValueFormatter.format(white_balance));
                break;
            case 1:
                String scene_mode = PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_scene_mode", "Auto");
                ((ProViewHolder)holder).valueView.setText(ValueFormatter.format(scene_mode));
                break;
            case 2:
                String iso = PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_iso", "Auto");
                ((ProViewHolder)holder).valueView.setText(ValueFormatter.format(iso));
                break;
            case 3:
                ((ProViewHolder)holder).valueView.setText(valueText);
                break;
        }
        ((ProViewHolder)holder).rootLayout.setOnClickListener(new ClickListener(this,position,3));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.camera2_pro_item,parent,false);
        LinearLayout linearLayout = view.findViewById(R.id.ll_pro_root);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenSize(activity)[0];
        // Each item takes a quarter of the screen width, so on a 1080 px screen every item is 270
        // px and four fit across.
        layoutParams.width = screenWidth / 4;
        view.setLayoutParams(layoutParams);
        ProViewHolder viewHolder = new ProViewHolder(view);
        viewHolder.rootLayout = view.findViewById(R.id.ll_pro_root);
        viewHolder.iconView = view.findViewById(R.id.tv_pro_name);
        viewHolder.valueView = view.findViewById(R.id.tv_pro_value);
        return viewHolder;
    }
}
