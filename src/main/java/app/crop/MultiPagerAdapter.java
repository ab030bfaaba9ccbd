/*
 * Pager adapter whose kind picks the page source. Default uses PrimeActivity.pageViews, 3
 * FilterEffectShopActivity, 2 ImageProductionActivity, 1
 * app.sticker4.StickerFragment.thumbLayouts, and 0 this package's StickerFragment.pageData.
 * instantiateItem attaches the page view to the container and returns that same view as the page
 * key. For that reason isViewFromObject compares by identity in every kind.
 */
package app.crop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterEffectShopActivity;
import com.image.singleselector.ImageProductionActivity;
import com.ss.camera.billing.PrimeActivity;

import ui.adapter.PageAdapter;

public final class MultiPagerAdapter extends PageAdapter
{
    public final int kind;
    /**
     * Cast on each call to the class the kind expects; an object of another class throws
     * ClassCastException.
     */
    public final Object data;

    public MultiPagerAdapter(final int kind, final Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
        switch (this.kind) {
            default: {
                // Default and kind 3 remove the view at position n in the source list, not the key
                // object passed in.
                viewGroup.removeView((View) ((PrimeActivity)this.data).pageViews.get(n));
                return;
            }
            case 3: {
                viewGroup.removeView((View) ((FilterEffectShopActivity)this.data).pageViews.get(n));
                return;
            }
            case 2: {
                // Kind 2 throws UnsupportedOperationException on any page removal.
                throw new UnsupportedOperationException("Required method destroyItem was not overridden");
            }
            case 1: {
                try {
                    // Kinds 1 and 0 remove the key object itself and ignore any exception,
                    // including a key that is not a View.
                    viewGroup.removeView((View)o);
                }
                catch (Exception ex) {}
                return;
            }
            case 0: {
                try {
                    viewGroup.removeView((View)o);
                }
                catch (Exception ex2) {}
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        switch (this.kind) {
            default: {
                return ((PrimeActivity)this.data).pageViews.size();
            }
            case 3: {
                // Kind 3 counts pageItems but builds pages from pageViews, so pageViews needs at
                // least pageItems.length entries or get(n) throws.
                return ((FilterEffectShopActivity)this.data).pageItems.length;
            }
            case 2: {
                return ((ImageProductionActivity)this.data).pageViews.size();
            }
            case 1: {
                return ((app.sticker4.StickerFragment)this.data).thumbLayouts.size();
            }
            case 0: {
                return ((StickerFragment)this.data).pageData.size();
            }
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int n) {
        switch (this.kind) {
            default: {
                final View view = (View) ((PrimeActivity)this.data).pageViews.get(n);
                viewGroup.addView(view);
                return view;
            }
            case 3: {
                final View view2 = (View) ((FilterEffectShopActivity)this.data).pageViews.get(n);
                viewGroup.addView(view2);
                return view2;
            }
            case 2: {
                final View view3 = (View) ((ImageProductionActivity)this.data).pageViews.get(n);
                viewGroup.addView(view3);
                return view3;
            }
            case 1: {
                RelativeLayout relativeLayout = null;
                try {
                    relativeLayout = (RelativeLayout)((app.sticker4.StickerFragment)this.data).thumbLayouts.get(n);
                    // addView throws if the layout already has a parent, and an out-of-range n
                    // throws in get. Either way the catch returns null, a key that
                    // isViewFromObject never matches to a non-null view.
                    viewGroup.addView((View)relativeLayout);
                    return (Object)relativeLayout;
                }
                catch (Exception ex) {
                    return null;
                }
            }
            case 0: {
                RelativeLayout relativeLayout2 = null;
                try {
                    // Kind 0 handles pageData the same way kind 1 handles thumbLayouts, returning
                    // null on any exception.
                    relativeLayout2 = ((StickerFragment)this.data).pageData.get(n);
                    viewGroup.addView((View)relativeLayout2);
                    return (Object)relativeLayout2;
                }
                catch (Exception ex2) {
                    return null;
                }
            }
        }
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        switch (this.kind) {
            default: {
                return view == o;
            }
            case 3: {
                return view == o;
            }
            case 2: {
                return view == o;
            }
            case 1: {
                return view == o;
            }
            case 0: {
                return view == o;
            }
        }
    }
}
