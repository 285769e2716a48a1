/*
 * Drives the overlays drawn above a live detail page: a floating scoreboard, a text-live effects
 * view and a corner icon. The constructor stores its collaborators and at once wires the
 * scoreboard URL, the effects listener and the corner-icon data provider, so every view passed in
 * must already exist. Lifecycle callbacks go to the effects view (start and stop) and to the
 * scoreboard (pause and resume only on lottery pages, release on destroy). Corner-icon visibility
 * and bottom offset depend on the fragment shown in the pager and on the title provider's visible
 * and enabled flags. They are recomputed on orientation changes and header-visibility changes.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.guess.EpLiveInfoEntity;
import com.valrilio.az.ui.contollers.detail.DetailTabAdapter;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragment;
import com.valrilio.az.ui.contollers.detail.live.TextLiveFragment;
import com.valrilio.az.ui.contollers.detail.view.CornerIconView;
import com.valrilio.az.ui.contollers.detail.view.TextLiveEffectsView;
import com.valrilio.az.ui.views.scoring.FloatScoringView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

/**
 * 叠加层管理器
 * <p>
 * 职责：管理所有叠加层功能（计分板、特效、角标图标）
 */
public class DetailOverlayManager implements DetailInfoView {

    /**
     * Used only to check whether the screen is currently landscape.
     */
    private final Activity activity;
    @NonNull
    private final DetailParamsModel paramsModel;
    @NonNull
    private final IndicatorViewPager viewPager;
    @NonNull
    private final DetailTabAdapter fragmentProvider;
    @NonNull
    private final FloatScoringView scoringView;
    @NonNull
    private final TextLiveEffectsView effectsView;
    @NonNull
    private final CornerIconView cornerIcon;
    /**
     * Supplies the corner icon's title and the visible and enabled flags that gate and place the
     * icon in showPopup.
     */
    @NonNull
    private final DetailTitleProvider liveStateProvider;

    public DetailOverlayManager(
            @NonNull Activity activity,
            @NonNull DetailParamsModel paramsModel,
            @NonNull IndicatorViewPager viewPager,
            @NonNull DetailTabAdapter fragmentProvider,
            @NonNull FloatScoringView scoringView,
            @NonNull TextLiveEffectsView effectsView,
            @NonNull CornerIconView cornerIcon,
            @NonNull DetailTitleProvider liveStateProvider
    ) {
        this.activity = activity;
        this.paramsModel = paramsModel;
        this.viewPager = viewPager;
        this.fragmentProvider = fragmentProvider;
        this.scoringView = scoringView;
        this.effectsView = effectsView;
        this.cornerIcon = cornerIcon;
        this.liveStateProvider = liveStateProvider;

        // Field initializers for effectsPlayListener and cornerIconProvider run before this
        // constructor body, so the listeners handed over here are already non-null.
        setupListeners();
    }

    @Override
    public void reset() {

    }

    /**
     * 初始化监听器
     */
    private void setupListeners() {
        // 设置计分板URL
        scoringView.setUrl(paramsModel.getDetailParam() != null ?
                paramsModel.getDetailParam().getDetailUrl() : null);
        // Tags the scoreboard with the page it is shown on; the URL set just above is null when
        // the model has no detail parameter.
        scoringView.setFrom("直播内页");

        // 设置特效播放监听
        effectsView.setOnEffectsPlayListener(effectsPlayListener);

        // 设置角标图标提供者
        cornerIcon.setCornerIconProvider(cornerIconProvider);
    }

    /**
     * 隐藏或显示角标图标
     */
    private void setCornerIconHidden(boolean hidden) {
        // Only hiding is unconditional; showing goes through showPopup, which can still leave the
        // icon gone or unchanged.
        if (hidden) {
            cornerIcon.setVisibility(View.GONE);
        } else {
            showPopup();
        }
    }

    // ========== 生命周期委托 ==========

    @Override
    public void onStart() {
        effectsView.startEffects();
    }

    @Override
    public void onStop() {
        effectsView.stopEffects();
    }

    @Override
    public void onResume() {
        // Scoreboard pause and resume apply only to lottery pages; other page types never pause or
        // resume it here, only release it in onDestroy.
        if (paramsModel.isLotteryType()) {
            scoringView.resumeScoring();
        }
    }

    @Override
    public void onPause() {
        // 暂停计分板
        if (paramsModel.isLotteryType()) {
            scoringView.pauseScoring();
        }
    }

    @Override
    public void onDestroy() {
        // 销毁计分板
        scoringView.release();
    }

    /**
     * Orientations other than landscape or portrait, such as undefined, leave the icon as it is.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // 处理屏幕方向变化
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setCornerIconHidden(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setCornerIconHidden(false);
        }
    }

    /**
     * 特效播放监听器
     */
    private final TextLiveEffectsView.EffectsPlayListener effectsPlayListener = new TextLiveEffectsView.EffectsPlayListener() {
        @Override
        public void onPlay() {
            if (ScreenUtils2.isLandscape(activity)) {
                // 横屏模式不处理
            }
        }
    };

    /**
     * 角标图标提供者
     */
    private final CornerIconView.CornerIconProvider cornerIconProvider = new CornerIconView.CornerIconProvider() {
        // Each getter reads the model or title provider at call time instead of caching, so the
        // icon sees the latest values whenever it asks.
        @Override
        public String getTitle() {
            return liveStateProvider.getTitle();
        }

        @Override
        public String getSubtitle() {
            return paramsModel.getMatchLeague();
        }

        @Override
        public boolean isIconVisible() {
            EpLiveInfoEntity guessEntity = paramsModel.getDetailObject() != null ? paramsModel.getDetailObject().getEp_v2() : null;
            // False only when a guess entity exists, it can be shown and the stored user code
            // (default "0") equals its commentary user code; for example, stored "42" and
            // commentary "42" hide the icon, while "42" against "7" shows it.
            return guessEntity == null || !guessEntity.isGuessCanShow() || !TextUtils.equals(LocalStorageProvider.settingsStorage().get("account_String_userCode", "0"), guessEntity.commentary_usercode);
        }

        @Override
        public String getIconUrl() {
            return paramsModel.getVisitName();
        }

        @Override
        public String getLink() {
            return paramsModel.getHostName();
        }

        @Override
        public String getTag() {
            return paramsModel.getDetailParamUrl();
        }

        @Override
        public String getLabel() {
            return paramsModel.getMatchLabel();
        }
    };


    /**
     * The selected tab is kept on the effects view as its enter-max sid; setSelectedTab writes the
     * same value.
     */
    @Override
    public String getSelectedTab() {
        return effectsView.getEnterMaxSid();
    }

    @Override
    public void setTabs(List<String> tabs) {
        // 仅竖屏时设置数据
        if (ScreenUtils2.isLandscape(activity)) return;
        if (tabs != null && !tabs.isEmpty()) {
            effectsView.setUp(tabs);
        }
    }

    @Override
    public void setSelectedTab(String tabName) {
        effectsView.setEnterMaxSid(tabName);
    }

    /**
     * Voice is off while refreshing is true and back on when it becomes false.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        // 控制声音开关
        scoringView.setOpenVoice(!refreshing);
    }

    /**
     * 显示或隐藏角标图标（根据当前Tab和状态）
     */
    @Override
    public void showPopup() {
        // Any exception is swallowed and the remaining steps are skipped; for example, a cast
        // failure on layout params that are not FrameLayout.LayoutParams happens after the icon
        // was already made visible.
        try {
            // 只有比赛详情且可见时才处理角标图标
            if (paramsModel.isDetailMatch() && liveStateProvider.isVisible()) {
                // Reached only for a match detail whose title is visible; otherwise nothing
                // changes, so an icon already shown stays shown.
                int bottomMargin = ScreenUtils2.dpToPx(App.getContext(), 70);
                // Resolves the fragment on the pager's current page; a page that is neither text
                // live nor chat room hides the icon.
                Fragment fragment = fragmentProvider.getFragment(viewPager.getViewPager(), viewPager.getCurrentItem());
                // 文字直播和聊天室页显示角标图标，并调整底部距离
                boolean isCornerOnPublishIcon = false;
                if (fragment instanceof TextLiveFragment) {
                    // Example: on the text live tab with the title provider enabled the icon sits
                    // 180dp from the bottom, disabled 120dp; the chat room uses 70dp.
                    bottomMargin = liveStateProvider.isEnabled() ? ScreenUtils2.dpToPx(App.getContext(), 180) : ScreenUtils2.dpToPx(App.getContext(), 120);
                    isCornerOnPublishIcon = true;
                } else if (fragment instanceof ChatRoomFragment) {
                    bottomMargin = ScreenUtils2.dpToPx(App.getContext(), 70);
                    isCornerOnPublishIcon = true;
                }
                if (isCornerOnPublishIcon) {
                    cornerIcon.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cornerIcon.getLayoutParams();
                    layoutParams.bottomMargin = bottomMargin;
                    cornerIcon.setLayoutParams(layoutParams);
                } else {
                    cornerIcon.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /** The corner icon belongs to the header: it hides with it. */
    @Override
    public void setHeaderVisible(boolean visible) {
        // Showing the header does not force the icon visible; it reruns showPopup's page and state
        // checks.
        setCornerIconHidden(!visible);
    }
}
