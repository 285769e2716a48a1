/*
 * Portrait short-video page widget built on BaseShortVideoWidget. It lays out its overlay one of
 * two ways, depending on the bottom-navigation flag, and drives a two-child ViewAnimator that
 * swaps the original title for a preview of the next video's title. initViews looks up the views
 * and then applies margins that depend on the flag. bindItem resets per-item state each time a
 * holder is bound: the collection row, the comment input style, the animator position and
 * preAdShown. After that, setCounters flips the animator at most once until bindItem or
 * showControls resets it. Page lifecycle callbacks either defer to the base class or only reset
 * the controls, depending on the flag.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoCollectionBean;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.views.SafetyLottieAnimationView;
import com.valrilio.az.ui.views.VideoSeekBarParentView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.app.utils.StatisticsReporter;

public class ShortVideoPortraitWidget extends BaseShortVideoWidget {
    /**
     * This is read from VideoViewHelper once per instance. Changing the config later does not affect
     * widgets that already exist.
     */
    private final boolean bottomNavEnabled = VideoViewHelper.BottomNavConfig.bottomNavEnabled;
    /**
     * Given a portrait-specific background on every bind.
     */
    protected RelativeLayout discussLayout;
    /**
     * Clicks ask the adapter's item listener to open the reply input with argument 2.
     */
    protected ImageView emojiView;
    private LinearLayout rightOptLayout;
    private LinearLayout oriTitleLayout;
    private ScaleHtmlView nextTitleView;
    private ImageView avatarView;
    /** The queue of danmaku shown above the bottom navigation (instead of the inline danmu row). */
    private View danmuQueue;
    /** Beside the next title: marks the current video as watched through. */
    private View completed;
    /** The avatar and its frame, shrunk in new-video mode. */
    View coverView;
    View coverFrameView;
    /** The part-time avatar's clicks go to the player, which passes them to its listener. */
    private final OnClickListener avatarClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (videoPlayer != null) {
                videoPlayer.onClick(v);
            }
        }
    };
    /**
     * setCounters only advances this while oriTitleLayout is its current child, and the
     * see-old-title click steps it back with reversed animations.
     */
    private ViewAnimator animator;
    private TextView seeOldTitleView;
    private SafetyLottieAnimationView handGuideAnimation;
    /**
     * Keeps setCounters from showing and reporting the next-title preview more than once until
     * bindItem or showControls clears it.
     */
    private boolean preAdShown;

    // 视频合集
    private RelativeLayout collectionLayout;
    private TextView collectionTitleView;
    private ImageView collectionIcon;
    private View collectionHeightLine;

    public ShortVideoPortraitWidget(@NonNull Context context) {
        super(context);
    }

    public ShortVideoPortraitWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortVideoPortraitWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Used by the page-selected and page-destroyed callbacks when the bottom navigation is off, in
     * place of the base handling.
     */
    private void applyDefaultState() {
        resetControls();
    }

    private void stopHandGuide() {
        if (handGuideAnimation != null) {
            handGuideAnimation.cancelAnimation();
        }
    }

    /**
     * Converts every margin from dp with ScreenUtils2. With the bottom navigation on, each element
     * sits higher (for example the progress bar at 45dp instead of 10dp). It dereferences
     * danmuQueue, collectionLayout, animator, completed and nextTitleView without null checks, so
     * it must run after initViews and findCollectionViews have assigned them.
     */
    private void adjustLayoutMargins() {
        // The avatar is null-checked here and in loadAvatar, so a layout without it simply has no
        // avatar.
        avatarView = ((ImageView) findViewById(R.id.iv_user_jianzhi_avatar_b));
        if (avatarView != null) {
            avatarView.setOnClickListener(avatarClickListener);
        }

        RelativeLayout.LayoutParams params;

        VideoSeekBarParentView layout_progress = findViewById(R.id.layout_progress);
        params = (RelativeLayout.LayoutParams) layout_progress.getLayoutParams();
        params.bottomMargin = ScreenUtils2.dpToPx(App.getContext(), bottomNavEnabled ? 45 : 10);
        layout_progress.setLayoutParams(params);

        RelativeLayout rl_danmu = findViewById(R.id.rl_danmu_b);
        // With the bottom navigation on, the inline danmu row is removed from layout and
        // danmuQueue is shown in its place.
        rl_danmu.setVisibility(bottomNavEnabled ? GONE : VISIBLE);

        LinearLayout ll_check_layout = findViewById(R.id.ll_check_layout);
        params = (RelativeLayout.LayoutParams) ll_check_layout.getLayoutParams();
        params.bottomMargin = ScreenUtils2.dpToPx(App.getContext(), bottomNavEnabled ? 52 : 21);
        ll_check_layout.setLayoutParams(params);

        danmuQueue.setVisibility(bottomNavEnabled ? VISIBLE : GONE);

        params = (RelativeLayout.LayoutParams) collectionLayout.getLayoutParams();
        params.bottomMargin = ScreenUtils2.dpToPx(App.getContext(), bottomNavEnabled ? 55 : 20);
        collectionLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) animator.getLayoutParams();
        params1.bottomMargin = ScreenUtils2.dpToPx(App.getContext(), bottomNavEnabled ? 67 : 34);
        animator.setLayoutParams(params1);

        // These casts rely on the parent being a LinearLayout; any other parent type throws
        // ClassCastException. completed and nextTitleView get the same right margin (88dp or
        // 120dp), so both leave the same space on the right.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) completed.getLayoutParams();
        layoutParams2.rightMargin = ScreenUtils2.dpToPx(App.getContext(), bottomNavEnabled ? 88 : 120);
        completed.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) nextTitleView.getLayoutParams();
        layoutParams1.rightMargin = ScreenUtils2.dpToPx(App.getContext(), bottomNavEnabled ? 88 : 120);
        nextTitleView.setLayoutParams(layoutParams1);
    }

    private void findCollectionViews() {
        collectionHeightLine = findViewById(R.id.line_collection_height);
        collectionLayout = findViewById(R.id.rl_collection);
        collectionTitleView = findViewById(R.id.tv_collection_title);
        collectionIcon = findViewById(R.id.iv_collection);
    }

    @Override
    public void initViews() {
        super.initViews();
        discussLayout = this.findViewById(R.id.rl_discuss);
        animator = this.findViewById(R.id.view_animator);
        oriTitleLayout = this.findViewById(R.id.ll_ori_title);
        handGuideAnimation = findViewById(R.id.animation_hand_guide);
        seeOldTitleView = this.findViewById(R.id.tv_see_old_title);
        nextTitleView = this.findViewById(R.id.tv_next_title);
        emojiView = this.findViewById(R.id.iv_emoji);
        rightOptLayout = this.findViewById(R.id.ll_right_opt);
        danmuQueue = findViewById(R.id.danmu_queue);
        completed = findViewById(R.id.tv_completed);
        // Reuses the base class's headerLogo rather than looking up another view.
        coverView = headerLogo;
        coverFrameView = findViewById(R.id.fl_header_logo);

        // Collection views must be found first, because adjustLayoutMargins reads
        // collectionLayout's layout params.
        findCollectionViews();
        adjustLayoutMargins();
    }


    @Override
    int getContentViewId() {
        return R.layout.layout_short_video_portrait;
    }

    @Override
    public void refreshJianzhiList() {
        // With the bottom navigation on, the base list refresh runs; otherwise only the single
        // account avatar is loaded.
        if (bottomNavEnabled) {
            super.refreshJianzhiList();
        } else {
            loadAvatar();
        }
    }

    private void loadAvatar() {
        if (avatarView == null) {
            return;
        }
        // Part-time accounts see the avatar loaded from the account's OAuth picture; all other
        // accounts have it removed from layout.
        if (VipAccountManager.getInstance().isPartTime()) {
            avatarView.setVisibility(VISIBLE);
            ImageLoader.loadImage(avatarView.getContext(), avatarView,
                    VipAccountManager.getInstance().getOauthPic(), ImageLoader.getThemeSetting(), null, null);
        } else {
            avatarView.setVisibility(GONE);
        }
    }

    /**
     * Called from bindItem for each item, so a null collection also hides a row left over from a
     * recycled view. The arrow icon points up in collection mode and right otherwise.
     */
    public void setVideoCollection(VideoCollectionBean videoCollection) {
        if (videoCollection == null) {
            collectionLayout.setVisibility(GONE);
            collectionHeightLine.setVisibility(GONE);
        } else {
            collectionLayout.setVisibility(VISIBLE);
            collectionHeightLine.setVisibility(VISIBLE);
            collectionTitleView.setText(videoCollection.getTitle());
            collectionIcon.setImageDrawable(ResourcesCompat.getDrawable(
                    getResources(), adapter.isCollectionMode() ? R.drawable.dsp_ic_arrows_up_nor : R.drawable.dsp_ic_arrows_r_nor, null));
            collectionLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set on the adapter after binding
                    // still receives the collection.
                    ShortVideoPortraitViewPagerAdapter.VideoItemListener itemListener = adapter.itemListener;
                    if (itemListener != null) {
                        itemListener.onCollectionLoaded(videoCollection);
                    }
                }
            });
        }

    }

    /**
     * Runs on every bind and restyles views that a recycled holder may carry over from an earlier
     * item. The title animator is reset only when the preview feature is enabled.
     */
    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int pos, VideoItemInfo videoItemInfo) {
        super.bindItem(holder, pos, videoItemInfo);
        Drawable emojiDraw = ContextCompat.getDrawable(this.getContext(), R.drawable.dsp_ic_input_nor);
        emojiView.setVisibility(VISIBLE);
        discussLayout.setBackgroundResource(R.drawable.bg_comment_protrait_video_shape_b);
        collectionLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.color_4d333333));
        // The right column is raised to 85dp only in new-video mode without bottom navigation;
        // otherwise its margin is left unchanged.
        if (!bottomNavEnabled && adapter.isNewVideoMode()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightOptLayout.getLayoutParams();
            layoutParams.bottomMargin = ScreenUtils2.dpToPx(App.getContext(), 85);
            rightOptLayout.setLayoutParams(layoutParams);
        }

        setVideoCollection(videoItemInfo.video_collection);


        discussText.setHintTextColor(ContextCompat.getColor(this.getContext(), R.color.color_66ffffff));
        if (emojiDraw != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have zero size.
            emojiDraw.setBounds(0, 0, emojiDraw.getMinimumWidth(), emojiDraw.getMinimumHeight());
            discussText.setCompoundDrawablePadding(ScreenUtils2.dpToPx(App.getContext(), 4));
            discussText.setCompoundDrawables(emojiDraw, null, null, null);
        }
        emojiView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShortVideoPortraitViewPagerAdapter.VideoItemListener itemListener = adapter.itemListener;
                if (itemListener != null) {
                    itemListener.onReplyDiscuss(2);
                }
            }
        });

        // The title-preview feature is active only when this config value is positive; otherwise
        // the animator, its listener and the hand guide are left untouched.
        if (ConfigManager.getInstance().ab_mode.svideo_dy_next_pre > 0) {
            seeOldTitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (videoItemInfo != null) {
                        // Marks the item and reports the click with its video id before switching
                        // back to the original title.
                        videoItemInfo.closeNextTitle = true;
                        StatisticsReporter.reportClick("短视频内页", "点击看原标题", new StatisticsParams().setVideoId(videoItemInfo.video_id));
                    }
                    if (animator != null) {
                        // 反向切换，动画结束后还原为默认切换动画
                        animator.setInAnimation(getContext(), R.anim.short_video_in_top);
                        animator.setOutAnimation(getContext(), R.anim.short_video_out_bottom);
                        // The listener is attached to the animation instance just inflated; once
                        // it ends, that instance is replaced by the default pair.
                        Animation inAnimation = animator.getInAnimation();
                        if (inAnimation != null) {
                            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    if (animator != null) {
                                        animator.setInAnimation(getContext(), R.anim.short_video_in_bottom);
                                        animator.setOutAnimation(getContext(), R.anim.short_video_out_top);
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }
                        // With two children this moves from the next-title child back to the
                        // original title; ViewAnimator wraps around, so calling it from the first
                        // child would show the last one.
                        animator.showPrevious();
                    }
                }
            });
            // Animations are cleared first so that jumping to child 0 happens instantly, without
            // playing a transition. The default bottom-to-top pair is then restored for the next
            // showNext.
            animator.setInAnimation(null);
            animator.setOutAnimation(null);
            animator.setDisplayedChild(0);
            animator.setInAnimation(this.getContext(), R.anim.short_video_in_bottom);
            animator.setOutAnimation(this.getContext(), R.anim.short_video_out_top);
            // Cleared per item so each newly bound video can show its preview once.
            preAdShown = false;
            startHandGuide();
        }
    }

    private void startHandGuide() {
        if (handGuideAnimation != null) {
            handGuideAnimation.playAnimation();
        }
    }

    /**
     * The preview shows only when the original title is current, title is non-empty and preAdShown
     * is false. When it shows, preTitle is reported as the video id, title is rendered as HTML and
     * the animator advances. For example, a first call with a title flips the animator; a second
     * call does nothing, because the current view has changed and the flag is set.
     */
    @Override
    public void setCounters(String title, String preTitle) {
        if (animator.getCurrentView() == oriTitleLayout) {
            if (!TextUtils.isEmpty(title) && !preAdShown) {
                StatisticsReporter.reportShow("短视频内页", "出现下屏预告", new StatisticsParams().setVideoId(preTitle));
                preAdShown = true;
                if (nextTitleView != null)
                    nextTitleView.setHtml(title);
                animator.showNext();
            }
        }
    }

    /**
     * Stops the hand guide and clears preAdShown, so a later setCounters can show the preview
     * again once the original title is back.
     */
    @Override
    public void showControls() {
        super.showControls();
        stopHandGuide();
        preAdShown = false;
    }

    /**
     * A null item gives an empty title instead of throwing.
     */
    @Override
    public String titleOf(VideoItemInfo videoItemInfo) {
        if (videoItemInfo == null) {
            return "";
        }

        return videoItemInfo.getTopicAndTitle();
    }

    @Override
    public void onPageSelected() {
        if (bottomNavEnabled) {
            super.onPageSelected();
        } else {
            applyDefaultState();
        }
    }

    @Override
    public void onPageDestroyed() {
        if (bottomNavEnabled) {
            super.onPageDestroyed();
        } else {
            applyDefaultState();
        }
    }

    /**
     * INVISIBLE keeps the space of the right column and the animator; only setMuted makes them
     * visible again.
     */
    @Override
    public void onPageReleased() {
        super.onPageReleased();
        rightOptLayout.setVisibility(INVISIBLE);
        animator.setVisibility(INVISIBLE);
    }

    @Override
    public void setMuted(boolean isMuted) {
        super.setMuted(isMuted);
        rightOptLayout.setVisibility(VISIBLE);
        animator.setVisibility(VISIBLE);
    }
}
