/*
 * Performs the confirmed deletion on a worker thread and applies its outcome on the main thread.
 * doInBackground calls deleteMedia. deleteMedia removes the current image or video from the media
 * store and from disk, clears its preference entry, and returns true only when the file existed
 * and every step ran. onPostExecute then updates the viewer the same way as the inline path in
 * DeleteFileRunnable. When deleteMedia recorded a RecoverableSecurityException and raised
 * pendingDeleteRequest, onPostExecute instead launches the system prompt that lets the user
 * approve the deletion. The two callbacks communicate only through the activity's
 * pendingDeleteRequest flag and its stored security exception.
 */
package app.landetix;

import android.app.RecoverableSecurityException;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import app.compat.CompatHelper;
import app.mediaholder.ImageSelectorLauncher;
import app.sticker4.UiTaskRunnable;
import com.base.common.utils.SaveBitmapUtils;
import com.image.singleselector.ShowProductionImageActivity;

import java.io.File;

public final class DeleteFileTask extends AsyncTask<Void, Void, Boolean> {

	
	/**
	 * Gives access to the dialog and, through host.owner.activity, to the viewer state read and
	 * changed here.
	 */
	public final DeleteFileRunnable owner;


	public DeleteFileTask( DeleteFileRunnable _Owner) {
		super();
			owner = _Owner;
	}




	@Override
	public final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	public final Boolean doInBackground(Void... params) {
		// Runs on the AsyncTask worker thread, so the media-store queries and file deletion stay
		// off the main thread.
		return deleteMedia();
	}

	@Override
	public final void onPostExecute(Boolean success) {

		super.onPostExecute(success);

		try {
			final DeleteFileRunnable _owner = owner;
			// success is true only when deleteMedia found and removed the file; the list update
			// mirrors the inline path in DeleteFileRunnable, with follow-up code 18 instead of 19.
			if (success) {

				if (_owner.host.owner.activity.mediaList != null && _owner.host.owner.activity.mediaList.size() > 1) {


					// When the deleted item was at the last index, the selection would point one
					// past the end, so the adapter is attached again and a follow-up is posted 100
					// ms later, with the list hidden via alpha 0 if more than one item remains.
					if (_owner.host.owner.activity.itemSelector.position == _owner.host.owner.activity.mediaList.size() - 1) {


						_owner.host.owner.activity.mediaList.remove(_owner.host.owner.activity.itemSelector.position);
						_owner.host.owner.activity.mediaAdapter.setData(_owner.host.owner.activity.mediaList);
						_owner.host.owner.activity.mediaAdapter.notifyDataSetChanged();
						_owner.host.owner.activity.recyclerView.setAdapter(_owner.host.owner.activity.mediaAdapter);


						if (_owner.host.owner.activity.mediaList.size() > 1) {
							_owner.host.owner.activity.recyclerView.setAlpha(0.0f);
						}

						_owner.host.owner.activity.recyclerView.postDelayed(new UiTaskRunnable(18,this), 100);


					} else {


						_owner.host.owner.activity.mediaList.remove(_owner.host.owner.activity.itemSelector.position);


						_owner.host.owner.activity.mediaAdapter.setData(_owner.host.owner.activity.mediaList);
						_owner.host.owner.activity.mediaAdapter.notifyDataSetChanged();
					}



				} else {


					// setPackage limits the finish_activity broadcast to this app's own receivers.
					Intent intent = new Intent("finish_activity");
					intent.setPackage(_owner.host.owner.activity.getPackageName());
					_owner.host.owner.activity.sendBroadcast(intent);


					_owner.host.owner.activity.finish();


					ImageSelectorLauncher.launch(_owner.host.owner.activity, _owner.host.owner.activity.selectorMode);


				}


				_owner.host.owner.activity.mediaChanged = true;


				// Every entry whose path equals currentPath is removed; after a removal the index
				// steps back by one so the element shifted into that slot is checked too.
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



				_owner.host.owner.activity.refreshIndicator();
				_owner.host.owner.activity.refreshInfo();
				_owner.host.owner.activity.refreshViews();


			} else {
				// ask the user for permission to delete a file this app does not own
				if (_owner.host.owner.activity.pendingDeleteRequest) {
					// The user action is only read on Android Q and later, and its result comes
					// back to the activity under request code 1; the flag is cleared either way so
					// a later failure does not reopen the prompt.
					if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						_owner.host.owner.activity.startIntentSenderForResult(CompatHelper.extractUserAction(_owner.host.owner.activity.securityException).getActionIntent().getIntentSender(), 1, null, 0, 0, 0, null);
					}

					_owner.host.owner.activity.pendingDeleteRequest = false;
				}
			}
		} catch (Exception | Error ignored) {
		}
	}
	/**
	 * Returns true after deleting an existing file. It returns false when the file is missing
	 * (after dismissing the dialog), when a RecoverableSecurityException is caught and recorded,
	 * or on any other Exception or Error. The media type comes from isImagePath on the current
	 * path. Each type has a Q-and-later branch that deletes through a content URI and an older
	 * branch that searches the store for a matching DATA row.
	 */
	private Boolean deleteMedia(){
		final DeleteFileRunnable _owner = owner;
		try {
			if (SaveBitmapUtils.isImagePath(ShowProductionImageActivity.getCurrentPath(_owner.host.owner.activity))){


				// From Q on, deletion goes through the content URI that getImageContentUri builds
				// for the path; for a file this app does not own this call can throw the
				// RecoverableSecurityException caught below.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

					// currentFile is assigned from the path before getCurrentFile is read for the
					// existence check.
					_owner.host.owner.activity.currentFile = new File(ShowProductionImageActivity.getCurrentPath(_owner.host.owner.activity));
					if (ShowProductionImageActivity.getCurrentFile(_owner.host.owner.activity).exists()) {
						_owner.host.owner.activity.getApplicationContext().getContentResolver().delete(SaveBitmapUtils.getImageContentUri(_owner.host.owner.activity, ShowProductionImageActivity.getCurrentPath(_owner.host.owner.activity)), null, null);



						// The file itself is deleted after its store row; the boolean result of
						// delete is ignored, so true is returned either way.
						ShowProductionImageActivity.getCurrentFile(_owner.host.owner.activity).delete();


						if (PreferenceManager.getDefaultSharedPreferences(_owner.host.owner.activity).getString(ShowProductionImageActivity.getCurrentPath(_owner.host.owner.activity), null) != null) {

							PreferenceManager.getDefaultSharedPreferences(_owner.host.owner.activity).edit().remove(ShowProductionImageActivity.getCurrentPath(_owner.host.owner.activity)).apply();

						}

						return true;
					}


				} else {

					_owner.host.owner.activity.currentFile = new File(ShowProductionImageActivity.getCurrentPath(_owner.host.owner.activity));
					if (ShowProductionImageActivity.getCurrentFile(_owner.host.owner.activity).exists()) {
						String a1 = "_id";
						String[] projection = new String[]{a1, MediaStore.Images.Media.DATA};
						// Before Q the whole image store is read and matched on DATA in Java,
						// deleting the first row whose path equals the file's path.
						Cursor cursor = _owner.host.owner.activity.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								projection, null, null, null);

						if (cursor != null) {
							try {
							while (cursor.moveToNext()) {
								String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
								if (ShowProductionImageActivity.getCurrentFile(_owner.host.owner.activity).getPath().equals(data)) {

									String id = cursor.getString(cursor.getColumnIndexOrThrow(a1));

									_owner.host.owner.activity.getApplicationContext().getContentResolver().delete(MediaStore.Images
											.Media.EXTERNAL_CONTENT_URI, a1 + "=" + id, null);
									break;
								}
							}
							} finally {
							cursor.close();
							}

						}

						new SaveBitmapUtils.MediaScanner(_owner.host.owner.activity.getApplicationContext(), ShowProductionImageActivity.getCurrentFile(_owner.host.owner.activity).getPath());

						ShowProductionImageActivity.getCurrentFile(_owner.host.owner.activity).delete();


						if (PreferenceManager.getDefaultSharedPreferences(_owner.host.owner.activity).getString(ShowProductionImageActivity.getCurrentPath(_owner.host.owner.activity), null) != null) {

							PreferenceManager.getDefaultSharedPreferences(_owner.host.owner.activity).edit().remove(ShowProductionImageActivity.getCurrentPath(_owner.host.owner.activity)).apply();

						}

						return true;
					}

				}

	
			} else {

				// Anything isImagePath rejects goes down these video branches, which repeat the
				// image steps against the video store and getVideoContentUri.
				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						

					_owner.host.owner.activity.currentFile = new File(ShowProductionImageActivity.getCurrentPath(_owner.host.owner.activity));
					if (ShowProductionImageActivity.getCurrentFile(_owner.host.owner.activity).exists()) {
						_owner.host.owner.activity.getApplicationContext().getContentResolver().delete(SaveBitmapUtils.getVideoContentUri(_owner.host.owner.activity, ShowProductionImageActivity.getCurrentPath(_owner.host.owner.activity)), null, null);



						ShowProductionImageActivity.getCurrentFile(_owner.host.owner.activity).delete();


						if (PreferenceManager.getDefaultSharedPreferences(_owner.host.owner.activity).getString(ShowProductionImageActivity.getCurrentPath(_owner.host.owner.activity), null) != null) {

							PreferenceManager.getDefaultSharedPreferences(_owner.host.owner.activity).edit().remove(ShowProductionImageActivity.getCurrentPath(_owner.host.owner.activity)).apply();

						}

						return true;
					}

				} else {
					_owner.host.owner.activity.currentFile = new File(ShowProductionImageActivity.getCurrentPath(_owner.host.owner.activity));
					if (ShowProductionImageActivity.getCurrentFile(_owner.host.owner.activity).exists()) {
						String a1 = "_id";
						String[] projection = new String[]{a1, MediaStore.Video.Media.DATA};
						Cursor cursor = _owner.host.owner.activity.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
								projection, null, null, null);

						if (cursor != null) {
							try {
							while (cursor.moveToNext()) {
								String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
								if (ShowProductionImageActivity.getCurrentFile(_owner.host.owner.activity).getPath().equals(data)) {

									String id = cursor.getString(cursor.getColumnIndexOrThrow(a1));
									_owner.host.owner.activity.getApplicationContext().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, a1 + "=" + id, null);
									break;
								}
							}
							} finally {
							cursor.close();
							}

						}

						new SaveBitmapUtils.MediaScanner(_owner.host.owner.activity.getApplicationContext(), ShowProductionImageActivity.getCurrentFile(_owner.host.owner.activity).getPath());

						ShowProductionImageActivity.getCurrentFile(_owner.host.owner.activity).delete();


						if (PreferenceManager.getDefaultSharedPreferences(_owner.host.owner.activity).getString(ShowProductionImageActivity.getCurrentPath(_owner.host.owner.activity), null) != null) {

							PreferenceManager.getDefaultSharedPreferences(_owner.host.owner.activity).edit().remove(ShowProductionImageActivity.getCurrentPath(_owner.host.owner.activity)).apply();

						}

						return true;
					}

				}

			}

			// the file is already gone
			try {
				// Reached only when the file does not exist; false is returned with
				// pendingDeleteRequest untouched, so onPostExecute does nothing further.
				_owner.host.dialog.dismiss();
			} catch (Exception ignored) {
			}
			return false;

		} catch (RecoverableSecurityException e) {
			// keep the exception so the user can be asked for permission after the task
			_owner.host.owner.activity.pendingDeleteRequest = true;
			// onPostExecute later passes activity.securityException to
			// CompatHelper.extractUserAction to build the prompt.
			ShowProductionImageActivity.setSecurityException(_owner.host.owner.activity, e);
			return false;
		} catch (Exception | Error ignored) {
		}	
		// Any other failure returns false without raising pendingDeleteRequest, so no prompt
		// follows.
		return false;
	
	}
}
