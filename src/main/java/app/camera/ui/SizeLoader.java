/*
 * A Runnable that MediaAdapter.bindMedia queues through AsyncTask.execute to fill in a MediaItem
 * field that needs file access. Modes 0 and 1 store the file size in item.fileLength, and the
 * default branch stores the micro video offset in item.microVideoOffset. When the new value
 * changes the row's look, meaning over 50 MiB or a nonzero offset, a FilterTask is posted to the
 * UI thread, but only if the adapter's Context is an Activity.
 */
package app.camera.ui;

import android.app.Activity;
import android.content.Context;

import app.mediaitem.MediaItem;

import camera.control.FilterTask;

import com.base.common.utils.LivePhotoUtils;

import files.FileUtils2;

public final class SizeLoader implements Runnable {
    public final MediaAdapter adapter;

    public final MediaItem item;

    public final String path;

    public final int mode;

    public final int position;

    // Reads the micro video offset of a motion photo
    public SizeLoader(MediaAdapter adapter, String path, MediaItem item, int position) {
        // Always mode 2, which run handles in its default branch.
        this.mode = 2;
        this.adapter = adapter;
        this.path = path;
        this.item = item;
        this.position = position;
    }
    @Override
    public final void run(){
        switch(mode){
            case 0:{
                // Runs off the main thread; the stored value is read by the next bindMedia for
                // this item.
                long fileLength = FileUtils2.getFileSize(path);

                item.fileLength = fileLength;
                // Same MiB rule as bindMedia: 51 MiB or more posts FilterTask 6.
                if ((item.fileLength / 1024L / 1024L) > 50L) {
                    Context context = adapter.context;
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new FilterTask(6, this));
                    }
                }
            }
            break;
            case 1:{
                long fileLength = FileUtils2.getFileSize(path);

                item.fileLength = fileLength;
                if ((item.fileLength / 1024L / 1024L) > 50L) {
                    Context context = adapter.context;
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new FilterTask(7, this));
                    }
                }
            }
            break;
            default:{
                long microVideoOffset = LivePhotoUtils.getMicroVideoOffset(path);

                item.microVideoOffset = microVideoOffset;
                if (microVideoOffset != 0L) {
                    Context context1 = adapter.context;
                    if (context1 instanceof Activity) {
                        ((Activity) context1).runOnUiThread(new FilterTask(8, this));
                    }
                }
            }
            break;
        }
    }
    // Modes 0 and 1 read the file size
    public SizeLoader(MediaAdapter adap, MediaItem im, String st, int pos, int md){
        // Takes item before path, the reverse of the four-argument constructor's order.
        this.mode = md;
        this.adapter = adap;
        this.item = im;
        this.path = st;
        this.position = pos;
    }
}
