/*
 * Callbacks for sharing discussion content, either as an image with title and url, or as a video
 * item.
 */
package com.valrilio.az.ui.contollers.detail;

import com.valrilio.az.entries.video.VideoItemInfo;

public interface DiscussShareListener {
    void onShareDiscussImg(String title, String url, String images, boolean saveImg);
    void onShareDiscussVideo(Object obj, VideoItemInfo itemInfo);
}
