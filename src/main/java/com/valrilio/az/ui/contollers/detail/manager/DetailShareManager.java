/*
 * Builds the share and tool dialogs for a detail screen and handles what they trigger: favoriting,
 * poster sharing, reporting, reloading the page, the share-icon animation and analytics events.
 * All dialogs read the current item from paramsModel: its detail param, URL info, match flag, type
 * and content type. The current pager page comes from viewPager and fragmentProvider. refresh()
 * shows a ToolFragment wired to toolEventListener, and hide() shows a plain ToolDialogFragment;
 * both go through showToolFragment, which decides whether the poster row appears and routes item
 * clicks. shareEnabled starts false and is set by the first pause(); poster is created on the
 * first poster request and cancelled in onDestroy().
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.menu.FavoriteDTO;
import com.valrilio.az.entries.menu.FavoriteEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.BaseDataAdapter;
import com.valrilio.az.ui.contollers.detail.DiscussView2;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.az.ui.contollers.detail.ContentFragment2;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailTabAdapter;
import com.valrilio.az.ui.contollers.detail.NewsBaseFragment;
import com.valrilio.az.ui.contollers.detail.ShareImgPresenter;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragment;
import com.valrilio.az.ui.contollers.detail.report.ReportLauncher;
import com.valrilio.az.ui.contollers.detail.tool.DetailParamShareInfo;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.FullVideoShareDialog;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Each method starts with a PatchProxy check: when a hot patch is loaded for it, the patched code
 * runs and the rest of the body is skipped.
 */
public class DetailShareManager implements DetailHostController {
    /**
     * Hook filled in by the hot-patch runtime when a patch for this class is loaded; the
     * PatchProxy checks in every method consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final FragmentActivity activity;
    @NonNull
    private final DetailParamsModel paramsModel;
    @NonNull
    private final IndicatorViewPager viewPager;
    @NonNull
    private final DetailTabAdapter fragmentProvider;
    private final ImageView shareIcon;
    @NonNull
    private final StatisticsReporter statSource;
    /**
     * Created on the first poster click and then reused, so onDestroy() can cancel its latest
     * request.
     */
    private ShareImgPresenter poster;
    /**
     * False until pause() first runs, and never reset after that; while false, the analytics plan
     * reports the greyed-out mode regardless of config.
     */
    private boolean shareEnabled;
    /**
     * Given only to the ToolFragment built in refresh(); the plain dialog from hide() gets no
     * event listener.
     */
    ToolDialogFragment.ToolEventListener toolEventListener = new ToolDialogFragment.ToolEventListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCollectEvent(ToolDialogFragment toolDialogFragment1) {
            // The collect handler runs only when no patch handled the call, which is what
            // isSupported reports.
            if (PatchProxy.proxy(new Object[]{toolDialogFragment1}, this, changeQuickRedirect, false, 15593, new Class[]{ToolDialogFragment.class}, Void.TYPE).isSupported) {
                return;
            }
            final DetailParam param = paramsModel.getDetailParam();
            // A logged-out user gets the account dialog instead; no request is sent and the tool
            // dialog stays open because the dismiss below is skipped.
            if (!ConfigManager.hasAuthCookie()) {

                AccountDialogActivity.open(App.getContext(), statSource.getStatisticsId());

                return;
            }

            // The favorited flag comes from ToolFragment's lookup in onAttach; until that answer
            // arrives it holds the false set in refresh(), so an early tap sends an add request.
            if (toolDialogFragment1.isFavorited()) {
                // Removing and adding send the same type and list parameters; only the endpoint
                // and the toast texts differ.
                HttpClientProvider.newFormRequest()
                        .url("http://follow.example/favorites/del")
                        .addParam("type", getFavoriteType(param))
                        .addParam("list", buildFavoriteJson(param))
                        .build()
                        .enqueue(new FavoriteResultCallback("已取消收藏~", "取消收藏失败了~"));
            } else {
                HttpClientProvider.newFormRequest()
                        .url("http://follow.example/favorites/update")
                        .addParam("type", getFavoriteType(param))
                        .addParam("list", buildFavoriteJson(param))
                        .build()
                        .enqueue(new FavoriteResultCallback("已收藏~", "收藏失败了~"));
            }
            // Dismissal does not wait for the server; FavoriteResultCallback shows its toast
            // through the application context, so it does not need the dialog.
            toolDialogFragment1.dismiss();
        }

        @Override
        public void onRefreshEvent() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15594, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Only the visible page is reloaded, and only when it is a NewsBaseFragment; every
            // other page type ignores the event.
            final Fragment fragment = fragmentProvider.getFragment(viewPager.getViewPager(), viewPager.getCurrentItem());
            if (!(fragment instanceof NewsBaseFragment)) {
                return;
            }
            ((NewsBaseFragment) fragment).loadDetail();
        }
    };

    public DetailShareManager(@NonNull FragmentActivity activity, @NonNull DetailParamsModel paramsModel, @NonNull IndicatorViewPager viewPager, @NonNull DetailTabAdapter fragmentProvider, ImageView shareIcon, @NonNull StatisticsReporter statSource) {
        this.activity = activity;
        this.paramsModel = paramsModel;
        this.viewPager = viewPager;
        this.fragmentProvider = fragmentProvider;
        this.shareIcon = shareIcon;
        this.statSource = statSource;
    }

    /**
     * Wraps the single item in a list so the JSON is an array with one entry built from the detail
     * URL and title; a null param gives null instead of an array.
     */
    private static String buildFavoriteJson(DetailParam param) {
        if (PatchProxy.isSupport(new Object[]{param}, null, changeQuickRedirect, true, 15583, new Class[]{DetailParam.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{param}, null, changeQuickRedirect, true, 15583, new Class[]{DetailParam.class}, String.class);
        }
        if (param == null) {
            return null;
        }
        final List<FavoriteEntity> favoriteEntities = new ArrayList<>();
        favoriteEntities.add(new FavoriteEntity(param.getDetailUrl(), param.getTitle()));
        final Gson gson = new Gson();
        return gson.toJson(favoriteEntities);
    }

    /**
     * Label for the analytics plan field: the greyed-out label before shareEnabled is set, then
     * config mode "1" or "2" picks its own label, and any other mode keeps the greyed-out label.
     */
    private String getShareIconMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15591, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15591, new Class[0], String.class);
        }
        if (!shareEnabled) {
            return "分享置灰";
        }
        String iconMode = "分享置灰";
        final String mode = ConfigManager.getConfig().share.btn_icon_mode;
        if (TextUtils.equals(mode, "1")) {
            iconMode = "微信";
        } else if (TextUtils.equals(mode, "2")) {
            iconMode = "分享高亮";
        }
        return iconMode;
    }

    /**
     * Returns 0, 1 or 2. A news item (type 2) on a non-match detail gives 1 when the config flag
     * is on. A match detail gives 2 only when both the config flag and the URL-info flag are on.
     * Everything else gives 0, including any exception while reading config. For example, type 2
     * with isDetailMatch false and the config flag true takes the else branch and returns 1.
     */
    private int getPosterButtonState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15586, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15586, new Class[0], Integer.TYPE);
        }
        int state = 0;
        try {
            boolean btnShow = ConfigManager.getConfig().share.share_poster_btn_show;
            final DetailParam detailParam = paramsModel.getDetailParam();
            if (detailParam == null || detailParam.getType() != 2 || paramsModel.isDetailMatch()) {
                if (paramsModel.isDetailMatch()) {
                    if (paramsModel.getDetailUrlInfo() != null && btnShow && paramsModel.getDetailUrlInfo() != null && paramsModel.getDetailUrlInfo().share_poster_btn_show) {
                        state = 2;
                    }
                }
            } else {
                state = btnShow ? 1 : 0;
            }
        } catch (Exception ignored) {
        }
        return state;
    }

    /**
     * Chooses the poster endpoint and arguments. The defaults are the match-data endpoint with an
     * empty url and endTime and a null scheduleId, which a detail that is neither news nor a match
     * keeps.
     */
    private void requestPoster() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15585, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15585, new Class[0], Void.TYPE);
            return;
        }
        try {
            DetailParam param = paramsModel.getDetailParam();
            String posterReq = "https://share-api.example/application/share/index.php?_url=/saishi_data_poster";
            String url = "";
            String endTime = "";
            String scheduleId = null;
            boolean isNews = false;
            // News branch: a type-2 item that is not a match detail switches to the news poster
            // endpoint and shares the detail URL.
            if (param != null && param.getType() == 2 && !paramsModel.isDetailMatch()) {
                isNews = true;
                posterReq = "https://share-api.example/application/share/index.php?_url=/news_poster";
                url = param.getDetailUrl();

            }
            final DetailUrlInfo urlInfo = paramsModel.getDetailUrlInfo();
            // Cannot overlap with the news branch, because that one requires isDetailMatch to be
            // false; a match detail takes its report URL, match time and schedule type from the
            // URL info.
            if (urlInfo != null && paramsModel.isDetailMatch()) {
                url = paramsModel.getDetailUrlInfo().zhanbao_url;
                endTime = paramsModel.getDetailUrlInfo().match_time;
                scheduleId = (paramsModel.getDetailUrlInfo().type);
            }
            // Lazy creation keeps a single presenter per manager, the one onDestroy() cancels.
            if (poster == null) {
                poster = new ShareImgPresenter(activity);
            }
            poster.shareMatchPoster(posterReq, url, paramsModel.getMatchId(), endTime, scheduleId, isNews, paramsModel.getType(), getContentTypeName());
        } catch (Exception e) {

        }
    }

    private String getContentTypeName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15584, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15584, new Class[0], String.class);
        }
        return paramsModel.getContentType();
    }

    /**
     * Maps the detail type to the favorites key: 2 gives news, 1 gives video, and a null param or
     * any other type falls back to the default key. The add, remove and isFav requests all use it,
     * so they agree on the key for the same item.
     */
    private static String getFavoriteType(DetailParam param) {
        if (PatchProxy.isSupport(new Object[]{param}, null, changeQuickRedirect, true, 15582, new Class[]{DetailParam.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{param}, null, changeQuickRedirect, true, 15582, new Class[]{DetailParam.class}, String.class);
        }
        if (param == null) {
            return "saishi";
        }
        switch (param.getType()) {
            case 2:
                return "news";
            case 1:
                return "video";
            default:
                return "saishi";
        }
    }

    /**
     * Cancels only when a poster was requested at least once; otherwise poster is still null and
     * nothing is pending.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15587, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15587, new Class[0], Void.TYPE);
            return;
        }
        if (poster != null) {
            poster.cancelRequest();
        }
    }

    /**
     * Has an effect only on its first call, because shareEnabled is never cleared. With an empty
     * or "0" icon mode in config only the flag is set; any other mode first plays the icon
     * animation.
     */
    @Override
    public void pause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15588, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15588, new Class[0], Void.TYPE);
            return;
        }
        if (shareEnabled) {
            return;
        }
        String vshareStyle = ConfigManager.getConfig().share.btn_icon_mode;
        if (TextUtils.isEmpty(vshareStyle) || TextUtils.equals(vshareStyle, "0")) {
            shareEnabled = true;
            return;
        }

        // The animation's start callback swaps the icon based on the same config value, so the
        // flag is set right after the animation is queued.
        startIconAnimation();
        shareEnabled = true;
    }

    /**
     * Builds a plain ToolDialogFragment with share type 4: it does no favorite lookup and has no
     * collect or refresh listener. Title and URL stay empty when there is no detail param.
     */
    @Override
    public void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15579, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15579, new Class[0], Void.TYPE);
        } else {
            String title = "";
            String pcUrl = "";
            if (paramsModel.getDetailParam() != null) {
                title = paramsModel.getDetailParam().getTitle();
                pcUrl = paramsModel.getDetailParam().getPc_url();
            }
            final ToolDialogFragment toolDialogFragment = new ToolDialogFragment();
            toolDialogFragment.setSource(paramsModel.getFeedBackSource());
            toolDialogFragment.setShareInfo(4, new DetailParamShareInfo(paramsModel.getDetailParam()));
            // The analytics source here is the statistics id, while refresh() and resume() use the
            // page name.
            toolDialogFragment.setStatisticsParams(new StatisticsParams().setSocialShareSta(statSource.getStatisticsId(), title, pcUrl, paramsModel.getType(), null, getContentTypeName()));
            showToolFragment(toolDialogFragment);
        }
    }

    /**
     * Shared by hide() and refresh(). It sets the poster row and the click routing just before
     * showing, so both dialog kinds behave the same for blacklist, report and poster clicks.
     */
    private void showToolFragment(final ToolDialogFragment toolDialogFragment) {
        if (PatchProxy.isSupport(new Object[]{toolDialogFragment}, this, changeQuickRedirect, false, 15580, new Class[]{ToolDialogFragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{toolDialogFragment}, this, changeQuickRedirect, false, 15580, new Class[]{ToolDialogFragment.class}, Void.TYPE);
        } else {
            // The poster button state is read from config and the detail at the moment the dialog
            // opens, not when it was built: any state but 0 lists the poster row.
            toolDialogFragment.setPosterEnabled(getPosterButtonState() != 0);
            // 17: add to blacklist, 20: report, 22: the poster row (TOOL_CARD): share poster
            toolDialogFragment.setItemClickListener((ToolDialogFragment.ToolItemClickListener) type -> {
                if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 15592, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 15592, new Class[]{Integer.TYPE}, Void.TYPE);
                } else if (type == 17) {
                    // This branch only reports a blacklist statistics event through statSource;
                    // nothing else in this class acts on type 17.
                    StatisticsParams params = new StatisticsParams().setBlackList(null, paramsModel.getDetailParam().getDetailUrl(), paramsModel.getType(), null, getContentTypeName(), paramsModel.getContentModel(), paramsModel.getDetailParam().getTitle());
                    statSource.reportStatistics(params);
                } else if (type == 20) {
                    showReportDialog();
                } else if (type == ToolDialogFragment.TOOL_CARD) {
                    requestPoster();
                }
            });

            // Shown with the activity's fragment manager under the tag "tool".
            toolDialogFragment.show(activity.getSupportFragmentManager(), "tool");
        }
    }

    /**
     * Opens the report screen only when both the detail param and the loaded detail object exist;
     * otherwise the click does nothing.
     */
    private void showReportDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15581, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15581, new Class[0], Void.TYPE);
            return;
        }
        if (paramsModel.getDetailParam() != null && paramsModel.getDetailObject() != null) {
            ReportLauncher.openForDetail(activity, paramsModel.getDetailParam(), paramsModel.getDetailObject());
        }
    }

    /**
     * Shows the full-video share dialog with share type 3. The analytics page name is replaced by
     * a fixed label while the animated live view is open.
     */
    @Override
    public void resume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15578, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15578, new Class[0], Void.TYPE);
            return;
        }
        String title = "";
        String contentLink = "";
        if (paramsModel.getDetailParam() != null) {
            title = paramsModel.getDetailParam().getTitle();
            contentLink = paramsModel.getDetailParam().getPc_url();
        }
        final FullVideoShareDialog shareDialog = new FullVideoShareDialog(activity);
        shareDialog.setShareListener(3, new DetailParamShareInfo(paramsModel.getDetailParam()));
        shareDialog.setStatisticsParams(new StatisticsParams().setSocialShareSta(paramsModel.isAnimLiveOpen() ? "动画直播" : statSource.getStatisticsPage(), title, contentLink, paramsModel.getType(), null, getContentTypeName()));
        shareDialog.show();
    }

    /**
     * Builds the full tool dialog and chooses its share type and font option from the page now
     * visible in the pager.
     */
    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15577, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15577, new Class[0], Void.TYPE);
        } else {
            DetailParam param = paramsModel.getDetailParam();
            String title = "";
            String contentLink = "";
            String labels = "";
            // The visible page drives the share type: 3 by default, 2 for chat or news pages, and
            // 1 for video.
            final Fragment fragment = fragmentProvider.getFragment(viewPager.getViewPager(), viewPager.getCurrentItem());
            boolean hasData = false;
            int type = 3;
            // A chat room always has data and uses share type 2.
            if (fragment instanceof ChatRoomFragment) {
                hasData = true;
                type = 2;
            } else if (fragment instanceof NewsBaseFragment) {
                DiscussDataView adapter = ((DiscussView2) fragment).getAdapter();
                // A news page with a null adapter counts as having data; otherwise the font option
                // needs a non-empty discussion list.
                hasData = adapter != null ? !adapter.isEmpty() : true;
                type = 2;
            } else {
                // Other pages always count as having data. On a match detail only ContentFragment2
                // switches to type 1 and the rest keep 3. Off a match, detail type 2 gives 2, type
                // 1 gives 1, and anything else keeps 3.
                if (paramsModel.isDetailMatch()) {
                    if (fragment instanceof ContentFragment2) {
                        type = 1;
                    }
                } else if (param != null && param.getType() == 2) {
                    type = 2;
                } else if (param != null && param.getType() == 1) {
                    type = 1;
                }
                hasData = true;
            }
            if (paramsModel.getDetailParam() != null) {
                title = paramsModel.getDetailParam().getTitle();
                contentLink = paramsModel.getDetailParam().getPc_url();
                labels = paramsModel.getDetailParam().getLabels();
            }
            // The feedback link carries the detail's labels, link and title, and is marked as not
            // a report.
            FeedBackLinkEntity reportLink = new FeedBackLinkEntity();
            reportLink.label = labels;
            reportLink.link_url = contentLink;
            reportLink.title = title;
            reportLink.is_report = false;
            // Uses ToolFragment rather than the plain dialog so the favorite state is fetched on
            // attach; it starts unfavorited until that answer arrives.
            final ToolFragment toolFragment = new ToolFragment();
            toolFragment.setFavorited(false);
            toolFragment.setSource(paramsModel.getFeedBackSource());
            // Font settings are offered only when the visible page has content to resize.
            toolFragment.setFontEnabled(hasData);
            toolFragment.setCollectEnabled(true);
            toolFragment.setDetailParam(param);
            final DetailParamShareInfo shareInfo = new DetailParamShareInfo(paramsModel.getDetailParam());
            toolFragment.setShareInfo(type, shareInfo);
            toolFragment.setFeedbackLink(reportLink);
            toolFragment.setToolEventListener(toolEventListener);
            toolFragment.setStatisticsParams(new StatisticsParams().setSocialShareSta(paramsModel.isAnimLiveOpen() ? "动画直播" : statSource.getStatisticsPage(), title, contentLink, paramsModel.getType(), null, getContentTypeName()));
            showToolFragment(toolFragment);
        }
    }

    /**
     * Scales the icon from 0 to full size around its centre over 500 ms with an overshoot. The
     * drawable is swapped when the animation starts, so the new icon is the one that grows in.
     */
    private void startIconAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15590, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15590, new Class[0], Void.TYPE);
            return;
        }
        final ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 15595, new Class[]{Animation.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 15595, new Class[]{Animation.class}, Void.TYPE);
                    return;
                }
                // Skips the swap when the activity is already finishing.
                if (activity.isFinishing()) {
                    return;
                }
                if (shareIcon != null) {
                    final String vshareStyle = ConfigManager.getConfig().share.btn_icon_mode;
                    // Mode "1" loads the theme drawable for attribute b and mode "2" the one for
                    // attribute a; any other mode keeps the current drawable.
                    if (TextUtils.equals(vshareStyle, "1")) {
                        final int shareB = R.attr.def_ic_share_test_b;
                        shareIcon.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(activity, shareB));
                    } else if (TextUtils.equals(vshareStyle, "2")) {
                        final int shareA = R.attr.def_ic_share_test_a;
                        shareIcon.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(activity, shareA));
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        shareIcon.startAnimation(animation);
    }

    /**
     * Sends one analytics event under the comment-input category. By default the action is a click
     * on the comment count. With isFullState it becomes a share click and adds the URL, plan and
     * user code. isPushSellForver adds its type label, and both flags can apply at once.
     */
    @Override
    public void setScreenState(boolean isFullState, boolean isPushSellForver) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isFullState ? (byte) 1 : (byte) 0), new Byte(isPushSellForver ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15589, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isFullState ? (byte) 1 : (byte) 0), new Byte(isPushSellForver ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15589, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        StatisticsParams params = new StatisticsParams();
        params.setFrom(statSource.getStatisticsId());
        String action = "点击评论数量";
        if (isFullState) {
            action = "点击分享";
            params.setUrl(paramsModel.getDetailParam() != null ? paramsModel.getDetailParam().getPc_url() : "");
            // Reflects shareEnabled at the moment of the call, so it differs before and after the
            // first pause().
            params.plan = getShareIconMode();
            // Falls back to an empty user code when none is stored locally.
            params.usercode = LocalStorageProvider.getInstance().get("account_String_userCode", "");
        }
        if (isPushSellForver) {
            params.type = "抢沙发";
        }
        params.setContentType(statSource.getStatisticsTitle());
        Analytics.onEvent("评论输入框", action, params);
    }

    /**
     * Tool dialog that, once attached, asks the server whether the current item is already a
     * favorite and updates its collect state from the answer.
     */
    public static final class ToolFragment extends ToolDialogFragment {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Must be set before the dialog is attached; left null, no favorite lookup is made.
         */
        private DetailParam detailParam;
        /**
         * The pending isFav request, held so onDestroyView() can cancel it.
         */
        private Call favoriteCall;

        public void setDetailParam(DetailParam detailParam) {
            this.detailParam = detailParam;
        }

        @Override
        public void onAttach(@NonNull Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 15598, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 15598, new Class[]{Activity.class}, Void.TYPE);
                return;
            }
            // The parent attach runs first, and the lookup starts only afterwards.
            super.onAttach(activity);
            if (detailParam == null) {
                return;
            }
            // Logged-out users get no lookup, so the favorited state stays as the caller set it.
            if (ConfigManager.hasAuthCookie()) {
                favoriteCall = HttpClientProvider.newFormRequest()
                        .url("http://follow.example/favorites/isFav")
                        .addParam("type", getFavoriteType(detailParam))
                        .addParam("url", detailParam.getDetailUrl())
                        .build()
                        .enqueue(new GsonCallback<FavoriteDTO<FavoriteDTO.isFavoriteDTO>>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onFailure(Throwable e) {
                            }

                            @Override
                            public void onSuccess(int code, final FavoriteDTO<FavoriteDTO.isFavoriteDTO> data) throws Exception {
                                if (PatchProxy.isSupport(new Object[]{code, data}, this, changeQuickRedirect, false, 15600, new Class[]{Integer.TYPE, FavoriteDTO.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{code, data}, this, changeQuickRedirect, false, 15600, new Class[]{Integer.TYPE, FavoriteDTO.class}, Void.TYPE);
                                } else if (data.isSuccess() && data.data != null) {
                                    ToolFragment.this.setFavorited(data.data.fav);
                                }
                            }
                        });
            }
        }

        @Override
        public void onDestroyView() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15599, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15599, new Class[0], Void.TYPE);
                return;
            }
            // Cancels a request that is still pending, so a late answer does not update a dialog
            // whose view is gone; the reference is cleared for the same reason.
            if (favoriteCall != null && !favoriteCall.isCanceled()) {
                favoriteCall.cancel();
                favoriteCall = null;
            }
            // The parent teardown runs after the cancel.
            super.onDestroyView();
        }
    }

    /**
     * Turns a favorite add or remove response into a toast. The server's info text takes priority,
     * and the constructor texts are used when it is empty.
     */
    public static final class FavoriteResultCallback extends GsonCallback<FavoriteDTO<?>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final String failureMessage;
        private final String successMessage;

        public FavoriteResultCallback(String successMessage, String failureMessage) {
            this.successMessage = successMessage;
            this.failureMessage = failureMessage;
        }

        @Override
        public void onSuccess(int i, FavoriteDTO<?> data) throws Exception {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), data}, this, changeQuickRedirect, false, 15596, new Class[]{Integer.TYPE, FavoriteDTO.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), data}, this, changeQuickRedirect, false, 15596, new Class[]{Integer.TYPE, FavoriteDTO.class}, Void.TYPE);
            } else if (data.isSuccess()) {
                // For example, a successful response with empty info shows successMessage, and one
                // with info shows the server's text.
                ToastUtils.showToast(App.getContext(), TextUtils.isEmpty(data.info) ? successMessage : data.info);
            } else {
                ToastUtils.showToast(App.getContext(), TextUtils.isEmpty(data.info) ? failureMessage : data.info);
            }
        }

        @Override
        public void onFailure(Throwable e) {
            if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 15597, new Class[]{Throwable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 15597, new Class[]{Throwable.class}, Void.TYPE);
            } else {
                // Transport failures always show the fixed failure text, because no server text is
                // available.
                ToastUtils.showToast(App.getContext(), failureMessage);
            }
        }

    }

}
