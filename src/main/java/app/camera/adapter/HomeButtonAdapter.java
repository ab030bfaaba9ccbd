/*
 * Shows eight home buttons, each with the icon and label from iconIds and labelIds at its
 * position. onCreateViewHolder picks one of two layouts by aspectRatio and sizes each icon square
 * from the screen width. onBindViewHolder fills in the icon and label, hides the prime badge, and
 * attaches a ClickListener that carries this adapter, the position and the code 4. context,
 * iconIds, labelIds and aspectRatio must be set first.
 */
package app.camera.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.x.R;

import app.colorpicker.ClickListener;
import app.core.DensityUtils;
import app.core.ScreenUtils;
import app.ui.PermissionResultHandler;

public final class HomeButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int MAX_HOME_BTN_COUNT = 8; //最多多少个按钮

    /**
     * Must hold at least MAX_HOME_BTN_COUNT drawable ids, or binding a later position throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] iconIds;

    public float aspectRatio;

    public Context context;

    /**
     * Must hold at least MAX_HOME_BTN_COUNT string resource ids, for the same reason as iconIds.
     */
    public int[] labelIds;
    public PermissionResultHandler listener;


    @Override public int getItemCount() {
        // The count ignores the array lengths, so eight items are shown whatever iconIds and
        // labelIds hold.
        return MAX_HOME_BTN_COUNT;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With getItemCount fixed at eight, bound positions run from 0 to 7 and each passes this
        // check.
        if (position < MAX_HOME_BTN_COUNT) {
            // Every branch sets the prime badge to GONE, whatever the prime flag or the position.
            if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false)) {
                if (position > 1 && position < 7) {
                    ((HomeButtonViewHolder) holder).primeIconView.setVisibility(View.GONE);
                } else {
                    ((HomeButtonViewHolder) holder).primeIconView.setVisibility(View.GONE);
                }
            } else {
                ((HomeButtonViewHolder) holder).primeIconView.setVisibility(View.GONE);
            }
            ((HomeButtonViewHolder) holder).iconView.setImageResource(iconIds[position]);
            ((HomeButtonViewHolder) holder).textView.setText(labelIds[position]);
        }
        ((HomeButtonViewHolder) holder).layout.setOnClickListener(new ClickListener(this, position, 4));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Values above 1.9 select camera2_item_home_btn_max; 1.9 itself and anything below use
        // camera2_item_home_btn.
        if (aspectRatio > 1.9) {
            view = LayoutInflater.from(context).inflate(R.layout.camera2_item_home_btn_max, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.camera2_item_home_btn, parent, false);
        }
        HomeButtonViewHolder viewHolder = new HomeButtonViewHolder(view);
        viewHolder.layout = view.findViewById(R.id.layout);
        viewHolder.iconView = view.findViewById(R.id.icon);
        viewHolder.textView = view.findViewById(R.id.text);
        viewHolder.primeIconView = (ImageView) view.findViewById(R.id.prime_icon);
        // The cast requires the icon's parent in both layouts to be a FrameLayout.
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) viewHolder.iconView.getLayoutParams();
        // The icon side is a quarter of the width left after 72 dp: on a 1080 px screen at density
        // 3, 72 dp is 216 px, so (1080 - 216) / 4 gives 216 px.
        iconParams.width = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(72.0F)) / 4;
        iconParams.height = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(72.0F)) / 4;
        viewHolder.iconView.setLayoutParams(iconParams);
        return viewHolder;
    }
}
