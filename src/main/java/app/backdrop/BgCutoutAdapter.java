/*
 * Shows a grid of background thumbnails for one of twelve categories and, when one is tapped,
 * applies that background from a local file or downloads it behind a modal progress dialog. The
 * int category decides which of the twelve resource-id arrays getItemCount() and
 * onBindViewHolder() read, and one selected index per category drives the check marker.
 * openCutout() first fills the shared url, fileName and previewRes fields from the category and
 * position, and every step after its switch reads only those fields. setSelected() resets every
 * category except the given one and leaves the list refresh to its caller.
 */
package app.backdrop;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.alriDex.AlriDexActivity;
import com.google.android.gms.internal.play_billing.s2;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import java.io.File;

import app.action.ClickActionListener;
import app.blur.OptionClickListener;
import app.core.AesDecryptor;
import app.core.ConfigFileReader;
import app.core.DensityUtils;
import app.loader.ImageLoader;
import app.download.DownloadRequest;

public final class BgCutoutAdapter extends BaseListAdapter<BaseViewHolder>
{
  /**
   * Index of the category shown, 0 to 11: 0 comic, 1 festival, 2 mural, 3 painting, 4 poster, 5
   * bloom, 6 fire, 7 paint, 8 planet, 9 space, 10 travel, 11 nature. Any other value makes
   * getItemCount() return 0.
   */
  public int category;
  public boolean dirty;

  /**
   * Host activity. It supplies the context for preferences, inflation and the external files
   * directory, and it receives the chosen background through applyOnlineBackground() or
   * applyPreviewBackground().
   */
  public AlriDexActivity activity;

  /**
   * Drawable resource ids of the thumbnails, one array per category. A row's position indexes
   * straight into the current category's array, and openCutout() passes the same position on when
   * it builds the remote address and the file name.
   */
  public int[] paintIds;
  public int[] planetIds;
  public int[] travelIds;
  public int[] natureIds;
  public int[] spaceIds;
  public int[] bloomIds;
  public int[] fireIds;
  public int[] comicIds;
  public int[] muralIds;
  public int[] festivalIds;
  public int[] paintingIds;
  public int[] posterIds;
  /**
   * Selected row for each category, or -1 for none. No row position equals -1, so -1 hides the
   * marker on every row of that category.
   */
  public int selectedComic;
  public int selectedFestival;
  public int selectedMural;
  public int selectedPainting;
  public int selectedPoster;
  public int selectedTravel;
  public int selectedNature;
  public int selectedSpace;
  public int selectedBloom;
  public int selectedFire;
  public int selectedPaint;
  public int selectedPlanet;

  /**
   * Working state written by the switch in openCutout() and read by the rest of that call: the
   * remote address, the thumbnail shown as the dialog logo and sent with the download request, and
   * the base name of the local file.
   */
  public String url;
  public int previewRes;
  public String fileName;

  // Applies a cached background, or downloads it first behind a progress dialog.
  public static void openCutout(BgCutoutAdapter adapter, int idx, int position) {
    // Each case reads the thumbnail id at position, so position must lie inside that category's
    // array or an ArrayIndexOutOfBoundsException is thrown. An idx outside 0 to 11 skips every
    // case, and the lookups and download below then use url, fileName and previewRes as the
    // previous call left them.
    switch (idx) {
      default:
          break;
      case 11: {
        adapter.previewRes = adapter.natureIds[position];
        StringBuilder builder = new StringBuilder("https://cdn.example/camera/s20_camera/cutbg/nature_");
        int number = s2.d(position, 1, ".jpg", builder);
        adapter.url = builder.toString();
        adapter.fileName = s2.i(number, "nature_");
        break;
      }

      case 10: {
        adapter.previewRes = adapter.travelIds[position];
        StringBuilder builder = new StringBuilder("https://cdn.example/camera/s20_camera/cutbg/travel_");
        int number = s2.d(position, 1, ".jpg", builder);
        adapter.url = builder.toString();
        adapter.fileName = s2.i(number, "travel_");
        break;
      }

      case 9: {
        adapter.previewRes = adapter.spaceIds[position];
        StringBuilder builder = new StringBuilder("https://cdn.example/camera/s20_camera/cutbg/space_");
        int number = s2.d(position, 1, ".zip", builder);
        adapter.url = builder.toString();
        adapter.fileName = s2.i(number, "space_");
        break;
      }

      case 8: {
        adapter.previewRes = adapter.planetIds[position];
        StringBuilder builder = new StringBuilder("https://cdn.example/camera/s20_camera/cutbg/planet_");
        int number = s2.d(position, 1, ".zip", builder);
        adapter.url = builder.toString();
        adapter.fileName = s2.i(number, "planet_");
        break;
      }

      case 7: {
        adapter.previewRes = adapter.paintIds[position];
        StringBuilder builder = new StringBuilder("https://cdn.example/camera/s20_camera/cutbg/paint_");
        int number = s2.d(position, 1, ".zip", builder);
        adapter.url = builder.toString();
        adapter.fileName = s2.i(number, "paint_");
        break;
      }

      case 6: {
        adapter.previewRes = adapter.fireIds[position];
        StringBuilder builder = new StringBuilder("https://cdn.example/camera/s20_camera/cutbg/fire_");
        int number = s2.d(position, 1, ".zip", builder);
        adapter.url = builder.toString();
        adapter.fileName = s2.i(number, "fire_");
        break;
      }

      case 5: {
        adapter.previewRes = adapter.bloomIds[position];
        StringBuilder builder = new StringBuilder("https://cdn.example/camera/s20_camera/cutbg/bloom_");
        int number = s2.d(position, 1, ".zip", builder);
        adapter.url = builder.toString();
        adapter.fileName = s2.i(number, "bloom_");
        break;
      }

      case 4: {
        adapter.previewRes = adapter.posterIds[position];
        StringBuilder builder = new StringBuilder("https://cdn.example/camera/s20_camera/cutbg/poster_");
        int number = s2.d(position, 1, ".zip", builder);
        adapter.url = builder.toString();
        adapter.fileName = s2.i(number, "poster_");
        break;
      }

      case 3: {
        adapter.previewRes = adapter.paintingIds[position];
        StringBuilder builder = new StringBuilder("https://cdn.example/camera/s20_camera/cutbg/painting_");
        int number = s2.d(position, 1, ".zip", builder);
        adapter.url = builder.toString();
        adapter.fileName = s2.i(number, "painting_");
        break;
      }

      case 2: {
        adapter.previewRes = adapter.muralIds[position];
        StringBuilder builder = new StringBuilder("https://cdn.example/camera/s20_camera/cutbg/mural_");
        int number = s2.d(position, 1, ".png", builder);
        adapter.url = builder.toString();
        adapter.fileName = s2.i(number, "mural_");
        break;
      }

      case 1: {
        adapter.previewRes = adapter.festivalIds[position];
        StringBuilder builder = new StringBuilder("https://cdn.example/camera/s20_camera/cutbg/festival_");
        int number = s2.d(position, 1, ".zip", builder);
        adapter.url = builder.toString();
        adapter.fileName = s2.i(number, "festival_");
        break;
      }

      case 0: {
        adapter.previewRes = adapter.comicIds[position];
        StringBuilder builder = new StringBuilder("https://cdn.example/camera/s20_camera/cutbg/comic_");
        int number = s2.d(position, 1, ".png", builder);
        adapter.url = builder.toString();
        adapter.fileName = s2.i(number, "comic_");
        break;
      }
    }

    // First lookup: <external files>/cutout/<fileName>.jpg. A hit whose path equals the static
    // currentBgPath is already the applied background, so the method returns without decoding,
    // selecting or refreshing.
    File cutoutDir = new File(adapter.activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "cutout", adapter.fileName + ".jpg");
    if (cutoutDir.exists()) {
      if (!cutoutDir.getAbsolutePath().equals(AlriDexActivity.currentBgPath))
      {
        // currentBgPath is set before the decode, so a later tap on this same file returns at the
        // check above whether or not this decode succeeds.
        AlriDexActivity.currentBgPath = cutoutDir.getAbsolutePath();
        // The local file holds encrypted bytes. They are read whole and decrypted with
        // AesDecryptor, and the plain bytes are decoded into a Bitmap that goes to the activity
        // together with the row position.
        byte[] encrypted = ConfigFileReader.read(cutoutDir);
        try
        {
          byte[] data = AesDecryptor.decrypt(encrypted);
          adapter.activity.applyOnlineBackground(position, BitmapFactory.decodeByteArray(data, 0, data.length));
        }
        catch (Exception ignored)
        {
        }
        // Selection and refresh happen even when reading or decoding threw, because the empty
        // catch above swallows the exception.
        adapter.setSelected(idx, position);
        adapter.e();
      }
      return;
    }
    // Second lookup: the same name with no extension. The activity gets the path plus back and
    // fore prefixes chosen by a substring of the path, checked in this order with the first match
    // winning. "painting_" does not contain "paint_", so the paint check never claims a painting
    // path. A path that contains none of the eight names only updates the selection.
    cutoutDir = new File(adapter.activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "cutout", adapter.fileName);
    if (cutoutDir.exists())
    {
      if (cutoutDir.getAbsolutePath().contains("space_"))
        adapter.activity.applyPreviewBackground(position, cutoutDir.getAbsolutePath(), "space_back_", "space_fore_");
      else if (cutoutDir.getAbsolutePath().contains("bloom_"))
        adapter.activity.applyPreviewBackground(position, cutoutDir.getAbsolutePath(), "bloom_back_", "bloom_fore_");
      else if (cutoutDir.getAbsolutePath().contains("fire_"))
        adapter.activity.applyPreviewBackground(position, cutoutDir.getAbsolutePath(), "fire_back_", "fire_fore_");
      else if (cutoutDir.getAbsolutePath().contains("paint_"))
        adapter.activity.applyPreviewBackground(position, cutoutDir.getAbsolutePath(), "paint_back_", "paint_fore_");
      else if (cutoutDir.getAbsolutePath().contains("planet_"))
        adapter.activity.applyPreviewBackground(position, cutoutDir.getAbsolutePath(), "planet_back_", "planet_fore_");
      else if (cutoutDir.getAbsolutePath().contains("festival_"))
        adapter.activity.applyPreviewBackground(position, cutoutDir.getAbsolutePath(), "festival_back_", "festival_fore_");
      else if (cutoutDir.getAbsolutePath().contains("painting_"))
        adapter.activity.applyPreviewBackground(position, cutoutDir.getAbsolutePath(), "painting_back_", "painting_fore_");
      else if (cutoutDir.getAbsolutePath().contains("poster_"))
        adapter.activity.applyPreviewBackground(position, cutoutDir.getAbsolutePath(), "poster_back_", "poster_fore_");

      // This branch has no currentBgPath check, so tapping the same item again applies it again
      // each time.
      adapter.setSelected(idx, position);
      adapter.e();
      return;
    }
    // Neither local form exists, so a download dialog is built whose logo shows the tapped
    // thumbnail.
    View dialogView = View.inflate(adapter.activity, R.layout.dialog_base_download, null);
    ImageView imgLogo = dialogView.findViewById(R.id.logo);
    ImageView imgClose = dialogView.findViewById(R.id.close);
    MarqueeTextView contentText = dialogView.findViewById(R.id.content);
    NumberProgressBar progressBar = dialogView.findViewById(R.id.number_bar);
    imgLogo.setImageResource(adapter.previewRes);
    Dialog dialog = new Dialog(adapter.activity);
    dialog.setContentView(dialogView);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    // The platform title divider is looked up by name at runtime. When it is found it is painted
    // with colour 0, which is fully transparent ARGB. The null check covers windows that have no
    // such view.
    int dividerId = adapter.activity.getResources().getIdentifier("android:id/titleDivider", null, null);
    View titleDivider = dialog.findViewById(dividerId);
    if (titleDivider != null) {
      titleDivider.setBackgroundColor(0x0);
    }
    // These categories are downloaded as zip archives, the others as single images.
    if ((idx == 9) || (idx == 5) || (idx == 6) || (idx == 7) || (idx == 8) || (idx == 1) || (idx == 3) || (idx == 4))
    {
      // Zip categories save to <fileName>.zip and the others to <fileName>.jpg in the same cutout
      // directory; the .jpg name is the one the first lookup checks. The request's position field
      // carries the thumbnail resource id, not the row index.
      DownloadRequest downloadRequest = ImageLoader.download(adapter.url);
      downloadRequest.position = adapter.previewRes;
      downloadRequest.start(new CutoutDownloadListener(adapter, adapter.activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "cutout", adapter.fileName + ".zip", idx, position, dialog, contentText, progressBar, 0));
    }
    else
    {
      DownloadRequest downloadRequest = ImageLoader.download(adapter.url);
      downloadRequest.position = adapter.previewRes;
      downloadRequest.start(new CutoutDownloadListener(adapter, adapter.activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "cutout", adapter.fileName + ".jpg", position, idx, dialog, contentText, progressBar, 1));
    }
    // The close button's listener is given the dialog. The dialog is made non-cancelable below, so
    // back presses and outside touches do not dismiss it.
    imgClose.setOnClickListener(new ClickActionListener(adapter, 15, dialog));
    // The download has already started at this point, so if show() or the window setup throws, the
    // method returns silently and the download keeps running.
    try {
      dialog.show();
      WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
      // Width is 305 dp converted to pixels and rounded. Height -2 is WRAP_CONTENT, and gravity 16
      // is Gravity.CENTER_VERTICAL. These attributes are written back to the window after show().
      layoutParams.width = Math.round(DensityUtils.dpToPx(305F));
      layoutParams.height = -2;
      layoutParams.gravity = 16;
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.getWindow().setAttributes(layoutParams);
      ConfigUtils.configureWindow(dialog.getWindow());
      return;
    } catch (Exception ex) {
      return;
    }
  }

  @Override
  public int getItemCount() {
    // The row count is the length of the current category's array, or 0 for a category outside 0
    // to 11, which leaves the grid empty.
    switch (this.category) {
      case 11:
        return this.natureIds.length;
      case 10:
        return this.travelIds.length;
      case 9:
        return this.spaceIds.length;
      case 8:
        return this.planetIds.length;
      case 7:
        return this.paintIds.length;
      case 6:
        return this.fireIds.length;
      case 5:
        return this.bloomIds.length;
      case 4:
        return this.posterIds.length;
      case 3:
        return this.paintingIds.length;
      case 2:
        return this.muralIds.length;
      case 1:
        return this.festivalIds.length;
      case 0:
        return this.comicIds.length;
    }
    return 0;
  }

  /**
   * Binds one thumbnail. The holder must come from onCreateViewHolder() below, because it is cast to
   * CutoutViewHolder.
   */
  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    CutoutViewHolder viewHolder = (CutoutViewHolder)holder;
    // Either purchase flag stored as true hides the prime badge on every row. Otherwise every row
    // except the first shows it; for example, with no purchase, row 0 has no badge and row 3 has
    // one.
    boolean isRemoveAd = PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("is_remove_ad", false);
    boolean isPrimeMonth = PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("is_prime_month", false);
    if ((isRemoveAd) || (isPrimeMonth)) {
      viewHolder.primeIcon.setVisibility(View.GONE);
    } else if (position > 0) {
      viewHolder.primeIcon.setVisibility(View.VISIBLE);
    } else {
      viewHolder.primeIcon.setVisibility(View.GONE);
    }
    switch (this.category) {
      default:
        break;

      case 11:
        viewHolder.image.setImageResource(this.natureIds[position]);
        break;

      case 10:
        viewHolder.image.setImageResource(travelIds[position]);
        break;

      case 9:
        viewHolder.image.setImageResource(spaceIds[position]);
        break;

      case 8:
        viewHolder.image.setImageResource(planetIds[position]);
        break;

      case 7:
        viewHolder.image.setImageResource(paintIds[position]);
        break;

      case 6:
        viewHolder.image.setImageResource(fireIds[position]);
        break;

      case 5:
        viewHolder.image.setImageResource(bloomIds[position]);
        break;

      case 4:
        viewHolder.image.setImageResource(this.posterIds[position]);
        break;

      case 3:
        viewHolder.image.setImageResource(this.paintingIds[position]);
        break;

      case 2:
        viewHolder.image.setImageResource(this.muralIds[position]);
        break;

      case 1:
        viewHolder.image.setImageResource(this.festivalIds[position]);
        break;

      case 0:
        viewHolder.image.setImageResource(this.comicIds[position]);
    }

    // A new listener is attached on every bind so that it carries this row's position. Rebinding a
    // recycled view replaces the listener left from that view's earlier row.
    viewHolder.image.setOnClickListener(new OptionClickListener(this, position, 23));
    // The marker shows only on the row that equals the current category's selected index. For
    // example, after setSelected(5, 2) only row 2 shows it while category 5 is displayed; -1
    // matches no row.
    switch (this.category) {
      case 11:
        if (this.selectedNature == position) {
          viewHolder.imageSelect.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageSelect.setVisibility(View.GONE);
        }
        break;

      case 10:
        if (this.selectedTravel == position) {
          viewHolder.imageSelect.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageSelect.setVisibility(View.GONE);
        }
        break;

      case 9:
        if (this.selectedSpace == position) {
          viewHolder.imageSelect.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageSelect.setVisibility(View.GONE);
        }
        break;

      case 8:
        if (this.selectedPlanet == position) {
          viewHolder.imageSelect.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageSelect.setVisibility(View.GONE);
        }
        break;

      case 7:
        if (this.selectedPaint == position) {
          viewHolder.imageSelect.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageSelect.setVisibility(View.GONE);
        }
        break;

      case 6:
        if (this.selectedFire == position) {
          viewHolder.imageSelect.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageSelect.setVisibility(View.GONE);
        }
        break;

      case 5:
        if (this.selectedBloom == position) {
          viewHolder.imageSelect.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageSelect.setVisibility(View.GONE);
        }
        break;

      case 4:
        if (this.selectedPoster == position) {
          viewHolder.imageSelect.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageSelect.setVisibility(View.GONE);
        }
        break;

      case 3:
        if (this.selectedPainting == position) {
          viewHolder.imageSelect.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageSelect.setVisibility(View.GONE);
        }
        break;

      case 2:
        if (this.selectedMural == position) {
          viewHolder.imageSelect.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageSelect.setVisibility(View.GONE);
        }
        break;

      case 1:
        if (this.selectedFestival == position) {
          viewHolder.imageSelect.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageSelect.setVisibility(View.GONE);
        }
        break;

      case 0:
        if (this.selectedComic == position) {
          viewHolder.imageSelect.setVisibility(View.VISIBLE);
        } else {
          viewHolder.imageSelect.setVisibility(View.GONE);
        }
        break;
    }
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The child views are looked up once here and kept on the holder, which onBindViewHolder()
    // later casts back to CutoutViewHolder.
    View itemView = s2.f(parent, R.layout.bg_image_item, parent, false);
    CutoutViewHolder viewHolder = new CutoutViewHolder(itemView);
    viewHolder.image = itemView.findViewById(R.id.image);
    viewHolder.imageSelect = itemView.findViewById(R.id.image_select);
    viewHolder.primeIcon = itemView.findViewById(R.id.prime_icon);
    return viewHolder;
  }

  /**
   * Only the current category's selection is reset to -1, so none of its rows shows the marker;
   * the other categories keep their selections.
   */
  public void clearSelection() {
    switch (this.category) {
      case 11:
        this.selectedNature = -1;
        break;
      case 10:
        this.selectedTravel = -1;
        break;
      case 9:
        this.selectedSpace = -1;
        break;
      case 8:
        this.selectedPlanet = -1;
        break;
      case 7:
        this.selectedPaint = -1;
        break;
      case 6:
        this.selectedFire = -1;
        break;
      case 5:
        this.selectedBloom = -1;
        break;
      case 4:
        this.selectedPoster = -1;
        break;
      case 3:
        this.selectedPainting = -1;
        break;
      case 2:
        this.selectedMural = -1;
        break;
      case 1:
        this.selectedFestival = -1;
        break;
      case 0:
        this.selectedComic = -1;
        break;
    }
    this.e();
  }

  /**
   * Changing the category leaves every selection as it is, so switching back to a category shows
   * its earlier pick again unless setSelected() has cleared it since.
   */
  public void setCategory(int category) {
    this.category = category;
    this.e();
  }

  // Only the given category keeps a selection; all others are cleared.
  public void setSelected(int category, int position) {
    // The view is not refreshed here; openCutout() calls e() right after this method. A category
    // outside 0 to 11 changes nothing. For example, setSelected(8, 4) sets selectedPlanet to 4 and
    // the other eleven selections to -1.
    switch (category) {
      case 11:
        this.selectedComic = -1;
        this.selectedFestival = -1;
        this.selectedMural = -1;
        this.selectedPainting = -1;
        this.selectedPoster = -1;
        this.selectedTravel = -1;
        this.selectedNature = position;
        this.selectedSpace = -1;
        this.selectedBloom = -1;
        this.selectedFire = -1;
        this.selectedPaint = -1;
        this.selectedPlanet = -1;
        break;
      case 10:
        this.selectedComic = -1;
        this.selectedFestival = -1;
        this.selectedMural = -1;
        this.selectedPainting = -1;
        this.selectedPoster = -1;
        this.selectedTravel = position;
        this.selectedNature = -1;
        this.selectedSpace = -1;
        this.selectedBloom = -1;
        this.selectedFire = -1;
        this.selectedPaint = -1;
        this.selectedPlanet = -1;
        break;
      case 9:
        this.selectedComic = -1;
        this.selectedFestival = -1;
        this.selectedMural = -1;
        this.selectedPainting = -1;
        this.selectedPoster = -1;
        this.selectedTravel = -1;
        this.selectedNature = -1;
        this.selectedSpace = position;
        this.selectedBloom = -1;
        this.selectedFire = -1;
        this.selectedPaint = -1;
        this.selectedPlanet = -1;
        break;
      case 8:
        this.selectedComic = -1;
        this.selectedFestival = -1;
        this.selectedMural = -1;
        this.selectedPainting = -1;
        this.selectedPoster = -1;
        this.selectedTravel = -1;
        this.selectedNature = -1;
        this.selectedSpace = -1;
        this.selectedBloom = -1;
        this.selectedFire = -1;
        this.selectedPaint = -1;
        this.selectedPlanet = position;
        break;
      case 7:
        this.selectedComic = -1;
        this.selectedFestival = -1;
        this.selectedMural = -1;
        this.selectedPainting = -1;
        this.selectedPoster = -1;
        this.selectedTravel = -1;
        this.selectedNature = -1;
        this.selectedSpace = -1;
        this.selectedBloom = -1;
        this.selectedFire = -1;
        this.selectedPaint = position;
        this.selectedPlanet = -1;
        break;
      case 6:
        this.selectedComic = -1;
        this.selectedFestival = -1;
        this.selectedMural = -1;
        this.selectedPainting = -1;
        this.selectedPoster = -1;
        this.selectedTravel = -1;
        this.selectedNature = -1;
        this.selectedSpace = -1;
        this.selectedBloom = -1;
        this.selectedFire = position;
        this.selectedPaint = -1;
        this.selectedPlanet = -1;
        break;
      case 5:
        this.selectedComic = -1;
        this.selectedFestival = -1;
        this.selectedMural = -1;
        this.selectedPainting = -1;
        this.selectedPoster = -1;
        this.selectedTravel = -1;
        this.selectedNature = -1;
        this.selectedSpace = -1;
        this.selectedBloom = position;
        this.selectedFire = -1;
        this.selectedPaint = -1;
        this.selectedPlanet = -1;
        break;
      case 4:
        this.selectedComic = -1;
        this.selectedFestival = -1;
        this.selectedMural = -1;
        this.selectedPainting = -1;
        this.selectedPoster = position;
        this.selectedTravel = -1;
        this.selectedNature = -1;
        this.selectedSpace = -1;
        this.selectedBloom = -1;
        this.selectedFire = -1;
        this.selectedPaint = -1;
        this.selectedPlanet = -1;
        break;
      case 3:
        this.selectedComic = -1;
        this.selectedFestival = -1;
        this.selectedMural = -1;
        this.selectedPainting = position;
        this.selectedPoster = -1;
        this.selectedTravel = -1;
        this.selectedNature = -1;
        this.selectedSpace = -1;
        this.selectedBloom = -1;
        this.selectedFire = -1;
        this.selectedPaint = -1;
        this.selectedPlanet = -1;
        break;
      case 2:
        this.selectedComic = -1;
        this.selectedFestival = -1;
        this.selectedMural = position;
        this.selectedPainting = -1;
        this.selectedPoster = -1;
        this.selectedTravel = -1;
        this.selectedNature = -1;
        this.selectedSpace = -1;
        this.selectedBloom = -1;
        this.selectedFire = -1;
        this.selectedPaint = -1;
        this.selectedPlanet = -1;
        break;
      case 1:
        this.selectedComic = -1;
        this.selectedFestival = position;
        this.selectedMural = -1;
        this.selectedPainting = -1;
        this.selectedPoster = -1;
        this.selectedTravel = -1;
        this.selectedNature = -1;
        this.selectedSpace = -1;
        this.selectedBloom = -1;
        this.selectedFire = -1;
        this.selectedPaint = -1;
        this.selectedPlanet = -1;
        break;
      case 0:
        this.selectedComic = position;
        this.selectedFestival = -1;
        this.selectedMural = -1;
        this.selectedPainting = -1;
        this.selectedPoster = -1;
        this.selectedTravel = -1;
        this.selectedNature = -1;
        this.selectedSpace = -1;
        this.selectedBloom = -1;
        this.selectedFire = -1;
        this.selectedPaint = -1;
        this.selectedPlanet = -1;
        break;
    }

  }
}
