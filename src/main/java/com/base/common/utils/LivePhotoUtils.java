package com.base.common.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Motion photos: a JPEG whose XMP metadata tells how many bytes of video are appended at the end
 * of the file, either as MicroVideoOffset or as the Length of the MotionPhoto container item.
 */
public final class LivePhotoUtils {
    /**
     * The XMP packet sits near the start of the file, inside this many bytes.
     */
    private static final int XMP_SCAN_BYTES = 256 * 1024;
    private static final Pattern MICRO_VIDEO_OFFSET = Pattern.compile("MicroVideoOffset\\s*(?:=\\s*\"|>)\\s*(\\d+)");
    private static final Pattern MOTION_PHOTO_LENGTH = Pattern.compile(
            "Semantic\\s*=\\s*\"MotionPhoto\"[^>]*?Length\\s*=\\s*\"(\\d+)\"|Length\\s*=\\s*\"(\\d+)\"[^>]*?Semantic\\s*=\\s*\"MotionPhoto\"");

    /**
     * The length of the video that MicroVideoOffset gives, counted back from the end of the file;
     * 0 when the file has none or can't be read.
     */
    public static long getMicroVideoOffset(String path) {
        Matcher matcher = MICRO_VIDEO_OFFSET.matcher(readHead(path));
        return matcher.find() ? Long.parseLong(matcher.group(1)) : 0L;
    }

    /**
     * The length of the appended video in either form of the metadata; 0 for a plain picture.
     */
    public static long getMotionPhotoOffset(String path) {
        long offset = getMicroVideoOffset(path);
        if (offset != 0L) {
            return offset;
        }
        Matcher matcher = MOTION_PHOTO_LENGTH.matcher(readHead(path));
        if (!matcher.find()) {
            return 0L;
        }
        return Long.parseLong(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
    }

    /**
     * Writes the video appended to the motion photo at {@code path} into {@code videoPath}. A
     * plain picture leaves videoPath as it is.
     */
    public static void extractVideo(String path, String videoPath) {
        long length = getMotionPhotoOffset(path);
        if (length <= 0L) {
            return;
        }
        try (RandomAccessFile in = new RandomAccessFile(path, "r");
             FileOutputStream out = new FileOutputStream(videoPath)) {
            if (length > in.length()) {
                return;
            }
            in.seek(in.length() - length);
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
        }
    }

    private static String readHead(String path) {
        if (path == null) {
            return "";
        }
        try (RandomAccessFile in = new RandomAccessFile(path, "r")) {
            byte[] head = new byte[(int) Math.min(in.length(), XMP_SCAN_BYTES)];
            in.readFully(head);
            return new String(head, StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            return "";
        }
    }
}
