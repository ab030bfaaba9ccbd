/*
 * A serializable holder for one trim-screen thumbnail, made of its index, bitmap and time in
 * milliseconds. TrimHandler appends these to the thumbnail adapter's list.
 */
package video;

import android.graphics.Bitmap;

import java.io.Serializable;

public final class VideoEditInfo implements Serializable {

    public int index;

    public Bitmap thumbnail;

    public long timeMs;

    /**
     * 调试的日志信息
     *
     * @return 日志输出的文本
     */
    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + null + '\'' +
                ", time='" + timeMs + '\'' +
                '}';
    }
}
