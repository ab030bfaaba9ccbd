package com.bumptech.glide.manager;

import android.content.Context;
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
public final class m_2 {
    public final Context context;

    public m_2(Context context) {
        this.context = context;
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
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("preference_using_saf", false);
    }

    /**
     * The file behind a document picker uri, when it lies on the primary storage.
     */
    public File getFileFromDocumentUri(Uri uri, boolean isTree) {
        String id = isTree ? DocumentsContract.getTreeDocumentId(uri) : DocumentsContract.getDocumentId(uri);
        String[] split = id.split(":");
        if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
            return new File(Environment.getExternalStorageDirectory(), split[1]);
        }
        return null;
    }

    public DocumentFile getDocumentFile(Uri uri, boolean isTree) {
        return isTree ? DocumentFile.fromTreeUri(context, uri) : DocumentFile.fromSingleUri(context, uri);
    }

    /**
     * Creates a document of the given name in the chosen SAF folder.
     */
    public Uri createDocument(String name, String mimeType) {
        Uri tree = Uri.parse(PreferenceManager.getDefaultSharedPreferences(context).getString("preference_save_location_saf", ""));
        DocumentFile file = DocumentFile.fromTreeUri(context, tree).createFile(mimeType, name);
        return file == null ? null : file.getUri();
    }
}
