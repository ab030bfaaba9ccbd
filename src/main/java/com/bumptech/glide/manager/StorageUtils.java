package com.bumptech.glide.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * Where the camera saves: a folder under DCIM named in the settings, or a folder that the user
 * chose through the system's document picker (SAF).
 */
public final class StorageUtils {
    public final Context a;

    public StorageUtils(Context context) {
        this.a = context;
    }

    /**
     * The folder for a save location: an absolute path as it is, any other name under DCIM.
     */
    public static File k(String folderName) {
        if (folderName.startsWith("/")) {
            return new File(folderName);
        }
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), folderName);
    }

    public boolean isUsingSAF() {
        return PreferenceManager.getDefaultSharedPreferences(a).getBoolean("preference_using_saf", false);
    }

    /**
     * The file behind a document picker uri, when it lies on the primary storage.
     */
    public File getFileFromDocumentUri(Uri uri, boolean isTree) {
        String id = isTree ? DocumentsContract.getTreeDocumentId(uri) : DocumentsContract.getDocumentId(uri);
        String[] split = id.split(":", -1);
        if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
            return new File(Environment.getExternalStorageDirectory(), split[1]);
        }
        return null;
    }

    public DocumentFile getDocumentFile(Uri uri, boolean isTree) {
        return isTree ? DocumentFile.fromTreeUri(a, uri) : DocumentFile.fromSingleUri(a, uri);
    }

    /**
     * Creates a document of the given name in the chosen SAF folder.
     */
    public Uri createDocument(String name, String mimeType) {
        Uri tree = Uri.parse(PreferenceManager.getDefaultSharedPreferences(a).getString("preference_save_location_saf", ""));
        DocumentFile file = DocumentFile.fromTreeUri(a, tree).createFile(mimeType, name);
        return file == null ? null : file.getUri();
    }

    /**
     * Tells other apps that a new picture or video is at uri.
     */
    public void a(Uri uri, boolean isVideo, boolean isNew) {
        if (isNew) {
            a.sendBroadcast(new Intent(isVideo ? "android.hardware.action.NEW_VIDEO" : "android.hardware.action.NEW_PICTURE", uri));
        }
    }
}
