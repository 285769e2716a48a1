/*
 * Binds one image block of a post into a rounded image view. The view is sized from the block's
 * ratio and the screen width, then the picture is loaded. For GIFs, clickImg decides whether the
 * full original loads now, with a progress wheel, or only the thumbnail shows behind a play icon
 * until tapped. Taps either start that deferred load or open the image browser, and each tap marks
 * the block as clicked. The flag lives on the bean, so its state persists when the holder rebinds
 * the same block.
 */
package com.valrilio.az.ui.adapters.bbs;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.todddavies.components.progressbar.ProgressWheel;
import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.bbs.PostDetailEntity;
import com.valrilio.az.ui.views.imagebrowser.ImageBrowserActvity;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.LayoutUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.image.DrawableTarget;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.image.listener.ImageRequestListener;

/**
 * 描述：<br>
 * 图片视图
 */

public class PostImageViewHolder extends BaseViewHolder<PostDetailEntity.ThemeContent> {
    public PostImageViewHolder(ViewGroup parent) {
        super(R.layout.adapter_post_image_item, parent);
    }

    @Override
    public void bindData(final PostDetailEntity.ThemeContent bean, int position) {

        ZBCornerImageView imgView = (ZBCornerImageView) getView(R.id.iv_img);
        final ProgressWheel wheel = (ProgressWheel) getView(R.id.item_gif_pb);
        final ImageView iv_play = (ImageView) getView(R.id.iv_play);

        // Resets the wheel and play icon on each bind because holders are reused across blocks.
        wheel.setVisibility(View.GONE);
        iv_play.setVisibility(View.GONE);

        imgView.setCorner(8);

        // A missing or non-positive ratio falls back to 16/9.
        float ratio;
        if (bean.getRatio() > 0) {
            ratio = bean.getRatio();
        } else {
            ratio = 16 / 9f;
        }

        // The available width is the screen width less dpToPx(30). If dpToPx returns 90 on a 1080
        // px screen, the width is 990.
        int width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(App.getContext(), 30);
        ViewGroup.LayoutParams params = imgView.getLayoutParams();
        // calculateImageSize returns a two-element array used as the layout width and height.
        // requestLayout applies the new size.
        int[] layoutSize = LayoutUtils.calculateImageSize(ratio, width);
        params.width = layoutSize[0];
        params.height = layoutSize[1];
        imgView.requestLayout();

        // Starts a load of the block's URL before the GIF handling below runs.
        ImageLoader.loadImage(imgView, bean.getValue());

        // With a network connection every block is marked clicked, so GIFs load their full
        // original straight away. Offline GIFs keep their stored flag.
        if (NetworkUtils2.isNetworkAvailable(App.getContext())) {
            bean.setClickImg(true);
        }
        // Only is_gif equal to 1 counts as a GIF. Any other value takes the static path, which
        // always marks the block clicked.
        if (bean.getIs_gif() == 1) {
            if (bean.isClickImg()) {
                iv_play.setVisibility(View.GONE);
                loadImage(imgView, bean.getValue(), wheel, bean.getThumb_url(), true);
            } else {
                iv_play.setVisibility(View.VISIBLE);
                loadImage(imgView, bean.getValue(), wheel, bean.getThumb_url(), false);
            }
        } else {
            bean.setClickImg(true);
            ImageLoader.loadImage(imgView, bean.getValue());
        }

        // For a GIF not yet clicked, a tap hides the play icon, zeroes the wheel and loads the
        // original. For an already clicked block, the tap opens the browser instead.
        imgView.setOnClickListener(v -> {
            if (bean.getIs_gif() == 1) {
                if (bean.isClickImg()) {
                    openImage(bean);
                } else {
                    iv_play.setVisibility(View.GONE);
                    wheel.setProgress(0);
                    loadImage(imgView, bean.getValue(), wheel, bean.getThumb_url(), true);
                }
            } else if (!bean.isClickImg()) {
                ImageLoader.loadImage(imgView, bean.getValue());
            } else {
                openImage(bean);
            }
            // Marks the block clicked after every tap, so a second tap on a GIF opens the browser.
            bean.setClickImg(true);
        });
    }

    /**
     * 查看图片
     */
    private void openImage(PostDetailEntity.ThemeContent bean) {
        // Opens the browser with only this block's URL.
        ImageBrowserActvity.open(getContext(), bean.getValue());
    }

    /**
     * 加载图片
     */
    private void loadImage(final ImageView imageView, String originUrl, final ProgressWheel wheel, String thumbUrl, boolean loading) {
        // loading true shows the wheel for the full download. loading false hides it, because only
        // the thumbnail is fetched.
        int visibility = loading ? View.VISIBLE : View.GONE;

        try {
            wheel.setVisibility(visibility);

            // Copies the theme setting and attaches a Glide request for the thumbnail URL. Both
            // branches below use this setting.
            ImageSetting imageSetting = new ImageSetting.ImageSettingBuilder(ImageLoader.getThemeSetting())
                    .setRequest(ImageLoader.getGlideRequest(imageView.getContext(), thumbUrl, ImageLoader.getThemeSetting()))
                    .build();

            // Fetches the original URL. The wheel is hidden on either success or failure, reported
            // by both the callback and the request listener.
            if (loading) {
                ImageLoader.loadImage(imageView.getContext(), new DrawableTarget<Drawable>(imageView) {
                    @Override
                    public void setResource(@Nullable Drawable resource) {
                        if (resource != null) {
                            imageView.setImageDrawable(resource);
                        }
                    }
                }, originUrl, imageSetting, new ImageLoadCallback() {
                    @Override
                    public void onImageFailed(String url, Exception e) {
                        wheel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onImageReady(Drawable drawable, boolean fromUrl) {
                        wheel.setVisibility(View.GONE);
                    }
                }, new ImageRequestListener() {
                    @Override
                    public void onImageFailed(String url, Exception e) {
                        wheel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onImageReady(Drawable drawable, boolean fromUrl) {

                        wheel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onProgress(long now, long total, boolean isProgress) {
                        // Float division gives the fraction done, for example 512 of 2048 is 0.25,
                        // which toAngle converts for the wheel. A zero total yields infinity or
                        // NaN rather than throwing.
                        float float_progress = (float) now * 1 / total;


                        try {
                            wheel.setProgress((int) AppUtils.toAngle(float_progress));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Only the thumbnail is loaded here. adjustViewBounds is turned off so the view
                // keeps the size computed in bindData instead of following the drawable's aspect.
                imageView.setAdjustViewBounds(false);
                ImageLoader.loadImage(getContext(), new DrawableTarget<Drawable>(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void setResource(@Nullable Drawable resource) {
                        if (resource != null) {
                            imageView.setImageDrawable(resource);
                        }
                    }
                }, thumbUrl, imageSetting);

            }


        } catch (Exception e) {

        }
    }
}
