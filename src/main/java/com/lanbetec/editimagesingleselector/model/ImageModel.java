/*
 * Static helpers for the image picker. groupByFolder turns a flat list of ImageItem into
 * ImageFolder groups. It puts an "all pictures" folder built from the whole list first, then one
 * folder per parent directory name in order of first appearance. loadCache reads a saved folder
 * list back from a JSON file in the app cache directory.
 */
package com.lanbetec.editimagesingleselector.model;

import android.content.Context;

import com.camera.x.R;

import com.google.gson.Gson;

import gallery.ImageFolder;
import gallery.ImageItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public abstract class ImageModel {
    public static ArrayList groupByFolder(Context context, ArrayList images) {
        ArrayList folders = new ArrayList<>();
        ImageFolder allImagesFolder = new ImageFolder(context.getResources().getString(R.string.all_pictures), images);
        folders.add(allImagesFolder);

        if (!images.isEmpty()) {
            int count = images.size();
            for (int i = 0; i < count; i++) {
                ImageItem image = (ImageItem) images.get(i);
                String path = image.getPath();
                String folderName = "";
                if (path != null && path.length() > 0) {
                    // The folder name is the second-to-last path segment:
                    // "/sdcard/DCIM/Camera/a.jpg" splits into "", sdcard, DCIM, Camera, a.jpg,
                    // which gives Camera. A null or empty path, or one with no separator, yields
                    // no name, and that image ends up only in the first folder.
                    String[] pathSegments = path.split(File.separator);
                    if (pathSegments.length >= 2) {
                        folderName = pathSegments[pathSegments.length - 2];
                    }
                }

                if (folderName != null && folderName.length() > 0) {
                    ImageFolder targetFolder = null;

                    // 查找已存在的文件夹
                    if (!folders.isEmpty()) {
                        int folderCount = folders.size();
                        // Linear search by name through every folder built so far, the first one
                        // included, so the cost grows with images times folders.
                        for (int j = 0; j < folderCount; j++) {
                            ImageFolder folder = (ImageFolder) folders.get(j);
                            if (folderName.equals(folder.getName())) {
                                targetFolder = folder;
                                break;
                            }
                        }
                    }

                    // 如果不存在则创建新文件夹
                    if (targetFolder == null) {
                        targetFolder = new ImageFolder(folderName);
                        folders.add(targetFolder);
                    }

                    // 将图片添加到文件夹
                    targetFolder.addImage(image);
                }
            }
        }

        return folders;
    }

    /**
     * Returns the folder list parsed from image_cache.json. It returns null when the file is
     * missing or when reading or parsing throws, and Gson also gives null for an empty file.
     */
    public static ArrayList loadCache(Context context) {
        File cacheFile = new File(context.getCacheDir(), "image_cache.json");
        if (cacheFile.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(cacheFile));
                StringBuilder content = new StringBuilder();
                String line;
                // Lines are joined without their line breaks, which JSON allows between tokens.
                while ((line = reader.readLine()) != null) {
                    content.append(line);
                }
                reader.close();
                Gson gson = new Gson();
                // The TypeToken keeps the ImageFolder element type, so Gson builds ImageFolder
                // objects rather than generic maps.
                Type type = new TypeToken<ArrayList<ImageFolder>>() {
                }.getType();
                return (ArrayList) gson.fromJson(content.toString(), type);
            } catch (Exception e) {
            }
        }
        return null;
    }
}
