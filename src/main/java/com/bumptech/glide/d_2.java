package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bramerel.blur.BlurVagueView;

import app.core.AesDecryptor;
import app.core.ConfigFileReader;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared static helpers of the filter and sticker screens: the filter store list, blurring, and
 * the small files they read and write. Never instantiated.
 */
public final class d_2 {

    /**
     * The filter groups of the store, in the order the filter list shows them.
     */
    public static ArrayList a;

    private d_2() {
    }

    /**
     * A blurred copy of {@code bitmap}; {@code radius} lies in (0, 25].
     */
    public static Bitmap a(Context context, Bitmap bitmap, float radius) {
        return BlurVagueView.blurBitmap(context, bitmap, radius);
    }

    /**
     * Decrypts the content of a downloaded cache file.
     */
    public static byte[] h(byte[] data) {
        return AesDecryptor.decrypt(data);
    }

    /**
     * The bytes of {@code file}, or null when it cannot be read.
     */
    public static byte[] I(File file) {
        return ConfigFileReader.read(file);
    }

    /**
     * The text of the file at {@code path}, or null when it cannot be read.
     */
    public static String K(String path) {
        return ConfigFileReader.readText(path);
    }

    /**
     * Replaces the file at {@code path} with {@code text}.
     */
    public static boolean V(String path, String text) {
        return ConfigFileReader.writeText(path, text);
    }
}
