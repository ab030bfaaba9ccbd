package callbacks;

import android.graphics.drawable.BitmapDrawable;

import filter.BitmapFilter;

import imagefilter.BitmapProcessor;

/**
 * Callbacks for image actions. Each item method gets the tapped entry's filter, list position and
 * name. onSpecialItemO alone gets a BitmapProcessor instead of a BitmapFilter. onReset takes no
 * arguments.
 */
public interface ImageActionCallback {
    /**
     * Reports a failure by numeric code and message instead of loading a bitmap.
     */
    void onError(int code, String msg);
    void onBitmapLoadedM(BitmapDrawable bitmapDrawable, int position, String name);
    void onBitmapLoadedN(BitmapDrawable bitmapDrawable, int position, String name);

    void onItemB(BitmapFilter bitmapFilter, int position, String name);
    void onItemC(BitmapFilter bitmapFilter, int position, String name);
    void onItemD(BitmapFilter bitmapFilter, int position, String name);
    void onItemG(BitmapFilter bitmapFilter, int position, String name);
    void onItemE(BitmapFilter bitmapFilter, int position, String name);
    void onItemK(BitmapFilter bitmapFilter, int position, String name);
    void onItemI(BitmapFilter bitmapFilter, int position, String name);
    void onItemT(BitmapFilter bitmapFilter, int position, String name);
    void onItemX(BitmapFilter bitmapFilter, int position, String name);
    void onItemJ(BitmapFilter bitmapFilter, int position, String name);
    void onItemZ(BitmapFilter bitmapFilter, int position, String name);
    void onItemY(BitmapFilter bitmapFilter, int position, String name);
    void onSpecialItemO(BitmapProcessor bitmapProcessor, int position, String name);
    void onItemV(BitmapFilter bitmapFilter, int position, String name);
    void onItemW(BitmapFilter bitmapFilter, int position, String name);

    void onItemH(BitmapFilter bitmapFilter, int position, String name);
    void onItemI2(BitmapFilter bitmapFilter, int position, String name);
    void onItemK2(BitmapFilter bitmapFilter, int position, String name);
    void onItemM(BitmapFilter bitmapFilter, int position, String name);
    void onItemN(BitmapFilter bitmapFilter, int position, String name);
    void onItemQ(BitmapFilter bitmapFilter, int position, String name);
    void onItemR(BitmapFilter bitmapFilter, int position, String name);

    void onItemBClick(BitmapFilter bitmapFilter, int position, String name);
    void onItemCClick(BitmapFilter bitmapFilter, int position, String name);
    void onItemDClick(BitmapFilter bitmapFilter, int position, String name);

    void onReset();
}
