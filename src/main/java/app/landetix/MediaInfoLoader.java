/*
 * Reads the details of the viewer's current file and posts them to the screen. mode 0 treats
 * currentPath as a video: it takes the frame size from MediaMetadataRetriever and the name, date,
 * size, duration and path from the video store. Any other mode treats it as an image:
 * BitmapFactory writes the pixel size into boundsOptions, and the name without extension, date,
 * size and path come from the image store. Both branches write their results into fields of
 * host.activity and then pass a UiTaskRunnable (20 or 21) to runOnUiThread, so the screen update
 * runs on the main thread.
 */
package app.landetix;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import app.sticker4.UiTaskRunnable;
import com.base.common.utils.SaveBitmapUtils;

import java.io.File;

public final class MediaInfoLoader implements Runnable {
	/**
	 * 0 selects the video loader; every other value selects the image loader.
	 */
	public final int mode;
	public final ShowActionListener host;

	public MediaInfoLoader( ShowActionListener _owner ,  int _mode) {
		
		mode = _mode;
				host = _owner;
	}

	@Override
	public final void run() {

		switch(mode){

			//VideoInfoLoader
			case 0:{

				final ShowActionListener _owner = host;

				try {
					MediaMetadataRetriever retriever = new MediaMetadataRetriever();
					Bitmap frame;
					try {
					// From Q on the video is opened through its content URI from
					// getVideoContentUri rather than through the raw path.
					if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						retriever.setDataSource( _owner.activity , SaveBitmapUtils.getVideoContentUri( _owner.activity , _owner.activity.currentPath ) );
					} else {
						retriever.setDataSource(_owner.activity.currentPath);
					}
					// getFrameAtTime() with no time asks for a representative frame; if that
					// yields null, the frame near 1000 microseconds (1 ms) is tried, and the
					// retriever is released in finally either way.
					frame = retriever.getFrameAtTime();

					if (frame == null) {
						frame = retriever.getFrameAtTime(1000L);
					}

					} finally {
						retriever.release();
					}
					// A null frame makes this throw; the outer catch then skips the size and
					// metadata updates, so those fields keep earlier values, but the UI task is
					// still posted.
					_owner.activity.imageWidth = String.valueOf( frame.getWidth() );
					_owner.activity.imageHeight = String.valueOf( frame.getHeight() );
					frame.recycle();
					
					String[] projection2 = {"_id", "_display_name", "_data", MediaStore.Video.Media.SIZE, MediaStore.Video.Media.WIDTH,
							MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_TAKEN};
					final Cursor mediaCursor2 = _owner.activity.getApplicationContext().getContentResolver().query( MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
							projection2, null, null, null);
					// File.getPath gives the normalized form of the path, and that form is what
					// each DATA value is compared with.
					File file = new File( _owner.activity.currentPath);
					_owner.activity.fileName = null;
					_owner.activity.dateTaken = null;
					_owner.activity.fileSize = null;
					_owner.activity.duration = 0L;
					_owner.activity.filePath = null;
					
					if (mediaCursor2 != null) {
						try {
						// There is no break, so if several rows match, the last one's values are
						// kept.
						while (mediaCursor2.moveToNext()) {
							String data = mediaCursor2.getString(mediaCursor2.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
							if (data != null && data.equals(file.getPath())) {
						
								String displayName = mediaCursor2.getString(mediaCursor2.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
								String dateTaken = mediaCursor2.getString(mediaCursor2.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN));
								String size = mediaCursor2.getString(mediaCursor2.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
								final long duration = mediaCursor2.getLong(mediaCursor2.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
								String dataPath = mediaCursor2.getString(mediaCursor2.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
								
								_owner.activity.fileName = displayName;
						
								_owner.activity.dateTaken = dateTaken;
						
								_owner.activity.fileSize = size;
						
								_owner.activity.duration = duration;
						
								_owner.activity.filePath = dataPath;
							}
						}
						} finally {
							mediaCursor2.close();
						}
					}




				}catch(Exception ignored){
				}
				// UI UPDATE
				_owner.activity.runOnUiThread(new UiTaskRunnable(20,this));
			return;
			}
				

			//ImageInfoLoader
			default:{
				final ShowActionListener _owner = host;

				// Without these resets a failed open or decode would leave the previous image's
				// size in boundsOptions instead of -1.
				_owner.activity.boundsOptions.outWidth = -1;
				_owner.activity.boundsOptions.outHeight = -1;
				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {



					ParcelFileDescriptor descriptor = null;


					try {
						ContentResolver contentResolver =  _owner.activity.getApplicationContext().getContentResolver();

						descriptor =  contentResolver.openFileDescriptor( SaveBitmapUtils.getImageContentUri(_owner.activity, _owner.activity.currentPath), "r");



						if (descriptor != null && descriptor.getFileDescriptor() != null) {


							BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null,  _owner.activity.boundsOptions);


						}


					} catch (Exception ignored) {
					} finally {


						// descriptor stays null if openFileDescriptor threw, and the resulting
						// NullPointerException from close is absorbed by this inner catch.
						try {

							descriptor.close();

						} catch (Exception ignored) {}



					}


				} else {


					BitmapFactory.decodeFile( _owner.activity.currentPath,  _owner.activity.boundsOptions);


				}
				// Unlike the video branch, this query is outside any try, so an exception here
				// ends run before the UI task is posted; duration is also left unchanged for
				// images.
				String[] projection2 = {"_id", "_display_name", "_data", MediaStore.Images.Media.SIZE,
						MediaStore.Images.Media.DATE_TAKEN};

				final Cursor mediaCursor2 = _owner.activity.getApplicationContext().getContentResolver().query( MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						projection2, null, null, null);
				File file = new File( _owner.activity.currentPath);
				_owner.activity.fileName = null;
				_owner.activity.dateTaken = null;
				_owner.activity.fileSize = null;
				_owner.activity.filePath = null;
				if (mediaCursor2 != null) {

					try {


						// No break here either, so the last matching row wins; an exception while
						// reading rows is swallowed and the cursor is still closed.
						while (mediaCursor2.moveToNext()) {
							String data = mediaCursor2.getString(mediaCursor2.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
							if (data != null && data.equals(file.getPath())) {


								String displayName = mediaCursor2.getString(mediaCursor2.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
								String dateTaken = mediaCursor2.getString(mediaCursor2.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
								String size = mediaCursor2.getString(mediaCursor2.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
								String dataPath = mediaCursor2.getString(mediaCursor2.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));


								_owner.activity.fileName = displayName;


								_owner.activity.dateTaken = dateTaken;


								_owner.activity.fileSize = size;


								_owner.activity.filePath = dataPath;

							}
						}
					} catch (Exception ignored) {
					} finally {
						mediaCursor2.close();
					}
				}


				// With no matching row these fields stay null, as set before the scan.
				if ( _owner.activity.fileName != null) {

					try {
						// strip the file extension
						if (_owner.activity.fileName.contains(".")) {
							int i2;
							i2 =  _owner.activity.fileName.lastIndexOf(".");
							_owner.activity.fileName =  _owner.activity.fileName.substring(0, i2);

						}
					} catch (Exception ignored) {
					}

				}


				// If the image could not be opened or decoded, this shows -1.
				_owner.activity.imageWidth = String.valueOf( _owner.activity.boundsOptions.outWidth);


				_owner.activity.imageHeight = String.valueOf( _owner.activity.boundsOptions.outHeight);

				// Posted only when every step above completed without an uncaught exception.
				_owner.activity.runOnUiThread(new UiTaskRunnable(21,this));

			}
		return;
	}	
}
}
