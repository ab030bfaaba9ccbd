/*
 * Writes bitmaps and files into the shared media store, registers existing file paths with it,
 * maps paths to media-store content URIs, and loads rotated bitmaps through those URIs. The save
 * and move methods insert a row with a display name, a MIME type and a relative path under DCIM,
 * then stream bytes into the returned URI. The move methods delete the source only after a
 * complete copy. getImageContentUri backs isFileAvailable and both bitmap loaders: it looks up a
 * row by its DATA path and inserts one when the file exists but has no row. Most failures are
 * caught; the boolean saves return false, the URI and bitmap methods return null, and the rest do
 * nothing.
 */
package com.base.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import files.FileUtils2;

/**
 * 保存bitmap
 */
public abstract class SaveBitmapUtils {

    /**
     * 保存圖片到gallery
     *
     * @return 成功時返回true，失敗時返回false
     */
    public static boolean saveJpegToGallery(final Context context, final Bitmap bitmap
            , String bitmapName, String pictureDir) {
        // Any exception from the insert, from opening the stream, or from compressing or closing
        // is caught here, and the method returns false; a row that was already inserted stays in
        // the store.
        try {
            // Create a media file name
            Uri insertedUri;
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, bitmapName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
            // RELATIVE_PATH is a media-store column from Android 10; a pictureDir of "Camera"
            // places the item under "DCIM/Camera".
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + pictureDir);
            insertedUri = context
                    .getApplicationContext()
                    .getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The stream writes the file content behind the row just inserted, so the compressed
            // bytes become that gallery item.
            OutputStream outputStream = context.getApplicationContext().getContentResolver().openOutputStream(insertedUri);
            // A quality of 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 保存圖片到gallery
     *
     * @return 成功時返回true，失敗時返回false
     */
    public static boolean savePngToGallery(final Context context, final Bitmap bitmap
            , String bitmapName, String pictureDir) {
        // Same insert-then-stream sequence as saveJpegToGallery, but the bytes are PNG-encoded;
        // any exception returns false.
        try {
            // Create a media file name
            Uri insertedUri;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, bitmapName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + pictureDir);
            insertedUri = context
                    .getApplicationContext()
                    .getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream outputStream = context.getApplicationContext().getContentResolver().openOutputStream(insertedUri);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /***
     * 通知image更新图库。
     */
    public static void addImageToGallery(final Context context, String filePath) {
        try {
            // An empty path or a null context skips both the insert and the scan, so the call does
            // nothing.
            if (!TextUtils.isEmpty(filePath) && context != null) {
                ContentValues values = new ContentValues(2);
                // The MIME subtype comes from the path's extension: "/sdcard/a.png" gives
                // "image/png", "/sdcard/a.JPG" gives "image/JPG", and a path with no extension
                // falls back to "image/jpeg".
                String ex = getFileExtension(filePath);
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/"
                        + (TextUtils.isEmpty(ex) ? "jpeg" : ex));
                // DATA holds the absolute file path, which is the column getImageContentUri later
                // matches on.
                values.put(MediaStore.MediaColumns.DATA, filePath);
                context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A scan is requested for the same path after the row is inserted.
                new MediaScanner(context, filePath);
            }
        } catch (Exception e) {
            // If the insert throws, a scan is still requested so the file can be indexed by the
            // scanner alone.
            new MediaScanner(context, filePath);
        }
    }

    /**
     * Scanner client that scans one path: the constructor connects, onMediaScannerConnected starts
     * the scan, and onScanCompleted disconnects, so each instance handles exactly one scan.
     */
    public static class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public final String path;
        public final MediaScannerConnection connection;

        public MediaScanner(Context context, String filePath) {
            // path is assigned before connect() so that it is already set when the connected
            // callback runs.
            path = filePath;
            connection = new MediaScannerConnection(context, this);
            connection.connect();
        }

        @Override
        public final void onMediaScannerConnected() {
            if (connection != null)
                try {
                    // A null MIME type lets the scanner infer the type from the file extension;
                    // scan errors are ignored.
                    connection.scanFile(path, null);
                } catch (Exception e) {
                }
        }

        @Override
        public final void onScanCompleted(String path, Uri arg1) {
            // The parameter named path shadows the field; the connection is closed once the scan
            // reports completion.
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Returns the text after the last dot, or "" when there is none: "a.b.jpg" gives "jpg",
     * "photo." gives "" because the dot is the last character, and a null or empty input gives "".
     * A dot in a folder name also counts, so "/dir.v2/file" gives "v2/file".
     */
    public static String getFileExtension(String s) {
        if (s != null && s.length() > 0) {
            int i = s.lastIndexOf('.');
            if (i > -1 && i < s.length() - 1) {
                return s.substring(i + 1);
            }
        }
        return "";
    }

    public static void copyAssetsToFile(Context aContext, String file, String target) {
        try {
            // list() returns names only for an asset directory; a plain file yields zero names and
            // takes the copy branch.
            String[] fileNames = aContext.getAssets().list(file);
            // An empty asset directory also lists zero names, so it goes to the copy branch, where
            // open() throws and the exception is swallowed.
            if (fileNames.length > 0) {
                //assets的目录下还有复数项，继续递归遍历
                File toFile = new File(target);
                // The target directory and its parents are created before any child is written
                // into them.
                toFile.mkdirs();
                for (String fileName : fileNames) {
                    // Each child call has its own try, so a failing entry stops only that entry
                    // while its siblings are still copied.
                    copyAssetsToFile(aContext, file + "/" + fileName, target + "/" + fileName);
                }
            } else {
                //如果获取到的文件名称数组长度为0，说明该项是一个文件，文件项遍历结束，执行拷贝动作。
                InputStream is = aContext.getAssets().open(file);
                FileOutputStream fos = new FileOutputStream(new File(target));
                // Copies in 1 KB chunks until read() returns -1 at end of input.
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();// 刷新缓冲区
                is.close();
                fos.close();
            }
        } catch (Exception e) {
        }
    }


    /**
     * 保存圖片到gallery
     */
    public static void moveImageToGallery(final Context context, String filePath, String bitmapName, String pictureDir) {
        // Same DCIM insert as the save methods, but the content is copied from a file and the
        // source is removed afterwards.
        try {
            // Create a media file name
            Uri insertedUri;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, bitmapName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + pictureDir);
            insertedUri = context
                    .getApplicationContext()
                    .getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            FileInputStream fileInputStream = null;
            OutputStream outputStream = null;
            boolean copied = false;
            try {
                int length = 0;
                // openFileInput takes only the name part, so the source is read from the app's
                // private files directory: "/x/y/pic.jpg" reads "pic.jpg" there. The later delete
                // receives the full filePath.
                fileInputStream = context.openFileInput(new File(filePath).getName());
                // A null URI from the insert leaves outputStream null, so copied stays false and
                // the source file is kept.
                if (insertedUri != null) {
                    outputStream = context.getApplicationContext().getContentResolver().openOutputStream(insertedUri);
                }
                if (outputStream != null) {
                    // Copies in 4 KB chunks; copied becomes true only after read() reaches end of
                    // input without an exception.
                    byte[] buffer = new byte[4096];
                    while ((length = fileInputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                    copied = true;
                }
            } catch (Exception e) {

            } finally {
                // If closing the input throws, the output close and the delete are both skipped,
                // and the source file stays.
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    // This sits in finally, so it runs after both streams are closed, and only
                    // when the copy finished.
                    if (copied) {
                        FileUtils2.deleteFile(filePath);
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 保存视频到gallery
     */
    public static void moveVideoToGallery(final Context context, String filePath, String bitmapName, String pictureDir) {
        try {
            // Create a media file name
            Uri insertedUri;
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, bitmapName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/*");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + pictureDir);
            insertedUri = context
                    .getApplicationContext()
                    .getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            InputStream inputStream = null;
            OutputStream outputStream = null;
            boolean copied = false;
            try {
                int length = 0;
                // Unlike the internal variants, the source is opened by its full path, so it can
                // be any readable file.
                inputStream = new FileInputStream(new File(filePath));
                if (insertedUri != null) {
                    outputStream = context.getApplicationContext().getContentResolver().openOutputStream(insertedUri);
                }
                if (outputStream != null) {
                    byte[] buffer = new byte[4096];
                    while ((length = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                    copied = true;
                }
            } catch (Exception e) {
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    // The source is deleted only after a complete copy and after both streams
                    // closed without throwing.
                    if (copied) {
                        FileUtils2.deleteFile(filePath);
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }

    }

    /***
     * 保存视频到相册
     */
    public static void addVideoToGallery(final Context context, String filePath) {
        // Video counterpart of addImageToGallery; with no extension the type falls back to
        // "video/mp4".
        try {
            if (!TextUtils.isEmpty(filePath) && context != null) {
                ContentValues values = new ContentValues(2);
                String ex = getFileExtension(filePath);
                // ImageColumns.MIME_TYPE is the shared mime_type column, so it also applies to
                // rows in the video table.
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "video/"
                        + (TextUtils.isEmpty(ex) ? "mp4" : ex));
                values.put(MediaStore.MediaColumns.DATA, filePath);
                context.getContentResolver().insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                new MediaScanner(context, filePath);
            }
        } catch (Exception e) {
            new MediaScanner(context, filePath);
        }
    }

    /**
     * Finds the media-store URI for a video path, inserting a row with only DATA set if the file
     * exists but is not yet indexed. A missing file returns null, and so does a failure inside the
     * outer try.
     */
    public static Uri getVideoContentUri(Context context, String imagePath) {
        try {
            Uri url = null;
            ContentResolver cr = context.getApplicationContext().getContentResolver();
            Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = cr.query(baseUri,
                    new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=? ",
                    new String[]{imagePath}, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // Only _ID is projected, so this index is 0.
                    int intColumnIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                    int id = cursor.getInt(intColumnIndex);
                    // The row id is appended to the collection URI; an id of 42 gives
                    // ".../video/media/42".
                    url = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id + "");
                    return url;
                } else {
                    if (new File(imagePath).exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Video.Media.DATA, imagePath);
                        // The URI of the newly inserted row is returned after the finally block.
                        url = context.getApplicationContext().getContentResolver().insert(baseUri, values);
                    } else {
                        return null;
                    }
                }
            } catch (Exception ignored) {
            } finally {
                // The cursor is closed on every path, including the early returns above, because
                // finally runs before the method returns.
                if (cursor != null)
                    cursor.close();
            }
            // If the inner try throws, url keeps whatever it last held, which is null unless the
            // insert already succeeded.
            return url;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Image counterpart of getVideoContentUri: looks up by DATA path and inserts a row for an
     * existing file. isFileAvailable and both loaders call it, so those calls can add rows too.
     */
    public static Uri getImageContentUri(Context context, String imagePath) {
        try {
            Uri url = null;
            ContentResolver cr = context.getApplicationContext().getContentResolver();
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = cr.query(baseUri,
                    new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                    new String[]{imagePath}, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int intColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                    int id = cursor.getInt(intColumnIndex);
                    url = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id + "");
                    return url;
                } else {
                    if (new File(imagePath).exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, imagePath);
                        url = context.getApplicationContext().getContentResolver().insert(baseUri, values);
                    } else {
                        return null;
                    }
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            return url;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same private-directory read as moveImageToGallery, but the row goes into the video
     * collection; the source is read by name only and deleted by full path after a complete copy.
     */
    public static void moveInternalVideoToGallery(final ContextWrapper context, String filePath, String bitmapName, String pictureDir) {
        try {
            // Create a media file name
            Uri insertedUri;
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, bitmapName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/*");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + pictureDir);
            insertedUri = context
                    .getApplicationContext()
                    .getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            FileInputStream fileInputStream = null;
            OutputStream outputStream = null;
            boolean copied = false;
            try {
                int length = 0;
                fileInputStream = context.openFileInput(new File(filePath).getName());
                if (insertedUri != null) {
                    outputStream = context.getApplicationContext().getContentResolver().openOutputStream(insertedUri);
                }
                if (outputStream != null) {
                    byte[] buffer = new byte[4096];
                    while ((length = fileInputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                    copied = true;
                }
            } catch (Exception ignored) {
            } finally {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (copied) {
                        FileUtils2.deleteFile(filePath);
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 判断路径是否包含gif或JPG后缀
     */
    public static boolean isGifOrJpg(String imagePath) {
        // Substring test anywhere in the path and case-sensitive: "a.JPG" and "a.gif.txt" match,
        // "a.jpg" does not. A null path throws inside the try and returns false.
        try {
            boolean isGifOrJpg = false;
            String[] formatArray = {
                    ".gif", ".JPG"
            };
            for (String format : formatArray) {
                if (imagePath.contains(format)) {
                    isGifOrJpg = true;
                    break;
                }
            }
            return isGifOrJpg;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断文件类型是否是图片
     */
    public static boolean isImagePath(String imagePath) {
        try {
            boolean isImage = false;
            // "jpeg", "webp" and "WEBP" have no leading dot, so they match anywhere, such as a
            // folder named webp. "a.jpeg" matches through "jpeg", while a mixed-case suffix like
            // ".Jpg" matches none.
            String[] formatArray = {
                    ".jpg", ".png", ".bmp", ".gif", ".JPG", ".PNG", ".BMP", ".GIF", ".JPEG", "jpeg", "webp", "WEBP"
            };
            for (String format : formatArray) {
                if (imagePath.contains(format)) {
                    isImage = true;
                    break;
                }
            }
            return isImage;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * From Android 10 up, paths that contain the package name and are not public media are checked
     * on disk; all other paths go through the media store. Below Android 10, File.exists() alone
     * decides.
     */
    public static boolean isFileAvailable(Context activityRef, String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // App-owned files are checked directly, everything else through the media store
            if (path.contains(activityRef.getPackageName())
                    && !ConfigUtils.isPublicMediaPath(path)) {
                File file = new File(path);
                return file.exists();
            }
            ParcelFileDescriptor pfd = null;
            try {
                // If the file exists without a row, this lookup inserts one as a side effect
                // before the descriptor is opened.
                pfd = activityRef.getApplicationContext().getContentResolver().openFileDescriptor(
                       getImageContentUri(activityRef, path), "r");
                // Any exception while opening, including a failed URI lookup, returns false.
                return pfd != null && pfd.getFileDescriptor() != null;
            } catch (Exception ignored) {
                return false;
            } finally {
                try {
                    // The descriptor is closed whether the check passed or threw; errors while
                    // closing are ignored.
                    if (pfd != null) pfd.close();
                } catch (Exception ignored) {
                }
            }
        } else {
            File file = new File(path);
            return file.exists();
        }
    }


    /**
     * Decodes the full-size image through a read descriptor on its media-store URI, then rotates
     * it by the degree ConfigUtils reports. The result is null if the lookup, open or decode
     * throws.
     */
    public static Bitmap loadBitmap(Context context, String imagePath) {
        Bitmap bitmap = null;
        ParcelFileDescriptor pfd = null;
        try {
            pfd = context.getApplicationContext().getContentResolver().openFileDescriptor(getImageContentUri(context, imagePath), "r");
            if (pfd != null && pfd.getFileDescriptor() != null) {
                Bitmap nowBitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
                int degree = ConfigUtils.readPictureDegree(context, imagePath);
                bitmap = ConfigUtils.rotateBitmap(degree, nowBitmap);
            }
        } catch (Exception ignored) {
        } finally {
            try {
                // The decoded bitmap no longer needs the descriptor, so closing it here does not
                // affect the returned bitmap.
                if (pfd != null) pfd.close();
            } catch (Exception ignored) {
            }
        }
        return bitmap;
    }

    /**
     * Same as loadBitmap, but options reach the decoder: inSampleSize 2 halves each side. With
     * inJustDecodeBounds set, decode returns null, and that null is passed to rotateBitmap.
     */
    public static Bitmap loadBitmapWithOptions(Context context, String imagePath, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        ParcelFileDescriptor pfd = null;
        try {
            pfd = context.getApplicationContext().getContentResolver().openFileDescriptor(getImageContentUri(context, imagePath), "r");
            if (pfd != null && pfd.getFileDescriptor() != null) {
                // The null padding argument means no padding rectangle is reported back.
                Bitmap nowBitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options);
                int degree = ConfigUtils.readPictureDegree(context, imagePath);
                bitmap = ConfigUtils.rotateBitmap(degree, nowBitmap);
            }
        } catch (Exception ignored) {
        } finally {
            try {
                if (pfd != null) pfd.close();
            } catch (Exception ignored) {
            }
        }
        return bitmap;
    }
}
