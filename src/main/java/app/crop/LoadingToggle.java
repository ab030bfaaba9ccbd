/*
 * Drives the loading indicator of one background category in BackgroundFragment during a resource
 * load. The kind picks the category's spinner, placeholder image and tab: 0 nature, 1 dream, 2
 * light, 3 graphic, 4 flower, 5 fruit, 6 geometry, 7 morandi, 8 ornamentation, and any other value
 * paper. onStart stamps the start time, starts the spinner and hides the placeholder. onFinish
 * stamps the end time, buckets the elapsed milliseconds, stops the spinner and shows the tab.
 * onError stops the spinner and restores the placeholder. Every branch of a method does the same
 * steps on its own category's views.
 */
package app.crop;

import android.view.View;
import android.widget.ImageView;

import com.base.common.utils.StatistTimeUtils;
import com.progress.loading.rotate.RotateLoading;

import app.background.ResourceCallback;

/**
 * The callbacks are expected in the order onStart, then onFinish or onError; onFinish measures
 * against the times[0] that onStart wrote.
 */
public final class LoadingToggle implements ResourceCallback
{
    /**
     * Values 0 to 8 have their own cases; any other value, negative ones included, reaches default
     * and works on the paper views.
     */
    public final int kind;
    /**
     * View fields are read from the host on each call, so views bound or cleared after
     * construction are the ones used.
     */
    public final BackgroundFragment host;
    /**
     * Two-slot timing buffer: onStart writes slot 0 and onFinish writes slot 1. It must hold at
     * least two elements, or onFinish throws ArrayIndexOutOfBoundsException.
     */
    public final long[] times;

    /**
     * The array reference is stored as given, so the caller and this object share the same stamps.
     */
    public LoadingToggle(final BackgroundFragment host, final long[] array, final int kind) {
        this.kind = kind;
        this.host = host;
        this.times = array;
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            default: {
                final BackgroundFragment extraLoading = this.host;
                // The start stamp is written before any view check, so a load can still be timed
                // when both views are null.
                this.times[0] = System.currentTimeMillis();
                final RotateLoading rotateLoading = extraLoading.paperLoading;
                // Each view field may be null and is checked first, so a missing spinner or
                // placeholder is skipped instead of throwing NullPointerException.
                if (rotateLoading != null) {
                    rotateLoading.start();
                }
                final ImageView extraImage = extraLoading.paperDownload;
                if (extraImage != null) {
                    // GONE: the placeholder also gives up its layout space while the
                    // spinner runs. onError makes it visible again, but onFinish leaves it hidden.
                    extraImage.setVisibility(View.GONE);
                    return;
                }
                // The return in the branch above and this break both end the method; the break
                // only applies when the placeholder is null.
                break;
            }
            // Kind 8 uses ornamentationLoading and ornamentationDownload, with the same start
            // stamp and null checks as default.
            case 8: {
                final BackgroundFragment ornamentationLoading = this.host;
                this.times[0] = System.currentTimeMillis();
                final RotateLoading rotateLoading2 = ornamentationLoading.ornamentationLoading;
                if (rotateLoading2 != null) {
                    rotateLoading2.start();
                }
                final ImageView ornamentationImage = ornamentationLoading.ornamentationDownload;
                if (ornamentationImage != null) {
                    ornamentationImage.setVisibility(View.GONE);
                    return;
                }
                break;
            }
            // Kind 7 uses the morandi spinner and placeholder.
            case 7: {
                final BackgroundFragment morandiLoading = this.host;
                this.times[0] = System.currentTimeMillis();
                final RotateLoading rotateLoading3 = morandiLoading.morandiLoading;
                if (rotateLoading3 != null) {
                    rotateLoading3.start();
                }
                final ImageView morandiImage = morandiLoading.morandiDownload;
                if (morandiImage != null) {
                    morandiImage.setVisibility(View.GONE);
                    return;
                }
                break;
            }
            // Kind 6 uses the geometry spinner and placeholder.
            case 6: {
                final BackgroundFragment geometryLoading = this.host;
                this.times[0] = System.currentTimeMillis();
                final RotateLoading rotateLoading4 = geometryLoading.geometryLoading;
                if (rotateLoading4 != null) {
                    rotateLoading4.start();
                }
                final ImageView geometryImage = geometryLoading.geometryDownload;
                if (geometryImage != null) {
                    geometryImage.setVisibility(View.GONE);
                    return;
                }
                break;
            }
            // Kind 5 uses the fruit spinner and placeholder.
            case 5: {
                final BackgroundFragment fruitLoading = this.host;
                this.times[0] = System.currentTimeMillis();
                final RotateLoading rotateLoading5 = fruitLoading.fruitLoading;
                if (rotateLoading5 != null) {
                    rotateLoading5.start();
                }
                final ImageView fruitImage = fruitLoading.fruitDownload;
                if (fruitImage != null) {
                    fruitImage.setVisibility(View.GONE);
                    return;
                }
                break;
            }
            // Kind 4 uses the flower spinner and placeholder.
            case 4: {
                final BackgroundFragment flowerLoading = this.host;
                this.times[0] = System.currentTimeMillis();
                final RotateLoading rotateLoading6 = flowerLoading.flowerLoading;
                if (rotateLoading6 != null) {
                    rotateLoading6.start();
                }
                final ImageView flowerImage = flowerLoading.flowerDownload;
                if (flowerImage != null) {
                    flowerImage.setVisibility(View.GONE);
                    return;
                }
                break;
            }
            // Kind 3 uses the graphic spinner and placeholder.
            case 3: {
                final BackgroundFragment graphicLoading = this.host;
                this.times[0] = System.currentTimeMillis();
                final RotateLoading rotateLoading7 = graphicLoading.graphicLoading;
                if (rotateLoading7 != null) {
                    rotateLoading7.start();
                }
                final ImageView graphicImage = graphicLoading.graphicDownload;
                if (graphicImage != null) {
                    graphicImage.setVisibility(View.GONE);
                    return;
                }
                break;
            }
            // Kind 2 uses the light spinner and placeholder.
            case 2: {
                final BackgroundFragment lightLoading = this.host;
                this.times[0] = System.currentTimeMillis();
                final RotateLoading rotateLoading8 = lightLoading.lightLoading;
                if (rotateLoading8 != null) {
                    rotateLoading8.start();
                }
                final ImageView lightImage = lightLoading.lightDownload;
                if (lightImage != null) {
                    lightImage.setVisibility(View.GONE);
                    return;
                }
                break;
            }
            // Kind 1 uses the dream spinner and placeholder.
            case 1: {
                final BackgroundFragment dreamLoading = this.host;
                this.times[0] = System.currentTimeMillis();
                final RotateLoading rotateLoading9 = dreamLoading.dreamLoading;
                if (rotateLoading9 != null) {
                    rotateLoading9.start();
                }
                final ImageView dreamImage = dreamLoading.dreamDownload;
                if (dreamImage != null) {
                    dreamImage.setVisibility(View.GONE);
                    return;
                }
                break;
            }
            // Kind 0 uses the nature views; activityHolder below is a second name for the same
            // host, not another object.
            case 0: {
                final BackgroundFragment natureLoading2 = this.host;
                this.times[0] = System.currentTimeMillis();
                final BackgroundFragment activityHolder = natureLoading2;
                final RotateLoading rotateLoading10 = activityHolder.natureLoading;
                if (rotateLoading10 != null) {
                    rotateLoading10.start();
                }
                final ImageView natureImage2 = activityHolder.natureDownload;
                if (natureImage2 != null) {
                    natureImage2.setVisibility(View.GONE);
                    return;
                }
                break;
            }
        }
    }

    @Override
    public void onFinish() {
        // No branch checks that onStart ran. Without it, times[0] keeps whatever the array held,
        // which is 0 for a newly allocated array, so the bucketed value becomes the whole current
        // epoch time in milliseconds.
        switch (this.kind) {
            default: {
                final BackgroundFragment extraLoading = this.host;
                // Example: onStart at 10000 ms and onFinish at 12500 ms pass 2500 to
                // bucketDuration.
                this.times[1] = System.currentTimeMillis();
                // The duration is bucketed only when host.getContext() returns non-null. The result of the
                // second getContext() call is discarded.
                if (extraLoading.getContext() != null) {
                    extraLoading.getContext();
                    StatistTimeUtils.bucketDuration(times[1] - times[0]);
                }
                // The spinner is stopped whatever getContext() returned, so skipped timing never leaves the
                // indicator running.
                final RotateLoading rotateLoading = extraLoading.paperLoading;
                if (rotateLoading != null) {
                    rotateLoading.stop();
                }
                // The tab is shown only when isVisible() returns true. Otherwise this callback only stops
                // the spinner.
                if (extraLoading.isVisible()) {
                    extraLoading.showPaperTab();
                    return;
                }
                break;
            }
            // Kind 8 ends with showOrnamentationTab, under the same context and visibility checks
            // as default.
            case 8: {
                final BackgroundFragment ornamentationLoading = this.host;
                // Every branch stamps slot 1 before reading the context, so the interval ends at
                // the callback and excludes the view work after it.
                this.times[1] = System.currentTimeMillis();
                if (ornamentationLoading.getContext() != null) {
                    ornamentationLoading.getContext();
                    StatistTimeUtils.bucketDuration(times[1] - times[0]);
                }
                final RotateLoading rotateLoading2 = ornamentationLoading.ornamentationLoading;
                if (rotateLoading2 != null) {
                    rotateLoading2.stop();
                }
                if (ornamentationLoading.isVisible()) {
                    ornamentationLoading.showOrnamentationTab();
                    return;
                }
                break;
            }
            // Kind 7 ends with showMorandiTab when the fragment is visible.
            case 7: {
                final BackgroundFragment morandiLoading = this.host;
                this.times[1] = System.currentTimeMillis();
                if (morandiLoading.getContext() != null) {
                    morandiLoading.getContext();
                    StatistTimeUtils.bucketDuration(times[1] - times[0]);
                }
                final RotateLoading rotateLoading3 = morandiLoading.morandiLoading;
                if (rotateLoading3 != null) {
                    rotateLoading3.stop();
                }
                if (morandiLoading.isVisible()) {
                    morandiLoading.showMorandiTab();
                    return;
                }
                break;
            }
            // Kind 6 ends with showGeometryTab when the fragment is visible.
            case 6: {
                final BackgroundFragment geometryLoading = this.host;
                this.times[1] = System.currentTimeMillis();
                if (geometryLoading.getContext() != null) {
                    geometryLoading.getContext();
                    StatistTimeUtils.bucketDuration(times[1] - times[0]);
                }
                final RotateLoading rotateLoading4 = geometryLoading.geometryLoading;
                if (rotateLoading4 != null) {
                    rotateLoading4.stop();
                }
                if (geometryLoading.isVisible()) {
                    geometryLoading.showGeometryTab();
                    return;
                }
                break;
            }
            // Kind 5 ends with showFruitTab when the fragment is visible.
            case 5: {
                final BackgroundFragment fruitLoading = this.host;
                this.times[1] = System.currentTimeMillis();
                if (fruitLoading.getContext() != null) {
                    fruitLoading.getContext();
                    StatistTimeUtils.bucketDuration(times[1] - times[0]);
                }
                final RotateLoading rotateLoading5 = fruitLoading.fruitLoading;
                if (rotateLoading5 != null) {
                    rotateLoading5.stop();
                }
                if (fruitLoading.isVisible()) {
                    fruitLoading.showFruitTab();
                    return;
                }
                break;
            }
            // Kind 4 ends with showFlowerTab when the fragment is visible.
            case 4: {
                final BackgroundFragment flowerLoading = this.host;
                this.times[1] = System.currentTimeMillis();
                if (flowerLoading.getContext() != null) {
                    flowerLoading.getContext();
                    StatistTimeUtils.bucketDuration(times[1] - times[0]);
                }
                final RotateLoading rotateLoading6 = flowerLoading.flowerLoading;
                if (rotateLoading6 != null) {
                    rotateLoading6.stop();
                }
                if (flowerLoading.isVisible()) {
                    flowerLoading.showFlowerTab();
                    return;
                }
                break;
            }
            // Kind 3 ends with showGraphicTab when the fragment is visible.
            case 3: {
                final BackgroundFragment graphicLoading = this.host;
                this.times[1] = System.currentTimeMillis();
                if (graphicLoading.getContext() != null) {
                    graphicLoading.getContext();
                    StatistTimeUtils.bucketDuration(times[1] - times[0]);
                }
                final RotateLoading rotateLoading7 = graphicLoading.graphicLoading;
                if (rotateLoading7 != null) {
                    rotateLoading7.stop();
                }
                if (graphicLoading.isVisible()) {
                    graphicLoading.showGraphicTab();
                    return;
                }
                break;
            }
            // Kind 2 ends with showLightTab when the fragment is visible.
            case 2: {
                final BackgroundFragment lightLoading = this.host;
                this.times[1] = System.currentTimeMillis();
                if (lightLoading.getContext() != null) {
                    lightLoading.getContext();
                    StatistTimeUtils.bucketDuration(times[1] - times[0]);
                }
                final RotateLoading rotateLoading8 = lightLoading.lightLoading;
                if (rotateLoading8 != null) {
                    rotateLoading8.stop();
                }
                if (lightLoading.isVisible()) {
                    lightLoading.showLightTab();
                    return;
                }
                break;
            }
            // Kind 1 ends with showDreamTab when the fragment is visible.
            case 1: {
                final BackgroundFragment dreamLoading = this.host;
                this.times[1] = System.currentTimeMillis();
                if (dreamLoading.getContext() != null) {
                    dreamLoading.getContext();
                    StatistTimeUtils.bucketDuration(times[1] - times[0]);
                }
                final RotateLoading rotateLoading9 = dreamLoading.dreamLoading;
                if (rotateLoading9 != null) {
                    rotateLoading9.stop();
                }
                if (dreamLoading.isVisible()) {
                    dreamLoading.showDreamTab();
                    return;
                }
                break;
            }
            // Kind 0 ends with showNatureTab when the fragment is visible.
            case 0: {
                final BackgroundFragment natureLoading2 = this.host;
                this.times[1] = System.currentTimeMillis();
                final BackgroundFragment activityHolder = natureLoading2;
                if (activityHolder.getContext() != null) {
                    activityHolder.getContext();
                    StatistTimeUtils.bucketDuration(times[1] - times[0]);
                }
                final RotateLoading rotateLoading10 = activityHolder.natureLoading;
                if (rotateLoading10 != null) {
                    rotateLoading10.stop();
                }
                // A fragment that is not visible keeps its spinner stopped but gets no tab, so
                // this branch leaves that tab as it was before the load.
                if (activityHolder.isVisible()) {
                    activityHolder.showNatureTab();
                    return;
                }
                break;
            }
        }
    }

    @Override
    public void onError() {
        // onError writes neither time stamp and calls no bucketing, so a failed load is never
        // passed to StatistTimeUtils. It also shows no tab, and only undoes the two view changes
        // made by onStart.
        switch (this.kind) {
            default: {
                final BackgroundFragment activityHolder = this.host;
                final RotateLoading rotateLoading = activityHolder.paperLoading;
                if (rotateLoading != null) {
                    rotateLoading.stop();
                }
                final ImageView extraImage = activityHolder.paperDownload;
                if (extraImage != null) {
                    // This restores the placeholder that onStart hid, so the
                    // tab shows its image again instead of an empty area.
                    extraImage.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            }
            // Kind 8 stops the ornamentation spinner and shows its placeholder again.
            case 8: {
                final BackgroundFragment activityHolder2 = this.host;
                final RotateLoading rotateLoading2 = activityHolder2.ornamentationLoading;
                if (rotateLoading2 != null) {
                    rotateLoading2.stop();
                }
                final ImageView ornamentationImage = activityHolder2.ornamentationDownload;
                if (ornamentationImage != null) {
                    ornamentationImage.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            }
            // Kind 7 restores the morandi views.
            case 7: {
                final BackgroundFragment activityHolder3 = this.host;
                final RotateLoading rotateLoading3 = activityHolder3.morandiLoading;
                if (rotateLoading3 != null) {
                    rotateLoading3.stop();
                }
                final ImageView morandiImage = activityHolder3.morandiDownload;
                if (morandiImage != null) {
                    morandiImage.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            }
            // Kind 6 restores the geometry views.
            case 6: {
                final BackgroundFragment activityHolder4 = this.host;
                final RotateLoading rotateLoading4 = activityHolder4.geometryLoading;
                if (rotateLoading4 != null) {
                    rotateLoading4.stop();
                }
                final ImageView geometryImage = activityHolder4.geometryDownload;
                if (geometryImage != null) {
                    geometryImage.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            }
            // Kind 5 restores the fruit views.
            case 5: {
                final BackgroundFragment activityHolder5 = this.host;
                final RotateLoading rotateLoading5 = activityHolder5.fruitLoading;
                if (rotateLoading5 != null) {
                    rotateLoading5.stop();
                }
                final ImageView fruitImage = activityHolder5.fruitDownload;
                if (fruitImage != null) {
                    fruitImage.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            }
            // Kind 4 restores the flower views.
            case 4: {
                final BackgroundFragment activityHolder6 = this.host;
                final RotateLoading rotateLoading6 = activityHolder6.flowerLoading;
                if (rotateLoading6 != null) {
                    rotateLoading6.stop();
                }
                final ImageView flowerImage = activityHolder6.flowerDownload;
                if (flowerImage != null) {
                    flowerImage.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            }
            // Kind 3 restores the graphic views.
            case 3: {
                final BackgroundFragment activityHolder7 = this.host;
                final RotateLoading rotateLoading7 = activityHolder7.graphicLoading;
                if (rotateLoading7 != null) {
                    rotateLoading7.stop();
                }
                final ImageView graphicImage = activityHolder7.graphicDownload;
                if (graphicImage != null) {
                    graphicImage.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            }
            // Kind 2 restores the light views.
            case 2: {
                final BackgroundFragment activityHolder8 = this.host;
                final RotateLoading rotateLoading8 = activityHolder8.lightLoading;
                if (rotateLoading8 != null) {
                    rotateLoading8.stop();
                }
                final ImageView lightImage = activityHolder8.lightDownload;
                if (lightImage != null) {
                    lightImage.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            }
            // Kind 1 restores the dream views.
            case 1: {
                final BackgroundFragment activityHolder9 = this.host;
                final RotateLoading rotateLoading9 = activityHolder9.dreamLoading;
                if (rotateLoading9 != null) {
                    rotateLoading9.stop();
                }
                final ImageView dreamImage = activityHolder9.dreamDownload;
                if (dreamImage != null) {
                    dreamImage.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            }
            // Kind 0 restores the nature views, with the same null checks as onStart, so a null
            // view is skipped.
            case 0: {
                final BackgroundFragment activityHolder10 = this.host;
                final RotateLoading rotateLoading10 = activityHolder10.natureLoading;
                if (rotateLoading10 != null) {
                    rotateLoading10.stop();
                }
                final ImageView natureImage2 = activityHolder10.natureDownload;
                if (natureImage2 != null) {
                    natureImage2.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            }
        }
    }
}
