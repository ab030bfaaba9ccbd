/*
 * Feeds a list in BgWebActivity with one of three row kinds, chosen by a mode fixed at
 * construction: category icons with labels (0), web images loaded through Glide (1), or popular
 * tag titles (any other value). Counts and row data are read live from the activity's
 * categoryKeys, categoryIcons, images and popularTags. Each row's click goes to an
 * OptionClickListener with a separate code for each mode. Because mode is final, switching to
 * another list means installing a new adapter.
 */
package app.backdrop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.camera.x.R;
import com.alriDex.BgWebActivity;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import app.blur.OptionClickListener;
import app.core.TextUtil;

public final class BgWebAdapter extends BaseListAdapter<BaseViewHolder>
{
  public final BgWebActivity activity;
  /**
   * Mode picks the layout, the holder class, the data source and the click code, so
   * getItemCount(), onCreateViewHolder() and onBindViewHolder() all branch on the same value.
   */
  public final int mode;

  public BgWebAdapter(BgWebActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final int getItemCount() {
    // Mode 0 counts categoryKeys, so categoryIcons needs at least as many entries; otherwise the
    // bind for the extra rows throws, and onBindViewHolder() swallows the exception.
    switch (this.mode) {
      case 1:
        return this.activity.images.size();
      case 0:
        return this.activity.categoryKeys.length;
      default:
        return this.activity.popularTags.length;
    }
  }

  @Override
  public final void onBindViewHolder(BaseViewHolder holder, int idx) {
    // The cast in each branch relies on onCreateViewHolder() having built the matching holder for the same mode. A
    // bind failure is swallowed and leaves that row unbound.
    switch (this.mode) {
      case 0:
        try {
          final CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
          categoryHolder.image.setImageResource(this.activity.categoryIcons[idx]);
          categoryHolder.label.setText(TextUtil.format(this.activity.categoryKeys[idx]));
          categoryHolder.image.setOnClickListener(new OptionClickListener(this, idx, 24));
          break;
        } catch (final Exception ex) {
          break;
        }
      case 1:
        try {
          final ImageViewHolder imageHolder = (ImageViewHolder) holder;

          // Glide is tied to the activity and takes its default options from the activity's
          // imageLoader. thumbnail(0.1f) first shows the image at a tenth of its size while the
          // full image loads.
          final RequestManager requestManager = Glide.with(this.activity);
          requestManager.setDefaultRequestOptions(new RequestOptions().apply(this.activity.imageLoader));
          requestManager.load(((BgWebItem) this.activity.images.get(idx)).imageUrl).thumbnail(0.1f).into(imageHolder.image);

          imageHolder.image.setOnClickListener(new OptionClickListener(this, idx, 25));
          break;
        } catch (final Exception ex2) {
          break;
        }
      default:
        try {
          final TitleViewHolder titleHolder = (TitleViewHolder) holder;
          titleHolder.title.setText(this.activity.popularTags[idx]);
          titleHolder.title.setOnClickListener(new OptionClickListener(this, idx, 26));
          break;
        } catch (final Exception ex3) {
        }
    }
  }

  @Override
  public final BaseViewHolder onCreateViewHolder(ViewGroup parent, final int n) {
    // viewType is ignored because every row in one adapter uses the same layout, chosen by mode.
    switch (this.mode) {
      case 0: {
        final View view = LayoutInflater.from(this.activity).inflate(R.layout.bgweb_category_adapter_item, parent, false);
        final CategoryViewHolder holder = new CategoryViewHolder(view);
        holder.image = view.findViewById(R.id.iv_image);
        holder.label = view.findViewById(R.id.iv_text);
        return holder;
      }
      case 1: {
        final View view = LayoutInflater.from(this.activity).inflate(R.layout.bgweb_adapter_images_item, parent, false);
        final ImageViewHolder holder2 = new ImageViewHolder(view);
        holder2.image = view.findViewById(R.id.iv_image);
        return holder2;
      }
      default: {
        final View view = LayoutInflater.from(this.activity).inflate(R.layout.bgweb_popular_adapter_item, parent, false);
        final TitleViewHolder holder3 = new TitleViewHolder(view);
        holder3.title = view.findViewById(R.id.iv_text);
        return holder3;
      }
    }
  }
}
