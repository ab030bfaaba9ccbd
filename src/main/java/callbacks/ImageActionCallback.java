/*
 * Declares the callbacks a filter-picking screen calls on its host when the user taps an effect in
 * one of its lists, plus one reset hook. Each list has its own method, so the method called is the
 * only thing that tells the host which list the tap came from. The same position value can arrive
 * through different methods. Nothing here holds state or fixes an order of calls; that is left to
 * the implementing class.
 */
package callbacks;

import android.graphics.drawable.BitmapDrawable;

import effects.BitmapFilter;

import imagefilter.BitmapProcessor;

/**
 * Callbacks for image actions. Each item method gets the tapped entry's filter, list position and
 * name. The fruit list alone gets a BitmapProcessor instead of a BitmapFilter, the art and halo
 * lists a BitmapDrawable. onReset takes no arguments.
 */
public interface ImageActionCallback {
    /**
     * The vintage list passes only the position and name; its effect is a PhotoProcessing index.
     */
    void onVintageFilterSelected(int position, String name);
    /**
     * Art and halo share one signature, so an implementation that sends both to common code must
     * use the method choice to tell them apart.
     */
    void onArtFilterSelected(BitmapDrawable bitmapDrawable, int position, String name);
    void onHaloFilterSelected(BitmapDrawable bitmapDrawable, int position, String name);
    void onFruitFilterSelected(BitmapProcessor bitmapProcessor, int position, String name);

    /**
     * Every method from here to the last filter hook receives a BitmapFilter and differs only in
     * name. Adding a list means adding a method, and every implementing class must then supply it.
     */
    void onOutsideRFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onBlackWhiteFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onLifeFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onPortraitBFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onPortraitMFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onSeasideFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onFoodieFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onStillLifeFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onArchitectureFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onOutsideVFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onSeasonFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onNatureFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onQualityFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onPolaroidFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onBlackWhite2FilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onDelicacyFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onFantasticFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onFilmFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onRetro2FilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onDreamyFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onFreshFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onMillennialsFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onMovieFilterSelected(BitmapFilter bitmapFilter, int position, String name);
    void onOilPaintingFilterSelected(BitmapFilter bitmapFilter, int position, String name);

    void onReset();
}
