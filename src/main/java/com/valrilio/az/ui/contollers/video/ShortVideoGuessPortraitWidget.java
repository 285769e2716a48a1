/*
 * Portrait overlay for guess-style short videos, built on the base guess widget. initViews hides
 * the inherited equipment discussion row and header logo, then finds the comment bar, emoji
 * button, title ViewAnimator and hand-guide Lottie view; bindItem dereferences these, so it needs
 * initViews to have run. Each bind restyles the comment input and rewires the emoji tap. When the
 * remote config's svideo_dy_next_pre is positive, the bind also resets the title animator to its
 * first child, wires the see-original-title tap to flip back, and starts the hand guide.
 * showControls stops that guide again.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.views.SafetyLottieAnimationView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;

public class ShortVideoGuessPortraitWidget extends BaseGuessShortVideoWidget {

    protected RelativeLayout discussLayout2;
    protected ImageView emojiView;
    private ViewAnimator titleAnimator;
    private LinearLayout oriTitleLayout;
    private SafetyLottieAnimationView handGuideAnimation;
    private TextView seeOldTitleView;
    private ScaleHtmlView nextTitleView;
    private boolean titleExpanded;

    public ShortVideoGuessPortraitWidget(@NonNull Context context) {
        super(context);
    }

    public ShortVideoGuessPortraitWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortVideoGuessPortraitWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The inherited equipment discussion row is hidden here. The fields below stay null until
        // this method runs.
        equipmentDiscussLayout.setVisibility(GONE);
        discussLayout2 = findViewById(R.id.rl_discuss);
        titleAnimator = findViewById(R.id.view_animator);
        oriTitleLayout = findViewById(R.id.ll_ori_title);
        handGuideAnimation = findViewById(R.id.animation_hand_guide);
        seeOldTitleView = findViewById(R.id.tv_see_old_title);
        nextTitleView = findViewById(R.id.tv_next_title);
        emojiView = findViewById(R.id.iv_emoji);
        headerLogo.setVisibility(GONE);
    }

    @Override
    public void setCallback(VideoDetailView2 listener) {
        // Only stores the listener and does not call super. The emoji click handler reads the
        // field when tapped, so a later call also affects items that are already bound.
        this.listener = listener;
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position, VideoItemInfo item) {
        super.bindItem(holder, position, item);
        // getDrawable can return null, hence the check below. setCompoundDrawables draws with
        // whatever bounds are already set, so the bounds must be given first. The 4dp padding
        // becomes 12px at density 3.
        Drawable inputDrawable = ContextCompat.getDrawable(getContext(), R.drawable.dsp_ic_input_nor);
        emojiView.setVisibility(View.VISIBLE);
        discussLayout2.setBackgroundResource(R.drawable.bg_comment_protrait_video_shape_b);
        discussInput.setHintTextColor(ContextCompat.getColor(getContext(), R.color.color_66ffffff));
        if (inputDrawable != null) {
            inputDrawable.setBounds(0, 0, inputDrawable.getMinimumWidth(), inputDrawable.getMinimumHeight());
            discussInput.setCompoundDrawablePadding(ScreenUtils2.dpToPx(App.getContext(), 4));
            discussInput.setCompoundDrawables(inputDrawable, null, null, null);
        }

        // A fresh handler replaces the old one on every bind. If the listener is null at tap time,
        // the tap does nothing.
        emojiView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.scrollToPosition(2);
                }
            }
        });

        // The title-switch block runs only when the config value is above zero. With no else
        // branch, a non-positive value leaves the animator, the click handler and the hand guide
        // as earlier code left them.
        if (ConfigManager.getConfig().ab_mode.svideo_dy_next_pre > 0) {
            seeOldTitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the item captured from this bind with closeNextTitle and reports a
                    // tracking event with its video id.
                    if (item != null) {
                        item.closeNextTitle = true;
                        Analytics.StatisticsReporter.trackEvent("短视频内页", "点击看原标题", new StatisticsParams().setVideoId(item.video_id));
                    }
                    // For this one step the direction is reversed: the new title enters from the
                    // top and the old one leaves at the bottom. The in-animation's end listener
                    // then restores the bottom-in, top-out pair.
                    if (titleAnimator != null) {
                        titleAnimator.setInAnimation(getContext(), R.anim.short_video_in_top);
                        titleAnimator.setOutAnimation(getContext(), R.anim.short_video_out_bottom);
                        Animation inAnimation = titleAnimator.getInAnimation();
                        if (inAnimation != null) {
                            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // restore the default switch direction after going back to the original title
                                    if (titleAnimator != null) {
                                        titleAnimator.setInAnimation(getContext(), R.anim.short_video_in_bottom);
                                        titleAnimator.setOutAnimation(getContext(), R.anim.short_video_out_top);
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                        }
                        // ViewAnimator wraps around, so from child 0 showPrevious moves to the
                        // last child.
                        titleAnimator.showPrevious();
                    }
                }
            });
            // Clearing both animations before setDisplayedChild(0) makes a recycled view jump to
            // the first title without playing a transition. The default pair is then set again for
            // later switches.
            titleAnimator.setInAnimation(null);
            titleAnimator.setOutAnimation(null);
            titleAnimator.setDisplayedChild(0);
            titleAnimator.setInAnimation(getContext(), R.anim.short_video_in_bottom);
            titleAnimator.setOutAnimation(getContext(), R.anim.short_video_out_top);
            titleExpanded = false;
            playHandGuide();
        }
    }

    @Override
    public void showControls() {
        super.showControls();
        // cancelAnimation stops the guide started in bindItem. Only a later bind with the config
        // value above zero starts it again.
        pauseHandGuide();
        titleExpanded = false;
    }

    @Override
    public String getVideoTitle(VideoItemInfo item) {
        // A null item yields an empty title instead of failing. Otherwise the item supplies topic
        // and title already combined.
        if (item == null)
            return "";
        return item.getTopicAndTitle();
    }

    private void pauseHandGuide() {
        if (handGuideAnimation != null) {
            handGuideAnimation.cancelAnimation();
        }
    }

    private void playHandGuide() {
        if (handGuideAnimation != null) {
            handGuideAnimation.playAnimation();
        }
    }

    @Override
    int getContentViewId() {
        return R.layout.layout_short_video_guess_portrait;
    }

    @Override
    public String getPageModel() {
        return "种草视频播放";
    }
}
