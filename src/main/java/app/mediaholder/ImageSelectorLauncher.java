/*
 * Starts ImageProductionActivity to pick a single image from a given folder, with static fields
 * shared across the app for the selected images and the folder path.
 */
package app.mediaholder;

import android.app.Activity;
import android.content.Intent;

import com.image.singleselector.ImageProductionActivity;

import app.mediaitem.MediaItem;

import java.util.ArrayList;

public abstract class ImageSelectorLauncher
{
	public static ArrayList<MediaItem> selectedImages = new ArrayList<>();

	public static String folderPath;

	public static void launch(Activity activity, String path)
	{
		// ImageProductionActivity のクラス初期化を起こすための読み取り
		int state = ImageProductionActivity.state;
		Intent intent = new Intent(activity, ImageProductionActivity.class);
		// Requests single selection with a max count of 0, and passes path as the folder to
		// browse.
		intent.putExtra("max_select_count", 0);
		intent.putExtra("is_single", true);
		intent.putExtra("folder_path", path);
		activity.startActivity(intent);
	}
}
