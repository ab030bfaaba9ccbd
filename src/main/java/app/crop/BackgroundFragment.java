/*
 * Drives the background step of an image-editing host: eleven tabs pick either a solid-color
 * palette or one of ten downloadable image packs, and the chosen color or decoded image is handed
 * to a BackgroundView that draws behind the host's bitmap. h0 inflates the layout once, and d0
 * then looks up every tab, label, download badge and spinner inside that root, so h0 must run
 * before d0. Tab taps go through onClick, which either shows a cached list adapter or starts a
 * pack download. onTextChanged receives hex colors, as showColorPalette shows, and onTextCommitted
 * takes an image file path. showPreview copies the host's bitmap before editing, and
 * resetBackground puts the host views back, restoring that copy unless isPreviewing is set.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.asynctask.UiActionTask;
import app.background.BackgroundResources;
import app.backdrop.ColorHolder;
import app.collage.adapter.CollageAdapter;
import app.core.DensityUtils;
import app.core.RecyclerScroller;
import app.decor.SpaceItemDecoration;
import app.support.DownloadDialogs;
import app.window.ToastUtils;
import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.view.BackgroundView;
import com.progress.loading.rotate.RotateLoading;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Acts as the click listener for all eleven tab frames and as the TextInputCallback assigned to
 * the color holder. The host object reached through the inherited listener field supplies
 * backgroundView, mainImage, mainBitmap, the buttons and the gallery that this class changes.
 */
public class BackgroundFragment extends HostedFragment implements View.OnClickListener, TextInputCallback{
    public View rootView;
    public SpeedLinearLayoutManager layoutManager;
    /**
     * Shared with the host: d0 copies the host's backgroundView reference here, and every tab,
     * color or image choice changes this one view.
     */
    public BackgroundView backgroundView;
    /**
     * Mutable copy of the host's main bitmap, taken by showPreview before any background is
     * applied; resetBackground hands it back to the host through setMainBitmap when isPreviewing
     * is false.
     */
    public Bitmap previewBitmap;
    /**
     * Decides in resetBackground whether previewBitmap is written back to the host;
     * resetBackground clears it to false at the end.
     */
    public boolean isPreviewing;
    /**
     * Each is created on the first tap of its tab and reused on later taps until releaseAdapters
     * drops it. Each is built with its own category code: morandi 0, nature 1, flower 2, graphic
     * 3, ornamentation 4, dream 5, geometry 6, fruit 7, paper 8, light 9. These codes do not
     * follow the bgUrls order that onClick uses for downloads.
     */
    public CollageAdapter morandiAdapter, flowerAdapter, graphicAdapter, ornamentationAdapter, dreamAdapter;
    public CollageAdapter geometryAdapter, fruitAdapter, lightAdapter, paperAdapter, natureAdapter;
    /**
     * Single horizontal list shared by all tabs; switching tabs swaps its adapter rather than
     * building another list.
     */
    public RecyclerView backgroundList;
    /**
     * Built in d0 and used only by onTextCommitted to decode pack images.
     */
    public BitmapFactory.Options decodeOptions;
    /**
     * Tab frames: colorTab opens the palette, and each of the other ten gates one downloadable
     * pack. onClick identifies the tapped tab by comparing references against these fields.
     */
    public FrameLayout colorTab;
    public FrameLayout dreamTab;
    public FrameLayout graphicTab;
    public FrameLayout lightTab;
    public FrameLayout flowerTab;
    public FrameLayout fruitTab;
    public FrameLayout geometryTab;
    public FrameLayout morandiTab;
    public FrameLayout ornamentationTab;
    public FrameLayout paperTab;
    public FrameLayout natureTab;
    /**
     * Tab labels: the selected tab's label gets item_tab_select_bg, and resetTabBackgrounds
     * returns all eleven to item_tab_bg.
     */
    public TextView colorText;
    public TextView dreamText;
    public TextView graphicText;
    public TextView lightText;
    public TextView flowerText;
    public TextView fruitText;
    public TextView geometryText;
    public TextView morandiText;
    public TextView ornamentationText;
    public TextView paperText;
    public TextView natureText;
    /**
     * Download badges, hidden in d0 for each pack that BackgroundResources already reports as
     * downloaded. Nothing in this class shows them again.
     */
    public ImageView dreamDownload;
    public ImageView graphicDownload;
    public ImageView lightDownload;
    public ImageView flowerDownload;
    public ImageView fruitDownload;
    public ImageView geometryDownload;
    public ImageView morandiDownload;
    public ImageView ornamentationDownload;
    public ImageView paperDownload;
    public ImageView natureDownload;
    /**
     * Per-pack spinners. onClick opens a download dialog only while the tab's spinner reports
     * isStart() as false, so a tap while a spinner is running does nothing.
     */
    public RotateLoading dreamLoading;
    public RotateLoading graphicLoading;
    public RotateLoading lightLoading;
    public RotateLoading flowerLoading;
    public RotateLoading fruitLoading;
    public RotateLoading geometryLoading;
    public RotateLoading morandiLoading;
    public RotateLoading ornamentationLoading;
    public RotateLoading paperLoading;
    public RotateLoading natureLoading;
    /**
     * Palette holder created on the first color-tab tap. This class writes its colors array,
     * selectedIndex and listener directly.
     */
    public ColorHolder colorAdapter;

    @Override
    public final void d0(Bundle bundle) {
        super.d0(bundle);
        // Copied by reference at this point, so all later tab and color handling draws into the
        // view the host held when d0 ran.
        this.backgroundView = this.listener.backgroundView;
        this.colorTab = rootView.findViewById(R.id.bg_color);
        this.dreamTab = rootView.findViewById(R.id.bg_dream);
        this.graphicTab = rootView.findViewById(R.id.bg_graphic);
        this.lightTab = rootView.findViewById(R.id.bg_light);
        this.flowerTab = rootView.findViewById(R.id.bg_flower);
        this.fruitTab = rootView.findViewById(R.id.bg_fruit);
        this.geometryTab = rootView.findViewById(R.id.bg_geometry);
        this.morandiTab = rootView.findViewById(R.id.bg_morandi);
        this.ornamentationTab = rootView.findViewById(R.id.bg_ornamentation);
        this.paperTab = rootView.findViewById(R.id.bg_paper);
        this.natureTab = rootView.findViewById(R.id.bg_nature);
        this.colorText = rootView.findViewById(R.id.bg_color_text);
        this.dreamText = rootView.findViewById(R.id.bg_dream_text);
        this.graphicText = rootView.findViewById(R.id.bg_graphic_text);
        this.lightText = rootView.findViewById(R.id.bg_light_text);
        this.flowerText = rootView.findViewById(R.id.bg_flower_text);
        this.fruitText = rootView.findViewById(R.id.bg_fruit_text);
        this.geometryText = rootView.findViewById(R.id.bg_geometry_text);
        this.morandiText = rootView.findViewById(R.id.bg_morandi_text);
        this.ornamentationText = rootView.findViewById(R.id.bg_ornamentation_text);
        this.paperText = rootView.findViewById(R.id.bg_paper_text);
        this.natureText = rootView.findViewById(R.id.bg_nature_text);
        this.dreamLoading = rootView.findViewById(R.id.loading_dream);
        this.graphicLoading = rootView.findViewById(R.id.loading_graphic);
        this.lightLoading = rootView.findViewById(R.id.loading_light);
        this.flowerLoading = rootView.findViewById(R.id.loading_flower);
        this.fruitLoading = rootView.findViewById(R.id.loading_fruit);
        this.geometryLoading = rootView.findViewById(R.id.loading_geometry);
        this.morandiLoading = rootView.findViewById(R.id.loading_morandi);
        this.ornamentationLoading = rootView.findViewById(R.id.loading_ornamentation);
        this.paperLoading = rootView.findViewById(R.id.loading_paper);
        this.natureLoading = rootView.findViewById(R.id.loading_nature);
        this.dreamDownload = rootView.findViewById(R.id.download_dream);
        this.graphicDownload = rootView.findViewById(R.id.download_graphic);
        this.lightDownload = rootView.findViewById(R.id.download_light);
        this.flowerDownload = rootView.findViewById(R.id.download_flower);
        this.fruitDownload = rootView.findViewById(R.id.download_fruit);
        this.geometryDownload = rootView.findViewById(R.id.download_geometry);
        this.morandiDownload = rootView.findViewById(R.id.download_morandi);
        this.ornamentationDownload = rootView.findViewById(R.id.download_ornamentation);
        this.paperDownload = rootView.findViewById(R.id.download_paper);
        this.natureDownload = rootView.findViewById(R.id.download_nature);
        this.decodeOptions = new BitmapFactory.Options();
        // inSampleSize 1 decodes pack images at full resolution. RGB_565 stores 2 bytes per pixel
        // with no alpha instead of 4, so a 1080 by 1920 image takes 4,147,200 bytes rather than
        // 8,294,400.
        this.decodeOptions.inSampleSize = 1;
        this.decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        this.colorTab.setOnClickListener(this);
        this.dreamTab.setOnClickListener(this);
        this.graphicTab.setOnClickListener(this);
        this.lightTab.setOnClickListener(this);
        this.flowerTab.setOnClickListener(this);
        this.fruitTab.setOnClickListener(this);
        this.geometryTab.setOnClickListener(this);
        this.morandiTab.setOnClickListener(this);
        this.ornamentationTab.setOnClickListener(this);
        this.paperTab.setOnClickListener(this);
        this.natureTab.setOnClickListener(this);
        // One list serves every tab: the layout manager and spacing decoration are attached once
        // here, and tabs only swap the adapter.
        this.backgroundList = rootView.findViewById(R.id.background_list);
        this.layoutManager = new SpeedLinearLayoutManager(this.getContext());
        this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.backgroundList.setLayoutManager(this.layoutManager);
        this.backgroundList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(15.0f), 0));
        // Packs that are already downloaded need no download badge
        if (BackgroundResources.isBgTypeOneDownloaded(this.getContext().getApplicationContext())) {
            this.dreamDownload.setVisibility(View.GONE);
        }
        if (BackgroundResources.isBgTypeThreeDownloaded(this.getContext().getApplicationContext())) {
            this.lightDownload.setVisibility(View.GONE);
        }
        if (BackgroundResources.isBgTypeFourDownloaded(this.getContext().getApplicationContext())) {
            this.graphicDownload.setVisibility(View.GONE);
        }
        if (BackgroundResources.isFlowerDownloaded(this.getContext().getApplicationContext())) {
            this.flowerDownload.setVisibility(View.GONE);
        }
        if (BackgroundResources.isFruitDownloaded(this.getContext().getApplicationContext())) {
            this.fruitDownload.setVisibility(View.GONE);
        }
        if (BackgroundResources.isGeometryDownloaded(this.getContext().getApplicationContext())) {
            this.geometryDownload.setVisibility(View.GONE);
        }
        if (BackgroundResources.isMorandiDownloaded(this.getContext().getApplicationContext())) {
            this.morandiDownload.setVisibility(View.GONE);
        }
        if (BackgroundResources.isOrnamentationDownloaded(this.getContext().getApplicationContext())) {
            this.ornamentationDownload.setVisibility(View.GONE);
        }
        if (BackgroundResources.isPaperDownloaded(this.getContext().getApplicationContext())) {
            this.paperDownload.setVisibility(View.GONE);
        }
        if (BackgroundResources.isNatureDownloaded(this.getContext().getApplicationContext())) {
            this.natureDownload.setVisibility(View.GONE);
        }
    }

    @Override
    public final View h0(LayoutInflater inflater, ViewGroup viewGroup) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_edit_image_background, null);
        }
        return this.rootView;
    }

    @Override
    public final void j0() {
        M = true;
        // Drops every view reference bound in d0. Because rootView becomes null, the next h0 call
        // inflates a fresh layout, and d0 must bind it again. The adapters, colorAdapter,
        // backgroundView, previewBitmap and decodeOptions are left in place.
        if (this.rootView != null) {
            this.rootView=null;
        }
        if (this.backgroundList != null) {
            this.backgroundList=null;
        }
        if (this.colorTab != null) {
            this.colorTab=null;
        }
        if (this.dreamTab != null) {
            this.dreamTab=null;
        }
        if (this.graphicTab != null) {
            this.graphicTab=null;
        }
        if (this.lightTab != null) {
            this.lightTab=null;
        }
        if (this.flowerTab != null) {
            this.flowerTab=null;
        }
        if (this.fruitTab != null) {
            this.fruitTab=null;
        }
        if (this.geometryTab != null) {
            this.geometryTab=null;
        }
        if (this.morandiTab != null) {
            this.morandiTab=null;
        }
        if (this.ornamentationTab != null) {
            this.ornamentationTab=null;
        }
        if (this.paperTab != null) {
            this.paperTab=null;
        }
        if (this.natureTab != null) {
            this.natureTab=null;
        }
        if (this.layoutManager != null) {
            this.layoutManager=null;
        }
        if (this.colorText != null) {
            this.colorText=null;
        }
        if (this.dreamText != null) {
            this.dreamText=null;
        }
        if (this.graphicText != null) {
            this.graphicText=null;
        }
        if (this.lightText != null) {
            this.lightText=null;
        }
        if (this.flowerText != null) {
            this.flowerText=null;
        }
        if (this.fruitText != null) {
            this.fruitText=null;
        }
        if (this.geometryText != null) {
            this.geometryText=null;
        }
        if (this.morandiText != null) {
            this.morandiText=null;
        }
        if (this.ornamentationText != null) {
            this.ornamentationText=null;
        }
        if (this.paperText != null) {
            this.paperText=null;
        }
        if (this.natureText != null) {
            this.natureText=null;
        }
        if (this.dreamDownload != null) {
            this.dreamDownload=null;
        }
        if (this.graphicDownload != null) {
            this.graphicDownload=null;
        }
        if (this.lightDownload != null) {
            this.lightDownload=null;
        }
        if (this.flowerDownload != null) {
            this.flowerDownload=null;
        }
        if (this.fruitDownload != null) {
            this.fruitDownload=null;
        }
        if (this.geometryDownload != null) {
            this.geometryDownload=null;
        }
        if (this.morandiDownload != null) {
            this.morandiDownload=null;
        }
        if (this.ornamentationDownload != null) {
            this.ornamentationDownload=null;
        }
        if (this.paperDownload != null) {
            this.paperDownload=null;
        }
        if (this.natureDownload != null) {
            this.natureDownload=null;
        }
        if (this.dreamLoading != null) {
            this.dreamLoading=null;
        }
        if (this.graphicLoading != null) {
            this.graphicLoading=null;
        }
        if (this.lightLoading != null) {
            this.lightLoading=null;
        }
        if (this.flowerLoading != null) {
            this.flowerLoading=null;
        }
        if (this.fruitLoading != null) {
            this.fruitLoading=null;
        }
        if (this.geometryLoading != null) {
            this.geometryLoading=null;
        }
        if (this.morandiLoading != null) {
            this.morandiLoading=null;
        }
        if (this.ornamentationLoading != null) {
            this.ornamentationLoading=null;
        }
        if (this.paperLoading != null) {
            this.paperLoading=null;
        }
        if (this.natureLoading != null) {
            this.natureLoading=null;
        }
    }

    // A tab shows its list when its pack is on the device, otherwise it starts the pack download
    @Override
    public final void onClick(View view) {
        // Each pack tab runs the same three tests in order. If the pack is on disk, its list
        // opens; if there is no network, a short toast appears; otherwise a download dialog opens
        // unless that pack's spinner is running. With the pack absent and no network, nothing else
        // happens, so the user has to tap again once online.
        if (view == this.dreamTab) {
            if (BackgroundResources.isBgTypeOneDownloaded(this.getContext().getApplicationContext())) {
                showDreamTab();
            } else if (!ConfigUtils.isNetworkAvailable(this.getContext().getApplicationContext())) {
                // The offline toast is skipped when requireActivity() returns null. Any exception from showing
                // it is swallowed, so a tap never crashes the fragment.
                if (this.requireActivity() != null) {
                    try {
                        ToastUtils.makeText(this.requireActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            } else if (!dreamLoading.isStart()) {
                // Dream uses bgUrls and bgNames index 0, archive name ByTypeOne.zip and
                // LoadingToggle code 1. Across the ten packs the toggle code is the array index
                // plus one, modulo ten: dream 0 gives 1, paper 8 gives 9 and nature 9 gives 0.
                // Each toggle gets a fresh two-element long array.
                DownloadDialogs.showThemeDownloadDialog(
                        this.getContext().getApplicationContext(),
                        BackgroundResources.bgUrls[0],
                        BackgroundResources.getBgTypeOnePathAlt(this.getContext().getApplicationContext()),
                        "ByTypeOne.zip",
                        BackgroundResources.bgNames[0],
                        new LoadingToggle(this, new long[2], 1),
                        requireActivity()
                );
            }
        } else if (view == this.colorTab) {
            // The palette is built once and kept across tab switches. Its 50 hex strings have no
            // leading hash; onTextChanged adds one before parsing.
            if (this.colorAdapter == null) {
                this.getContext();
                // ColorHolder gets 1 as its constructor argument. The selectedIndex of 0 set here
                // is replaced by 2 in showColorPalette right after.
                ColorHolder colorHolder = new ColorHolder(1);
                colorHolder.selectedIndex = 0;
                colorHolder.colors = new String[] {
                        "ffffff", "000000", "7f7f7f", "cccccc", "a91718", "fceff9", "ffe1f1", "ff58a3",
                        "ff9899", "ff6766", "c12534", "fe653c", "fe9900", "fdcd0b", "fdd45f", "fedfa6",
                        "fceec9", "ffff01", "fbffc2", "c2d1b4", "aaff03", "c6c569", "9bab52", "24c752",
                        "55cfb6", "689902", "688d6c", "9bc4ca", "b4d1d7", "84d6fe", "cde9ff", "e4f0ff",
                        "dcd7eb", "b6bbd8", "adaad9", "85a0cb", "7f97d7", "414dce", "8e71ff", "c969f7",
                        "8b2d9d", "3f0068", "473f34", "56361f", "69311a", "3b1e32", "461519", "223931",
                        "18231d", "172a30"
                };
                // Setting this class as listener is what lets showColorPalette push the chosen
                // entry into onTextChanged.
                colorHolder.listener = this;
                this.colorAdapter = colorHolder;
            }
            // The adapter is attached first, then showColorPalette syncs the background view and
            // applies entry 2. Only after that are labels reset and colorText highlighted.
            backgroundList.setAdapter(this.colorAdapter);
            showColorPalette();
            resetTabBackgrounds();
            colorText.setBackgroundResource(R.drawable.item_tab_select_bg);
        } else if (view == this.lightTab) {
            // Light sits at bgUrls index 1, with LoadingToggle code 2 and CollageAdapter code 9;
            // every pack carries three separate numbers of this kind.
            if (BackgroundResources.isBgTypeThreeDownloaded(this.getContext().getApplicationContext())) {
                this.showLightTab();
            } else if (!ConfigUtils.isNetworkAvailable(this.getContext().getApplicationContext())) {
                if (this.requireActivity() != null) {
                    try {
                        ToastUtils.makeText(this.requireActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            } else if (!lightLoading.isStart()) {
                DownloadDialogs.showThemeDownloadDialog(
                        this.getContext().getApplicationContext(),
                        BackgroundResources.bgUrls[1],
                        BackgroundResources.getBgTypeThreePath(this.getContext().getApplicationContext()),
                        "ByTypeThree.zip",
                        BackgroundResources.bgNames[1],
                        new LoadingToggle(this, new long[2], 2),
                        requireActivity()
                );
            }
        } else if (view == this.graphicTab) {
            if (BackgroundResources.isBgTypeFourDownloaded(this.getContext().getApplicationContext())) {
                showGraphicTab();
            } else if (!ConfigUtils.isNetworkAvailable(this.getContext().getApplicationContext())) {
                if (this.requireActivity() != null) {
                    try {
                        ToastUtils.makeText(this.requireActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            } else if (!graphicLoading.isStart()) {
                DownloadDialogs.showThemeDownloadDialog(
                        this.getContext().getApplicationContext(),
                        BackgroundResources.bgUrls[2],
                        BackgroundResources.getBgTypeFourPath(this.getContext().getApplicationContext()),
                        "ByTypeFour.zip",
                        BackgroundResources.bgNames[2],
                        new LoadingToggle(this, new long[2], 3),
                        requireActivity()
                );
            }
        } else if (view == this.flowerTab) {
            if (BackgroundResources.isFlowerDownloaded(this.getContext().getApplicationContext())) {
                showFlowerTab();
            } else if (!ConfigUtils.isNetworkAvailable(this.getContext().getApplicationContext())) {
                if (this.requireActivity() != null) {
                    try {
                        ToastUtils.makeText(this.requireActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            } else if (!flowerLoading.isStart()) {
                DownloadDialogs.showThemeDownloadDialog(
                        this.getContext().getApplicationContext(),
                        BackgroundResources.bgUrls[3],
                        BackgroundResources.getFlowerPath(this.getContext().getApplicationContext()),
                        "flower.zip",
                        BackgroundResources.bgNames[3],
                        new LoadingToggle(this, new long[2], 4),
                        requireActivity()
                );
            }
        } else if (view == this.fruitTab) {
            if (BackgroundResources.isFruitDownloaded(this.getContext().getApplicationContext())) {
                showFruitTab();
            } else if (!ConfigUtils.isNetworkAvailable(this.getContext().getApplicationContext())) {
                if (this.requireActivity() != null) {
                    try {
                        ToastUtils.makeText(this.requireActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            } else if (!fruitLoading.isStart()) {
                DownloadDialogs.showThemeDownloadDialog(
                        this.getContext().getApplicationContext(),
                        BackgroundResources.bgUrls[4],
                        BackgroundResources.getFruitPath(this.getContext().getApplicationContext()),
                        "fruit.zip",
                        BackgroundResources.bgNames[4],
                        new LoadingToggle(this, new long[2], 5),
                        requireActivity()
                );
            }
        } else if (view == this.geometryTab) {
            if (BackgroundResources.isGeometryDownloaded(this.getContext().getApplicationContext())) {
                showGeometryTab();
            } else if (!ConfigUtils.isNetworkAvailable(this.getContext().getApplicationContext())) {
                if (this.requireActivity() != null) {
                    try {
                        ToastUtils.makeText(this.requireActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            } else if (!geometryLoading.isStart()) {
                DownloadDialogs.showThemeDownloadDialog(
                        this.getContext().getApplicationContext(),
                        BackgroundResources.bgUrls[5],
                        BackgroundResources.getGeometryPath(this.getContext().getApplicationContext()),
                        "geometry.zip",
                        BackgroundResources.bgNames[5],
                        new LoadingToggle(this, new long[2], 6),
                        requireActivity()
                );
            }
        } else if (view == this.morandiTab) {
            if (BackgroundResources.isMorandiDownloaded(this.getContext().getApplicationContext())) {
                showMorandiTab();
            } else if (!ConfigUtils.isNetworkAvailable(this.getContext().getApplicationContext())) {
                if (this.requireActivity() != null) {
                    try {
                        ToastUtils.makeText(this.requireActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            } else if (!morandiLoading.isStart()) {
                DownloadDialogs.showThemeDownloadDialog(
                        this.getContext().getApplicationContext(),
                        BackgroundResources.bgUrls[6],
                        BackgroundResources.getMorandiPath(this.getContext().getApplicationContext()),
                        "morandi.zip",
                        BackgroundResources.bgNames[6],
                        new LoadingToggle(this, new long[2], 7),
                        requireActivity()
                );
            }
        } else if (view == this.ornamentationTab) {
            if (BackgroundResources.isOrnamentationDownloaded(this.getContext().getApplicationContext())) {
                showOrnamentationTab();
            } else if (!ConfigUtils.isNetworkAvailable(this.getContext().getApplicationContext())) {
                if (this.requireActivity() != null) {
                    try {
                        ToastUtils.makeText(this.requireActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            } else if (!ornamentationLoading.isStart()) {
                DownloadDialogs.showThemeDownloadDialog(
                        this.getContext().getApplicationContext(),
                        BackgroundResources.bgUrls[7],
                        BackgroundResources.getOrnamentationPath(this.getContext().getApplicationContext()),
                        "ornamentation.zip",
                        BackgroundResources.bgNames[7],
                        new LoadingToggle(this, new long[2], 8),
                        requireActivity()
                );
            }
        } else if (view == this.paperTab) {
            if (BackgroundResources.isPaperDownloaded(this.getContext().getApplicationContext())) {
                showPaperTab();
            } else if (!ConfigUtils.isNetworkAvailable(this.getContext().getApplicationContext())) {
                if (this.requireActivity() != null) {
                    try {
                        ToastUtils.makeText(this.requireActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            } else if (!paperLoading.isStart()) {
                DownloadDialogs.showThemeDownloadDialog(
                        this.getContext().getApplicationContext(),
                        BackgroundResources.bgUrls[8],
                        BackgroundResources.getPaperPath(this.getContext().getApplicationContext()),
                        "paper.zip",
                        BackgroundResources.bgNames[8],
                        new LoadingToggle(this, new long[2], 9),
                        requireActivity()
                );
            }
        } else if (view == this.natureTab) {
            if (BackgroundResources.isNatureDownloaded(this.getContext().getApplicationContext())) {
                showNatureTab();
            } else if (!ConfigUtils.isNetworkAvailable(this.getContext().getApplicationContext())) {
                if (this.requireActivity() != null) {
                    try {
                        ToastUtils.makeText(this.requireActivity(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {

                    }
                }
            } else if (!natureLoading.isStart()) {
                // Nature is last in bgUrls at index 9 and gets LoadingToggle code 0, the
                // wrap-around of the index-plus-one pattern.
                DownloadDialogs.showThemeDownloadDialog(
                        this.getContext().getApplicationContext(),
                        BackgroundResources.bgUrls[9],
                        BackgroundResources.getNaturePath(this.getContext().getApplicationContext()),
                        "nature.zip",
                        BackgroundResources.bgNames[9],
                        new LoadingToggle(this, new long[2], 0),
                        requireActivity()
                );
            }
        }
    }

    /**
     * Attaches the morandi adapter, creating it with category 0 on first use. It then runs the
     * refresh and moves the label highlight to this tab. Every pack-tab method follows this same
     * order.
     */
    public final void showMorandiTab() {
        if (this.morandiAdapter == null) {
            this.morandiAdapter = new CollageAdapter(this.getContext(), this, 0);
        }
        this.backgroundList.setAdapter(this.morandiAdapter);
        refreshMorandiList();
        resetTabBackgrounds();
        morandiText.setBackgroundResource(R.drawable.item_tab_select_bg);
    }

    /**
     * Sizes the background view to the image first, then asks the adapter to select its first
     * entry. morandiAdapter must already exist, which showMorandiTab ensures.
     */
    public void refreshMorandiList() {
        syncBackgroundView();
        this.morandiAdapter.chooseFirstPhoto();
    }

    /**
     * Same steps as the other pack tabs, with category 1 and the refresh steps written inline
     * instead of in a refresh method; showPaperTab does the same with category 8.
     */
    public final void showNatureTab() {
        if (this.natureAdapter == null) {
            this.natureAdapter = new CollageAdapter(this.getContext(), this, 1);
        }
        this.backgroundList.setAdapter(this.natureAdapter);
        syncBackgroundView();
        this.natureAdapter.chooseFirstPhoto();
        resetTabBackgrounds();
        natureText.setBackgroundResource(R.drawable.item_tab_select_bg);
    }

    public final void showFlowerTab() {
        if (this.flowerAdapter == null) {
            this.flowerAdapter = new CollageAdapter(this.getContext(), this, 2);
        }
        this.backgroundList.setAdapter(this.flowerAdapter);
        refreshFlowerList();
        resetTabBackgrounds();
        flowerText.setBackgroundResource(R.drawable.item_tab_select_bg);
    }

    public void refreshFlowerList() {
        syncBackgroundView();
        this.flowerAdapter.chooseFirstPhoto();
    }

    public final void showGraphicTab() {
        if (this.graphicAdapter == null) {
            this.graphicAdapter = new CollageAdapter(this.getContext(), this, 3);
        }
        this.backgroundList.setAdapter(this.graphicAdapter);
        refreshGraphicList();
        resetTabBackgrounds();
        graphicText.setBackgroundResource(R.drawable.item_tab_select_bg);
    }

    public void refreshGraphicList() {
        syncBackgroundView();
        this.graphicAdapter.chooseFirstPhoto();
    }

    public final void showOrnamentationTab() {
        if (this.ornamentationAdapter == null) {
            this.ornamentationAdapter = new CollageAdapter(this.getContext(), this, 4);
        }
        this.backgroundList.setAdapter(this.ornamentationAdapter);
        refreshOrnamentationList();
        resetTabBackgrounds();
        ornamentationText.setBackgroundResource(R.drawable.item_tab_select_bg);
    }

    public void refreshOrnamentationList() {
        syncBackgroundView();
        this.ornamentationAdapter.chooseFirstPhoto();
    }

    /**
     * The dream list uses category 5, although its download entry is bgUrls index 0.
     */
    public final void showDreamTab() {
        if (this.dreamAdapter == null) {
            this.dreamAdapter = new CollageAdapter(this.getContext(), this, 5);
        }
        this.backgroundList.setAdapter(this.dreamAdapter);
        refreshDreamList();
        resetTabBackgrounds();
        dreamText.setBackgroundResource(R.drawable.item_tab_select_bg);
    }

    public void refreshDreamList() {
        syncBackgroundView();
        this.dreamAdapter.chooseFirstPhoto();
    }

    public final void showGeometryTab() {
        if (this.geometryAdapter == null) {
            this.geometryAdapter = new CollageAdapter(this.getContext(), this, 6);
        }
        this.backgroundList.setAdapter(this.geometryAdapter);
        refreshGeometryList();
        resetTabBackgrounds();
        geometryText.setBackgroundResource(R.drawable.item_tab_select_bg);
    }

    public void refreshGeometryList() {
        syncBackgroundView();
        this.geometryAdapter.chooseFirstPhoto();
    }

    public final void showFruitTab() {
        if (this.fruitAdapter == null) {
            this.fruitAdapter = new CollageAdapter(this.getContext(), this, 7);
        }
        this.backgroundList.setAdapter(this.fruitAdapter);
        refreshFruitList();
        resetTabBackgrounds();
        fruitText.setBackgroundResource(R.drawable.item_tab_select_bg);
    }

    public void refreshFruitList() {
        syncBackgroundView();
        this.fruitAdapter.chooseFirstPhoto();
    }

    public final void showPaperTab() {
        if (this.paperAdapter == null) {
            this.paperAdapter = new CollageAdapter(this.getContext(), this, 8);
        }
        this.backgroundList.setAdapter(this.paperAdapter);
        syncBackgroundView();
        this.paperAdapter.chooseFirstPhoto();
        resetTabBackgrounds();
        paperText.setBackgroundResource(R.drawable.item_tab_select_bg);
    }

    public final void showLightTab() {
        if (this.lightAdapter == null) {
            this.lightAdapter = new CollageAdapter(this.getContext(), this, 9);
        }
        this.backgroundList.setAdapter(this.lightAdapter);
        refreshLightList();
        resetTabBackgrounds();
        lightText.setBackgroundResource(R.drawable.item_tab_select_bg);
    }

    public void refreshLightList() {
        syncBackgroundView();
        this.lightAdapter.chooseFirstPhoto();
    }

    /**
     * Needs colorAdapter already built by the color branch of onClick. After syncing the
     * background view, it marks entry 2 selected, calls e() on the holder and sends that entry
     * through the holder's listener. Since onClick set that listener to this class,
     * onTextChanged(2, colors[2]) scrolls to position 2, fills with "7f7f7f" and shows the confirm
     * and compare buttons.
     */
    public void showColorPalette() {
        syncBackgroundView();
        ColorHolder colorHolder = this.colorAdapter;
        colorHolder.selectedIndex = 2;
        colorHolder.e();
        TextInputCallback callback = colorHolder.listener;
        // With no listener set on the holder, the selection still changes but no color is applied.
        if (callback != null) {
            callback.onTextChanged(2, colorHolder.colors[2]);
        }
    }

    /**
     * Returns the host to its state before background editing: mode 0, first gallery page, hidden
     * and emptied title, freed background bitmaps, main image shown and scalable again, overlay
     * and compare hidden. It reverses what showPreview sets up, with the gallery going from 100 dp
     * back to 70 dp tall.
     */
    public void resetBackground() {
        this.listener.mode = 0;
        this.listener.bottomGallery.setCurrentItem(0);
        this.listener.titleLayout.setVisibility(View.GONE);
        this.listener.titleText.setText("");
        if (this.backgroundView != null) {
            // Each bitmap is recycled only when present and not yet recycled, and then its field
            // is nulled so the view holds no recycled bitmap. A bitmap that was already recycled
            // stays in its field.
            BackgroundView view = this.backgroundView;
            Bitmap scaled = view.scaledBitmap;
            if (scaled != null && !scaled.isRecycled()) {
                view.scaledBitmap.recycle();
                view.scaledBitmap = null;
            }
            Bitmap cache = view.cacheBitmap;
            if (cache != null && !cache.isRecycled()) {
                view.cacheBitmap.recycle();
                view.cacheBitmap = null;
            }
            this.backgroundView.setVisibility(View.GONE);
        }
        // When isPreviewing is false, the host's main bitmap is replaced with previewBitmap, the
        // copy showPreview took. When it is true, the current main bitmap is kept and only shown
        // again. previewBitmap is null if showPreview found no main bitmap.
        if (this.isPreviewing) {
            this.listener.mainImage.setVisibility(View.VISIBLE);
            this.listener.mainImage.setScaleEnabled(true);
        } else {
            this.listener.setMainBitmap(this.previewBitmap);
            this.listener.mainImage.setVisibility(View.VISIBLE);
            this.listener.mainImage.setScaleEnabled(true);
        }
        this.isPreviewing = false;
        this.listener.overlayImage.setVisibility(View.GONE);
        this.listener.compareButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.listener.bottomGallery.getLayoutParams();
        // -1 is LayoutParams.MATCH_PARENT, so the gallery spans its parent's width.
        layoutParams.width = -1;
        layoutParams.height = DensityUtils.dpToPx(70.0f);
        this.listener.bottomGallery.setLayoutParams(layoutParams);
    }

    // Keeps a copy of the current bitmap and prepares the host views for background editing
    public void showPreview() {
        // Sets host mode 12 and puts the main bitmap into both the overlay and the main image, fit
        // to screen with scaling off. It hides overlay, confirm and compare, enlarges the gallery
        // to 100 dp and posts UiActionTask 19 on the window's decor view. Any exception is
        // swallowed, which can leave only part of these changes applied.
        try {
            if (this.listener != null) {
                this.listener.mode = 12;
                this.listener.overlayImage.setImageBitmap(this.listener.mainBitmap);
                this.listener.overlayImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                this.listener.overlayImage.setScaleEnabled(false);
                this.listener.overlayImage.setVisibility(View.GONE);
                if (this.listener.mainBitmap != null) {
                    // The copy is mutable and keeps the source config. If mainBitmap is null,
                    // previewBitmap keeps whatever value it had before.
                    this.previewBitmap = this.listener.mainBitmap.copy(this.listener.mainBitmap.getConfig(), true);
                }
                this.listener.mainImage.setImageBitmap(this.listener.mainBitmap);
                this.listener.mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                this.listener.mainImage.setScaleEnabled(false);
                this.listener.confirmButton.setVisibility(View.GONE);
                this.listener.compareButton.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.listener.bottomGallery.getLayoutParams();
                layoutParams.width = -1;
                layoutParams.height = DensityUtils.dpToPx(100.0f);
                this.listener.bottomGallery.setLayoutParams(layoutParams);
                // postDelayed queues the task on the main thread, so it runs at least 200 ms
                // later, after this method and the layout changes above have returned.
                this.listener.getWindow().getDecorView().postDelayed(new UiActionTask(19, this), 200);
            }
        } catch (Exception e) {

        }
    }

    // Fits the background view to the area the image currently occupies
    public final void syncBackgroundView() {
        // Hides mainImage and lets backgroundView draw in its place. It copies the rect edges into
        // the view, scales the host's main bitmap to the rect's rounded size with filtering, and
        // resets the fill to white_text_color. Callers run it before choosing an entry, so each
        // new tab or palette starts from this default fill.
        try {
            RectF bitmapRect = this.listener.mainImage.getBitmapRect();
            this.listener.mainImage.setVisibility(View.GONE);
            // A null rect leaves backgroundView untouched and shows mainImage again, so the image
            // does not vanish from the screen.
            if (bitmapRect != null) {
                this.backgroundView.bitmapRect = bitmapRect;
                this.backgroundView.rectLeft = bitmapRect.left;
                this.backgroundView.rectTop = bitmapRect.top;
                this.backgroundView.rectRight = bitmapRect.right;
                this.backgroundView.rectBottom = bitmapRect.bottom;
                // Math.round sizes the scaled copy to the on-screen rect: a width of 1000.5 rounds
                // to 1001 px and a height of 749.4 to 749. A side under half a pixel rounds to 0,
                // and createScaledBitmap then throws, which lands in the catch below.
                this.backgroundView.scaledBitmap = Bitmap.createScaledBitmap(
                        this.listener.mainBitmap,
                        Math.round(bitmapRect.width()),
                        Math.round(this.backgroundView.bitmapRect.height()),
                        true
                );
                // Width and height are read back from the scaled bitmap rather than the rect, so
                // they match the pixels actually drawn.
                this.backgroundView.bitmapWidth = this.backgroundView.scaledBitmap.getWidth();
                this.backgroundView.bitmapHeight = this.backgroundView.scaledBitmap.getHeight();
                this.backgroundView.setVisibility(View.VISIBLE);
                this.backgroundView.refresh();
                // Each sync resets the fill to white_text_color as a solid color, so a later color
                // or image choice starts from that default.
                this.backgroundView.setIsFillColor(true);
                this.backgroundView.setFillColor(getResources().getColor(R.color.white_text_color));
            } else {
                this.listener.mainImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure, including the zero-size case above, makes mainImage visible again.
            // backgroundView may already hold the new rect edges at that point.
            if (this.listener.mainImage != null) {
                this.listener.mainImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the highlight from all eleven labels. Callers set the selected label after this call;
     * otherwise it loses its highlight too.
     */
    public final void resetTabBackgrounds() {
        colorText.setBackgroundResource(R.drawable.item_tab_bg);
        dreamText.setBackgroundResource(R.drawable.item_tab_bg);
        flowerText.setBackgroundResource(R.drawable.item_tab_bg);
        graphicText.setBackgroundResource(R.drawable.item_tab_bg);
        lightText.setBackgroundResource(R.drawable.item_tab_bg);
        fruitText.setBackgroundResource(R.drawable.item_tab_bg);
        geometryText.setBackgroundResource(R.drawable.item_tab_bg);
        morandiText.setBackgroundResource(R.drawable.item_tab_bg);
        ornamentationText.setBackgroundResource(R.drawable.item_tab_bg);
        paperText.setBackgroundResource(R.drawable.item_tab_bg);
        natureText.setBackgroundResource(R.drawable.item_tab_bg);
    }

    @Override
    public void onTextChanged(int i, String str) {
        if (i == 0) {
            this.backgroundView.setIsFillColor(true);
            this.backgroundView.setFillColor(this.getResources().getColor(R.color.white_text_color));
        } else {
            RecyclerScroller.scrollTo(this.backgroundList, i);
            this.backgroundView.setIsFillColor(true);
            // For "a91718" the string "#a91718" parses to an opaque color, since parseColor gives
            // six-digit values full alpha. A string that Color.parseColor cannot read throws
            // IllegalArgumentException out of this method, as nothing here catches it.
            int parseColor = Color.parseColor("#" + str);
            this.backgroundView.setFillColor(parseColor);
            this.backgroundView.refresh();
            this.listener.confirmButton.setVisibility(View.VISIBLE);
            this.listener.compareButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTextCommitted(int i, String str) {
        if (i == 0) {
            this.backgroundView.setIsFillColor(true);
            this.backgroundView.setFillColor(this.getResources().getColor(R.color.white_text_color));
        } else {
            RecyclerScroller.scrollTo(this.backgroundList, i);
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(str, this.decodeOptions);
                // decodeFile returns null for a missing or undecodable file; throwing here routes
                // that case to the same error toast as other failures.
                if (bitmap == null) {
                    throw new IllegalArgumentException(str);
                }
                this.backgroundView.setIsFillColor(false);
                this.backgroundView.setFillBitmap(bitmap);
                this.backgroundView.refresh();
                this.listener.confirmButton.setVisibility(View.VISIBLE);
                this.listener.compareButton.setVisibility(View.VISIBLE);
            } catch (Exception | OutOfMemoryError e) {
                if (requireActivity() != null) {
                    try {
                        ToastUtils.makeText(requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                    } catch (Exception e3) {

                    }
                }
            }
        }
    }

    /**
     * Releases every cached CollageAdapter and nulls its field, so the next tab tap rebuilds that
     * adapter from scratch. The color holder has no release() call here: its selection goes back
     * to 0, e() is called, and its listener and colors are dropped before the field is cleared.
     * The palette array is therefore rebuilt on the next color tap.
     */
    public final void releaseAdapters() {
        if (this.dreamAdapter != null) {
            this.dreamAdapter.release();
            this.dreamAdapter = null;
        }
        if (this.colorAdapter != null) {
            this.colorAdapter.selectedIndex = 0;
            this.colorAdapter.e();
            this.colorAdapter.listener = null;
            this.colorAdapter.colors = null;
            this.colorAdapter = null;
        }
        if (this.lightAdapter != null) {
            this.lightAdapter.release();
            this.lightAdapter = null;
        }
        if (this.graphicAdapter != null) {
            this.graphicAdapter.release();
            this.graphicAdapter = null;
        }
        if (this.flowerAdapter != null) {
            this.flowerAdapter.release();
            this.flowerAdapter = null;
        }
        if (this.fruitAdapter != null) {
            this.fruitAdapter.release();
            this.fruitAdapter = null;
        }
        if (this.geometryAdapter != null) {
            this.geometryAdapter.release();
            this.geometryAdapter = null;
        }
        if (this.morandiAdapter != null) {
            this.morandiAdapter.release();
            this.morandiAdapter = null;
        }
        if (this.ornamentationAdapter != null) {
            this.ornamentationAdapter.release();
            this.ornamentationAdapter = null;
        }
        if (this.paperAdapter != null) {
            this.paperAdapter.release();
            this.paperAdapter = null;
        }
        if (this.natureAdapter != null) {
            this.natureAdapter.release();
            this.natureAdapter = null;
        }
    }

}
