package com.valrilio.az.ui.contollers.video;

/**
 * What the short video detail page tells its activity's bottom bar: the comment count, which
 * buttons show, and the like state.
 */
public interface ShortVideoPageListener {

    void onCommentCountChanged(int count, String showCount);

    void setCommentLayoutVisible(boolean visible);

    void setCollectionVisible(boolean visible);

    void setLikeSelected(boolean selected);

    void setLikeVisible(boolean visible);

    void onVideoPlayChanged(boolean playing);

    void onFullScreenChanged(boolean fullScreen);
}
