package com.valrilio.az.utils.image.listener;

import com.valrilio.az.utils.http.okhttp.listener.ProgressListener;

/**
 * 图片进度加载监听
 */
public interface ImageRequestListener extends ProgressListener, ImageLoadCallback{

}
