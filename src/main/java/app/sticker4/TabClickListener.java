/*
 * Opens one filter category when its tab is tapped. Each tab gets its own listener, and the
 * listener's fixed index picks one of 24 near-identical branches in onClick. A branch first asks
 * ModelFileUtil.ensureDownloaded about one entry of the shared pendingDownloads list. It stops
 * unless that call returns true and the tab is not already flagged as selected. It then clicks the
 * fragment's back-to-type button, clears and re-highlights the tab strip, and builds a fresh
 * FilterAdapter over the fragment's thumbnail. That adapter is wired to the host activity's image
 * view and container, cached by FilterType and shown in the fragment's filter list; all of this
 * state lives in FilterFragment.
 */
package app.sticker4;

import android.view.View;

import app.collections.AdapterMap;
import app.core.ModelFileUtil;
import com.telvivo.photolib.collage.PuzzleActivity;
import app.filter.shop.FilterAdapter;
import app.filter2.FilterGroupInfo;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;

/**
 * Holds nothing beyond two final fields, so one instance per tab can be built up front. Every
 * instance writes the same FilterFragment fields: the filter list, the cache and the highlight. As
 * a result, the most recent successful tap decides which adapter the list shows.
 */
public final class TabClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 0 to 22 each have their own case. Any other value, such
     * as 23 or -1, falls to the default branch for FilterType.Stilllife_c.
     */
    public final int index;
    /**
     * Fragment whose views, selection flags, adapter fields and cache every branch reads and
     * writes. It is never null-checked, so a listener built with null throws on its first click.
     */
    public final FilterFragment owner;

    /**
     * Takes the fragment first and the tab index second, and stores the index unchanged. A caller
     * passing the wrong number wires the tab to another category's branch with no error.
     */
    public TabClickListener(FilterFragment fragment, int i) {
        this.index = i;
        this.owner = fragment;
    }

    /**
     * Every branch keeps the same order: download gate, back-button click, clearing the strip,
     * highlighting this tab, setting its flag, preparing the thumbnail, then building and wiring a
     * new adapter, caching it, restoring the chosen item, attaching it and showing the list. The
     * tapped view is not used; only index decides which category opens. Each branch ends in
     * return, so no case falls through.
     */
    @Override
    public final void onClick(View view) {
        // Read into a local once, but the fragment's fields are read live. Values set by earlier
        // steps of a branch, such as the thumbnail from prepareThumbnail, are therefore seen by
        // the later steps.
        FilterFragment fragment = owner;
        // Tab index to pendingDownloads entry: cases 0 to 15 read index plus 8 (case 0 reads 8,
        // case 15 reads 23). Cases 16, 17 and 18 read 0, 1 and 2, case 19 reads 6, and cases 20,
        // 21 and 22 read 3, 4 and 5. The default reads 7. Each entry from 0 to 23 is therefore
        // used by exactly one branch.
        switch (index) {
            case 0:
                // ensureDownloaded is evaluated before the flag, so it runs on every tap, even on
                // a tab already selected. A false result or an already-set architectureSelected
                // returns before any view or field is touched, leaving the current list, highlight
                // and cache as they were. The cast expects entry 8 to be a FilterGroupInfo or
                // null; any other type throws ClassCastException here.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(8)) || fragment.architectureSelected) {
                    return;
                }
                // Runs the back-to-type button's click handling as if the user had tapped it,
                // before any new tab state is applied. When the fragment has no such view the step
                // is skipped and the branch goes on.
                View view2 = fragment.backToTypeButton;
                if (view2 != null) {
                    view2.performClick();
                }
                // Called before this tab is highlighted and flagged, so whatever it resets cannot
                // undo the two steps that follow.
                fragment.clearTabSelection();
                View view3 = fragment.architectureText;
                if (view3 != null) {
                    // Only the background changes. A null architectureText skips the highlight,
                    // but the flag, adapter and list are still set up below.
                    view3.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                // Set after clearTabSelection. While it stays true, a later tap on this tab
                // returns at the guard above and keeps the existing adapter rather than building
                // another.
                fragment.architectureSelected = true;
                // Must run before the adapter is built, since the constructor below receives
                // thumbnailBitmap as it stands right after this call.
                fragment.prepareThumbnail();
                // A new adapter is built on every successful tap, replacing whatever
                // blackWhiteEffect held. The trailing int is the only constructor argument that
                // differs between branches: 0 here, 15 in case 1, 22 in case 2. Across all 24
                // branches it takes each value from 0 to 23 exactly once.
                fragment.blackWhiteEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 0);
                // The image view and container come from the host activity and are set before the
                // adapter reaches the list, so they are in place when the list starts using it.
                PuzzleActivity editHost = fragment.activity;
                fragment.blackWhiteEffect.imageView = editHost.hostImageView;
                fragment.blackWhiteEffect.container = editHost.hostContainer;
                // Records the new adapter under FilterType.Architecture_m. When filterCache is
                // null nothing is recorded, but the branch carries on and the list still shows the
                // adapter.
                AdapterMap adapterMap = fragment.filterCache;
                FilterType filterType = FilterType.Architecture_m;
                if (adapterMap != null) {
                    adapterMap.put(filterType, fragment.blackWhiteEffect);
                }
                // Restores the chosen item only when the tab being opened is the filter type
                // already current. For example, with currentFilter Architecture_m and
                // selectedIndex 3, the new adapter gets 3. With currentFilter Season the call is
                // skipped and the adapter keeps whatever selection its constructor gave it.
                if (fragment.currentFilter == filterType) {
                    fragment.blackWhiteEffect.setSelectedIndex(fragment.selectedIndex);
                }
                // Attached last, after the image view, container, cache entry and selected index
                // are set, so the list receives a fully prepared adapter.
                fragment.filtersList.setAdapter(fragment.blackWhiteEffect);
                // The filter list becomes visible only after it has an adapter.
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config = ConfigUtils.configValue;
                return;
            case 1:
                // Same gate as case 0, here on entry 9 and outsideVSelected. A tap while entry 9
                // is not ready changes nothing on screen.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(9)) || fragment.outsideVSelected) {
                    return;
                }
                // As in case 0, the back button is clicked first, and a null button only skips
                // that step.
                View view4 = fragment.backToTypeButton;
                if (view4 != null) {
                    view4.performClick();
                }
                fragment.clearTabSelection();
                View view5 = fragment.outsideVText;
                if (view5 != null) {
                    view5.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.outsideVSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 15; the adapter goes into lifeEffect and is cached under
                // FilterType.Outside_v.
                fragment.lifeEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 15);
                PuzzleActivity editHost2 = fragment.activity;
                fragment.lifeEffect.imageView = editHost2.hostImageView;
                fragment.lifeEffect.container = editHost2.hostContainer;
                AdapterMap adapterMap2 = fragment.filterCache;
                FilterType filterType2 = FilterType.Outside_v;
                if (adapterMap2 != null) {
                    adapterMap2.put(filterType2, fragment.lifeEffect);
                }
                // selectedIndex is carried over only when currentFilter is already Outside_v;
                // otherwise the new adapter starts fresh.
                if (fragment.currentFilter == filterType2) {
                    fragment.lifeEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.lifeEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config2 = ConfigUtils.configValue;
                return;
            case 2:
                // Gate on entry 10 and seasonSelected; the tab's own flag is what stops a second
                // tap from rebuilding the adapter.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(10)) || fragment.seasonSelected) {
                    return;
                }
                View view6 = fragment.backToTypeButton;
                if (view6 != null) {
                    view6.performClick();
                }
                fragment.clearTabSelection();
                View view7 = fragment.seasonText;
                if (view7 != null) {
                    view7.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.seasonSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 22; stored in portraitBEffect and cached under FilterType.Season
                // before being attached to the list.
                fragment.portraitBEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 22);
                PuzzleActivity editHost3 = fragment.activity;
                fragment.portraitBEffect.imageView = editHost3.hostImageView;
                fragment.portraitBEffect.container = editHost3.hostContainer;
                AdapterMap adapterMap3 = fragment.filterCache;
                FilterType filterType3 = FilterType.Season;
                if (adapterMap3 != null) {
                    adapterMap3.put(filterType3, fragment.portraitBEffect);
                }
                // For example, with currentFilter Season and selectedIndex 5, the rebuilt adapter
                // is told 5 so the same item stays marked.
                if (fragment.currentFilter == filterType3) {
                    fragment.portraitBEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.portraitBEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config3 = ConfigUtils.configValue;
                return;
            case 3:
                // Gate on entry 11 and natureSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(11)) || fragment.natureSelected) {
                    return;
                }
                View view8 = fragment.backToTypeButton;
                if (view8 != null) {
                    view8.performClick();
                }
                fragment.clearTabSelection();
                View view9 = fragment.natureText;
                if (view9 != null) {
                    view9.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.natureSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 12; stored in stillLifeEffect and cached under FilterType.Nature.
                fragment.stillLifeEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 12);
                PuzzleActivity editHost4 = fragment.activity;
                fragment.stillLifeEffect.imageView = editHost4.hostImageView;
                fragment.stillLifeEffect.container = editHost4.hostContainer;
                AdapterMap adapterMap4 = fragment.filterCache;
                FilterType filterType4 = FilterType.Nature;
                if (adapterMap4 != null) {
                    adapterMap4.put(filterType4, fragment.stillLifeEffect);
                }
                if (fragment.currentFilter == filterType4) {
                    fragment.stillLifeEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.stillLifeEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config4 = ConfigUtils.configValue;
                return;
            case 4:
                // Gate on entry 12 and qualitySelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(12)) || fragment.qualitySelected) {
                    return;
                }
                View view10 = fragment.backToTypeButton;
                if (view10 != null) {
                    view10.performClick();
                }
                fragment.clearTabSelection();
                View view11 = fragment.qualityText;
                if (view11 != null) {
                    view11.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.qualitySelected = true;
                fragment.prepareThumbnail();
                // Trailing int 19; stored in architectureEffect and cached under
                // FilterType.Quality.
                fragment.architectureEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 19);
                PuzzleActivity editHost5 = fragment.activity;
                fragment.architectureEffect.imageView = editHost5.hostImageView;
                fragment.architectureEffect.container = editHost5.hostContainer;
                AdapterMap adapterMap5 = fragment.filterCache;
                FilterType filterType5 = FilterType.Quality;
                if (adapterMap5 != null) {
                    adapterMap5.put(filterType5, fragment.architectureEffect);
                }
                if (fragment.currentFilter == filterType5) {
                    fragment.architectureEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.architectureEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config5 = ConfigUtils.configValue;
                return;
            case 5:
                // Gate on entry 13 and polaroidSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(13)) || fragment.polaroidSelected) {
                    return;
                }
                View view12 = fragment.backToTypeButton;
                if (view12 != null) {
                    view12.performClick();
                }
                fragment.clearTabSelection();
                // Same null-tolerant highlight as the other branches, applied to polaroidText.
                View textView = fragment.polaroidText;
                if (textView != null) {
                    textView.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.polaroidSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 16; stored in outsideVEffect and cached under FilterType.Polaroid.
                fragment.outsideVEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 16);
                PuzzleActivity editHost6 = fragment.activity;
                fragment.outsideVEffect.imageView = editHost6.hostImageView;
                fragment.outsideVEffect.container = editHost6.hostContainer;
                AdapterMap adapterMap6 = fragment.filterCache;
                FilterType filterType6 = FilterType.Polaroid;
                if (adapterMap6 != null) {
                    adapterMap6.put(filterType6, fragment.outsideVEffect);
                }
                if (fragment.currentFilter == filterType6) {
                    fragment.outsideVEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.outsideVEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config6 = ConfigUtils.configValue;
                return;
            case 6:
                // Gate on entry 14 and blackWhite2Selected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(14)) || fragment.blackWhite2Selected) {
                    return;
                }
                View view13 = fragment.backToTypeButton;
                if (view13 != null) {
                    view13.performClick();
                }
                fragment.clearTabSelection();
                View view14 = fragment.blackWhite2Text;
                if (view14 != null) {
                    view14.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.blackWhite2Selected = true;
                fragment.prepareThumbnail();
                // Trailing int 1; stored in seasonEffect and cached under FilterType.Blackwhite2.
                fragment.seasonEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 1);
                PuzzleActivity editHost7 = fragment.activity;
                fragment.seasonEffect.imageView = editHost7.hostImageView;
                fragment.seasonEffect.container = editHost7.hostContainer;
                AdapterMap adapterMap7 = fragment.filterCache;
                FilterType filterType7 = FilterType.Blackwhite2;
                if (adapterMap7 != null) {
                    adapterMap7.put(filterType7, fragment.seasonEffect);
                }
                if (fragment.currentFilter == filterType7) {
                    fragment.seasonEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.seasonEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config7 = ConfigUtils.configValue;
                return;
            case 7:
                // Gate on entry 15 and delicacySelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(15)) || fragment.delicacySelected) {
                    return;
                }
                View view15 = fragment.backToTypeButton;
                if (view15 != null) {
                    view15.performClick();
                }
                fragment.clearTabSelection();
                View view16 = fragment.delicacyText;
                if (view16 != null) {
                    view16.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.delicacySelected = true;
                fragment.prepareThumbnail();
                // Trailing int 3; stored in natureEffect and cached under FilterType.Delicacy.
                fragment.natureEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 3);
                PuzzleActivity editHost8 = fragment.activity;
                fragment.natureEffect.imageView = editHost8.hostImageView;
                fragment.natureEffect.container = editHost8.hostContainer;
                AdapterMap adapterMap8 = fragment.filterCache;
                FilterType filterType8 = FilterType.Delicacy;
                if (adapterMap8 != null) {
                    adapterMap8.put(filterType8, fragment.natureEffect);
                }
                if (fragment.currentFilter == filterType8) {
                    fragment.natureEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.natureEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config8 = ConfigUtils.configValue;
                return;
            case 8:
                // Gate on entry 16 and fantasticSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(16)) || fragment.fantasticSelected) {
                    return;
                }
                View view17 = fragment.backToTypeButton;
                if (view17 != null) {
                    view17.performClick();
                }
                fragment.clearTabSelection();
                View view18 = fragment.fantasticText;
                if (view18 != null) {
                    view18.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.fantasticSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 5; stored in qualityEffect and cached under FilterType.Fantastic.
                fragment.qualityEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 5);
                PuzzleActivity editHost9 = fragment.activity;
                fragment.qualityEffect.imageView = editHost9.hostImageView;
                fragment.qualityEffect.container = editHost9.hostContainer;
                AdapterMap adapterMap9 = fragment.filterCache;
                FilterType filterType9 = FilterType.Fantastic;
                if (adapterMap9 != null) {
                    adapterMap9.put(filterType9, fragment.qualityEffect);
                }
                if (fragment.currentFilter == filterType9) {
                    fragment.qualityEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.qualityEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config9 = ConfigUtils.configValue;
                return;
            case 9:
                // Gate on entry 17 and filmSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(17)) || fragment.filmSelected) {
                    return;
                }
                View view19 = fragment.backToTypeButton;
                if (view19 != null) {
                    view19.performClick();
                }
                fragment.clearTabSelection();
                View view20 = fragment.filmText;
                if (view20 != null) {
                    view20.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.filmSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 6; stored in polaroidEffect and cached under FilterType.Film.
                fragment.polaroidEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 6);
                PuzzleActivity editHost10 = fragment.activity;
                fragment.polaroidEffect.imageView = editHost10.hostImageView;
                fragment.polaroidEffect.container = editHost10.hostContainer;
                AdapterMap adapterMap10 = fragment.filterCache;
                FilterType filterType10 = FilterType.Film;
                if (adapterMap10 != null) {
                    adapterMap10.put(filterType10, fragment.polaroidEffect);
                }
                if (fragment.currentFilter == filterType10) {
                    fragment.polaroidEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.polaroidEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config10 = ConfigUtils.configValue;
                return;
            case 10:
                // Gate on entry 18 and retro2Selected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(18)) || fragment.retro2Selected) {
                    return;
                }
                View view21 = fragment.backToTypeButton;
                if (view21 != null) {
                    view21.performClick();
                }
                fragment.clearTabSelection();
                View view22 = fragment.retro2Text;
                if (view22 != null) {
                    view22.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.retro2Selected = true;
                fragment.prepareThumbnail();
                // Trailing int 20; stored in blackWhite2Effect and cached under FilterType.Retro2.
                fragment.blackWhite2Effect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 20);
                PuzzleActivity editHost11 = fragment.activity;
                fragment.blackWhite2Effect.imageView = editHost11.hostImageView;
                fragment.blackWhite2Effect.container = editHost11.hostContainer;
                AdapterMap adapterMap11 = fragment.filterCache;
                FilterType filterType11 = FilterType.Retro2;
                if (adapterMap11 != null) {
                    adapterMap11.put(filterType11, fragment.blackWhite2Effect);
                }
                if (fragment.currentFilter == filterType11) {
                    fragment.blackWhite2Effect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.blackWhite2Effect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config11 = ConfigUtils.configValue;
                return;
            case 11:
                // Gate on entry 19 and dreamySelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(19)) || fragment.dreamySelected) {
                    return;
                }
                View view23 = fragment.backToTypeButton;
                if (view23 != null) {
                    view23.performClick();
                }
                fragment.clearTabSelection();
                View view24 = fragment.dreamyText;
                if (view24 != null) {
                    view24.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.dreamySelected = true;
                fragment.prepareThumbnail();
                // Trailing int 4; stored in delicacyEffect and cached under FilterType.Dreamy.
                fragment.delicacyEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 4);
                PuzzleActivity editHost12 = fragment.activity;
                fragment.delicacyEffect.imageView = editHost12.hostImageView;
                fragment.delicacyEffect.container = editHost12.hostContainer;
                AdapterMap adapterMap12 = fragment.filterCache;
                FilterType filterType12 = FilterType.Dreamy;
                if (adapterMap12 != null) {
                    adapterMap12.put(filterType12, fragment.delicacyEffect);
                }
                if (fragment.currentFilter == filterType12) {
                    fragment.delicacyEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.delicacyEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config12 = ConfigUtils.configValue;
                return;
            case 12:
                // Gate on entry 20 and freshSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(20)) || fragment.freshSelected) {
                    return;
                }
                View view25 = fragment.backToTypeButton;
                if (view25 != null) {
                    view25.performClick();
                }
                fragment.clearTabSelection();
                View view26 = fragment.freshText;
                if (view26 != null) {
                    view26.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.freshSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 8; stored in fantasticEffect and cached under FilterType.Fresh.
                fragment.fantasticEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 8);
                PuzzleActivity editHost13 = fragment.activity;
                fragment.fantasticEffect.imageView = editHost13.hostImageView;
                fragment.fantasticEffect.container = editHost13.hostContainer;
                AdapterMap adapterMap13 = fragment.filterCache;
                FilterType filterType13 = FilterType.Fresh;
                if (adapterMap13 != null) {
                    adapterMap13.put(filterType13, fragment.fantasticEffect);
                }
                if (fragment.currentFilter == filterType13) {
                    fragment.fantasticEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.fantasticEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config13 = ConfigUtils.configValue;
                return;
            case 13:
                // Gate on entry 21 and millennialsSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(21)) || fragment.millennialsSelected) {
                    return;
                }
                View view27 = fragment.backToTypeButton;
                if (view27 != null) {
                    view27.performClick();
                }
                fragment.clearTabSelection();
                View view28 = fragment.millennialsText;
                if (view28 != null) {
                    view28.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.millennialsSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 10; stored in filmEffect and cached under FilterType.Millennials.
                fragment.filmEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 10);
                PuzzleActivity editHost14 = fragment.activity;
                fragment.filmEffect.imageView = editHost14.hostImageView;
                fragment.filmEffect.container = editHost14.hostContainer;
                AdapterMap adapterMap14 = fragment.filterCache;
                FilterType filterType14 = FilterType.Millennials;
                if (adapterMap14 != null) {
                    adapterMap14.put(filterType14, fragment.filmEffect);
                }
                if (fragment.currentFilter == filterType14) {
                    fragment.filmEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.filmEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config14 = ConfigUtils.configValue;
                return;
            case 14:
                // Gate on entry 22 and movieSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(22)) || fragment.movieSelected) {
                    return;
                }
                View view29 = fragment.backToTypeButton;
                if (view29 != null) {
                    view29.performClick();
                }
                fragment.clearTabSelection();
                View view30 = fragment.movieText;
                if (view30 != null) {
                    view30.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.movieSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 11; stored in retro2Effect and cached under FilterType.Movie.
                fragment.retro2Effect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 11);
                PuzzleActivity editHost15 = fragment.activity;
                fragment.retro2Effect.imageView = editHost15.hostImageView;
                fragment.retro2Effect.container = editHost15.hostContainer;
                AdapterMap adapterMap15 = fragment.filterCache;
                FilterType filterType15 = FilterType.Movie;
                if (adapterMap15 != null) {
                    adapterMap15.put(filterType15, fragment.retro2Effect);
                }
                if (fragment.currentFilter == filterType15) {
                    fragment.retro2Effect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.retro2Effect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config15 = ConfigUtils.configValue;
                return;
            case 15:
                // Gate on entry 23, the last entry any branch reads, and oilPaintingSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(23)) || fragment.oilPaintingSelected) {
                    return;
                }
                View view31 = fragment.backToTypeButton;
                if (view31 != null) {
                    view31.performClick();
                }
                fragment.clearTabSelection();
                View view32 = fragment.oilPaintingText;
                if (view32 != null) {
                    view32.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.oilPaintingSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 13; stored in dreamyEffect and cached under FilterType.OilPainting.
                fragment.dreamyEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 13);
                PuzzleActivity editHost16 = fragment.activity;
                fragment.dreamyEffect.imageView = editHost16.hostImageView;
                fragment.dreamyEffect.container = editHost16.hostContainer;
                AdapterMap adapterMap16 = fragment.filterCache;
                FilterType filterType16 = FilterType.OilPainting;
                if (adapterMap16 != null) {
                    adapterMap16.put(filterType16, fragment.dreamyEffect);
                }
                if (fragment.currentFilter == filterType16) {
                    fragment.dreamyEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.dreamyEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config16 = ConfigUtils.configValue;
                return;
            case 16:
                // From this case on, the entry no longer follows index plus 8: case 16 reads entry
                // 0. Its flag is outsideRSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(0)) || fragment.outsideRSelected) {
                    return;
                }
                View view33 = fragment.backToTypeButton;
                if (view33 != null) {
                    view33.performClick();
                }
                fragment.clearTabSelection();
                View view34 = fragment.outsideRText;
                if (view34 != null) {
                    view34.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.outsideRSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 14; stored in portraitMEffect and cached under
                // FilterType.Outside_r.
                fragment.portraitMEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 14);
                PuzzleActivity editHost17 = fragment.activity;
                fragment.portraitMEffect.imageView = editHost17.hostImageView;
                fragment.portraitMEffect.container = editHost17.hostContainer;
                AdapterMap adapterMap17 = fragment.filterCache;
                FilterType filterType17 = FilterType.Outside_r;
                if (adapterMap17 != null) {
                    adapterMap17.put(filterType17, fragment.portraitMEffect);
                }
                if (fragment.currentFilter == filterType17) {
                    fragment.portraitMEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.portraitMEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config17 = ConfigUtils.configValue;
                return;
            case 17:
                // Gate on entry 1 and blackWhiteSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(1)) || fragment.blackWhiteSelected) {
                    return;
                }
                View view35 = fragment.backToTypeButton;
                if (view35 != null) {
                    view35.performClick();
                }
                fragment.clearTabSelection();
                View view36 = fragment.blackWhiteText;
                if (view36 != null) {
                    view36.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.blackWhiteSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 2; stored in seasideEffect and cached under FilterType.BlackWhite.
                fragment.seasideEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 2);
                PuzzleActivity editHost18 = fragment.activity;
                fragment.seasideEffect.imageView = editHost18.hostImageView;
                fragment.seasideEffect.container = editHost18.hostContainer;
                AdapterMap adapterMap18 = fragment.filterCache;
                FilterType filterType18 = FilterType.BlackWhite;
                if (adapterMap18 != null) {
                    adapterMap18.put(filterType18, fragment.seasideEffect);
                }
                if (fragment.currentFilter == filterType18) {
                    fragment.seasideEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.seasideEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config18 = ConfigUtils.configValue;
                return;
            case 18:
                // Gate on entry 2 and lifeSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(2)) || fragment.lifeSelected) {
                    return;
                }
                View view37 = fragment.backToTypeButton;
                if (view37 != null) {
                    view37.performClick();
                }
                fragment.clearTabSelection();
                View view38 = fragment.lifeText;
                if (view38 != null) {
                    view38.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.lifeSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 9; stored in foodieEffect and cached under FilterType.Life_1.
                fragment.foodieEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 9);
                PuzzleActivity editHost19 = fragment.activity;
                fragment.foodieEffect.imageView = editHost19.hostImageView;
                fragment.foodieEffect.container = editHost19.hostContainer;
                AdapterMap adapterMap19 = fragment.filterCache;
                FilterType filterType19 = FilterType.Life_1;
                if (adapterMap19 != null) {
                    adapterMap19.put(filterType19, fragment.foodieEffect);
                }
                if (fragment.currentFilter == filterType19) {
                    fragment.foodieEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.foodieEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config19 = ConfigUtils.configValue;
                return;
            case 19:
                // Case 19 reads entry 6, not 3; entries 3, 4 and 5 are read by cases 20, 21 and
                // 22. The flag here is foodieSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(6)) || fragment.foodieSelected) {
                    return;
                }
                View view39 = fragment.backToTypeButton;
                if (view39 != null) {
                    view39.performClick();
                }
                fragment.clearTabSelection();
                View view40 = fragment.foodieText;
                if (view40 != null) {
                    view40.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.foodieSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 7; stored in artEffect and cached under FilterType.Foodie_a.
                fragment.artEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 7);
                PuzzleActivity editHost20 = fragment.activity;
                fragment.artEffect.imageView = editHost20.hostImageView;
                fragment.artEffect.container = editHost20.hostContainer;
                AdapterMap adapterMap20 = fragment.filterCache;
                FilterType filterType20 = FilterType.Foodie_a;
                if (adapterMap20 != null) {
                    adapterMap20.put(filterType20, fragment.artEffect);
                }
                if (fragment.currentFilter == filterType20) {
                    fragment.artEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.artEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config20 = ConfigUtils.configValue;
                return;
            case 20:
                // Gate on entry 3 and portraitBSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(3)) || fragment.portraitBSelected) {
                    return;
                }
                View view41 = fragment.backToTypeButton;
                if (view41 != null) {
                    view41.performClick();
                }
                fragment.clearTabSelection();
                View view42 = fragment.portraitBText;
                if (view42 != null) {
                    view42.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.portraitBSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 17; stored in vintageEffect and cached under FilterType.Portrait_b.
                fragment.vintageEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 17);
                PuzzleActivity editHost21 = fragment.activity;
                fragment.vintageEffect.imageView = editHost21.hostImageView;
                fragment.vintageEffect.container = editHost21.hostContainer;
                AdapterMap adapterMap21 = fragment.filterCache;
                FilterType filterType21 = FilterType.Portrait_b;
                if (adapterMap21 != null) {
                    adapterMap21.put(filterType21, fragment.vintageEffect);
                }
                if (fragment.currentFilter == filterType21) {
                    fragment.vintageEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.vintageEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config21 = ConfigUtils.configValue;
                return;
            case 21:
                // Gate on entry 4 and portraitMSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(4)) || fragment.portraitMSelected) {
                    return;
                }
                View view43 = fragment.backToTypeButton;
                if (view43 != null) {
                    view43.performClick();
                }
                fragment.clearTabSelection();
                View view44 = fragment.portraitMText;
                if (view44 != null) {
                    view44.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.portraitMSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 18; stored in haloEffect and cached under FilterType.Portrait_m.
                fragment.haloEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 18);
                PuzzleActivity editHost22 = fragment.activity;
                fragment.haloEffect.imageView = editHost22.hostImageView;
                fragment.haloEffect.container = editHost22.hostContainer;
                AdapterMap adapterMap22 = fragment.filterCache;
                FilterType filterType22 = FilterType.Portrait_m;
                if (adapterMap22 != null) {
                    adapterMap22.put(filterType22, fragment.haloEffect);
                }
                if (fragment.currentFilter == filterType22) {
                    fragment.haloEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.haloEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config22 = ConfigUtils.configValue;
                return;
            case 22:
                // Gate on entry 5 and seasideSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(5)) || fragment.seasideSelected) {
                    return;
                }
                View view45 = fragment.backToTypeButton;
                if (view45 != null) {
                    view45.performClick();
                }
                fragment.clearTabSelection();
                View view46 = fragment.seasideText;
                if (view46 != null) {
                    view46.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.seasideSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 21; stored in fruitEffect and cached under FilterType.Seaside_a_1.
                fragment.fruitEffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 21);
                PuzzleActivity editHost23 = fragment.activity;
                fragment.fruitEffect.imageView = editHost23.hostImageView;
                fragment.fruitEffect.container = editHost23.hostContainer;
                AdapterMap adapterMap23 = fragment.filterCache;
                FilterType filterType23 = FilterType.Seaside_a_1;
                if (adapterMap23 != null) {
                    adapterMap23.put(filterType23, fragment.fruitEffect);
                }
                if (fragment.currentFilter == filterType23) {
                    fragment.fruitEffect.setSelectedIndex(fragment.selectedIndex);
                }
                fragment.filtersList.setAdapter(fragment.fruitEffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config23 = ConfigUtils.configValue;
                return;
            // Reached for index 23 and for any value outside 0 to 22, including negatives. Such a
            // tab opens the Stilllife_c category rather than failing.
            default:
                // Gate on entry 7 and stillLifeSelected.
                if (!ModelFileUtil.ensureDownloaded(fragment.getDownloadContext(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(7)) || fragment.stillLifeSelected) {
                    return;
                }
                View view47 = fragment.backToTypeButton;
                if (view47 != null) {
                    view47.performClick();
                }
                fragment.clearTabSelection();
                View view48 = fragment.stillLifeText;
                if (view48 != null) {
                    view48.setBackgroundResource(R.drawable.item_tab_select_bg);
                }
                fragment.stillLifeSelected = true;
                fragment.prepareThumbnail();
                // Trailing int 23; stored in outsideREffect and cached under
                // FilterType.Stilllife_c.
                fragment.outsideREffect = new FilterAdapter(fragment.getHostContext(), fragment.thumbnailBitmap, fragment, 23);
                PuzzleActivity editHost24 = fragment.activity;
                fragment.outsideREffect.imageView = editHost24.hostImageView;
                fragment.outsideREffect.container = editHost24.hostContainer;
                AdapterMap adapterMap24 = fragment.filterCache;
                FilterType filterType24 = FilterType.Stilllife_c;
                if (adapterMap24 != null) {
                    adapterMap24.put(filterType24, fragment.outsideREffect);
                }
                // The same carry-over rule as every branch: selectedIndex reaches the new adapter
                // only when currentFilter is already Stilllife_c.
                if (fragment.currentFilter == filterType24) {
                    fragment.outsideREffect.setSelectedIndex(fragment.selectedIndex);
                }
                // As in the other branches, the list is given the adapter only after it is fully
                // wired, and the layout is shown right after.
                fragment.filtersList.setAdapter(fragment.outsideREffect);
                fragment.filtersLayout.setVisibility(View.VISIBLE);
                fragment.getHostContext();
                String config24 = ConfigUtils.configValue;
                return;
        }
    }
}
