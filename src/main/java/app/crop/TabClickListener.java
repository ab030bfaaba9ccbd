/*
 * Handles a click on one filter-category tab of a FilterFragment by building a new FilterAdapter
 * for that category and showing it in the fragment's filter list. The listener holds only the host
 * fragment and a fixed index. onClick switches on the index to pick five things: a download slot
 * in ModelFileUtil.pendingDownloads, a selected flag, a tab view, an adapter field and a
 * FilterType. Every branch then runs the same sequence, and its order matters: the download check
 * and flag gate come first, the old selection is cleared before the new tab is marked, and the
 * preview bitmap is created before the adapter reads it. All state written here lives on the
 * shared fragment, so several listeners built over one fragment act on the same flags, fields and
 * adapter map.
 */
package app.crop;

import android.view.View;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;

import app.collections.AdapterMap;
import app.core.ModelFileUtil;
import app.editor.EditImageHost;
import app.filter.shop.FilterAdapter;
import app.filter2.FilterGroupInfo;

/**
 * Click handler for one filter-category tab of a FilterFragment. Each instance is bound to one
 * index, and onClick maps that index to one fixed set of fragment members: a download slot, a
 * selected flag, a tab view, an adapter field and a FilterType key.
 */
final public class TabClickListener implements android.view.View.OnClickListener {
    /**
     * Fragment whose fields every branch reads and writes; it is held by reference, so each write
     * made here is seen by the fragment itself and by any other listener built over the same
     * fragment.
     */
    public final FilterFragment host;
    /**
     * Selects the branch in onClick: 0 to 22 each pick their own category, and any other value,
     * including a negative one or 23 and above, reaches the default branch.
     */
    public final int index;

    /**
     * Binds the listener to one fragment and one index for its whole life, since both fields are
     * final; the index is not range-checked here, so out-of-range values are handled only by the
     * switch's default branch.
     */
    public TabClickListener(FilterFragment host, int index) {
        this.index = index;
        this.host = host;
    }

    /**
     * Called on the main thread, as Android delivers View clicks. It returns without effect when
     * the chosen category's download check fails or its tab is already marked selected; otherwise
     * it rebuilds that category's adapter and shows it. The view argument is never read, so the
     * same listener behaves alike whichever view it is attached to.
     */
    @Override
    public final void onClick(android.view.View view) {
        // Local alias for the host so every branch reads the fragment through one name; it refers
        // to the same object, so every write below lands on the host itself.
        FilterFragment fragment =
                this.host;
        // Each index opens one filter category tab once its model data is available.
        switch (index) {
            // Index 0 reads download slot 8, guards on architectureSelected, highlights
            // architectureText, stores the adapter in shopAdapter9 and registers it under
            // FilterType.Architecture_m; the later branches differ only in these five choices and
            // in the adapter's fourth constructor argument.
            case 0: {
                // The download check is evaluated first and the flag second, so ensureDownloaded
                // is called on every click of this tab, even when it is already selected; the
                // rebuild runs only when that call returns true and the flag is still false. Any
                // non-null value in slot 8 that is not a FilterGroupInfo makes the cast throw
                // ClassCastException.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(8)) && !fragment.architectureSelected) {
                    // The back button is optional; when it exists, performClick runs its listener
                    // synchronously, so whatever that listener does is finished before any of this
                    // tab's state changes.
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    // Called before this tab is highlighted and flagged, so the highlight and the
                    // flag written next come after whatever this resets and are not undone by it.
                    fragment.clearTabSelection();
                    // A missing tab view only skips the highlight; the flag, adapter, list and
                    // panel are still updated below.
                    View tab = fragment.architectureText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    // Set before the adapter is built; from here on a repeat click on this tab
                    // fails the gate above and does nothing beyond the download check, until the
                    // flag is cleared elsewhere.
                    fragment.architectureSelected = true;
                    // Must precede the constructor on the next line, which reads
                    // fragment.previewBitmap right after this call; reversed, the adapter would
                    // get whatever bitmap the field held before.
                    fragment.createPreviewBitmap();
                    // A new adapter is built on every click that passes the gate, so the field and
                    // map entry below are replaced rather than reused. Across the 24 branches this
                    // fourth argument takes each value from 0 to 23 exactly once.
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 0);
                    // Kept in a per-category field that the branch reads back below; in every
                    // branch the field number is the slot number plus one, so slot 8 here pairs
                    // with shopAdapter9.
                    fragment.shopAdapter9 = adapter;
                    // editorBinding is dereferenced without a null check, so it must be set before
                    // any tab is clicked, or the next line throws NullPointerException.
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    // The adapter is handed the editor's image view and container straight from
                    // the binding, so it works on the same views the editor shows.
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    // The map is optional: when it is null the adapter is still shown in the list
                    // but is not registered under its type.
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Architecture_m;
                    // The key is the branch's FilterType rather than the click index, so each
                    // category has its own entry regardless of how tabs are numbered.
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    // Compared by identity with the fragment's current type. Only when that type
                    // is this category is filterIndex passed on, so the reopened list marks the
                    // same item; for any other category the adapter keeps the selection it was
                    // built with.
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter9.setSelectedIndex(fragment.filterIndex);
                    }
                    // Every branch targets this one filterList, so setting the adapter replaces
                    // whichever category's list was shown before.
                    fragment.filterList.setAdapter(fragment.shopAdapter9);
                    // The panel is shown only after the list has its new
                    // adapter.
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 1: slot 9, outsideVSelected, outsideVText, shopAdapter10, FilterType.Outside_v
            // and fourth argument 15.
            case 1: {
                // The slot is read with a fresh get on each click, so a value placed in slot 9
                // after the listener was built is still seen on the next click.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(9)) && !fragment.outsideVSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.outsideVText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.outsideVSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 15);
                    fragment.shopAdapter10 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Outside_v;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter10.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter10);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 2: slot 10, seasonSelected, seasonText, shopAdapter11, FilterType.Season and
            // fourth argument 22.
            case 2: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(10)) && !fragment.seasonSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.seasonText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    // The flag for Season is independent of the other categories' flags; this
                    // branch sets only its own and does not touch the others directly.
                    fragment.seasonSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 22);
                    fragment.shopAdapter11 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Season;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter11.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter11);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 3: slot 11, natureSelected, natureText, shopAdapter12, FilterType.Nature and
            // fourth argument 12.
            case 3: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(11)) && !fragment.natureSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.natureText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.natureSelected = true;
                    // As in every branch, the bitmap is created anew on each accepted click, so
                    // the Nature adapter always starts from the bitmap made here.
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 12);
                    fragment.shopAdapter12 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Nature;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter12.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter12);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 4: slot 12, qualitySelected, qualityText, shopAdapter13, FilterType.Quality
            // and fourth argument 19.
            case 4: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(12)) && !fragment.qualitySelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.qualityText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.qualitySelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 19);
                    fragment.shopAdapter13 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Quality;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    // Restores filterIndex only when the current type is Quality; the value is
                    // passed through unchanged, so it must already be a position valid for this
                    // category's list.
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter13.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter13);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 5: slot 13, polaroidSelected, polaroidText, shopAdapter14, FilterType.Polaroid
            // and fourth argument 16.
            case 5: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(13)) && !fragment.polaroidSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.polaroidText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.polaroidSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 16);
                    // Overwrites any Polaroid adapter made on an earlier accepted click; the old
                    // instance is no longer held by this field.
                    fragment.shopAdapter14 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Polaroid;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter14.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter14);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 6: slot 14, blackwhite2Selected, blackwhite2Text, shopAdapter15,
            // FilterType.Blackwhite2 and fourth argument 1. Index 17 is a separate category with
            // its own slot, flag, view, field and FilterType.BlackWhite.
            case 6: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(14)) && !fragment.blackwhite2Selected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.blackwhite2Text;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.blackwhite2Selected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 1);
                    fragment.shopAdapter15 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Blackwhite2;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter15.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter15);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 7: slot 15, delicacySelected, delicacyText, shopAdapter16, FilterType.Delicacy
            // and fourth argument 3.
            case 7: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(15)) && !fragment.delicacySelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.delicacyText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.delicacySelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 3);
                    fragment.shopAdapter16 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    // Both views come from the same editorBinding read, so the Delicacy adapter's
                    // image view and container always belong to one binding.
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Delicacy;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter16.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter16);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 8: slot 16, fantasticSelected, fantasticText, shopAdapter17,
            // FilterType.Fantastic and fourth argument 5.
            case 8: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(16)) && !fragment.fantasticSelected) {
                    // The back button is read again from the fragment on each click, so a button
                    // assigned after the listener was built is still clicked here.
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.fantasticText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.fantasticSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 5);
                    fragment.shopAdapter17 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Fantastic;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter17.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter17);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 9: slot 17, filmSelected, filmText, shopAdapter18, FilterType.Film and fourth
            // argument 6.
            case 9: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(17)) && !fragment.filmSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.filmText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.filmSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 6);
                    fragment.shopAdapter18 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Film;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter18.setSelectedIndex(fragment.filterIndex);
                    }
                    // The Film list is attached only after its selection may have been restored
                    // above, so the list first appears with that selection already applied.
                    fragment.filterList.setAdapter(fragment.shopAdapter18);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 10: slot 18, retro2Selected, retro2Text, shopAdapter19, FilterType.Retro2 and
            // fourth argument 20.
            case 10: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(18)) && !fragment.retro2Selected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.retro2Text;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.retro2Selected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 20);
                    fragment.shopAdapter19 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Retro2;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter19.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter19);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 11: slot 19, dreamySelected, dreamyText, shopAdapter20, FilterType.Dreamy and
            // fourth argument 4.
            case 11: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(19)) && !fragment.dreamySelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.dreamyText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.dreamySelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 4);
                    fragment.shopAdapter20 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Dreamy;
                    // With no map present the Dreamy adapter is reachable only through
                    // shopAdapter20 and the list.
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter20.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter20);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 12: slot 20, freshSelected, freshText, shopAdapter21, FilterType.Fresh and
            // fourth argument 8.
            case 12: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(20)) && !fragment.freshSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.freshText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.freshSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 8);
                    fragment.shopAdapter21 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Fresh;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter21.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter21);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 13: slot 21, millennialsSelected, millennialsText, shopAdapter22,
            // FilterType.Millennials and fourth argument 10.
            case 13: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(21)) && !fragment.millennialsSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.millennialsText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.millennialsSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 10);
                    fragment.shopAdapter22 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Millennials;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter22.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter22);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 14: slot 22, movieSelected, movieText, shopAdapter23, FilterType.Movie and
            // fourth argument 11.
            case 14: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(22)) && !fragment.movieSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.movieText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.movieSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 11);
                    fragment.shopAdapter23 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Movie;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter23.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter23);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 15: slot 23, oilPaintingSelected, oilPaintingText, shopAdapter24,
            // FilterType.OilPainting and fourth argument 13. Indexes 0 to 15 all read slot index
            // plus 8, so this last one reads 15 + 8 = 23.
            case 15: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(23)) && !fragment.oilPaintingSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.oilPaintingText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.oilPaintingSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 13);
                    fragment.shopAdapter24 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.OilPainting;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter24.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter24);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 16: slot 0, outsideRSelected, outsideRText, shopAdapter1, FilterType.Outside_r
            // and fourth argument 14. From here the slot pattern changes: indexes 16 to 18 read
            // slot index minus 16, so 16 reads 0.
            case 16: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(0)) && !fragment.outsideRSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.outsideRText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.outsideRSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 14);
                    // Field number still equals slot plus one: slot 0 pairs with shopAdapter1.
                    fragment.shopAdapter1 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Outside_r;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter1.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter1);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 17: slot 1, blackwhiteSelected, blackwhiteText, shopAdapter2,
            // FilterType.BlackWhite and fourth argument 2.
            case 17: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(1)) && !fragment.blackwhiteSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.blackwhiteText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.blackwhiteSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 2);
                    fragment.shopAdapter2 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.BlackWhite;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter2.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter2);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 18: slot 2, lifeSelected, lifeText, shopAdapter3, FilterType.Life_1 and fourth
            // argument 9.
            case 18: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(2)) && !fragment.lifeSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.lifeText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.lifeSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 9);
                    fragment.shopAdapter3 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Life_1;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter3.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter3);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 19: slot 6, foodieSelected, foodieText, shopAdapter7, FilterType.Foodie_a and
            // fourth argument 7. This index breaks the run: slots 3 to 5 go to indexes 20 to 22,
            // and slot 7 goes to the default branch.
            case 19: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(6)) && !fragment.foodieSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.foodieText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.foodieSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 7);
                    fragment.shopAdapter7 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Foodie_a;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter7.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter7);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 20: slot 3, portraitBSelected, portraitBText, shopAdapter4,
            // FilterType.Portrait_b and fourth argument 17. Indexes 20 to 22 read slot index minus
            // 17, so 20 reads 3.
            case 20: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(3)) && !fragment.portraitBSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.portraitBText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.portraitBSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 17);
                    fragment.shopAdapter4 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Portrait_b;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter4.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter4);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 21: slot 4, portraitMSelected, portraitMText, shopAdapter5,
            // FilterType.Portrait_m and fourth argument 18.
            case 21: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(4)) && !fragment.portraitMSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.portraitMText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.portraitMSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 18);
                    fragment.shopAdapter5 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Portrait_m;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter5.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter5);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Index 22: slot 5, seasideSelected, seasideText, shopAdapter6, FilterType.Seaside_a_1
            // and fourth argument 21.
            case 22: {
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(5)) && !fragment.seasideSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.seasideText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.seasideSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 21);
                    fragment.shopAdapter6 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Seaside_a_1;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter6.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter6);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            // Reached by index 23 and by any index outside 0 to 22, for example -1 or 40: slot 7,
            // stillLifeSelected, stillLifeText, shopAdapter8, FilterType.Stilllife_c and fourth
            // argument 23. With this branch the 24 download slots 0 to 23 are each read by exactly
            // one branch.
            default: {
                // This branch has no break; none is needed because it is the last label in the
                // switch.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(7)) && !fragment.stillLifeSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.stillLifeText;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.stillLifeSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 23);
                    fragment.shopAdapter8 = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    FilterType filterType =
                            FilterType.Stilllife_c;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    // The Still Life selection is restored only when the current type is
                    // Stilllife_c, the same identity test the other 23 branches apply to their own
                    // type.
                    if (fragment.currentFilterType == filterType) {
                        fragment.shopAdapter8.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.shopAdapter8);
                    fragment.filtersLayout.setVisibility(View.VISIBLE);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
            }
        }
    }
}
