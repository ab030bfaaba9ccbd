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
 * selected flag, a tab view, an adapter field and a SegmentTask key.
 */
final public class TabClickListener implements android.view.View.OnClickListener {
    /**
     * Only the fragment reference is kept, so every field below is read when the click happens,
     * not when the listener is built.
     */
    public final FilterFragment host;
    /**
     * Picks the branch in onClick. Values 0 to 22 each have their own case; any other value,
     * negative ones included, falls to the still-life default branch.
     */
    public final int index;

    /**
     * The index is not range-checked, so an unexpected value opens the still-life category instead
     * of failing.
     */
    public TabClickListener(FilterFragment host, int index) {
        this.index = index;
        this.host = host;
    }

    /**
     * Does work only when the category's download check passes and its selected flag is still
     * false; otherwise the click changes no field here. Across the 24 branches, download slots 0
     * to 23 are each read exactly once.
     */
    @Override
    public final void onClick(android.view.View view) {
        FilterFragment fragment =
                this.host;
        // Each index opens one filter category tab once its model data is available.
        switch (index) {
            // Every branch below repeats these steps in the same order with its own fields, slot,
            // key and last constructor argument. A change to the sequence has to be made in all 24
            // of them.
            case 0: {
                // For indexes 0 to 15 the slot is index + 8, so index 0 reads slot 8 and index 15
                // reads slot 23. ensureDownloaded is evaluated before the flag, so it runs on
                // every click, even for a tab that is already selected. The cast throws
                // ClassCastException if the slot holds something other than a FilterGroupInfo.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(8)) && !fragment.architectureSelected) {
                    // performClick runs the back button's click listener synchronously, so
                    // everything it does finishes before this tab is highlighted. A null button is
                    // skipped and the rest still runs.
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    // This must come after the back click and before the highlight below. Clearing
                    // after the highlight would remove this tab's selected background again.
                    fragment.clearTabSelection();
                    // A null tab view only skips the highlight. The flag, adapter and list are
                    // still updated.
                    View tab = fragment.architectureTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    // The flag is set before the adapter is built, and this listener never sets it
                    // back to false. Later clicks on the same tab do nothing until the flag is
                    // cleared.
                    fragment.architectureSelected = true;
                    // This runs before the constructor below, which reads fragment.previewBitmap
                    // as an argument. Swapping the two lines would pass whatever bitmap was there
                    // before this call.
                    fragment.createPreviewBitmap();
                    // The last argument differs in every branch and does not follow the tab index.
                    // Index 0 passes 0, index 1 passes 15 and index 2 passes 22, so it has to move
                    // together with its branch.
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 0);
                    // Overwrites any adapter this field held from an earlier selection of the same
                    // category.
                    fragment.architectureAdapter = adapter;
                    // editorBinding is dereferenced without a check. It must be set before any tab
                    // can be clicked, or this throws NullPointerException after the flag is
                    // already true.
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    // Both views are copied into the adapter now. Replacing editorBinding or its
                    // views later does not reach this adapter.
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Architecture_m;
                    // With no map the adapter is still shown below, but it is not registered under
                    // its key.
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    // This is a reference comparison with this branch's key. The saved filterIndex
                    // is restored only when this category is the fragment's current filter type.
                    // Otherwise the adapter keeps the selection it was constructed with.
                    if (fragment.currentFilterType == filterType) {
                        // This reads back through the field assigned above, so it is the same
                        // object as adapter.
                        fragment.architectureAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    // Replaces the list's previous adapter, so only this category's filters are
                    // listed.
                    fragment.filterList.setAdapter(fragment.architectureAdapter);
                    // 0 is View.VISIBLE. The panel is shown only after the list has its new
                    // adapter.
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 1: {
                // Slot 9 = 1 + 8.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(9)) && !fragment.outsideVSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.outsideVTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    // outsideV and outsideR have separate flags, tabs and keys. Selecting one
                    // never marks the other as selected.
                    fragment.outsideVSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 15);
                    fragment.outsideVAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Outside_v;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.outsideVAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.outsideVAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 2: {
                // Slot 10 = 2 + 8.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(10)) && !fragment.seasonSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.seasonTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.seasonSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 22);
                    fragment.seasonAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Season;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.seasonAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.seasonAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 3: {
                // Slot 11 = 3 + 8.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(11)) && !fragment.natureSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.natureTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.natureSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 12);
                    fragment.natureAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Nature;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.natureAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.natureAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 4: {
                // Slot 12 = 4 + 8.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(12)) && !fragment.qualitySelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.qualityTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.qualitySelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 19);
                    fragment.qualityAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Quality;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.qualityAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.qualityAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 5: {
                // Slot 13 = 5 + 8.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(13)) && !fragment.polaroidSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.polaroidTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.polaroidSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 16);
                    fragment.polaroidAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Polaroid;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.polaroidAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.polaroidAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 6: {
                // Slot 14 = 6 + 8. This branch uses the blackWhite2 members and the Blackwhite2
                // key, which are distinct from the blackWhite members of index 17.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(14)) && !fragment.blackWhite2Selected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.blackWhite2Tab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.blackWhite2Selected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 1);
                    fragment.blackWhite2Adapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Blackwhite2;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.blackWhite2Adapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.blackWhite2Adapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 7: {
                // Slot 15 = 7 + 8.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(15)) && !fragment.delicacySelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.delicacyTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.delicacySelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 3);
                    fragment.delicacyAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Delicacy;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.delicacyAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.delicacyAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 8: {
                // Slot 16 = 8 + 8.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(16)) && !fragment.fantasticSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.fantasticTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.fantasticSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 5);
                    fragment.fantasticAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Fantastic;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.fantasticAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.fantasticAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 9: {
                // Slot 17 = 9 + 8.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(17)) && !fragment.filmSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.filmTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.filmSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 6);
                    fragment.filmAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Film;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.filmAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.filmAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 10: {
                // Slot 18 = 10 + 8.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(18)) && !fragment.retro2Selected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.retro2Tab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.retro2Selected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 20);
                    fragment.retro2Adapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Retro2;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.retro2Adapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.retro2Adapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 11: {
                // Slot 19 = 11 + 8.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(19)) && !fragment.dreamySelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.dreamyTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.dreamySelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 4);
                    fragment.dreamyAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Dreamy;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.dreamyAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.dreamyAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 12: {
                // Slot 20 = 12 + 8.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(20)) && !fragment.freshSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.freshTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.freshSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 8);
                    fragment.freshAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Fresh;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.freshAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.freshAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 13: {
                // Slot 21 = 13 + 8.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(21)) && !fragment.millennialsSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.millennialsTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.millennialsSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 10);
                    fragment.millennialsAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Millennials;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.millennialsAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.millennialsAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 14: {
                // Slot 22 = 14 + 8.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(22)) && !fragment.movieSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.movieTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.movieSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 11);
                    fragment.movieAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Movie;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.movieAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.movieAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 15: {
                // Slot 23 = 15 + 8, the highest slot read.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(23)) && !fragment.oilPaintingSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.oilPaintingTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.oilPaintingSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 13);
                    fragment.oilPaintingAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.OilPainting;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.oilPaintingAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.oilPaintingAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 16: {
                // From here the + 8 offset no longer applies. Indexes 16, 17 and 18 read slots 0,
                // 1 and 2.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(0)) && !fragment.outsideRSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.outsideRTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.outsideRSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 14);
                    fragment.outsideRAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Outside_r;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.outsideRAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.outsideRAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 17: {
                // Slot 1. This uses the blackWhite members and the BlackWhite key, which are
                // distinct from index 6's blackWhite2 members.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(1)) && !fragment.blackWhiteSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.blackWhiteTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.blackWhiteSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 2);
                    fragment.blackWhiteAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.BlackWhite;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.blackWhiteAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.blackWhiteAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 18: {
                // Slot 2.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(2)) && !fragment.lifeSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.lifeTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.lifeSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 9);
                    fragment.lifeAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Life_1;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.lifeAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.lifeAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 19: {
                // Index 19 reads slot 6, not 3. Slots 3, 4 and 5 go to indexes 20, 21 and 22, so
                // slot order and index order differ for these four tabs.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(6)) && !fragment.foodieSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.foodieTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.foodieSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 7);
                    fragment.foodieAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Foodie_a;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.foodieAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.foodieAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 20: {
                // Slot 3.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(3)) && !fragment.portraitBSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.portraitBTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.portraitBSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 17);
                    fragment.portraitBAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Portrait_b;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.portraitBAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.portraitBAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 21: {
                // Slot 4.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(4)) && !fragment.portraitMSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.portraitMTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.portraitMSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 18);
                    fragment.portraitMAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Portrait_m;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.portraitMAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.portraitMAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            case 22: {
                // Slot 5, the last explicit case. Indexes above 22 go to the default branch.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(5)) && !fragment.seasideSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.seasideTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.seasideSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 21);
                    fragment.seasideAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Seaside_a_1;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.seasideAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.seasideAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
                break;
            }
            default: {
                // Reached for every index outside 0 to 22. This branch reads slot 7, the only slot
                // no numbered case uses.
                if (ModelFileUtil.ensureDownloaded(fragment.getHostedFragment(), (FilterGroupInfo) ModelFileUtil.pendingDownloads.get(7)) && !fragment.stillLifeSelected) {
                    View backButton = fragment.backToTypeButton;
                    if (backButton != null) {
                        backButton.performClick();
                    }
                    fragment.clearTabSelection();
                    View tab = fragment.stillLifeTab;
                    if (tab != null) {
                        tab.setBackgroundResource(R.drawable.item_tab_select_bg);
                    }
                    fragment.stillLifeSelected = true;
                    fragment.createPreviewBitmap();
                    FilterAdapter adapter = new FilterAdapter(fragment.getHostContext(), fragment.previewBitmap, fragment, 23);
                    fragment.stillLifeAdapter = adapter;
                    EditImageHost editorBinding =
                            fragment.editorBinding;
                    adapter.imageView = editorBinding.imageView;
                    adapter.container = editorBinding.container;
                    AdapterMap adapterMap =
                            fragment.adapterMap;
                    SegmentTask filterType =
                            SegmentTask.Stilllife_c;
                    if (adapterMap != null) {
                        adapterMap.put(filterType, adapter);
                    }
                    if (fragment.currentFilterType == filterType) {
                        fragment.stillLifeAdapter.setSelectedIndex(fragment.filterIndex);
                    }
                    fragment.filterList.setAdapter(fragment.stillLifeAdapter);
                    fragment.filtersLayout.setVisibility(0);
                    fragment.getHostContext();
                    String config = ConfigUtils.configValue;
                }
            }
        }
    }
}
