package com.valrilio.az.ui.contollers.play.gsyvideoplayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valrilio.app.utils.image.ImageLoader;

/**
 * A player that shows a cover picture in its thumbnail view until playback starts.
 */
public class BaseGSYCoverVideoPlayer extends BaseGSYVideoPlayer {

    protected String coverUrl;

    public BaseGSYCoverVideoPlayer(Context context) {
        super(context);
    }

    public BaseGSYCoverVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BaseGSYCoverVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the picture into the thumbnail view when that is an image. The url is kept even when
     * it is empty, so a fullscreen copy shows the same cover.
     */
    public void loadCover(String url) {
        coverUrl = url;
        if (!(mThumbImageView instanceof ImageView)) {
            return;
        }
        ImageView cover = (ImageView) mThumbImageView;
        cover.setImageDrawable(null);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(cover, url);
        }
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * The cover picture: the layout's thumbnail image, or a new view added to its thumbnail
     * layout when the layout has none. Set in init, which runs inside the view constructor, so
     * these fields have no initializers.
     */
    protected ImageView coverImageView;
    protected String imageUrl;
    /** Set by players whose own touch handling is on. */
    protected boolean touchEnabled;

    @Override
    public void init(Context context) {
        super.init(context);
        if (mThumbImageView instanceof ImageView) {
            coverImageView = (ImageView) mThumbImageView;
        } else {
            coverImageView = new ImageView(context);
            coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mThumbImageViewLayout != null) {
                mThumbImageViewLayout.addView(coverImageView, new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    public ImageView getCoverImage() {
        return coverImageView;
    }

    public void loadCoverImage(String url) {
        loadCover(url);
        if (coverImageView != null && coverImageView != mThumbImageView) {
            coverImageView.setImageDrawable(null);
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadImage(coverImageView, url);
            }
        }
    }

    public void setCoverUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        loadCoverImage(imageUrl);
    }

    /** A single tap shows or hides the controls. */
    protected void handleSingleTap() {
        onClickUiToggle();
    }

    /** Plays when paused or not started, pauses when playing. */
    public void togglePlayState() {
        clickStartIcon();
    }
}
