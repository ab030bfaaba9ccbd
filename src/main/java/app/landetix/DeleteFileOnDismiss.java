package app.landetix;

import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;

import com.base.common.utils.SaveBitmapUtils;
import com.image.singleselector.VideoActivity;

import java.io.File;

/**
 * On dismiss, removes the photo at activity.shootImagePath from the MediaStore and from disk unless
 * refreshPending is set. Any exception ends the cleanup without being rethrown.
 */
public final class DeleteFileOnDismiss implements DialogInterface.OnDismissListener {
public final VideoActivity activity; 

public DeleteFileOnDismiss( VideoActivity videoActivity ){ activity = videoActivity; }
public final void onDismiss(DialogInterface d0) {

        // refreshPending spares only one dismissal: it is cleared here, so the next dismissal deletes
        // the file.
        if( activity.refreshPending ) activity.refreshPending = false;
        else try{
            
         File savedImage = new File(activity.shootImagePath);
        if (savedImage.exists()) {
        // Set up the projection (ID and file path)
        String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };

        // Query the media store and look for the entry matching the file path
        Cursor cr = activity.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,projection,null, null, null);	
        if (cr != null){
        // Rows are matched by comparing the DATA path with the file's path string, and only the
        // first match is deleted.
        while(cr.moveToNext()){
        String path = cr.getString(cr.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
		if( path != null ){

         if( path.equals(savedImage.getPath()) ){
		String id = cr.getString(cr.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
		// Remove the media with this ID
		activity.getApplicationContext().getContentResolver().delete( MediaStore.Images.Media.EXTERNAL_CONTENT_URI,MediaStore.Images.Media._ID + "=" + id, null);
        break;
		}

		}

        }
  cr.close();
        }

      new SaveBitmapUtils.MediaScanner(activity.getApplicationContext(), savedImage.getPath());
		
        // The file is deleted after its MediaStore row, so the row lookup still has a file path to
        // match.
        savedImage.delete();
		  
    } // end if exists

}catch( Exception e ){}
}}
