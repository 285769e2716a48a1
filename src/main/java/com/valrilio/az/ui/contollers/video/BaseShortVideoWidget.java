/*
 * Builds the portrait short-video overlay. It inflates the layout chosen by the subclass, and once
 * setVideoPlayer supplies the player it looks up the child views and routes most taps to that
 * player. bindItem fills in the titles, counts, avatar and click handlers for one VideoItemInfo,
 * and sizes the big-title block against the video's portrait height. The voice and danmaku switch
 * states live in settings storage, shared across pages: they are read on bind, page select and
 * destroy, and written on user taps. Like display, seek times, progress views and the 2x/1x
 * fast-forward (onPageReleased, setMuted) are driven from outside through the control-view
 * interface. Each method first asks PatchProxy and, when the result is supported, returns that
 * result and skips its own body.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.biz.net.ShareNumLoader.ShareNumRequest;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.equipment.action.EquipmentListUtils;
import com.valrilio.az.ui.receiver.VolumeChangeObserver;
import com.valrilio.az.ui.views.SafetyLottieAnimationView;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;
import com.valrilio.ui.views.htmlview.StokeScaleHtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.PageNavigator;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * Subclasses supply the layout through getContentViewId. That layout must contain the ids looked
 * up in initViews that are later used without null checks, such as the control layout, like
 * layout, title and Lottie view, or those calls throw NullPointerException.
 */
public abstract class BaseShortVideoWidget extends RelativeLayout implements ShortVideoPortraitControlView, View.OnClickListener, HtmlView.OnLinkClickListener {
    /**
     * Passed to every PatchProxy.proxy call in this class; each anonymous class below declares its
     * own field for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set through setViewHolder; onClick forwards like taps to its controlState, so it must be set
     * before the like area can be tapped.
     */
    private ShortVideoPortraitViewPagerAdapter.ViewHolder viewHolder;
    private LottieAnimationView animationView;

    ViewGroup equipmentDiscussLayout;
    ViewGroup discussLayout;
    protected TextView discussText;
    TextView discussAmountText;
    View likeAmountLayout;
    TextView shareAmountText;
    protected CircleImageView headerLogo;
    TextView usernameText;
    protected ScaleHtmlView titleView;
    StokeScaleHtmlView bigTitleView;
    ViewGroup bigTitleLayout;
    /**
     * Resolved in initViews and applied to titleView in setClickListener, so initViews must run
     * first, as setVideoPlayer ensures.
     */
    private int linkColor;

    CheckBox danmakuCheckBox;
    CheckBox voiceCheckBox;
    CheckedTextView autoScrollCheckBox;
    RelativeLayout autoScrollLayout;
    protected CheckedTextView danmakuCheckedText;
    protected SeekBar progressBar;
    protected ImageView rotateScreenView;
    protected View loadingView;
    private ViewGroup replayLayout;
    private ViewGroup controlLayout;

    private LinearLayout speedTipLayout;
    private SafetyLottieAnimationView speedTipAnimation;
    private ViewGroup seekProgressLayout;
    protected TextView seekCurrentText;
    protected TextView seekTotalText;
    protected ViewGroup jianzhiListLayout;
    protected ImageView jianzhiAvatar;

    private CheckedTextView likeCheckedView;
    private TextView likeAmountText;

    /**
     * Set by setVideoPlayer, which then runs initViews and setClickListener; the listeners
     * installed there call into this player.
     */
    protected ShortVideoPortraitVideoPlayer videoPlayer;
    /**
     * Set by setAdapter. bindItem reads its fontScale, caches, volume observer and itemListener
     * without a null check, so setAdapter must be called before bindItem; setVoiceStatus alone
     * returns early when this is null.
     */
    protected ShortVideoPortraitViewPagerAdapter adapter;
    /**
     * Assigned at the start of bindItem; isLiked dereferences it directly, so it is valid only
     * after the first bind.
     */
    protected VideoItemInfo currentVideo;
    /**
     * Stamped when fast-forward starts in onPageReleased and read by setMuted to compute how long
     * fast-forward lasted.
     */
    private long speedStartTime;

    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow. An account change
     * re-evaluates the part-time list block; an account reset is ignored.
     */
    AccountManager.AccountListener accountListener = new AccountManager.AccountListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAccountChanged(String uid) {
            // A supported patch result replaces the refresh below.
            if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 26076, new Class[]{String.class}, void.class).isSupported) {
                return;
            }
            BaseShortVideoWidget.this.refreshJianzhiList();
        }

        @Override
        public void onAccountReset() {
        }
    };

    public BaseShortVideoWidget(@NonNull Context context) {
        // Delegates with no attributes, ending in the three-argument constructor.
        this(context, null);
    }

    public BaseShortVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the subclass layout into this view. getContentViewId runs while the superclass
     * constructor chain is still active, so subclass fields are not yet initialized and the method
     * should return a constant. Child views are not looked up here; that waits for setVideoPlayer.
     */
    public BaseShortVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, getContentViewId(), this);
    }

    /**
     * Normalizes a like count for display. "-3" parses to -3 and is clamped to "0". Null or ""
     * parses to 0 and gives "0". Text that parseInt rejects, such as "abc" or " 12", makes
     * parseLikeNum return null, and the text is returned unchanged.
     */
    private String formatLikeNum(String likeNum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{likeNum}, this, changeQuickRedirect, false, 26056, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Integer likeCount = parseLikeNum(likeNum);
        if (likeCount != null) {
            return String.valueOf(Math.max(0, likeCount));
        }
        return likeNum;
    }

    /**
     * Looks up every child view once after inflation; called from setVideoPlayer. Views that only
     * some layouts contain, such as the part-time list, avatar and speed tip, are null-checked
     * wherever they are used.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26033, new Class[0], void.class).isSupported) {
            return;
        }
        linkColor = ThemeResolver.getColorRes(getContext(), R.color.color_d3e8ff);
        this.speedTipLayout = findViewById(R.id.ll_speed_tip);
        this.speedTipAnimation = findViewById(R.id.animation_speed_tip);
        equipmentDiscussLayout = (ViewGroup) findViewById(R.id.equipment_detail_discuss_layout);
        bigTitleLayout = findViewById(R.id.layout_big_title);
        discussLayout = (ViewGroup) findViewById(R.id.layout_discuss);
        discussText = (TextView) findViewById(R.id.tv_discuss);
        discussAmountText = (TextView) findViewById(R.id.tv_discuss_amount);
        likeAmountLayout = findViewById(R.id.ly_like_amount);
        shareAmountText = (TextView) findViewById(R.id.tv_share_amount);
        headerLogo = (CircleImageView) findViewById(R.id.iv_header_logo);
        usernameText = (TextView) findViewById(R.id.tv_username);
        titleView = (ScaleHtmlView) findViewById(R.id.title);
        bigTitleView = findViewById(R.id.big_title);
        danmakuCheckBox = (CheckBox) findViewById(R.id.cb_danmaku);
        voiceCheckBox = (CheckBox) findViewById(R.id.cb_voice);
        autoScrollCheckBox = findViewById(R.id.cb_auto_scroll);
        autoScrollLayout = findViewById(R.id.rl_auto_scroll);
        progressBar = (SeekBar) findViewById(R.id.progress);
        loadingView = findViewById(R.id.loading);
        replayLayout = findViewById(R.id.rl_replay);
        controlLayout = findViewById(R.id.layout_control);
        seekProgressLayout = (ViewGroup) findViewById(R.id.layout_seek_progress);
        seekCurrentText = findViewById(R.id.tv_seek_current);
        seekTotalText = findViewById(R.id.tv_seek_total);
        likeCheckedView = findViewById(R.id.iv_like_amount);
        likeAmountText = findViewById(R.id.tv_like_amount);
        rotateScreenView = findViewById(R.id.iv_rotate_screen);
        danmakuCheckedText = findViewById(R.id.cb_danmaku_b);
        animationView = findViewById(R.id.animation_view);
        jianzhiListLayout = findViewById(R.id.layout_user_jianzhi_list);
        jianzhiAvatar = findViewById(R.id.iv_user_jianzhi_avatar);
        // The Lottie image folder is set before the animation JSON so that image assets referenced
        // by the animation resolve from that folder.
        animationView.setImageAssetsFolder("lottie/images1");
        animationView.setAnimation("lottie/data1.json");
    }

    /**
     * Needs initViews to have run and videoPlayer to be set; the player is passed directly as each
     * view's click listener. The replay, share and rotate views are looked up by id again here and
     * must exist in the layout.
     */
    public void setClickListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26034, new Class[0], void.class).isSupported) {
            return;
        }
        controlLayout.setOnClickListener(videoPlayer);
        // Every touch on the control layout goes to videoPlayer.handleTouch. When that returns
        // true the event counts as consumed, and the platform then skips the view's own click
        // handling for it.
        controlLayout.setOnTouchListener(new OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 26074, new Class[]{View.class, MotionEvent.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return BaseShortVideoWidget.this.videoPlayer.handleTouch(motionEvent);
            }
        });
        findViewById(R.id.tv_replay).setOnClickListener(this.videoPlayer);
        findViewById(R.id.rl_replay).setOnClickListener(this.videoPlayer);
        findViewById(R.id.tv_share_circle).setOnClickListener(this.videoPlayer);
        findViewById(R.id.tv_share_wechat).setOnClickListener(this.videoPlayer);
        findViewById(R.id.iv_rotate_screen).setOnClickListener(this.videoPlayer);
        // Only layouts that include the part-time list get a listener here; the other layouts have
        // no such view.
        if (this.jianzhiListLayout != null) {
            this.jianzhiListLayout.setOnClickListener(this.videoPlayer);
        }
        // Like taps come to this widget's onClick rather than the player, which forwards them to
        // the view holder's controlState.
        this.likeAmountLayout.setOnClickListener(this);
        this.titleView.setLinkColor(linkColor);
        this.titleView.setOnClickLinkListener(this);
    }

    @Override
    public void setAdapter(ShortVideoPortraitViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setBottomContent(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 26052, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        EquipmentListUtils.bindText(this.discussAmountText, content);
    }

    @Override
    public void setVideoPlayer(ShortVideoPortraitVideoPlayer shortVideoPortraitVideoPlayer) {
        if (PatchProxy.proxy(new Object[]{shortVideoPortraitVideoPlayer}, this, changeQuickRedirect, false, 26038, new Class[]{ShortVideoPortraitVideoPlayer.class}, void.class).isSupported) {
            return;
        }
        this.videoPlayer = shortVideoPortraitVideoPlayer;
        initViews();
        setClickListener();
    }

    @Override
    public void setViewHolder(ShortVideoPortraitViewPagerAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLinkClick(HtmlView htmlView, String linkHref) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{htmlView, linkHref}, this, changeQuickRedirect, false, 26051, new Class[]{HtmlView.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(linkHref)) {
            return false;
        } else {
            // a topic link carries two parts joined by "@&"
            String[] split = linkHref.split("@&");
            // String.split drops trailing empty strings, so "abc@&" yields one part and is
            // rejected here. "a@&b@&c" passes, and only "a" and "b" are used.
            if (split.length < 2) {
                return false;
            }
            ShortVideoTopicActivity.open(getContext(), split[0], split[1]);
            // Both branches report the link as handled; the listener is only an optional
            // notification after the page has opened.
            if (this.adapter.itemListener != null) {
                this.adapter.itemListener.onVideoTopicClick(split[1]);
                return true;
            }
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26050, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (view.getId() == R.id.ly_like_amount) {
            this.viewHolder.controlState.onClick(view);
        }
    }

    @Override // com.valrilio.az.ui.contollers.video.ShortVideoPortraitControlView
    public void bindItem(@NonNull RecyclerView.ViewHolder viewHolder, int i, final VideoItemInfo videoItemInfo) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i), videoItemInfo}, this, changeQuickRedirect, false, 26035, new Class[]{RecyclerView.ViewHolder.class, int.class, VideoItemInfo.class}, void.class).isSupported) {
            return;
        }
        this.currentVideo = videoItemInfo;
        // The configured hint is applied only when it is non-empty; otherwise the hint from the
        // layout stays.
        String portraitRecommend = ConfigManager.getConfig().getComment().svideo_input_tip.portrait_recommend;
        if (!TextUtils.isEmpty(portraitRecommend)) {
            this.discussText.setHint(portraitRecommend);
        }
        // Forced visible on each bind because setTitleVisibility may have hidden it for an earlier
        // item.
        this.bigTitleLayout.setVisibility(View.VISIBLE);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.bigTitleLayout.getLayoutParams();
        final RelativeLayout.LayoutParams titleViewParams = (RelativeLayout.LayoutParams) this.bigTitleView.getLayoutParams();
        // The context is cast to Activity, so this widget must be hosted directly by an Activity.
        // Index 1 of the returned size is used as the video's displayed height.
        final int[] videoPortraitSize = videoItemInfo.getVideoPortraitSize((Activity) getContext());
        // Short video: the title block sits in the gap above the video. For example, with
        // available height 2000, video height 1200, status bar 60 and 3 px per dp, the top margin
        // is 60+60=120 and the height is (2000-1200)/2-120=280. Subtracting 50dp (150) gives 130,
        // and subtracting 32dp (96) more gives 34 when the bottom nav is disabled and the adapter
        // is not in new video mode.
        if (videoPortraitSize[1] < getVideoFullScreenHeight()) {
            layoutParams.topMargin = ScreenUtils2.getStatusBarHeight(getContext()) + ScreenUtils2.dpToPx(getContext(), 20);
            // The extra 32dp comes off only when both the bottom-nav flag is off and the adapter
            // is not in new video mode; otherwise it is 0.
            int bottomNavOffset = (!VideoViewHelper.BottomNavConfig.bottomNavEnabled && !this.adapter.isNewVideoMode()) ? ScreenUtils2.dpToPx(getContext(), 32) : 0;
            layoutParams.height = ((getVideoFullScreenHeight() - videoPortraitSize[1]) / 2) - layoutParams.topMargin;
            layoutParams.height -= ScreenUtils2.dpToPx(getContext(), 50);
            layoutParams.height -= bottomNavOffset;
            this.bigTitleLayout.setLayoutParams(layoutParams);
            titleViewParams.topMargin = 0;
            // RelativeLayout rule 10 is ALIGN_PARENT_TOP and 13 is CENTER_IN_PARENT; here the
            // title is centered in the block, and the else branch swaps the two.
            titleViewParams.removeRule(10);
            titleViewParams.addRule(13);
        } else {
            // Video at least as tall as the available area: the block starts 48dp below the status
            // bar, spans half the available height, and the title is pinned to its top.
            layoutParams.topMargin = ScreenUtils2.getStatusBarHeight(getContext()) + ScreenUtils2.dpToPx(getContext(), 48);
            layoutParams.height = getVideoFullScreenHeight() / 2;
            this.bigTitleLayout.setLayoutParams(layoutParams);
            titleViewParams.topMargin = 0;
            titleViewParams.removeRule(13);
            titleViewParams.addRule(10);
        }
        // The params object was changed in place; setting it again makes the view pick up the new
        // rules and request layout.
        this.bigTitleView.setLayoutParams(titleViewParams);
        // One listener serves both the avatar and the user name, and opens the uploader's page
        // from this item's user_url and m_uid.
        View.OnClickListener userClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26078, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                PageNavigator.openPage(BaseShortVideoWidget.this.getContext(), videoItemInfo.user_url, "mobile", videoItemInfo.m_uid, null, 5, "视频");
            }
        };
        this.headerLogo.setOnClickListener(userClickListener);
        this.usernameText.setOnClickListener(userClickListener);
        // The font scale is set before setHtml so the new title text is measured at the adapter's
        // current scale.
        this.titleView.setScaleTextSize(this.adapter.fontScale);
        // titleOf can be overridden to choose a different title; an empty result hides the title
        // view instead of showing blank space.
        String titleOf = titleOf(videoItemInfo);
        if (!TextUtils.isEmpty(titleOf)) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setHtml(titleOf);
        } else {
            this.titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(videoItemInfo.big_title)) {
            this.bigTitleView.setVisibility(View.VISIBLE);
            this.bigTitleView.setHtml(videoItemInfo.big_title);
        } else {
            this.bigTitleView.setVisibility(View.GONE);
        }
        // The color string is normalized by VideoViewHelper, then parsed. A parse failure leaves
        // titleColor at 0. A value that parses to 0 (fully transparent black) is treated the same
        // as a missing one and falls back to the theme color.
        String bigTitleColor = VideoViewHelper.stripHashPrefix(videoItemInfo.big_title_color);
        int titleColor = 0;
        try {
            titleColor = Color.parseColor(bigTitleColor);
        } catch (Exception e) {
        }
        if (titleColor == 0 || TextUtils.isEmpty(bigTitleColor)) {
            this.bigTitleView.setInnerColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ffffff_b3ffffff));
        } else {
            this.bigTitleView.setInnerColor(titleColor);
        }
        if (!TextUtils.isEmpty(videoItemInfo.pinglun)) {
            this.discussAmountText.setVisibility(View.VISIBLE);
            // The comment count goes through the adapter's string cache, which writes into
            // discussAmountText through the callback; an empty count hides the view instead.
            this.adapter.stringCache.load(videoItemInfo.pinglun, new ShortVideoPortraitViewPagerAdapter.TextCallback(discussAmountText));
        } else {
            this.discussAmountText.setVisibility(View.GONE);
        }
        // When the item is flagged, the share count is requested through the adapter's request
        // cache, keyed by url, video id and comment count, and delivered to a clearable callback.
        // Otherwise the count already on the item is shown directly.
        if (videoItemInfo.needRequestShareNum) {
            this.adapter.requestCache.load(new ShareNumRequest(videoItemInfo.url, videoItemInfo.video_id, videoItemInfo.pinglun), new ShortVideoPortraitViewPagerAdapter.ClearableTextCallback(this.shareAmountText));
        } else {
            VideoViewHelper.setShareText(this.shareAmountText, videoItemInfo.share_num);
        }
        ImageLoader.loadImage(getContext(), this.headerLogo, videoItemInfo.user_avatar, ImageLoader.getThemeSetting(), null, null);
        this.usernameText.setText(videoItemInfo.user_name);
        // The listener does nothing, but setting it makes the layout clickable, so taps on it are
        // consumed here rather than passing to views behind it.
        this.equipmentDiscussLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
            }
        });
        this.discussLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Builds the statistics event for an input tap from this bind's video title, url and
            // type; the fields stay unset when there is no video.
            private void reportInputClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26080, new Class[0], void.class).isSupported) {
                    return;
                }
                StatisticsParams statisticsParams = new StatisticsParams();
                statisticsParams.setFrom("竖屏视频推荐页");
                if (videoItemInfo != null) {
                    statisticsParams.title = videoItemInfo.title;
                    statisticsParams.url = videoItemInfo.url;
                    statisticsParams.type = videoItemInfo.type;
                }
                StatisticsReporter.reportEvent("短视频内页", "点击弹幕输入框", statisticsParams);
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26079, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                reportInputClick();
                // The item listener is optional; without one the tap only produces the statistics
                // event.
                if (BaseShortVideoWidget.this.adapter.itemListener != null) {
                    BaseShortVideoWidget.this.adapter.itemListener.onReplyDiscuss(1);
                }
            }
        });
        this.shareAmountText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26081, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                if (BaseShortVideoWidget.this.adapter.itemListener != null) {
                    // Passes the position this view was bound with, not a live adapter position.
                    BaseShortVideoWidget.this.adapter.itemListener.onItemTextShown(i, videoItemInfo, BaseShortVideoWidget.this.shareAmountText);
                }
            }
        });
        this.discussAmountText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26082, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                if (BaseShortVideoWidget.this.adapter.itemListener != null) {
                    // Like the share tap, this uses the position and video captured at bind time.
                    BaseShortVideoWidget.this.adapter.itemListener.onItemPlay(i, videoItemInfo);
                }
            }
        });
        // isLiked reads currentVideo.landscape, so the rotate button shows only for items whose
        // landscape flag is set.
        this.rotateScreenView.setVisibility(isLiked() ? View.VISIBLE : View.GONE);
        setVoiceStatus();
        // Re-checked on every bind because recycled views may have been laid out under a different
        // account state.
        refreshJianzhiList();
    }

    @Override
    public void setVoiceStatus() {
        boolean shouldMute;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26061, new Class[0], void.class).isSupported) {
            return;
        }
        // Returns early while no adapter is attached, leaving the box as it was; the adapter
        // supplies the volume observer.
        if (this.adapter == null) {
            return;
        }
        boolean booleanValue = LocalStorageProvider.settingsStorage().get("setting_default_short_video_open_voice", true).booleanValue();
        VolumeChangeObserver volumeObserver = this.adapter.volumeObserver;
        int a = volumeObserver != null ? volumeObserver.getCurrentVolume() : -1;
        Logger.debug("currentVolume", new Object[]{booleanValue + "==" + a});
        shouldMute = (!booleanValue || a == 0) ? true : false;
        // The change listener is detached before the programmatic setChecked, so syncing the box
        // does not reach the player; it is attached again right after.
        this.voiceCheckBox.setOnCheckedChangeListener(null);
        this.voiceCheckBox.setChecked(!shouldMute);
        this.voiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26085, new Class[]{CompoundButton.class, boolean.class}, void.class).isSupported) {
                    return;
                }
                // Passes the inverse of the new checked state to the player library. setProgress
                // and setLoading also toggle this box while this listener is attached, so they
                // reach this call too.
                com.shuyu.gsyvideoplayer.d_2.l().a(!isChecked);
            }
        });
        this.voiceCheckBox.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26075, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // For a user tap, CompoundButton toggles the state and fires the change listener
                // before this click listener, so isChecked already holds the new state that is
                // stored and reported.
                LocalStorageProvider.settingsStorage().put("setting_default_short_video_open_voice", BaseShortVideoWidget.this.voiceCheckBox.isChecked()).commit();
                StatisticsReporter.reportEvent("竖屏视频推荐页", "点击静音", new StatisticsParams().setType(BaseShortVideoWidget.this.voiceCheckBox.isChecked() ? "非静音" : "静音"));
            }
        });
    }

    /**
     * CheckedTextView does not toggle itself on click, so the listener flips the state by hand. It
     * then shows or hides danmaku on the player, stores the choice and reports it. The initial
     * state comes from VideoViewHelper.isDanmuOpen rather than from this storage key directly.
     */
    public void initDanmakuToggle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26073, new Class[0], void.class).isSupported) {
            return;
        }
        this.danmakuCheckedText.setChecked(VideoViewHelper.isDanmuOpen());
        this.danmakuCheckedText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26077, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                boolean danmakuOn = !BaseShortVideoWidget.this.danmakuCheckedText.isChecked();
                BaseShortVideoWidget.this.danmakuCheckedText.setChecked(danmakuOn);
                BaseShortVideoWidget.this.videoPlayer.setDanmakuVisible(danmakuOn, false);
                LocalStorageProvider.settingsStorage().put("setting_default_short_video_open_danmu", danmakuOn).commit();
                StatisticsReporter.reportEvent("短视频内页", danmakuOn ? "打开弹幕" : "关闭弹幕", new StatisticsParams().setFrom("竖屏视频推荐页").setPlayType(BaseShortVideoWidget.this.getPlayType()));
            }
        });
    }

    @Override
    public void onPageSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26037, new Class[0], void.class).isSupported) {
            return;
        }
        boolean booleanValue = LocalStorageProvider.settingsStorage().get("setting_default_short_video_open_danmu", true).booleanValue();
        this.danmakuCheckBox.setOnCheckedChangeListener(null);
        this.danmakuCheckBox.setChecked(booleanValue);
        this.danmakuCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26083, new Class[]{CompoundButton.class, boolean.class}, void.class).isSupported) {
                    return;
                }
                // A user toggle shows or hides danmaku on the player and stores the new value for
                // later pages.
                BaseShortVideoWidget.this.videoPlayer.setDanmakuVisible(isChecked, false);
                LocalStorageProvider.settingsStorage().put("setting_default_short_video_open_danmu", isChecked).commit();
            }
        });
        this.danmakuCheckBox.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26084, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The click listener runs after the toggle, so isChecked already reflects the new
                // state being reported.
                StatisticsReporter.reportEvent("短视频内页", BaseShortVideoWidget.this.danmakuCheckBox.isChecked() ? "打开弹幕" : "关闭弹幕", new StatisticsParams().setFrom("竖屏视频推荐页").setPlayType(BaseShortVideoWidget.this.getPlayType()));
            }
        });
    }

    @Override
    public void onPageReleased() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26068, new Class[0], void.class).isSupported) {
            return;
        }
        showSpeedTip();
        try {
            this.videoPlayer.setSpeed(2.0f, true);
        } catch (Throwable th) {
        }
        this.speedStartTime = System.currentTimeMillis();
        StatisticsReporter.reportEvent("短视频内页", "进入长按快进", getSpeedStatisticsParams());
    }

    public int getLikeIconRes(boolean liked) {
        // Public so a subclass can supply its own icon pair; updateLikeState uses it to pick the
        // like view's background.
        return liked ? R.drawable.ic_dsp_like_no : R.drawable.ic_dsp_like;
    }

    @Override
    public void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 26039, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (this.voiceCheckBox != null) {
            this.voiceCheckBox.setChecked(progress != 0);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26041, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (this.voiceCheckBox != null) {
            this.voiceCheckBox.setChecked(!loading);
        }
    }

    @Override
    public void hideControls() {
    }

    @Override
    public void showControls() {
    }

    @Override
    public void setControlsVisible(boolean visible) {
    }

    @Override
    public boolean isFullScreen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26058, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.likeCheckedView != null && this.likeCheckedView.isSelected();
    }

    @Override
    public boolean isPlayingNow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26053, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return VideoViewHelper.isDefaultLabel(this.discussAmountText);
    }

    @Override
    public boolean isLiked() {
        return this.currentVideo.landscape;
    }

    @Override
    public void onTimeUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26043, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.animationView != null) {
            this.animationView.setVisibility(View.VISIBLE);
            this.animationView.playAnimation();
        }
    }

    @Override
    public String getDiscussAmount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26054, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The text may still be empty or from an earlier bind until the string cache delivers this
        // item's count.
        return this.discussAmountText.getText().toString();
    }

    @Override // com.valrilio.az.ui.contollers.video.ShortVideoPortraitControlView
    public String getLikeNum() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26060, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the displayed text, which can be the fixed label that updateLikeState shows
        // instead of "0".
        return this.likeAmountText.getText().toString();
    }

    @Override
    public void attachWidget(BaseShortVideoWidget baseShortVideoWidget) {
        if (PatchProxy.proxy(new Object[]{baseShortVideoWidget}, this, changeQuickRedirect, false, 26062, new Class[]{BaseShortVideoWidget.class}, void.class).isSupported) {
            return;
        }
        this.progressBar.setProgress(baseShortVideoWidget.progressBar.getProgress());
        this.progressBar.setMax(baseShortVideoWidget.progressBar.getMax());
        this.loadingView.setVisibility(baseShortVideoWidget.loadingView.getVisibility());
        this.videoPlayer.setProgressViews(this.progressBar, this.loadingView);
    }

    @Override
    public void startLikeAnimation(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 26059, new Class[]{Animation.class}, void.class).isSupported) {
            return;
        }
        this.likeCheckedView.startAnimation(animation);
    }

    public String getPlayType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26064, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Uses the application context's orientation, not this view's, to label statistics events.
        return ScreenUtils2.isLandscape(App.getContext()) ? "横屏播放" : "竖屏播放";
    }

    @Override
    public void onPageDestroyed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26040, new Class[0], void.class).isSupported) {
            return;
        }
        boolean booleanValue = LocalStorageProvider.settingsStorage().get("setting_default_short_video_open_danmu", true).booleanValue();
        if (this.danmakuCheckBox != null && this.danmakuCheckBox.isChecked() != booleanValue) {
            this.danmakuCheckBox.setChecked(booleanValue);
        }
    }

    @Override // com.valrilio.az.ui.contollers.video.ShortVideoPortraitControlView
    public void setCurrentSeekTime(String time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 26047, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.seekCurrentText.setText(time);
    }

    @Override // com.valrilio.az.ui.contollers.video.ShortVideoPortraitControlView
    public void setProgressTime(String current, String total) {
        if (PatchProxy.proxy(new Object[]{current, total}, this, changeQuickRedirect, false, 26063, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        this.seekCurrentText.setText(current);
        this.seekTotalText.setText(total);
    }

    @Override // com.valrilio.az.ui.contollers.video.ShortVideoPortraitControlView
    public void setProgressVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 26048, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.seekProgressLayout.setVisibility(visibility);
    }

    /**
     * Shows or hides the replay overlay, which setClickListener wired to the player.
     */
    @Override // com.valrilio.az.ui.contollers.video.ShortVideoPortraitControlView
    public void setReplyVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 26042, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.replayLayout.setVisibility(visibility);
    }

    @Override // com.valrilio.az.ui.contollers.video.ShortVideoPortraitControlView
    public void setTitleVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 26045, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        this.bigTitleLayout.setVisibility(visibility);
    }

    @Override // com.valrilio.az.ui.contollers.video.ShortVideoPortraitControlView
    public void setTotalTime(String time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 26046, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        this.seekTotalText.setText(time);
    }

    @Override // com.valrilio.az.ui.contollers.video.ShortVideoPortraitControlView
    public void updateLikeState(boolean liked, Integer likeCount, String likeNum) {
        if (PatchProxy.proxy(new Object[]{new Byte(liked ? (byte) 1 : (byte) 0), likeCount, likeNum}, this, changeQuickRedirect, false, 26055, new Class[]{boolean.class, Integer.class, String.class}, void.class).isSupported) {
            return;
        }
        Context context = this.likeCheckedView.getContext();
        // Returns without any update if the view has no context, so neither the icon nor the count
        // changes.
        if (context == null) {
            return;
        }
        this.likeCheckedView.setSelected(liked);
        this.likeCheckedView.setBackground(context.getResources().getDrawable(getLikeIconRes(liked)));
        // likeCount is treated as the count without this user's like. likeCount=5 shows "6" when liked and "5"
        // when not. When likeCount is given, likeNum is ignored.
        if (likeCount != null) {
            likeNum = String.valueOf(liked ? likeCount.intValue() + 1 : likeCount.intValue());
        }
        // A supported patch result for formatLikeNum replaces this formatting as well.
        String formatLikeNum = formatLikeNum(likeNum);
        if ("0".equals(formatLikeNum)) {
            formatLikeNum = "点赞";
        }
        this.likeAmountText.setText(formatLikeNum);
    }

    public Integer parseLikeNum(String likeNum) {
        // Parses a like count. Null or "" gives 0. Valid digits give their value. Anything
        // parseInt rejects, including numbers beyond int range such as "3000000000", prints the
        // stack trace and gives null, which formatLikeNum treats as "show the text unchanged".
        PatchProxyResult result = PatchProxy.proxy(new Object[]{likeNum}, this, changeQuickRedirect, false, 26057, new Class[]{String.class}, Integer.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Integer likeCount = 0;
        if (!TextUtils.isEmpty(likeNum)) {
            try {
                return Integer.valueOf(Integer.parseInt(likeNum));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return likeCount;
    }

    private int getVideoFullScreenHeight() {
        // Returns the available height reported by VideoViewHelper for the hosting Activity, or 0
        // when the context is not an Activity.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26049, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (getContext() instanceof Activity) {
            return VideoViewHelper.getAvailableHeight((Activity) getContext());
        }
        return 0;
    }

    @Override
    public void resetControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26044, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.animationView != null) {
            this.animationView.cancelAnimation();
            this.animationView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only in layouts that have both the part-time list and its avatar. A part-time account
     * shows the block with its avatar; any other account hides it. Called on bind, on attach and
     * on account changes.
     */
    public void refreshJianzhiList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26065, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.jianzhiListLayout != null && this.jianzhiAvatar != null) {
            if (VipAccountManager.getInstance().isPartTime()) {
                this.jianzhiListLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(this.jianzhiAvatar.getContext(), this.jianzhiAvatar, VipAccountManager.getInstance().getOauthPic(), ImageLoader.getThemeSetting(), null, null);
                return;
            }
            this.jianzhiListLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26066, new Class[0], void.class).isSupported) {
            return;
        }
        // The superclass runs first, then the listener is registered. The refresh catches account
        // changes made while detached, which the listener did not receive.
        super.onAttachedToWindow();
        AccountManager.addListener(this.accountListener);
        refreshJianzhiList();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26067, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Unregisters so AccountManager no longer calls into this widget after it leaves the
        // window.
        AccountManager.removeListener(this.accountListener);
    }

    @Override
    public void setupAutoScrollCheckBox() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26036, new Class[0], void.class).isSupported) {
            return;
        }
        if (getContext() instanceof ShortVideoCollectionPortraitActivity) {
            VideoViewHelper.bindCollectionScrollToggle(autoScrollCheckBox, autoScrollLayout);
        } else {
            VideoViewHelper.bindAutoScrollToggle(autoScrollCheckBox, autoScrollLayout);
        }
    }

    private void showSpeedTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26070, new Class[0], void.class).isSupported) {
            return;
        }
        // Hiding first cancels any running tip animation, so repeated calls restart it from a
        // clean state. Both views are optional in the layout.
        hideSpeedTip();
        if (this.speedTipLayout != null) {
            this.speedTipLayout.setVisibility(View.VISIBLE);
        }
        if (this.speedTipAnimation != null) {
            this.speedTipAnimation.playAnimation();
        }
    }

    private void hideSpeedTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26071, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.speedTipLayout != null) {
            this.speedTipLayout.setVisibility(View.GONE);
        }
        if (this.speedTipAnimation != null) {
            this.speedTipAnimation.cancelAnimation();
        }
    }

    /**
     * Fields are filled only from what exists: title and type from the bound video, url from the
     * player. With neither, an empty params object is returned.
     */
    public StatisticsParams getSpeedStatisticsParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26072, new Class[0], StatisticsParams.class);
        if (result.isSupported) {
            return (StatisticsParams) result.result;
        }
        StatisticsParams statisticsParams = new StatisticsParams();
        if (this.currentVideo != null) {
            statisticsParams.setTitle(this.currentVideo.title).setType(this.currentVideo.type);
        }
        if (this.videoPlayer != null) {
            statisticsParams.setUrl(this.videoPlayer.getOriginUrl());
        }
        return statisticsParams;
    }

    @Override // com.valrilio.az.ui.contollers.video.ShortVideoPortraitControlView
    public void setMuted(boolean muted) {
        if (PatchProxy.proxy(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26069, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // This ends fast-forward by returning to 1x. The exit event with its duration is reported
        // only when muted is true.
        hideSpeedTip();
        try {
            this.videoPlayer.setSpeed(1.0f, true);
        } catch (Throwable th) {
        }
        if (muted) {
            StatisticsParams speedStatisticsParams = getSpeedStatisticsParams();
            // The duration spans from the timestamp stored by onPageReleased to now.
            speedStatisticsParams.setDuration(StatisticsReporter.getDuration(this.speedStartTime, System.currentTimeMillis()));
            StatisticsReporter.reportEvent("短视频内页", "退出长按快进", speedStatisticsParams);
        }
    }

    /**
     * Called during construction from the three-argument constructor, before subclass fields are
     * assigned.
     */
    abstract int getContentViewId();

    /**
     * Returns "" for a null item; otherwise the item's title as is, and an empty or null title
     * hides titleView in bindItem.
     */
    public String titleOf(VideoItemInfo videoItemInfo) {
        return videoItemInfo == null ? "" : videoItemInfo.title;
    }
}
