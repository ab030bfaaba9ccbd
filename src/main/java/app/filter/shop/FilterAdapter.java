/*
 * Feeds a list of filters for one category, chosen by filterType. The names come from a
 * string-array resource and the filter image paths from PathUtils. Item 0 is the unfiltered
 * original bitmap. Binding a row decodes that row's filter image into a BitmapFilterEffect cached
 * in effectCache by position. It then shows a cached thumbnail, or the original while a
 * ThumbnailLoadTask fills the slot, and draws the selection mask and the prime badge.
 * setSelectedIndex and resetSelection drive the mask, onViewRecycled frees the cached effects of
 * rows that leave the screen, and dispatchFilterEffect routes a chosen effect to the callback
 * method for the category. release tears everything down: it recycles bitmaps, releases effects,
 * cancels tasks and drops references, after which getItemCount reports 0.
 */
package app.filter.shop;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import app.collections.AdapterMap;
import app.shape.MultiProvider;
import app.colorpicker.ClickListener;
import app.filter3.FilterItem;
import app.filter3.ThumbnailLoadTask;
import callbacks.ImageActionCallback;
import recycler.BaseListAdapter;
import recycler.BaseViewHolder;
import util.PathUtils;
import effects.BitmapFilter;
import effects.BitmapFilterEffect;
import effects.EmptyFilterEffect;

public final class FilterAdapter extends BaseListAdapter<BaseViewHolder>
        implements FilterItem
{

    /**
     * Fixed at construction. Values 0 to 22 pick a category in getFilterNames, getFilterPaths and
     * dispatchFilterEffect, and any other value falls to the still-life default, so the three
     * switches must keep the same numbering.
     */
    public final int filterType; // 滤镜分类，决定名称、路径和回调
    /**
     * Display names indexed by adapter position; the length of this array is the item count and
     * also the size of filterBitmaps.
     */
    public String[] filterNames;
    /**
     * Filter image paths, offset by one from positions because position 0 is the no-filter item:
     * position 3 decodes filterPaths[2].
     */
    public String[] filterPaths;
    /**
     * One thumbnail per position, with slot 0 set to originalBitmap by the constructor; a null
     * slot starts a ThumbnailLoadTask when the row is bound.
     */
    public Bitmap[] filterBitmaps;
    public Bitmap originalBitmap;

    /**
     * BitmapFilter effects keyed by position. Key 0 holds an EmptyFilterEffect for the no-filter
     * item; other keys are filled on bind and removed on recycle.
     */
    public AdapterMap effectCache;
    public Context context;
    public Resources resources;
    public ImageActionCallback callback;
    /**
     * Holds only the most recently started thumbnail task; loadTasks keeps every task, so release
     * can cancel them all.
     */
    public ThumbnailLoadTask loadTask;
    private final List<ThumbnailLoadTask> loadTasks = new ArrayList<>();

    /**
     * -1 means nothing is selected; otherwise this is the position whose mask is shown.
     */
    public int selectedIndex = -1;

    public ImageView imageView;
    public FrameLayout container;

    public FilterAdapter(Context context, Bitmap bitmap,
                         ImageActionCallback imageActionCallback, int filterType)
    {

        this.effectCache = new AdapterMap(0);
        this.context = context;
        this.resources = context.getResources();
        this.originalBitmap = bitmap;
        this.callback = imageActionCallback;

        if (bitmap == null || bitmap.isRecycled());
        // Assigned before the two lookups below because both of them switch on filterType.
        this.filterType = filterType;
        this.filterNames = getFilterNames(this.resources);
        this.filterBitmaps = new Bitmap[this.filterNames.length];
        // Slot 0 reuses the original bitmap, so the no-filter item never needs a generated
        // thumbnail. The category's name array must have at least one entry, or this store throws.
        this.filterBitmaps[0] = this.originalBitmap;
        this.filterPaths = getFilterPaths(context);
        if (this.effectCache != null){
            // Giving position 0 a no-op effect up front means onBindViewHolder never decodes a
            // file for it. onViewRecycled, which skips index 0, never releases it either.
            this.effectCache.put(0,new EmptyFilterEffect());
        }



    }

    /**
     * Frees resources in a fixed order: thumbnails, cached effects, the name and path arrays, the
     * original bitmap, then the thumbnail tasks and held references. Each bitmap step sits in its
     * own try, so a failure there is swallowed and the remaining cleanup still runs.
     */
    @Override
    public final void release()
    {
        Bitmap filterBitmaps[];
        int i;
        try
        {
            if (this.filterBitmaps != null)
            {
                filterBitmaps = this.filterBitmaps;
                int j = filterBitmaps.length;
                for (i = 0; i < j; i++)
                {
                    Bitmap bitmap = filterBitmaps[i];
                    // When slot 0 still holds originalBitmap, it is recycled here, and the
                    // isRecycled check on originalBitmap further down then skips a second recycle.
                    if (bitmap != null && !bitmap.isRecycled())
                    {
                        bitmap.recycle();
                    }
                }

                this.filterBitmaps = null;
            }
        }
        catch (Exception e)
        {
        }
        if (this.effectCache != null)
        {
            // Keys are positions, so the bound covers every position plus any extra cached keys.
            // With 12 names and 3 cached entries, keys 0 to 11 are removed and each effect found
            // is released.
            i = this.filterNames != null ? Math.max(this.filterNames.length, this.effectCache.size) : this.effectCache.size;
            for (int i1 = 0; i1 < i; i1++)
            {
                BitmapFilter bi = (BitmapFilter)effectCache.remove(Integer.valueOf(i1));
                if (bi != null)
                {
                    bi.release();
                }

            }

            this.effectCache = null;
        }
        if (this.filterNames != null)
        {
            String as[] = this.filterNames;
            int k = as.length;
            for (i = 0; i < k; i++)
            {
                String s = as[i];
            }

            this.filterNames = null;
        }
        if (this.filterPaths != null)
        {
            String as2[] = this.filterPaths;
            int i2 = as2.length;
            for (i = 0; i < i2; i++)
            {
                String s1 = as2[i];
            }

            this.filterPaths = null;
        }
        try
        {
            if (this.originalBitmap != null)
            {
                if (!this.originalBitmap.isRecycled())
                {
                    this.originalBitmap.recycle();
                    this.originalBitmap = null;
                }
            }
        }
        catch (Exception exception1)
        {
        }
        if (this.loadTask != null)
        {
            // Every task started by a bind is cancelled. cancel(true) may interrupt one if it is
            // already running.
            this.loadTask.cancel(true);
        }
        for (ThumbnailLoadTask task : this.loadTasks)
        {
            task.cancel(true);
        }
        this.loadTasks.clear();
        // With callback nulled, dispatchFilterEffect does nothing from here on, since it checks
        // callback for null in every case.
        this.context = null;
        this.resources = null;
        this.callback = null;
        this.imageView = null;
        this.container = null;
    }

    /**
     * Reads the names array, so the list reports 0 items once release has nulled it.
     */
    @Override
    public final int getItemCount()
    {
        if (this.filterNames != null)
        {
            return this.filterNames.length;
        } else
        {
            return 0;
        }
    }

    /**
     * Each bind first updates the mask and prime badge, then, while the arrays exist, makes sure
     * an effect is cached for the position, sets the thumbnail and name, and attaches a click
     * listener. If decoding the filter image throws an exception or runs out of memory, an "edit
     * error" broadcast is sent. The method then returns before setting the icon, name or listener,
     * so the holder keeps what it showed before.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder baseviewholder, int position)
    {
        final FilterItemHolder thisViewHolder = (FilterItemHolder)baseviewholder;
        // Position 0 is the no-filter item and uses its own selected drawable; every other
        // selected row uses the shared mask drawable.
        if (selectedIndex == position)
        {
            if (position == 0)
            {
                thisViewHolder.mask.setImageResource(R.drawable.item_no_filters_selected);
            } else
            {
                thisViewHolder.mask.setImageResource(R.drawable.item_filters_selected_mask);
            }
            thisViewHolder.mask.setVisibility(View.VISIBLE);
        } else
        {
            thisViewHolder.mask.setVisibility(View.GONE);
        }
        // Positions 0 and 1 never show the prime badge. From position 2 on, it shows unless
        // "is_remove_ad" or "is_prime_month" is true: position 4 with both false shows it, and
        // with "is_prime_month" true it is hidden.
        if (position > 1)
        {
            boolean flag;
            if (!PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("is_prime_month", false))
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if (flag)
            {
                thisViewHolder.primeIcon.setVisibility(View.VISIBLE);
            } else
            {
                thisViewHolder.primeIcon.setVisibility(View.GONE);
            }
        } else
        {
            thisViewHolder.primeIcon.setVisibility(View.GONE);
        }
        // Both arrays are null after release, so a bind after that only updates the mask and the
        // badge.
        if (filterBitmaps != null && filterNames != null){

            try {
                // Effects are created lazily, once per position while cached. Position 1 decodes
                // filterPaths[0], and a path index past the end throws into the catch below.
                if (position > 0 && effectCache.get(position) == null) {
                    MultiProvider provider = new MultiProvider(15);
                    effectCache.put(
                            position,
                            new BitmapFilterEffect(
                                    BitmapFactory.decodeFile(filterPaths[-1 + position]
                                    ),
                                    provider,
                                    2));
                }
            } catch (Exception e) {
                // setPackage keeps the broadcast inside this app's own package. The broadcast is
                // skipped when context has been cleared by release.
                if(this.context != null) {
                    Intent intent = new Intent("edit error");
                    intent.setPackage(this.context.getPackageName());
                    this.context.sendBroadcast(intent);
                }

                return;
            } catch (OutOfMemoryError outofmemoryerror){
                if(this.context != null) {
                    Intent intent = new Intent("edit error");
                    intent.setPackage(this.context.getPackageName());
                    this.context.sendBroadcast(intent);
                }

                return;
            }

            Bitmap bitmap = filterBitmaps[position];

            if (bitmap == null) {
                // 缩略图未生成时先显示原图，再异步生成
                thisViewHolder.icon.setImageBitmap(this.originalBitmap);
                // Every task is recorded in loadTasks so release can cancel it. The position goes
                // both to the constructor and, as the single execute argument, to the task's
                // background work.
                loadTask = new ThumbnailLoadTask(this, thisViewHolder, position, 2);
                ThumbnailLoadTask thumbnailloadtask = loadTask;
                loadTasks.add(thumbnailloadtask);
                Integer ainteger[] = new Integer[1];
                ainteger[0] = Integer.valueOf(position);
                thumbnailloadtask.execute(ainteger);
            }
            else {
                thisViewHolder.icon.setImageBitmap(bitmap);
            }
            thisViewHolder.name.setText(filterNames[position]);

            // The listener is rebuilt on every bind, so it always carries the position this holder
            // currently shows.
            thisViewHolder.icon.setOnClickListener(new ClickListener( this, position,  10));
        }
    }

    /**
     * Always returns a FilterItemHolder, which onBindViewHolder and onViewRecycled rely on when
     * they cast the holder back. The four public view fields are filled here because
     * FilterItemHolder's constructor leaves them unset.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = s2.f(parent, R.layout.item_filters_with_mask, parent, false);
        FilterItemHolder baseViewHolder =  new FilterItemHolder(v);

        FrameLayout layout = v.findViewById(R.id.layout);

        baseViewHolder.icon = v.findViewById(R.id.icon);
        baseViewHolder.name = v.findViewById(R.id.text);
        baseViewHolder.mask = v.findViewById(R.id.mask);
        baseViewHolder.primeIcon = v.findViewById(R.id.prime_icon);

        return baseViewHolder ;
    }

    /**
     * Frees the cached effect of a row leaving the screen, so only rows near the screen keep
     * decoded filter images; the next bind of that position decodes the file again. Index 0 keeps
     * its EmptyFilterEffect, and a negative position is skipped by the same check.
     */
    @Override
    public final void onViewRecycled(BaseViewHolder baseviewholder)
    {
        FilterItemHolder thisViewHolder = (FilterItemHolder)baseviewholder;

        final int index = thisViewHolder.getAdapterPosition();
        if (index > 0) {
            if (effectCache != null) {
                BitmapFilter bitmapfilter = (BitmapFilter) effectCache.remove((Integer) index);
                if (bitmapfilter != null) {
                    bitmapfilter.release();
                }
            }
        }
    }

    /**
     * Returns early when nothing is selected, which avoids a needless rebind of every row;
     * otherwise it clears the selection and redraws so the mask disappears.
     */
    public final void resetSelection()
    {
        if (selectedIndex == -1)
        {
            return;
        } else
        {
            selectedIndex = -1;
            notifyDataSetChanged();
            return;
        }
    }



    /**
     * Maps filterType to its names array. Names, paths and callbacks of one category are used
     * together, so each case number here must match the same category in getFilterPaths and
     * dispatchFilterEffect.
     */
    public final String[] getFilterNames(final Resources resources)
    {



        String FilterName[] = null;


        switch (this.filterType)
        {
            case 0:
                FilterName = resources.getStringArray(R.array.architecture_m_filters);
                break;
            case 1:
                FilterName = resources.getStringArray(R.array.blackwhite_2_filters);
                break;
            case 2:
                FilterName = resources.getStringArray(R.array.blackwhite_filters);
                break;
            case 3:
                FilterName = resources.getStringArray(R.array.delicacy_filters);
                break;
            case 4:
                FilterName = resources.getStringArray(R.array.dreamy_filters);
                break;
            case 5:
                FilterName = resources.getStringArray(R.array.fantastic_filters);
                break;
            case 6:
                FilterName = resources.getStringArray(R.array.film_filters);
                break;
            case 7:
                FilterName = resources.getStringArray(R.array.foodie_a_filters);
                break;
            case 8:
                FilterName = resources.getStringArray(R.array.fresh_filters);
                break;
            case 9:
                FilterName = resources.getStringArray(R.array.life_1_filters);
                break;
            case 10:
                FilterName = resources.getStringArray(R.array.millennials_filters);
                break;
            case 11:
        				FilterName = resources.getStringArray(R.array.movie_filters);
                  break;
        		case 12:
        				FilterName = resources.getStringArray(R.array.nature_filters);
                  break;
              case 13:
                FilterName = resources.getStringArray(R.array.oil_painting_filters);
                break;
            case 14:
                FilterName = resources.getStringArray(R.array.outside_r_filters);
                break;
            case 15:
                FilterName = resources.getStringArray(R.array.outside_v_filters);
                break;
            case 16:
                FilterName = resources.getStringArray(R.array.polaroid_filters);
                break;
            case 17:
                FilterName = resources.getStringArray(R.array.portrait_b_filters);
                break;
            case 18:
                FilterName = resources.getStringArray(R.array.portrait_m_filters);
                break;
            case 19:
                FilterName = resources.getStringArray(R.array.quality_filters);
                break;
            case 20:
                FilterName = resources.getStringArray(R.array.retro_2_filters);
                break;
            case 21:
                FilterName = resources.getStringArray(R.array.seaside_a_1_filters);
                break;
            case 22:
                FilterName = resources.getStringArray(R.array.season_filters);
                break;

            default:
                FilterName = resources.getStringArray(R.array.stilllife_c_filters);
                break;
        }


        return FilterName;
    }

    /**
     * Lists the filter image paths for the same category as getFilterNames, by folder key.
     * Position p uses path p minus 1, so this array needs at least one entry fewer than the names
     * array. A shorter array makes binding the last positions throw, which onBindViewHolder turns
     * into an "edit error" broadcast.
     */
    public final String[] getFilterPaths(
            final Context context)
    {
        String filterPaths[] = null;

        switch (this.filterType)
        {
            case 0:
                filterPaths = PathUtils.listFilterPaths(context,"architecture_m");
                break;
            case 1:
                filterPaths = PathUtils.listFilterPaths(context,"blackwhite_2");
                break;
            case 2:
                filterPaths = PathUtils.listFilterPaths(context,"blackwhite");
                break;
            case 3:
                filterPaths = PathUtils.listFilterPaths(context,"delicacy");
                break;
            case 4:
                filterPaths = PathUtils.listFilterPaths(context,"dreamy");
                break;
            case 5:
                filterPaths = PathUtils.listFilterPaths(context,"fantastic");
                break;
            case 6:
                filterPaths = PathUtils.listFilterPaths(context,"film");
                break;
            case 7:
                filterPaths = PathUtils.listFilterPaths(context,"foodie_a");
                break;
            case 8:
                filterPaths = PathUtils.listFilterPaths(context,"fresh");
                break;
            case 9:
                filterPaths = PathUtils.listFilterPaths(context,"life_1");
                break;
            case 10:
                filterPaths = PathUtils.listFilterPaths(context,"millennials");
                break;
            case 11:
        				filterPaths = PathUtils.listFilterPaths(context,"movie");
                break;
        		case 12:
        				filterPaths = PathUtils.listFilterPaths(context,"nature");
                break;
            case 13:
                filterPaths = PathUtils.listFilterPaths(context,"oil_painting");
                break;
            case 14:
                filterPaths = PathUtils.listFilterPaths(context,"outside_r");
                break;
            case 15:
                filterPaths = PathUtils.listFilterPaths(context,"outside_v");
                break;
            case 16:
                filterPaths = PathUtils.listFilterPaths(context,"polaroid");
                break;
            case 17:
                filterPaths = PathUtils.listFilterPaths(context,"portrait_b");
                break;
            case 18:
                filterPaths = PathUtils.listFilterPaths(context,"portrait_m");
                break;
            case 19:
                filterPaths = PathUtils.listFilterPaths(context,"quality");
                break;
            case 20:
                filterPaths = PathUtils.listFilterPaths(context,"retro_2");
                break;
            case 21:
                filterPaths = PathUtils.listFilterPaths(context,"seaside_a_1");
                break;
            case 22:
                filterPaths = PathUtils.listFilterPaths(context,"season");
                break;

            default:
                filterPaths = PathUtils.listFilterPaths(context,"stilllife_c");
                break;
        }


        return filterPaths;
    }

    /**
     * 按滤镜分类把滤镜效果交给回调中对应的方法
     */
    public final void dispatchFilterEffect(BitmapFilter bitmapFilter, int i, String s)
    {
        // Uses the same numbering as getFilterNames, with values outside 0 to 22 reaching the
        // still-life method. The effect, int and string are passed through unchanged.
        switch (this.filterType) {
            default:
                if (this.callback != null)
                    this.callback.onStillLifeFilterSelected(bitmapFilter, i, s);
                break;

            case 0:
                if (this.callback != null)
                    this.callback.onArchitectureFilterSelected(bitmapFilter, i, s);
                break;

            case 1:
                if (this.callback != null)
                    this.callback.onBlackWhite2FilterSelected(bitmapFilter, i, s);
                break;

            case 2:
                if (this.callback != null)
                    this.callback.onBlackWhiteFilterSelected(bitmapFilter, i, s);
                break;

            case 3:
                if (this.callback != null)
                    this.callback.onDelicacyFilterSelected(bitmapFilter, i, s);
                break;

            case 4:
                if (this.callback != null)
                    this.callback.onDreamyFilterSelected(bitmapFilter, i, s);
                break;

            case 5:
                if (this.callback != null)
                    this.callback.onFantasticFilterSelected(bitmapFilter, i, s);
                break;

            case 6:
                if (this.callback != null)
                    this.callback.onFilmFilterSelected(bitmapFilter, i, s);
                break;

            case 7:
                if (this.callback != null)
                    this.callback.onFoodieFilterSelected(bitmapFilter, i, s);
                break;

            case 8:
                if (this.callback != null)
                    this.callback.onFreshFilterSelected(bitmapFilter, i, s);
                break;

            case 9:
                if (this.callback != null)
                    this.callback.onLifeFilterSelected(bitmapFilter, i, s);
                break;

            case 10:
                if (this.callback != null)
                    this.callback.onMillennialsFilterSelected(bitmapFilter, i, s);
                break;

            case 11:
                if (this.callback != null)
                    this.callback.onMovieFilterSelected(bitmapFilter, i, s);
                break;

        		case 12:
        				if (this.callback != null)
                this.callback.onNatureFilterSelected(bitmapFilter, i, s);
                break;

            case 13:
                if (this.callback != null)
                    this.callback.onOilPaintingFilterSelected(bitmapFilter, i, s);
                break;

            case 14:
                if (this.callback != null)
                    this.callback.onOutsideRFilterSelected(bitmapFilter, i, s);
                break;

            case 15:
                if (this.callback != null)
                    this.callback.onOutsideVFilterSelected(bitmapFilter, i, s);
                break;

            case 16:
                if (this.callback != null)
                    this.callback.onPolaroidFilterSelected(bitmapFilter, i, s);
                break;

            case 17:
                if (this.callback != null)
                    this.callback.onPortraitBFilterSelected(bitmapFilter, i, s);
                break;

            case 18:
                if (this.callback != null)
                    this.callback.onPortraitMFilterSelected(bitmapFilter, i, s);
                break;

            case 19:
                if (this.callback != null)
                    this.callback.onQualityFilterSelected(bitmapFilter, i, s);
                break;

            case 20:
                if (this.callback != null)
                    this.callback.onRetro2FilterSelected(bitmapFilter, i, s);
                break;

            case 21:
                if (this.callback != null)
                    this.callback.onSeasideFilterSelected(bitmapFilter, i, s);
                break;

            case 22:
                if (this.callback != null)
                    this.callback.onSeasonFilterSelected(bitmapFilter, i, s);
                break;
        }
    }

    /**
     * Marks a position and rebinds every row, so the old mask hides and the new one shows. The
     * index is not range-checked; a value that matches no row simply shows no mask.
     */
    public final void setSelectedIndex(int index)
    {
        selectedIndex = index;
        notifyDataSetChanged();
    }
}
