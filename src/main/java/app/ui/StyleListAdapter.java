/*
 * Fills a list with icon images from HomeFragment, with the mode choosing the icon array, holder
 * class and click code. Mode 0 uses blurIcons, StyleImageHolder and code 2; mode 1 uses
 * filterIcons, StyleTabHolder and code 3; any other mode uses pipIcons, StyleLineHolder and code
 * 4. The same mode drives onCreateViewHolder, getItemCount and onBindViewHolder, so the holder
 * cast in binding always matches the holder that was created. Each row loads its icon with Glide
 * and passes taps to an OptionClickListener holding the adapter, position and code.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.base.common.utils.ConfigUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.camera.x.R;

import android.app.Activity;

import app.recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import app.core.DensityUtils;
import app.blur.OptionClickListener;

public final class StyleListAdapter extends BaseListAdapter {

    public final Context context;
    /**
     * Final, so holders already created and the casts in onBindViewHolder stay in step for the
     * adapter's whole life.
     */
    public final int mode;
    /**
     * Supplies the icon arrays, the Glide request options and the activity used for tablet checks.
     */
    public final HomeFragment fragment;

    public StyleListAdapter(HomeFragment fragment, Activity activity, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        context = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                View inflate;
                // Tablets get the _tab layout variant; passing parent with attachToRoot false
                // gives the row the parent's layout params while the list adds the view itself.
                if (ConfigUtils.isTablet(fragment.requireActivity())) {
                    inflate = LayoutInflater.from(context).inflate(R.layout.main_funnystyle_list_item_tab, parent, false);
                } else {
                    inflate = LayoutInflater.from(context).inflate(R.layout.main_funnystyle_list_item, parent, false);
                }
                StyleImageHolder holder = new StyleImageHolder(inflate);
                holder.image = inflate.findViewById(R.id.image);
                return holder;
            }
            case 1: {
                View inflate;
                if (ConfigUtils.isTablet(fragment.requireActivity())) {
                    inflate = LayoutInflater.from(context).inflate(R.layout.main_funnystyle_list_item_tab, parent, false);
                } else {
                    inflate = LayoutInflater.from(context).inflate(R.layout.main_funnystyle_list_item, parent, false);
                }
                StyleTabHolder holder = new StyleTabHolder(inflate);
                holder.image = inflate.findViewById(R.id.image);
                return holder;
            }
            default: {
                View inflate;
                if (ConfigUtils.isTablet(fragment.requireActivity())) {
                    inflate = LayoutInflater.from(context).inflate(R.layout.main_funnystyle_list_item_tab, parent, false);
                } else {
                    inflate = LayoutInflater.from(context).inflate(R.layout.main_funnystyle_list_item, parent, false);
                }
                StyleLineHolder holder = new StyleLineHolder(inflate);
                holder.image = inflate.findViewById(R.id.image);
                // Only this mode uses the line view, and it sizes it to match the image.
                View line = inflate.findViewById(R.id.line);
                if (ConfigUtils.isTablet(fragment.requireActivity())) {
                    // Both views' params are cast to FrameLayout.LayoutParams, so their parent
                    // must be a FrameLayout; tablets get 200 dp squares and phones 130 dp squares,
                    // each converted with DensityUtils.dpToPx.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
                    lp.width = DensityUtils.dpToPx(200.0F);
                    lp.height = DensityUtils.dpToPx(200.0F);
                    holder.image.setLayoutParams(lp);
                    FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) line.getLayoutParams();
                    lp2.width = DensityUtils.dpToPx(200.0F);
                    lp2.height = DensityUtils.dpToPx(200.0F);
                    line.setLayoutParams(lp2);
                } else {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
                    lp.width = DensityUtils.dpToPx(130.0F);
                    lp.height = DensityUtils.dpToPx(130.0F);
                    holder.image.setLayoutParams(lp);

                    FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) line.getLayoutParams();
                    lp2.width = DensityUtils.dpToPx(130.0F);
                    lp2.height = DensityUtils.dpToPx(130.0F);
                    line.setLayoutParams(lp2);
                }
                return holder;
            }
        }
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0: {
                // The count comes from the same array that binding indexes, so positions run from
                // 0 to length minus 1, and an empty array shows no rows.
                return fragment.blurIcons.length;
            }
            case 1: {
                return fragment.filterIcons.length;
            }
            default: {
                return fragment.pipIcons.length;
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        switch (mode) {
            case 0: {
                HomeFragment fragment = this.fragment;
                // Glide.with the activity ties the load to the activity's lifecycle, and the
                // fragment's requestOptions become this manager's defaults before loading.
                RequestManager mRequest = Glide.with(fragment.requireActivity());
                mRequest.applyDefaultRequestOptions(fragment.requestOptions);
                // thumbnail(0.1f) first shows a copy at a tenth of the target size, for example 30
                // px wide for a 300 px view, until the full image arrives.
                mRequest.load(fragment.blurIcons[position])
                        .thumbnail(0.1f)
                        .into(((StyleImageHolder) holder).image);

                // A new listener on each bind replaces the one left on a recycled row, so a tap
                // reports the current position with code 2.
                holder.itemView.setOnClickListener(new OptionClickListener(this, position, 2));
                break;
            }
            case 1: {
                HomeFragment fragment = this.fragment;
                RequestManager mRequest = Glide.with(fragment.requireActivity());
                mRequest.applyDefaultRequestOptions(fragment.requestOptions);
                mRequest.load(fragment.filterIcons[position])
                        .thumbnail(0.1f)
                        .into(((StyleTabHolder) holder).image);
                // Same binding as mode 0, but with filterIcons, a StyleTabHolder and code 3.
                holder.itemView.setOnClickListener(new OptionClickListener(this, position, 3));
                break;
            }
            default: {
                HomeFragment fragment = this.fragment;
                RequestManager mRequest = Glide.with(fragment.requireActivity());
                mRequest.applyDefaultRequestOptions(fragment.requestOptions);
                mRequest.load(fragment.pipIcons[position])
                        .thumbnail(0.1f)
                        .into(((StyleLineHolder) holder).image);
                // Same binding again, with pipIcons, a StyleLineHolder and code 4.
                holder.itemView.setOnClickListener(new OptionClickListener(this, position, 4));
                break;
            }
        }
    }
}
