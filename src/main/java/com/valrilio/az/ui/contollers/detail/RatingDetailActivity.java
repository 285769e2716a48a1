/*
 * Shows one player's rating page for a match: it loads the rating detail by matchId and statsId,
 * fills the header (avatar, score, star distribution, stat rows, tags), then builds the comment
 * list through ListMvcHelper and RatingDiscussAdapter. Rating through the RatingView or the reply
 * dialog goes to submitScore, which posts the star to the server, updates the header and
 * broadcasts a RatingEvent. Reply text and image paths are kept as a draft in settings storage,
 * tagged with matchId + statsId so only the same item's draft is restored. initView must run
 * before initData, because initData's restoreDraft, loadDetail and showGuideIfNeeded all touch
 * views found there. Page enter/exit statistics are held back by entryPending until an item name
 * is known.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.zenretor.nativelib.Zhibo8Utils;
import com.nordemex.image.ZBCornerImageView;
import com.nordemex.image.ZBImageView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.biz.net.discuss.DiscussDataSource;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.data.bean.CommonTipsBean;
import com.valrilio.az.entries.detail.CommentUp;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.detail.PlayerRatingDetail;
import com.valrilio.az.entries.detail.RatingDiscussDialogData;
import com.valrilio.az.entries.detail.ShareDiscussImgEntity;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.event.RatingEvent;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.DetailRecyAdapter;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.az.ui.adapters.RatingDiscussAdapter;
import com.valrilio.az.ui.adapters.detail.PlayerRatingTagAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.contollers.detail.tool.VideoShareHelper;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.contollers.game.adapters.BaseListAdapter2;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.BackgroundTransitionImageView;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.RatingView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dialog.DataTipsInfoDialog;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.guide.GuideView;
import com.valrilio.az.ui.views.linear.LinearAdapter;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.DomainConfig;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.guide.GuideFactory;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.image.task.ImageCompressTask;
import com.valrilio.az.utils.image.task.ImageTaskCallback;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.storage.ILocalStorage;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Activity that also acts as the reply, share and support/oppose callback for the comment adapters
 * and popups, so their actions come back into this class's reply dialog and share flow.
 */
public class RatingDetailActivity extends BaseExtActivity<ViewBinding>
        implements DiscussDataView.DiscussReplyListener<DiscussDataView>, DiscussShareListener, SupportOpposeProvider {

    private static final String PAGE_NAME = "评分内页";

    /**
     * Name of the launching page from the "from" extra, attached to every enter/exit statistics
     * event.
     */
    private String fromPage;

    /**
     * No view binding is provided; the layout comes from getLayoutId and views are looked up with
     * findViewById in initView.
     */
    @Override
    public ViewBinding applyTheme() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rating_detail_activity;
    }

    /**
     * Does nothing until the detail has loaded. A redirect that WebToAppPage can open as a local
     * screen is handled there; only otherwise is a non-empty redirect opened in WebActivity.
     */
    private void openRedirect() {
        PlayerRatingDetail playerRatingDetail = ratingDetail;
        if (playerRatingDetail == null) {
            return;
        }
        String redirect = playerRatingDetail.getRedirect();
        if (WebToAppPage.openLocalPage(this, redirect, getStatPageName())) {
            return;
        }
        if (!TextUtils.isEmpty(redirect)) {
            WebActivity.open(this, redirect, getStatPageName());
        }
    }

    /**
     * Fetches the detail from domain2 + "/item/{matchId}/{statsId}" and keeps the call in
     * requestCall so onDestroy can cancel it. Both error branches offer a retry button that calls
     * this method again.
     */
    private void loadDetail() {
        stateView.showLoading();
        requestCall = HttpClientProvider.get().withCommonParams()
                .url(DomainConfig.getDomain2() + "/item/" + matchId + "/" + statsId)
                .enqueue(new GsonCallback<BaseInfo<PlayerRatingDetail>>() {
                    @Override
                    public void onFailure(Throwable error) {
                        // The app bar offset listener ignores offsets while ratingDetail is null,
                        // so the toolbar background is made fully opaque here to stay visible on
                        // the error screen.
                        toolbarBgView.setAlpha(1.0f);
                        stateView.showError(getString(R.string.load_error),
                                getString(R.string.refresh_retry), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadDetail();
                                    }
                                });
                        // The enter event is still reported after a network failure, with whatever
                        // itemName the intent carried, and entryPending is cleared so
                        // onResume/onPause start reporting afterwards.
                        if (entryPending) {
                            entryPending = false;
                            enterTime = System.currentTimeMillis();
                            StatisticsReporter.reportPageEvent(getStatPageName(), "进入页面", new StatisticsParams()
                                    .setType(getPageType()).setName(itemName).setFrom(fromPage).setMatchId(matchId).setUrl(detailParam != null ? detailParam.getDetailUrl() : ""));
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, BaseInfo<PlayerRatingDetail> basicInfo) throws Exception {
                        // A null, unsuccessful or data-less response shows the same retry screen,
                        // but entryPending is left as it is, so enter/exit events stay held back
                        // until a later load succeeds.
                        if (basicInfo == null || !basicInfo.isSuccess()
                                || basicInfo.getData() == null) {
                            stateView.showError(getString(R.string.load_error),
                                    getString(R.string.refresh_retry), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            loadDetail();
                                        }
                                    });
                            return;
                        }

                        stateView.showContent();

                        ratingDetail = basicInfo.getData();
                        tip = ratingDetail.getTip();
                        // The help icon is shown only when the tip has text, which is what lets
                        // showTipsDialog read tip without a null check.
                        if (tip != null && !CollectionUtils.isEmpty(tip.getText())) {
                            questionView.setVisibility(View.VISIBLE);
                        } else {
                            questionView.setVisibility(View.GONE);
                        }
                        // commentFile is the file used when posting; commentShowFile, when
                        // non-empty, takes its place for listing comments and for the detail
                        // popup.
                        commentFile = ratingDetail.getComment_file();
                        commentShowFile = ratingDetail.getComment_show_file();
                        commentUp = ratingDetail.getComment_up();
                        discussLayout.setVisibility(View.VISIBLE);

                        // For launches without a name, the name from the response is used in the
                        // deferred enter event and in later exit events.
                        if (entryPending) {
                            enterTime = System.currentTimeMillis();
                            entryPending = false;
                            itemName = ratingDetail.getName();
                            StatisticsReporter.reportPageEvent(getStatPageName(), "进入页面", new StatisticsParams()
                                    .setType(getPageType()).setName(itemName).setFrom(fromPage).setMatchId(matchId).setUrl(detailParam != null ? detailParam.getDetailUrl() : ""));
                        }

                        // bindDetail fills the header and sets hintView's text, setupDiscussList
                        // creates the adapter, and bindTags decides whether hintView or the tag
                        // row is shown. The auto-opened reply dialog comes last because it needs
                        // ratingDetail to include the rating section.
                        bindDetail(ratingDetail);
                        setupDiscussList();
                        bindTags(ratingDetail);

                        if (openReplyOnStart) {
                            showReplyDialog();
                        }
                    }
                });
    }

    /**
     * Asks the share service to render an image for statsId. The loading dialog stays up until
     * shareImage finishes or an error branch here dismisses it.
     */
    private void shareRatingImage() {
        StatisticsReporter.reportEvent("评论输入框", "点击分享",
                new StatisticsParams().setContentType("球员").setFrom(getStatPageName()).setMatchId(matchId).setUrl(detailParam != null ? detailParam.getDetailUrl() : ""));
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this, false);
        }
        loadDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("_url", "/rating");
        params.put("stats_id", statsId);
        // Time in seconds; the same value goes into both "time" and the sign computation, so the
        // two must stay in step.
        long mCurrentTimeInMillis = System.currentTimeMillis() / 1000;
        params.put("time", String.valueOf(mCurrentTimeInMillis));
        params.put("sign", Zhibo8Utils.e(App.getContext(), statsId, mCurrentTimeInMillis));
        HttpClientProvider.get().params(params)
                .url("https://api.share-host.example/application/share/index.php")
                .enqueue(new GsonCallback<ShareDiscussImgEntity>() {
                    @Override
                    public void onSuccess(int statusCode, ShareDiscussImgEntity response) throws Exception {
                        if (response == null) {
                            ToastUtils.show(App.getContext(), "网络情况不好，请稍后再试");
                            loadDialog.dismiss();
                            return;
                        }
                        // Status 1 is success. A success with no data or an empty URL only
                        // dismisses the dialog, with no toast; any other status shows the server's
                        // message.
                        if (response.getStatus() == 1) {
                            if (response.getData() == null) {
                                loadDialog.dismiss();
                                return;
                            }
                            String imgUrl = response.getData().getUrl();
                            if (TextUtils.isEmpty(imgUrl)) {
                                loadDialog.dismiss();
                                return;
                            }
                            // From here shareImage owns dismissing the loading dialog.
                            shareImage(imgUrl);
                        } else {
                            loadDialog.dismiss();
                            ToastUtils.show(App.getContext(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        loadDialog.dismiss();
                        ToastUtils.show(App.getContext(), "网络情况不好，请稍后再试");
                    }
                });
    }

    /**
     * Builds the comment data source on the display file (commentShowFile if set, else
     * commentFile), hands one adapter to both mvcHelper and the RecyclerView, and starts the first
     * page with refresh. Results arrive in stateChangeListener.onEndRefresh.
     */
    private void setupDiscussList() {
        DiscussPositionBean type = detailParam != null ? detailParam.getDiscussPostion() : null;
        String detailFileName = commentFile;
        if (!TextUtils.isEmpty(commentShowFile)) {
            detailFileName = commentShowFile;
        }
        DiscussDataSource dataSource = new DiscussDataSource(this,
                detailFileName, 0x11, type);
        mvcHelper.setDataSource(dataSource);
        discussAdapter = new RatingDiscussAdapter(this, mvcHelper,
                serviceBinder, detailParam, 0x110, null);
        discussAdapter.setStatsId(statsId);
        discussAdapter.setExtraParam(matchId);
        discussAdapter.setStatisticsParams(new StatisticsParams(null, getStatPageName(), null));
        discussAdapter.setLabel(getPageType());
        discussAdapter.setSupportOpposeParam(getSupportOpposeParam());
        mvcHelper.setAdapter(discussAdapter);
        recyclerView.setAdapter(discussAdapter);
        mvcHelper.refresh();
        // A pending jump to a given comment collapses the header: appBarExpanded is set to false,
        // toggleAppBar calls setExpanded(false), and the flag flips to true.
        if (type != null) {
            appBarExpanded = false;
            toggleAppBar();
        }
        String detailUrl = detailParam != null ? detailParam.getDetailUrl() : "";
        discussAdapter.setupStatistics(recyclerView, null,
                getStatPageName(), "球员", "评论列表页", detailUrl);
        // Gives the adapter the data source's request tag, so both use the same identifier for
        // this comment file.
        discussAdapter.setFilename2(dataSource.getRequestTag());
    }

    /**
     * Type 1 is a text reply and opens with the soft keyboard; type 3 is used when the draft
     * already holds images, and the keyboard is then not shown.
     */
    private void showReplyDialog() {
        int type = 1;
        if (!CollectionUtils.isEmpty(replyImagePaths)) {
            type = 3;
        }
        RatingReplyDiscussDialogFragment dialog = new RatingReplyDiscussDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showSoft", type == 1);
        dialog.setArguments(bundle);
        RatingDiscussDialogData data = null;
        // The rating section is included only when commenting on the item itself (no replyTarget),
        // after the detail has loaded, and while replyEnabled is true. replyEnabled then records
        // whether it was included, so after a reply to a comment it stays false until a click path
        // sets it back to true.
        if (replyTarget == null && ratingDetail != null && replyEnabled) {
            // Scoring from inside the dialog reports its own event with from "评分详情", so
            // submitScore is called without auto-reply, without its own event and without the
            // loading dialog.
            data = new RatingDiscussDialogData((score, lastScore) -> {
                StatisticsReporter.reportEvent("评论输入框", "参与评分", new StatisticsParams()
                        .setType(getPageType()).setName(itemName).setFrom("评分详情")
                        .setMatchId(matchId).setUrl(detailParam != null ? detailParam.getDetailUrl() : ""));
                submitScore(score, lastScore, false, false, false);
            }, ratingDetail.getStats_id(), ratingDetail.getAvatar(),
                    ratingDetail.getName(),
                    ratingDetail.getData_desc(), ratingDetail.getUser_star(), ratingDetail.getRedirect());
        }
        replyEnabled = data != null;
        dialog.setDialogData(data, commentFile, replyTarget, null,
                replyImagePaths, type, false);
        dialog.setPresetText(draftContent);
        dialog.setListener(replyListener);
        dialog.setContentType2(getDiscussContentType());
        dialog.setStatisticsParams(new StatisticsParams().setFrom(getStatPageName()).setContentType("球员").setMatchId(matchId).setUrl(detailParam != null ? detailParam.getDetailUrl() : "").setType(getPageType()));
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "discuss");
        }
        // A speak-permission check still running for an earlier dialog is cancelled, so only the
        // newest dialog receives the CanSpeakTask result.
        if (replyTask != null
                && replyTask.getStatus() != AsyncTask.Status.FINISHED) {
            replyTask.cancel(true);
        }
        replyTask = new CanSpeakTask(this, dialog).execute();
    }

    /**
     * Reached only through the help icon, which is visible only when tip has text, so tip is
     * non-null here. The text list is copied into a new ArrayList for the dialog.
     */
    private void showTipsDialog() {
        StatisticsReporter.reportEvent(getStatPageName(), "点击评分说明",
                new StatisticsParams().setType(getPageType())
                        .setMatchId(matchId).setUrl(detailParam != null ? detailParam.getDetailUrl() : ""));
        String title = tip.getTitle();
        List<String> list = tip.getText();
        CommonTipsBean commonTipsBean = new CommonTipsBean();
        commonTipsBean.setTitle(title);
        commonTipsBean.setContent(new ArrayList<>(list));
        DataTipsInfoDialog infoDialog = new DataTipsInfoDialog(this, commonTipsBean);
        infoDialog.setCanceledOnTouchOutside(false);
        infoDialog.show();
    }

    /**
     * Applies the stored flag and then inverts it, so appBarExpanded always holds the state the
     * next call will apply, not the current one. For example, with the flag false this collapses
     * the bar and leaves the flag true.
     */
    private void toggleAppBar() {
        appBarLayout.setExpanded(appBarExpanded);
        appBarExpanded = !appBarExpanded;
    }

    /**
     * Empty string when launched without a DetailParam; otherwise the page type is mapped through
     * EntityFieldResolver.
     */
    private String getPageType() {
        if (detailParam == null) {
            return "";
        }
        return EntityFieldResolver.getPageType(detailParam.getPageType());
    }

    @Override
    public void initView() {
        // Transparent status bar with light icons, because the header background image runs behind
        // it.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false).init();
        topBgView = (BackgroundTransitionImageView) findViewById(R.id.iv_top_bg);
        backButton = (ImageView) findViewById(R.id.ibt_tool_back);
        questionView = findViewById(R.id.ic_question);
        questionView.setVisibility(View.GONE);
        toolbarBgView = (ImageView) findViewById(R.id.iv_toobar_bg);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("评分");
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Until the detail loads the toolbar alpha is left alone (the failure path sets it
                // to 1).
                if (ratingDetail == null) {
                    return;
                }
                // Alpha grows linearly over the first 50dp of scroll and is capped at 1. At
                // density 3 (50dp = 150px), an offset of -75 gives 75 / 150 = 0.5.
                float alpha = ((float) Math.abs(verticalOffset) * 1.0f / ScreenUtils2.dp2px(RatingDetailActivity.this, 50));
                if (alpha > 1) {
                    alpha = 1;
                }
                toolbarBgView.setAlpha(alpha);
            }
        });
        PullToRefreshRecylerview pullToRefreshListView = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        pullToRefreshListView.setBackground(null);
        SofaEmptyView emptyView = new SofaEmptyView();
        // The list's empty state uses SofaEmptyView. Pull-to-refresh is disabled, so the list
        // loads only through mvcHelper.refresh in setupDiscussList and through load-more.
        mvcHelper = MvcHelperFactory.create(pullToRefreshListView, emptyView, new MvcHelperFactory.DefaultLoadViewFactory());
        mvcHelper.setOnStateChangeListener(stateChangeListener);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView = pullToRefreshListView.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        PinnedHeaderItemDecoration itemDecoration = new PinnedHeaderItemDecoration.Builder(-4097)
                .build();
        recyclerView.addItemDecoration(itemDecoration);
        // stateView handles loading, error and content for the detail request, separately from
        // mvcHelper's own list states.
        stateView = new StatusLayoutManager(recyclerView);
        // The bottom comment bar stays hidden until a successful detail load shows it.
        discussLayout = findViewById(R.id.detail_discuss_layout);
        discussLayout.setVisibility(View.GONE);
        commentLayout = findViewById(R.id.detail_comment_layout);
        shareIconView = (ImageView) findViewById(R.id.detail_share_iv);
        commentCountView = (TextView) findViewById(R.id.detail_comment_tv);
        commentIconView = (ImageView) findViewById(R.id.detail_comment_iv);
        discussInputView = (TextView) findViewById(R.id.detail_discuss_content_tv);
        // A configured input hint replaces the layout's hint; updateInputHint then sets the
        // leading icon to match the empty input.
        String pf_input_tip = ConfigManager.getConfig().getComment().pf_input_tip;
        if (!TextUtils.isEmpty(pf_input_tip)) {
            discussInputView.setHint(pf_input_tip);
            updateInputHint();
        }

        // The rating header stays hidden until bindDetail makes it visible.
        ratingHeader = findViewById(R.id.header_rating_detail);
        ratingHeader.setVisibility(View.GONE);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        tagView = (TextView) findViewById(R.id.tv_tag);
        ratingView = (RatingView) findViewById(R.id.rv_rating_bar);
        hintView = (TextView) findViewById(R.id.tv_hint);
        scoreView = (SpecialTextView) findViewById(R.id.tv_score);
        descView = (TextView) findViewById(R.id.tv_desc);
        fiveScoreBar = (ProgressBar) findViewById(R.id.pb_score_five);
        fiveScoreRateView = (TextView) findViewById(R.id.tv_score_five_rate);
        fourScoreBar = (ProgressBar) findViewById(R.id.pb_score_four);
        fourScoreRateView = (TextView) findViewById(R.id.tv_score_four_rate);
        threeScoreBar = (ProgressBar) findViewById(R.id.pb_score_three);
        threeScoreRateView = (TextView) findViewById(R.id.tv_score_three_rate);
        twoScoreBar = (ProgressBar) findViewById(R.id.pb_score_two);
        twoScoreRateView = (TextView) findViewById(R.id.tv_score_two_rate);
        oneScoreBar = (ProgressBar) findViewById(R.id.pb_score_one);
        oneScoreRateView = (TextView) findViewById(R.id.tv_score_one_rate);
        hotBgView = (ZBCornerImageView) findViewById(R.id.bg_hot);
        tagFlowLayout = (AdapterFlowLayout) findViewById(R.id.adapter_fl);
        hotBgView.setCorner(10);
        // In night mode the hot background is dimmed to 10% opacity.
        if (AppThemeModeManager.getInstance().isNightMode()) {
            hotBgView.setAlpha(0.1f);
        }
        hotIconView = (ZBImageView) findViewById(R.id.ic_hot);
        // Only the top-right corner of the hot icon is rounded, with a 10dp radius.
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel().toBuilder()
                .setTopRightCornerSize(ScreenUtils2.dp2px(App.getContext(), 10)).build();
        hotIconView.setShapeAppearanceModel(shapeAppearanceModel);
        hotSmallIconView = findViewById(R.id.ic_hot_small);
        dataLayout = (LinearHorizontalLayout) findViewById(R.id.lhl_data);
    }

    @Override
    public void initData() {
        // Extra keys match those written by startWithFlags. matchId and statsId must be read
        // before restoreDraft, which compares the draft id with them.
        fromPage = getIntent().getStringExtra("from");
        matchId = getIntent().getStringExtra("extra_params1");
        statsId = getIntent().getStringExtra("extra_params2");
        detailParam = (DetailParam) getIntent().getSerializableExtra("extra_params3");
        itemName = getIntent().getStringExtra("extra_params4");
        openReplyOnStart = getIntent().getBooleanExtra("extra_params5",false);
        showGuide = getIntent().getBooleanExtra("extra_params6",false);

        // With no name passed in, the enter event waits until loadDetail has fetched the name.
        if (TextUtils.isEmpty(itemName)) {
            entryPending = true;
        }

        // Bound here and released in onDestroy; the same helper is passed to the comment adapter.
        serviceBinder = new DownloadHelper(getApplicationContext());
        serviceBinder.doBindService();
        // The picker is given the same replyImagePaths list the draft and the dialog use, with the
        // reply dialog's image limit.
        imagePicker = new ImagePickerHelper(this, replyImagePaths, ReplyDiscussDialogFragment.maxImageCount);
        scoreColorResolver = new ScoreColorPicker(this);
        // The draft is restored before loadDetail, so draftContent and replyImagePaths are ready
        // if the reply dialog opens automatically after the load.
        restoreDraft();
        loadDetail();
        showGuideIfNeeded();
    }

    /**
     * All items share one storage key, so a stored draft is applied only when its id is non-empty
     * and equals matchId + statsId (matchId "123" and statsId "456" need id "123456"); a draft for
     * another item is left untouched.
     */
    private void restoreDraft() {
        String s = LocalStorageProvider.settingsStorage().get("reply_detail_content", "");
        if (!TextUtils.isEmpty(s)) {
            FReplyDraftObject fReplyDraft = new Gson().fromJson(s, FReplyDraftObject.class);
            if (fReplyDraft != null) {
                if (!(TextUtils.isEmpty(fReplyDraft.id) || !fReplyDraft.id.equals(matchId + statsId))) {
                    draftContent = fReplyDraft.content;
                    replyImagePaths.clear();
                    if (fReplyDraft.paths != null) {
                        replyImagePaths.addAll(fReplyDraft.paths);
                    }
                    discussInputView.setText(draftContent);
                    updateInputHint();
                }
            }
        }
    }

    /**
     * Shown only when the caller asked for it and the stored flag is not set; the flag is only
     * read here. The guide is posted on the app bar with a 300 ms delay and is anchored to the
     * guide_line view.
     */
    private void showGuideIfNeeded() {
        boolean guideShown = LocalStorageProvider.settingsStorage().get("guide_player_rating_detail", false);
        if (guideShown || !showGuide) {
            return;
        }
        appBarLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                GuideView guideView = GuideFactory.createRatingDetailGuide(RatingDetailActivity.this, findViewById(R.id.guide_line));
                if (guideView != null) {
                    guideView.show(RatingDetailActivity.this);
                }
            }
        }, 300);
    }

    /**
     * Clicks on the listed views go to this activity's onClick.
     */
    @Override
    public void initListener() {
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        questionView.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        discussInputView.setOnClickListener(this);
        shareIconView.setOnClickListener(this);
        // Rating with the star bar always targets the item itself, so any pending reply target is
        // cleared and the rating section is re-enabled. The submit opens the loading dialog,
        // reports the event and may auto-open the reply dialog.
        ratingView.setOnRatingChangeListener(new RatingView.RatingChangeListener() {
            @Override
            public void onRatingChanged(String score, String lastScore) {
                replyTarget = null;
                rootDiscuss = null;
                replyEnabled = true;
                submitScore(score, lastScore, true, true, true);
            }
        });
    }

    /**
     * enterTime is reset on every resume so each exit duration covers one visible period. The
     * first resume while entryPending is true reports nothing, because loadDetail sends that enter
     * event itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        enterTime = System.currentTimeMillis();
        if (!entryPending) {
            StatisticsReporter.reportPageEvent(getStatPageName(), "进入页面", new StatisticsParams()
                    .setType(getPageType()).setName(itemName).setFrom(fromPage).setMatchId(matchId).setUrl(detailParam != null ? detailParam.getDetailUrl() : ""));
        }
    }

    /**
     * Duration is measured from the last enterTime, which was set in onResume or in loadDetail.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!entryPending) {
            String duration = StatisticsReporter.getDuration(enterTime, System.currentTimeMillis());
            StatisticsReporter.reportPageEvent(getStatPageName(), "退出页面", new StatisticsParams()
                    .setType(getPageType()).setDuration(duration).setName(itemName).setFrom(fromPage).setMatchId(matchId).setUrl(detailParam != null ? detailParam.getDetailUrl() : ""));
        }
    }

    /**
     * The comment-count button opens the reply dialog when there are no comments. Otherwise it
     * toggles the app bar, scrolls to the comment section and refreshes the adapter's exposure
     * statistics.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(backButton)) {
            finish();
        } else if (v == questionView) {
            showTipsDialog();
        } else if (v == commentLayout) {
            StatisticsReporter.reportEvent("评论输入框", "点击评论数量",
                    new StatisticsParams().setContentType("球员").setFrom(getStatPageName()).setMatchId(matchId).setUrl(detailParam != null ? detailParam.getDetailUrl() : ""));
            if (discussCount == 0) {
                replyEnabled = true;
                showReplyDialog();
            } else {
                toggleAppBar();
                CommentSectionScroller.scrollToComments(recyclerView, discussAdapter);
                DetailRecyAdapter adapter = discussAdapter;
                if (adapter != null) {
                    adapter.refreshStatics();
                }
            }
        } else if (v == discussInputView) {
            // Tapping the input box comments on the item itself, so any earlier reply target is
            // cleared.
            replyTarget = null;
            rootDiscuss = null;
            replyEnabled = true;
            showReplyDialog();
        } else if (v == shareIconView) {
            shareRatingImage();
        } else if (v == avatarView || v == nameView) {
            openRedirect();
        }
    }

    /**
     * Handles the image picker result and always ends by reopening the reply dialog, including on
     * cancel, so the user returns to the reply they were writing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE) {
            if (resultCode == RESULT_OK && data != null) {
                final boolean isFromCamera = TextUtils.equals(data.getStringExtra("image_from"), "image_from_camera");
                final String path = data.getStringExtra("result_String_take_photo_file");
                if (isFromCamera) {
                    // Camera photos are compressed in the background first. The path is then added
                    // to the gallery and appended to the existing images, and the draft is saved
                    // before the dialog reopens.
                    TaskHelper taskHelper = new TaskHelper<>();
                    taskHelper.setTask(new ImageCompressTask(path));
                    taskHelper.setCallback(new ImageTaskCallback(this) {
                        @Override
                        public void onPostExecute(Code code, Exception result, String action, Void param) {
                            super.onPostExecute(code, result, action, param);
                            RatioUtils.addToGallery(RatingDetailActivity.this, path);
                            replyImagePaths.add(path);
                            saveDraft();
                            showReplyDialog();
                        }
                    });
                    taskHelper.execute();
                } else {
                    // A gallery selection replaces the whole image list. A missing array leaves
                    // the list empty.
                    String[] array = data.getStringArrayExtra("result_StringArray_selected_files");
                    replyImagePaths.clear();
                    if (array != null) {
                        replyImagePaths.addAll(Arrays.asList(array));
                    }
                    saveDraft();
                    showReplyDialog();
                }
            } else {
                showReplyDialog();
            }
        }
    }

    /**
     * Releases the download binding, cancels any running speak-check task and the detail request,
     * and lets the list helper and the adapter free their resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serviceBinder != null) {
            serviceBinder.release();
        }
        if (replyTask != null && replyTask.getStatus() != AsyncTask.Status.FINISHED) {
            replyTask.cancel(true);
            replyTask = null;
        }
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
        }
        if (discussAdapter != null) {
            discussAdapter.release();
        }
    }

    /**
     * Tapping a top-level comment (reply equals its root) opens the comment detail popup, unless
     * one is already shown. Replying to a child comment, or from inside the popup, sets the
     * targets that discussComplete later uses and opens the reply dialog.
     */
    @Override
    public void onReply(DiscussDataView viewHolder, DiscussBean replyData, DiscussBean rootReplayData) {
        if (replyData == rootReplayData && !isDiscussPopupShown()) {
            showDiscussPopup(replyData);
        } else {
            replyTarget = replyData;
            rootDiscuss = rootReplayData;
            showReplyDialog();
        }
    }

    @Override
    public void onShareDiscussImg(String dId, String content, String imgUrl, boolean isWinterfell) {
        // Only shares when isWinterfell is true; the image URL is passed as both image arguments
        // to the poster screen.
        if (isWinterfell) {
            SharePosterImgActivity.start(this, getStatPageName(), imgUrl,
                    imgUrl, null, "球员", "分享", "", "", true, matchId);
        }
    }

    @Override
    public void onShareDiscussVideo(Object supportOpposeParam, VideoItemInfo videoInfo) {
        // Video sharing is delegated to VideoShareHelper with this page's statistics name.
        VideoShareHelper.share(this, videoInfo, getStatPageName(), "");
    }

    public boolean isDiscussPopupShown() {
        return discussDetailPopup != null && discussDetailPopup.isShown();
    }

    /**
     * An empty input shows the themed input icon with 4dp padding; any text removes the icon and
     * its padding.
     */
    public void updateInputHint() {
        if (discussInputView != null) {
            CharSequence text = discussInputView.getText();
            int len = text.length();
            if (len == 0) {
                Drawable drawable = ThemeResolver.getDrawable(this,
                        R.attr.equip_ic_input);
                discussInputView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                discussInputView.setCompoundDrawablePadding(ScreenUtils2.dp2px(this, 4));
            } else {
                discussInputView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                discussInputView.setCompoundDrawablePadding(0);
            }
        }
    }

    /**
     * Serialises the current text, image list and item id (matchId + statsId) to JSON and commits
     * it at once under the key that restoreDraft reads.
     */
    public void saveDraft() {
        FReplyDraftObject fReplyDraft = new FReplyDraftObject();
        fReplyDraft.content = draftContent;
        fReplyDraft.paths = replyImagePaths;
        fReplyDraft.id = matchId + statsId;
        String json = new Gson().toJson(fReplyDraft);
        LocalStorageProvider.settingsStorage().putAndCommit("reply_detail_content", json);
    }

    @Override
    public SupportOpposeParam getSupportOpposeParam() {
        return supportOpposeParam;
    }

    /**
     * The image is loaded with share options only to make sure it is available; the empty target
     * ignores the resource, and the outcome arrives through ImageLoadCallback. Both outcomes
     * dismiss the loading dialog that shareRatingImage opened.
     */
    private void shareImage(final String imgUrl) {
        ImageLoader.loadWithCallback(this, new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            }
        }, imgUrl, ImageLoader.shareOptions(), new ImageLoadCallback() {
            @Override
            public void onImageFailed(String url, Exception exception) {
                loadDialog.dismiss();
                ToastUtils.show(App.getContext(), "分享失败，请稍后重试");
            }

            @Override
            public void onImageReady(Drawable drawable, boolean isResource) {
                loadDialog.dismiss();
                SharePosterImgActivity.start(RatingDetailActivity.this, getStatPageName(), imgUrl,
                        imgUrl, null, "球员", "分享", "", "", true, matchId);
            }
        }, null);
    }

    /**
     * The header background loads through a target that falls back to the default drawable on
     * failure. The toolbar background loads the same URL, with that default as placeholder, so the
     * collapsed bar matches the header.
     */
    private void loadBackground(String bgUrl) {
        ImageSetting bgSetting = new ImageSetting.ImageSettingBuilder().placeholder(R.drawable.data_bg_moren_nor).build();
        ImageLoader.loadIntoTarget(this, new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                topBgView.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.data_bg_moren_nor, null));
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                topBgView.setImageDrawable(resource);
            }
        }, bgUrl, ImageLoader.backgroundOptions());
        ImageLoader.displayImage(this, toolbarBgView, bgUrl, bgSetting,
                false, null, null);
    }

    /**
     * allShortNum is the server's short count label; a label that is not all digits is shown in
     * place of the number. With count 0 the "grab the sofa" text is stored and shown. With count 5
     * after that text, the label is cleared and "5" is shown. With a label such as "1.2k" the
     * label is shown.
     */
    public void setDiscussCount(int count) {
        discussCount = count;
        if (discussCount <= 0) {
            allShortNum = getString(R.string.tip_grap_sofa);
        } else {
            if (TextUtils.equals(getString(R.string.tip_grap_sofa), allShortNum)) {
                allShortNum = "";
            }
        }
        String countStr = (!TextUtils.isEmpty(allShortNum) && !allShortNum.matches("\\d+"))
                ? allShortNum : String.valueOf(discussCount);
        commentCountView.setText(countStr);
        CommentUtils.updateCommentViewDefault(commentIconView, commentCountView, countStr);
    }

    /**
     * Any popup already open under the same tag is dismissed first, so only one comment detail
     * popup exists. The new popup lists replies from the display file when one is set.
     */
    public void showDiscussPopup(DiscussBean discussBean) {
        if (bottomPopup != null) {
            bottomPopup.dismissByTag("DiscussDetailPopupView");
        }
        String pageName = detailParam != null ? detailParam.getDetailUrl() : "";
        discussDetailPopup = new RatingDiscussDetailRecyPopupView(this, discussBean.id, false, getSupportOpposeParam(), "评分内页", pageName);
        discussDetailPopup.setDiscussContentType(getDiscussContentType());
        String detailFileName = commentFile;
        if (!TextUtils.isEmpty(commentShowFile)) {
            detailFileName = commentShowFile;
        }
        discussDetailPopup.setFileName(detailFileName);
        bottomPopup = BottomPopup.with(this).setPopupView(discussDetailPopup)
                .setFocusable(true).setPopupListener(new BottomPopup.PopupListener() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
        bottomPopup.showWithTag("DiscussDetailPopupView");
    }

    /**
     * Uses the server's guide text for the rated or unrated state, with a local fallback.
     * ratingDetail must already be loaded.
     */
    private String getGuidesText(boolean visitedBefore) {
        String guidesText = ratingDetail.getGuidesText(visitedBefore);
        if (TextUtils.isEmpty(guidesText)) {
            guidesText = visitedBefore ? "(你的评分)" : "(给TA本场表现评分)";
        }
        return guidesText;
    }

    /**
     * Empty-list view for the comment list. It picks the night or day sofa image from the stored
     * night-mode setting, then restyles the shown layout: themed background, content centred at
     * the top, and a 50dp themed strip inserted first with a 48dp bottom margin.
     */
    public static class SofaEmptyView extends MvcHelperFactory.LoadingViewFactory {
        private SofaEmptyView() {
        }

        @Override
        public void showEmpty() {
            setEmptyContent("快来抢沙发吧！", LocalStorageProvider.settingsStorage()
                    .get("setting_boolean_nightmode_value", false) ? R.drawable.def_ic_empty_sofa_nor_night : R.drawable.def_ic_empty_sofa_nor, null, null);
            super.showEmpty();
            View loading = getViewHelper().getCurrentLayout();
            // The layout may not exist or may lack the expected container, in which case only the
            // default empty view is shown.
            if (loading == null) {
                return;
            }
            LinearLayout layout = (LinearLayout) loading.findViewById(R.id.ll_normal_parent);
            if (layout == null) {
                return;
            }
            Context context = layout.getContext();
            layout.setBackground(ThemeResolver.getDrawable(context, R.attr.bg_color_ffffff_252525));
            layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            View dummy = new View(context);
            dummy.setBackground(ThemeResolver.getDrawable(context, R.attr.bg_rating_detail_comment));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(context, 50));
            params.bottomMargin = ScreenUtils2.dp2px(context, 48);
            layout.addView(dummy, 0, params);
        }
    }

    /**
     * Launches without a name, so the page reports its enter event only after the detail has
     * loaded.
     */
    public static void start(Activity activity, String matchId, String statsId, DetailParam detailParam, String fromPage) {
        startWithFlags(activity, matchId, statsId, detailParam, "", fromPage, false, false);
    }

    public static void startWithName(Activity activity, String matchId, String statsId, DetailParam detailParam, String itemName, String fromPage) {
        startWithFlags(activity, matchId, statsId, detailParam, itemName, fromPage, false, false);
    }

    /**
     * Every launch goes through here, and the extra keys are read back in initData. After
     * starting, the caller's DetailParam has its comment position cleared, so launching again with
     * the same object does not jump to that comment again.
     */
    public static void startWithFlags(Activity activity, String matchId, String statsId, DetailParam detailParam, String itemName, String fromPage, boolean openReplyOnStart, boolean showGuide) {
        Intent intent = new Intent(activity, RatingDetailActivity.class);
        intent.putExtra("extra_params1", matchId);
        intent.putExtra("extra_params2", statsId);
        intent.putExtra("extra_params3", detailParam);
        intent.putExtra("extra_params4", itemName);
        intent.putExtra("extra_params5",openReplyOnStart);
        intent.putExtra("extra_params6",showGuide);
        intent.putExtra("from", fromPage);
        activity.startActivity(intent);
        if (detailParam != null) {
            detailParam.setDiscussPostion(null);
        }
    }

    /**
     * True while the enter event is held back until an item name is known; onResume and onPause
     * skip statistics while it is set.
     */
    private boolean entryPending = false;

    private String matchId = "";
    private String statsId = "";
    private String commentFile = "";
    @Nullable
    private DetailParam detailParam;
    /**
     * Holds the state toggleAppBar will apply on its next call, not the bar's current state.
     */
    private boolean appBarExpanded = false;
    private AppBarLayout appBarLayout;
    private ProgressBar oneScoreBar;
    private DownloadHelper serviceBinder;
    private PlayerRatingDetail ratingDetail;
    private long enterTime;
    private String itemName;
    private View ratingHeader;
    private ImageView avatarView;
    private TextView nameView;
    private TextView tagView;
    private RatingView ratingView;
    private TextView hintView;
    private SpecialTextView scoreView;
    private TextView descView;
    private ProgressBar fiveScoreBar;
    private TextView fiveScoreRateView;
    private ProgressBar fourScoreBar;
    private TextView fourScoreRateView;
    private ProgressBar threeScoreBar;
    private TextView threeScoreRateView;
    private ProgressBar twoScoreBar;
    private TextView twoScoreRateView;
    private TextView oneScoreRateView;
    private StatusLayoutManager stateView;

    /**
     * Final list shared with imagePicker and written into the draft; it is changed in place and
     * never replaced.
     */
    private final List<String> replyImagePaths = new ArrayList<>();
    private View discussLayout;
    private View commentLayout;
    private ImageView shareIconView;
    private TextView commentCountView;
    private ImageView commentIconView;
    private TextView discussInputView;
    /**
     * Total comments from the server's all_num, plus one for each reply posted from this page.
     */
    private int discussCount;
    private boolean disableStep;
    private RecyclerView recyclerView;
    /**
     * Top-level comment of the thread being replied to; null when commenting on the item itself.
     */
    private DiscussBean rootDiscuss;
    /**
     * Comment the reply is addressed to; equal to rootDiscuss when replying directly to a
     * top-level comment.
     */
    private DiscussBean replyTarget;
    private ImagePickerHelper imagePicker;
    /**
     * Reply text kept between dialog openings, mirrored in the input box and in the stored draft.
     */
    private String draftContent;
    private ListMvcHelper<DetailData> mvcHelper;
    private PlayerRatingDetail.Tip tip;
    private ZBImageView hotIconView;
    private boolean showGuide;
    private ZBCornerImageView hotBgView;
    /**
     * Last speak-permission check started by showReplyDialog, kept so a newer dialog or onDestroy
     * can cancel it.
     */
    private AsyncTask<?, ?, ?> replyTask;
    private View questionView;
    private ImageView backButton;
    /**
     * Short count label from the server's discuss info, or the sofa text when there are no
     * comments; read by setDiscussCount.
     */
    private String allShortNum;
    private ScoreColorPicker scoreColorResolver;
    private View hotSmallIconView;
    private ImageView toolbarBgView;
    private BackgroundTransitionImageView topBgView;
    private AdapterFlowLayout tagFlowLayout;
    private LinearHorizontalLayout<PlayerRatingDetail.Data> dataLayout;
    private final SupportOpposeParam supportOpposeParam = new SupportOpposeParam();
    /**
     * Whether the next reply dialog may include the rating section; see showReplyDialog.
     */
    private boolean replyEnabled = true;
    private String commentShowFile;
    private RatingDiscussDetailRecyPopupView discussDetailPopup;
    private BottomPopup bottomPopup;
    private CommentUp commentUp;
    private Call requestCall;
    private LoadDialog loadDialog;
    private RatingDiscussAdapter discussAdapter;
    private boolean openReplyOnStart;
    /**
     * Only the end of a refresh does work; load-more events are ignored.
     */
    private final OnStateChangeListener<DetailData> stateChangeListener = new OnStateChangeListener<DetailData>() {
        @Override
        public void onStartRefresh(IDataAdapter<DetailData> loadMoreAdapter) {

        }

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> loadMoreAdapter, DetailData data) {
            // A pending jump to a given comment runs once: the position is cleared before
            // scrolling so later refreshes do not jump again. The scroll leaves a 52dp offset.
            if (data != null) {
                if (detailParam != null) {
                    DiscussPositionBean discussPositionBean = detailParam.getDiscussPostion();
                    if (discussPositionBean != null) {
                        detailParam.setDiscussPostion(null);
                        discussAdapter.scrollToDiscuss(discussPositionBean.getId(),
                                null, 0, ScreenUtils2.dp2px(RatingDetailActivity.this, 52));
                    }
                }
                // Binds the support/oppose icons with the comment_up data from the detail
                // response.
                SupportOpposeIconCache.getInstance().bindCommentWithParam(RatingDetailActivity.this, commentUp, disableStep, getSupportOpposeParam());
                Discuss discuss = discussAdapter.getData()
                        .getDiscuss();
                if (discuss != null) {
                    Discuss.Info info = discuss.getInfo();
                    if (info != null) {
                        // The short label must be set before setDiscussCount, which decides from
                        // it what text to show.
                        allShortNum = info.all_short_num;
                        setDiscussCount(info.all_num);
                    }
                }
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter<DetailData> loadMoreAdapter) {

        }

        @Override
        public void onEndLoadMore(IDataAdapter<DetailData> loadMoreAdapter, DetailData data) {

        }
    };
    /**
     * Receives events from the reply dialog and keeps the draft, the input box and the list in
     * step.
     */
    ReplyDiscussDialogFragment.DiscussListener replyListener = new ReplyDiscussDialogFragment.DiscussListener() {
        @Override
        public void discussCancel() {
            // Cancelling clears the reply target and the text but keeps the images, and the
            // cleared draft is saved.
            replyTarget = null;
            rootDiscuss = null;
            draftContent = "";
            discussInputView.setText(draftContent);
            saveDraft();
            updateInputHint();
        }

        @Override
        public void onClickAdd() {
            imagePicker.pickImage();
        }

        @Override
        public void onDeleteImage(int position) {
            // Out-of-range positions are ignored, but the draft is still saved.
            if (position < replyImagePaths.size()) {
                replyImagePaths.remove(position);
            }
            saveDraft();
        }

        @Override
        public void saveContent(String content, List<String> imgs) {
            // A null image list leaves the current images as they are; only the text is always
            // replaced.
            draftContent = content;
            discussInputView.setText(draftContent);
            if (imgs != null) {
                replyImagePaths.clear();
                replyImagePaths.addAll(imgs);
            }
            saveDraft();
            updateInputHint();
        }

        @Override
        public void discussComplete(PostDiscussResult postResultEntity, String showContent
                , DiscussBean.ImageObject[] imgs, String content, VideoItemInfo videoInfo) {
            // A post result that cannot be turned into a DiscussBean is ignored; nothing local
            // changes.
            if (postResultEntity == null || discussAdapter == null) {
                return;
            }
            DiscussBean discussBean = PostDiscussResult.getDiscussBean(postResultEntity, showContent, imgs, content, videoInfo);
            if (discussBean == null) {
                return;
            }
            if (rootDiscuss != null) {
                if (rootDiscuss.children == null) {
                    rootDiscuss.children = new ArrayList<>();
                }
                // Replying to a child comment rewrites the content with the user_weibo_url
                // template. It quotes the target user and the part of their content before the
                // split marker, with the image and video markers removed.
                if (rootDiscuss != replyTarget
                        && !TextUtils.isEmpty(replyTarget.getDiscussContent())) {
                    discussBean.setContent(String.format(getString(R.string.user_weibo_url), showContent
                            , replyTarget.m_uid, replyTarget.username, replyTarget.getDiscussContent()
                                    .split(getString(R.string.user_weibo_url_split))[0]
                                    .replace(getString(R.string.img_data_type), "")
                                    .replace(getString(R.string.video_data_type), "")));
                }

                // The reply is appended to the root's children in the list. It is then added to
                // the popup if one is open; otherwise the comment detail screen opens with the
                // same files and parameters.
                rootDiscuss.children.add(discussBean);
                discussAdapter.notifyDataSetChanged();
                if (isDiscussPopupShown()) {
                    discussDetailPopup.addReply(discussBean);
                } else {
                    Intent intent = new Intent(RatingDetailActivity.this, DiscussDetailActivity.class);
                    intent.putExtra("extra_params1", getDiscussPageName());
                    intent.putExtra("from", getStatPageName());
                    intent.putExtra("detail_param", detailParam);
                    intent.putExtra("disable_step", disableStep);
                    intent.putExtra("discuss_id", content);
                    intent.putExtra("comment_file_name", commentFile);
                    intent.putExtra("comment_display_file_name",
                            TextUtils.isEmpty(commentShowFile) ? commentFile : commentShowFile);
                    intent.putExtra("comment_param", getSupportOpposeParam());
                    startActivity(intent);
                }
            } else {
                // For a top-level comment, toggleAppBar is called when the flag is false, which
                // collapses the bar; the comment is inserted locally and the list scrolls to it.
                if (!appBarExpanded) {
                    toggleAppBar();
                }
                String score = ratingView.getCurScore();
                // The user's current star rating is attached to the new comment; "0" means not
                // rated, so no star is set.
                if (!TextUtils.equals(score, "0")) {
                    discussBean.star = score;
                }
                int position = discussAdapter.addLocalDiscuss(discussBean);
                // With no earlier comments the list was showing the empty view, so the load view
                // is restored to show the new item.
                if (discussCount == 0) {
                    mvcHelper.getLoadView().restore();
                }
                recyclerView.smoothScrollToPosition(position);
            }
            // After any post the thread root and images are cleared and the count goes up by one.
            // replyTarget is left as it is.
            rootDiscuss = null;
            discussInputView.setText(draftContent);
            replyImagePaths.clear();
            saveDraft();
            setDiscussCount(discussCount + 1);
            updateInputHint();
        }
    };

    /**
     * A null last score counts as "0". The reply dialog opens only for a first-time rating and
     * only when the rating comment guide flag is on.
     */
    private void autoOpenReplyIfEmpty(String lastScore) {
        String safeLastScore = lastScore == null ? "0" : lastScore;
        if (TextUtils.equals(safeLastScore, "0") && FeatureFlags.isRatingCommentGuideEnabled()) {
            showReplyDialog();
        }
    }

    /**
     * Fills the header from a loaded detail and makes it visible. Called after each successful
     * load.
     */
    private void bindDetail(@NonNull PlayerRatingDetail ratingDetail) {
        ratingHeader.setVisibility(View.VISIBLE);
        String bgcUrl = ratingDetail.getBgc();
        if (!TextUtils.isEmpty(bgcUrl)) {
            loadBackground(bgcUrl);
        }

        ImageSetting imageSetting = new ImageSetting.ImageSettingBuilder().placeholder(R.drawable.icon_user)
                .scaleType(ImageSetting.ScaleType.CROP_CENTER).build();
        ImageLoader.loadImage(this, avatarView, ratingDetail.getAvatar(), imageSetting, null, null);

        nameView.setText(ratingDetail.getName());

        String desc = ratingDetail.getDesc();
        if (!TextUtils.isEmpty(desc)) {
            tagView.setText(desc);
        }

        String userRating = ratingDetail.getUser_star();
        // An empty or "0" user star means the user has not rated; only a real rating is set on the
        // bar before the star animation plays with a value of 800.
        if (TextUtils.isEmpty(userRating) || TextUtils.equals("0", userRating)) {
            hintView.setText(getGuidesText(false));
        } else {
            ratingView.setRatingScore(userRating);
            hintView.setText(getGuidesText(true));
        }
        ratingView.playStarAnimation(800);

        List<PlayerRatingDetail.Data> dataList = ratingDetail.getData();
        // With no stat rows the data layout is emptied; otherwise it shows one title/value item
        // for each entry, taking k as title and v as value.
        if (CollectionUtils.isEmpty(dataList)) {
            dataLayout.removeAllViews();
        } else {
            dataLayout.setVisibility(View.VISIBLE);
            dataLayout.setAdapter(new LinearAdapter<PlayerRatingDetail.Data>(this) {
                @Override
                public int getLayoutId() {
                    return R.layout.item_data_title;
                }

                @Override
                public void bindView(int position, PlayerRatingDetail.Data data, View itemView) {
                    TextView tvData = (TextView) itemView.findViewById(R.id.tv_data);
                    TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                    tvData.setText(data.getV());
                    tvTitle.setText(data.getK());
                }

                @Override
                public int getCount() {
                    return dataList.size();
                }

                @Override
                public PlayerRatingDetail.Data getItem(int position) {
                    return dataList.get(position);
                }
            });
        }
        // "1" marks a hot player: the tag text turns red and the hot background and icons appear.
        // The background drawable depends on whether the stat row is present.
        if (TextUtils.equals(ratingDetail.getIs_hot(), "1")) {
            tagView.setTextColor(ThemeResolver.getColor(this,
                    R.attr.text_color_f44236_ac3830));
            hotBgView.setVisibility(View.VISIBLE);
            hotIconView.setVisibility(View.VISIBLE);
            hotSmallIconView.setVisibility(View.VISIBLE);
            hotBgView.setBackgroundResource(CollectionUtils.isEmpty(dataList)
                    ? R.drawable.live_ic_score_bg3_nor
                    : R.drawable.live_ic_score_bg2_nor);
        } else {
            tagView.setTextColor(ThemeResolver.getColor(this, R.attr.text_color_999fac_73ffffff));
            hotBgView.setVisibility(View.GONE);
            hotIconView.setVisibility(View.GONE);
            hotSmallIconView.setVisibility(View.GONE);
        }
        // Posted so the tag and hot icon have been measured. The name's max width is screen width
        // minus tag width, 142dp and, when visible, the hot icon. Example: 1080 - 200 - 426 (142dp
        // at density 3) - 60 = 394px.
        tagView.post(new Runnable() {
            @Override
            public void run() {
                int screenWidth = ScreenUtils2.getScreenWidth();
                int w = screenWidth - tagView.getWidth() - ScreenUtils2.dp2px(RatingDetailActivity.this, 142);
                if (hotIconView.getVisibility() == View.VISIBLE) {
                    w = w - hotIconView.getWidth();
                }
                nameView.setMaxWidth(w);
            }
        });


        String score = ratingDetail.getScore();
        scoreView.setText(score);
        // The score colour comes from ScoreColorPicker using the score string.
        scoreView.setTextColor(scoreColorResolver.getColorForScore(score));
        descView.setText(ratingDetail.getScore_num() + "用户评分");

        List<String> starList = ratingDetail.getStar();
        // The distribution is bound only when exactly five entries arrive; index 0 goes to the
        // five-star row and index 4 to the one-star row.
        if (!CollectionUtils.isEmpty(starList) && starList.size() == 5) {
            bindScoreRow(starList, fiveScoreBar, fiveScoreRateView, 0);
            bindScoreRow(starList, fourScoreBar, fourScoreRateView, 1);
            bindScoreRow(starList, threeScoreBar, threeScoreRateView, 2);
            bindScoreRow(starList, twoScoreBar, twoScoreRateView, 3);
            bindScoreRow(starList, oneScoreBar, oneScoreRateView, 4);
        }
    }

    private void bindTags(PlayerRatingDetail ratingDetail) {
        // With no tags the hint text is shown; with tags the tag row replaces it.
        if (ratingDetail == null || CollectionUtils.isEmpty(ratingDetail.getTags())) {
            tagFlowLayout.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
        } else {
            BaseListAdapter2<PlayerRatingDetail.Tag> listAdapter =
                    new PlayerRatingTagAdapter();
            listAdapter.setItems(ratingDetail.getTags());
            tagFlowLayout.setAdapter(listAdapter);
            tagFlowLayout.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * Each entry is a fraction between 0 and 1; unparsable text becomes 0 and values are clamped.
     * For example, "0.4567" gives progress 45 and the label "45.7%", while "1.3" gives 100 and
     * "100.0%".
     */
    private void bindScoreRow(List<String> starList, ProgressBar bar, TextView rateView, int index) {
        float value = ParseUtils.parseFloat(starList.get(index), 0.f);
        if (value < 0) {
            value = 0;
        }
        if (value > 1) {
            value = 1;
        }
        float percent = value * 100;
        bar.setProgress((int) percent);
        DecimalFormat decimalFormat = new DecimalFormat("##0.0");
        rateView.setText(decimalFormat.format(percent) + "%");
    }

    /**
     * autoReply may open the reply dialog after success, logged sends the "参与评分" event, and
     * displayLoading shows the loading dialog. The login check comes first and stops everything
     * when no auth cookie exists.
     */
    private void submitScore(final String score, final String lastScore,
                             final boolean autoReply, final boolean logged,
                             final boolean displayLoading) {
        // 判断是否登录
        if (!ConfigManager.hasAuthCookie()) {
            ToastUtils.show(App.getContext(), "您还没有登录,请先登录！");
            // Opens the login dialog activity; the rating is not retried after login.
            AccountDialogActivity.open(getApplicationContext(), "");
            return;
        }
        // Created lazily and shared with the share flow; both responses below dismiss it, even
        // when it was never shown.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this, false, false);
        }
        if (displayLoading) {
            loadDialog.show();
        }
        if (logged) {
            StatisticsReporter.reportEvent(getStatPageName(), "参与评分", new StatisticsParams()
                    .setName(ratingDetail.getName()).setType(getPageType())
                    .setFrom(getStatPageName()).setMatchId(matchId).setUrl(detailParam != null ? detailParam.getDetailUrl() : ""));
        }

        ILocalStorage localStorageProvider = LocalStorageProvider.settingsStorage();
        String userCode = localStorageProvider.get("account_String_userCode", "");
        HashMap<String, Object> params = new HashMap<>();
        // Ids, star and user code are sent as numbers; any value that does not parse becomes 0.
        params.put("saishi_id", ParseUtils.parseInt(matchId, 0));
        params.put("stats_id", ParseUtils.parseLong(statsId, 0L));
        params.put("star", ParseUtils.parseInt(score, 0));
        params.put("uid", ParseUtils.parseInt(userCode, 0));
        long mCurrentTimeInMillis = System.currentTimeMillis() / 1000;
        params.put("timestamp", mCurrentTimeInMillis);
        // The signature covers statsId + score + userCode and the same seconds timestamp sent in
        // "timestamp".
        params.put("sign", Zhibo8Utils.e(App.getContext(), statsId + score + userCode, mCurrentTimeInMillis));
        HttpClientProvider.post().params(params).url(DomainConfig.getDomain2() + "/user/set_star").asForm()
                .enqueue(new GsonCallback<BaseInfo<?>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseInfo<?> baseInfo) throws Exception {
                        loadDialog.dismiss();
                        // A message from the server takes priority; otherwise a generic success or
                        // failure text is chosen from isSuccess.
                        String msg = "评分失败";
                        if (baseInfo == null) {
                            ToastUtils.show(App.getContext(), msg);
                            return;
                        }
                        String inputMsg = baseInfo.getMsg();
                        if (!TextUtils.isEmpty(inputMsg)) {
                            msg = inputMsg;
                        } else {
                            if (baseInfo.isSuccess()) {
                                msg = "评分成功";
                            } else {
                                msg = "评分失败";
                            }
                        }
                        // On success the hint, star bar and loaded model switch to the rated
                        // state, and a RatingEvent with the match, stats id and score is posted on
                        // the default EventBus for other screens.
                        if (baseInfo.isSuccess()) {
                            hintView.setText(getGuidesText(true));
                            ratingView.setRatingScore(score);
                            ratingDetail.setUser_star(score);
                            EventBus.getDefault().post(new RatingEvent(matchId,
                                    ratingDetail.getStats_id(), score));
                            if (autoReply) {
                                autoOpenReplyIfEmpty(lastScore);
                            }
                        }
                        ToastUtils.show(App.getContext(), msg);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        loadDialog.dismiss();
                        ToastUtils.show(App.getContext(), "评分失败");
                    }
                });
    }

    private String getDiscussContentType() {
        return "球员";
    }

    private String getDiscussPageName() {
        return "评分内页";
    }

    /**
     * Page label used for every statistics event and share call from this screen.
     */
    private String getStatPageName() {
        return "评分内页";
    }

}
