package app.sticker6;

import android.content.Context;
import android.preference.PreferenceManager;

import path.PathUtils;

import java.io.File;

/**
 * <p>ステッカーの保存先ディレクトリとステッカーパックのファイル名</p>
 */
public abstract class StickerPaths
{
	public static final String stickerDirPath;

	// Sticker Directory Path
	static
	{
		final StringBuilder path = new StringBuilder();
		final String f = File.separator;

		// The path starts with a separator so that it can be appended directly to the external
		// files directory, giving /PhotoEditor/Sticker.
		stickerDirPath = PathUtils.appendAll(path, f, "PhotoEditor", f, "Sticker");
	}

	public static final String[] stickerPackFiles = {

		"null",
		"plant.zip",
		"article.zip",
		"emojis.zip",
		"face.zip",
		"glass.zip",
		"heart.zip",
		"shines.zip",
		"stars.zip"

	};

	public static String getStickerDir(Context context)
	{
		return context.getExternalFilesDir(null) + stickerDirPath;
	}

	public static boolean isStickerDownloaded(Context context, String pack)
	{
		// Read from local storage and check if file has already been downloaded or not
		final String downloadedFile = PreferenceManager.getDefaultSharedPreferences(context).getString(pack, null);

		//Returning true if both of these values exist
		final StringBuilder appendPath = new StringBuilder(getStickerDir(context));
		final File stickerPack = new File(PathUtils.appendPair(appendPath, File.separator, pack));
		// A pack counts as downloaded only when both a preference entry keyed by the pack name and
		// the file exist. Either one alone returns false.
		return stickerPack.exists() && downloadedFile != null;
	}
}
