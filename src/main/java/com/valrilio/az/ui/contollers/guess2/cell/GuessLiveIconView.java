/*
 * Shows a round avatar image with an optional rounded stroke border and, when a link is given, a
 * live badge, a pulsing scale animation and a click that opens the link as a page. setUp decides
 * the live state from whether the link is non-empty. updatePulseAnimation then creates or drops
 * the animator, and updateLiveState sets the border, image and badge and starts the animator. The
 * animator is shared state: window attach and detach resume and pause it. setIconSize,
 * setBorderEnabled and setPageTitle are chainable setters read by later setUp calls or clicks.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutGuessLiveIconBinding;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * 头像图标控件，可显示边框，直播状态下带缩放动画
 */
public class GuessLiveIconView extends BaseViewCell<String> {
    private LayoutGuessLiveIconBinding binding;
    /**
     * Built once on first need and reused, so the theme stroke color is read only at that first
     * build.
     */
    private Drawable strokeDrawable;
    private ValueAnimator pulseAnimator;
    /**
     * Size passed to ScreenUtils2.dpToPx for both image views; it also sets how far the pulse
     * shrinks when the animator is created.
     */
    private int iconSize = 40;
    private String pageTitle;
    private boolean borderEnabled = true;

    public GuessLiveIconView(@NonNull Context context) {
        super(context);
    }

    public GuessLiveIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessLiveIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        binding = LayoutGuessLiveIconBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public GuessLiveIconView setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the pulse paused by onDetachedFromWindow; a null animator means the icon is not
        // live and nothing runs.
        if (pulseAnimator != null && pulseAnimator.isPaused()) {
            pulseAnimator.resume();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pulseAnimator != null) {
            pulseAnimator.pause();
        }
    }

    public GuessLiveIconView setIconSize(int iconSize) {
        this.iconSize = iconSize;

        // binding must already be set by init2. The avatar and the live badge get the same square
        // size. An animator that already exists keeps the depth from the old size until a non-live
        // setUp drops it.
        ViewGroup.LayoutParams iconParams = binding.headImage.getLayoutParams();
        iconParams.width = iconParams.height = ScreenUtils2.dpToPx(getContext(), iconSize);
        binding.headImage.setLayoutParams(iconParams);

        iconParams = binding.liveImage.getLayoutParams();
        iconParams.width = iconParams.height = ScreenUtils2.dpToPx(getContext(), iconSize);
        binding.liveImage.setLayoutParams(iconParams);
        return this;
    }

    public GuessLiveIconView setBorderEnabled(boolean enabled) {
        this.borderEnabled = enabled;
        return this;
    }

    @Override
    public void setUp(String item) {
        setUp(item, null, null);
    }

    public void setUp(@Nullable String imageUrl, @Nullable String linkUrl, OnClickListener clickListener) {
        setVisibility(VISIBLE);

        // A non-empty link is what marks the icon as live; setUp(item) passes none, so it shows a
        // plain avatar with no click.
        updateLiveState(imageUrl, !TextUtils.isEmpty(linkUrl));
        bindClickAction(linkUrl, clickListener);
    }

    private void updateLiveState(String url, boolean isLive) {
        // Must run first: it creates or clears pulseAnimator, which the start step at the end of
        // this method depends on.
        updatePulseAnimation(isLive);

        // 处理边框
        if (borderEnabled || isLive) {
            if (strokeDrawable == null) {
                final DrawableCreator.Builder drawableBuilder = new DrawableCreator.Builder()
                        .setCornersRadius(ScreenUtils2.dpToPx(getContext(), 30))
                        .setStrokeColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_f44236_ac3830))
                        .setStrokeWidth(ScreenUtils2.dpToPx(getContext(), 1));

                strokeDrawable = drawableBuilder.build();
            }
            binding.rootLayout.setBackground(strokeDrawable);
        } else {
            binding.rootLayout.setBackground(null);
        }

        ImageLoader.loadImage(getContext(), binding.headImage, url, ImageLoader.userIconSetting);
        binding.liveImage.setVisibility(isLive ? VISIBLE : GONE);

        // 启动动画
        if (pulseAnimator != null && isLive) {
            if (pulseAnimator.isPaused()) {
                pulseAnimator.resume();
            } else {
                pulseAnimator.start();
            }
        }
    }

    private void updatePulseAnimation(boolean enabled) {
        if (!enabled) {
            if (pulseAnimator != null) {
                pulseAnimator.cancel();
            }
            pulseAnimator = null;
            return;
        }
        if (pulseAnimator != null) {
            return;
        }

        // Scales from 1 down to (iconSize - 4) / iconSize and back. With iconSize 40 that is 36 /
        // 40 = 0.9, so the icons shrink to 90% and return over 999 ms, repeating forever; reverse
        // mode replays the same symmetric curve.
        pulseAnimator = ValueAnimator.ofFloat(1, (float) (iconSize - 4) * 1 / iconSize, 1);
        pulseAnimator.setDuration(999);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // Both image views get the same scale, so the badge stays aligned over the avatar.
        pulseAnimator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            binding.headImage.setScaleX(animatedValue);
            binding.headImage.setScaleY(animatedValue);
            binding.liveImage.setScaleX(animatedValue);
            binding.liveImage.setScaleY(animatedValue);
        });
    }

    private void bindClickAction(String linkUrl, OnClickListener clickListener) {
        if (!TextUtils.isEmpty(linkUrl)) {
            // pageTitle is read at click time, so setPageTitle may be called after setUp.
            setOnClickListener(view -> {
                WebToAppPage.openLocalPageWithWeb(view.getContext(), linkUrl, pageTitle);
            });
        } else {
            setOnClickListener(clickListener);
            // setOnClickListener makes the view clickable even for a null listener, so
            // clickability is switched off afterwards to let touches reach the parent.
            if(clickListener == null) {
                setClickable(false);// 不可点击，不消耗事件
            }
        }
    }
}
