package app.picker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.blur.ClickDispatcher;
import app.photo.DispatchHelper;

import com.bumptech.glide.Glide;

import gallery.ImageItem;

import java.util.List;

/**
 * Pages of the preview screen: one picture of images each. A tap on a picture goes to
 * ClickDispatcher type 9, which shows or hides the bars of the screen that helper's target is.
 */
public class PickerAdapter extends PagerAdapter {
    public final Context context;
    public final List images;
    public DispatchHelper helper;

    public PickerAdapter(Context context, List images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageItem image = (ImageItem) images.get(position);
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(image.getPath()).into(view);
        view.setOnClickListener(new ClickDispatcher(this, position, image));
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
