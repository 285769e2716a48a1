/*
 * Callback through which the request listeners report a shown drawable or a failed load.
 */
package com.valrilio.az.utils.image.listener;

import android.graphics.drawable.Drawable;

/**
 * 仅仅是图片是否展示状态
 */
public interface ImageLoadCallback {
    void onImageReady(Drawable resource, boolean immediately);

    void onImageFailed(String path, Exception e);
}
