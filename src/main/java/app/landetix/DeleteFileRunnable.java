/*
 * Deletes the media file the viewer is showing once the user confirms, then brings the viewer's
 * list and the shared selection in line with that deletion. run closes the confirmation dialog and
 * hands the work to a DeleteFileTask; it repeats the same steps on the calling thread only if
 * starting that task throws an Error. Those inline steps delete the file, its media-store row and
 * its preference entry. They then either close the viewer and reopen the picker or drop the item
 * from the list, and finally clear it from ImageSelectorLauncher.selectedImages and refresh the
 * screen. All state is reached through host.owner.activity, which holds the current path, list and
 * adapter.
 */
package app.landetix;

import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import files.FileUtils2;
import app.mediaholder.ImageSelectorLauncher;
import app.sticker4.UiTaskRunnable;
import com.base.common.utils.SaveBitmapUtils;

public final class DeleteFileRunnable implements Runnable {
	
	
	
	/**
	 * Source of the dialog to close and, through owner.activity, of all the viewer state this
	 * class reads and changes.
	 */
	public final DeleteDialogListener host;

	public DeleteFileRunnable(DeleteDialogListener _Owner) {
		host = _Owner;
	}

	@Override
	public final void run() {

		final DeleteFileRunnable _owner = this;

		// Dismissal failures are swallowed so the deletion still goes ahead even if the dialog
		// cannot be closed.
		try {
			_owner.host.dialog.dismiss();
		} catch (Exception ignored) {
		}


		// An Exception from creating or starting the task is swallowed and nothing else happens;
		// only an Error reaches the inline deletion below.
		try {
			DeleteFileTask deleteFileTask = new DeleteFileTask(_owner);
			deleteFileTask.execute();

		} catch (Exception ignored) {
		} catch (Error error) {
			// the task could not be started, so delete on this thread instead
			final boolean b2;

			// With no current path there is nothing to delete, and any failure while classifying
			// the path also ends run without changing anything.
			try {
				if (_owner.host.owner.activity.currentPath == null) {
					return;
				}
				b2 = SaveBitmapUtils.isImagePath(_owner.host.owner.activity.currentPath);
			} catch (Exception | Error ignored) {
				return;
			}


			try {


				// A path that isImagePath rejects is treated as a video, so the video store is
				// searched.
				if (!b2) {


					FileUtils2.deleteFile(_owner.host.owner.activity.currentPath);
					String a1 = "_id";
					String[] projection = new String[]{a1, MediaStore.Video.Media.DATA};
					// The whole external store is read and matched on DATA in Java; the first row
					// equal to currentPath is deleted by its _id and the loop stops.
					Cursor cursor = _owner.host.owner.activity.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
							projection, null, null, null);
					if (cursor != null) {
						try {
						while (cursor.moveToNext()) {
							String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
							if (_owner.host.owner.activity.currentPath.equals(data)) {
								String id = cursor.getString(cursor.getColumnIndexOrThrow(a1));

								_owner.host.owner.activity.getApplicationContext().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, a1 + "=" + id, null);

								break;
							}
						}
						} finally {
						cursor.close();
						}

					}

				} else {


					FileUtils2.deleteFile(_owner.host.owner.activity.currentPath);
					String a1 = "_id";
					String[] projection = new String[]{a1, MediaStore.Images.Media.DATA};
					Cursor cursor = _owner.host.owner.activity.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							projection, null, null, null);
					if (cursor != null) {
						try {
						while (cursor.moveToNext()) {
							String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
							if (_owner.host.owner.activity.currentPath.equals(data)) {
								String id = cursor.getString(cursor.getColumnIndexOrThrow(a1));


								_owner.host.owner.activity.getApplicationContext().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, a1 + "=" + id, null);

								break;
							}
						}
						} finally {
						cursor.close();
						}

					}

				}


				new SaveBitmapUtils.MediaScanner(_owner.host.owner.activity.getApplicationContext(), _owner.host.owner.activity.currentPath);


				// The preference entry keyed by the path is removed only when one exists, so a
				// deleted file leaves no stale value behind.
				if (PreferenceManager.getDefaultSharedPreferences(_owner.host.owner.activity).getString(_owner.host.owner.activity.currentPath, null) != null) {

					PreferenceManager.getDefaultSharedPreferences(_owner.host.owner.activity).edit().remove(_owner.host.owner.activity.currentPath).apply();
				}


				// A null list or one of at most one item means the deleted file was the only one
				// shown, so the viewer closes and the picker opens again in selectorMode.
				if (_owner.host.owner.activity.mediaList == null || !(_owner.host.owner.activity.mediaList.size() > 1)) {


					Intent intent = new Intent("finish_activity");
					intent.setPackage(_owner.host.owner.activity.getPackageName());
					_owner.host.owner.activity.sendBroadcast(intent);


					_owner.host.owner.activity.finish();


					ImageSelectorLauncher.launch(_owner.host.owner.activity, _owner.host.owner.activity.selectorMode);


				} else {


					// Removing the last index leaves the selection one past the end, so the
					// adapter is attached again and a follow-up task (code 19) is posted 100 ms
					// later; until then the list is hidden with alpha 0 when more than one item
					// remains.
					if (_owner.host.owner.activity.itemSelector.position == _owner.host.owner.activity.mediaList.size() - 1) {

						_owner.host.owner.activity.mediaList.remove(_owner.host.owner.activity.itemSelector.position);
						_owner.host.owner.activity.mediaAdapter.setData(_owner.host.owner.activity.mediaList);
						_owner.host.owner.activity.mediaAdapter.notifyDataSetChanged();
						_owner.host.owner.activity.recyclerView.setAdapter(_owner.host.owner.activity.mediaAdapter);


						if (_owner.host.owner.activity.mediaList.size() > 1) {

							_owner.host.owner.activity.recyclerView.setAlpha(0.0f);
						}

						_owner.host.owner.activity.recyclerView.postDelayed(new UiTaskRunnable(19,_owner), 100);


					} else {


						_owner.host.owner.activity.mediaList.remove(_owner.host.owner.activity.itemSelector.position);


						_owner.host.owner.activity.mediaAdapter.setData(_owner.host.owner.activity.mediaList);
						_owner.host.owner.activity.mediaAdapter.notifyDataSetChanged();
					}

				}


				_owner.host.owner.activity.mediaChanged = true;


				// Example: selectedImages [a, b, a] with currentPath a: index 0 is removed giving
				// [b, a], the index returns to 0, b is kept, then index 1 is removed, leaving [b].
				if (ImageSelectorLauncher.selectedImages.size() > 0) {
					int i2;
					for (int i = 0, size2 = ImageSelectorLauncher.selectedImages.size(); i < size2; i += 1) {
						i2 = i;
						if (ImageSelectorLauncher.selectedImages.get(i2).path.equals(_owner.host.owner.activity.currentPath)) {

							ImageSelectorLauncher.selectedImages.remove(i2);
							// stay on this index, the list has shrunk by one
							i -= 1;
							size2 -= 1;
						}
					}

				}



				// The refresh calls come last so they see the shortened list and selection.
				_owner.host.owner.activity.refreshIndicator();
				_owner.host.owner.activity.refreshInfo();
				_owner.host.owner.activity.refreshViews();

			} catch (Exception | Error ignored) {
			}

		}
	}
}
