package com.lanbetec.editimagesingleselector.model;

import java.util.ArrayList;

/**
 * 图片加载回调接口
 */
public interface ImageListCallback {
    /**
     * 图片加载完成回调
     */
    void onImagesLoaded(ArrayList folders);
}
