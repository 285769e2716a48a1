/*
 * Shows one discussion comment and its replies in a bottom popup drawer, loading them through a
 * list MVC helper fed by the nested DiscussDataSource. A constructor stores the ids and
 * parameters, builds the views in initViews and registers for vote-change broadcasts. A refresh is
 * then scheduled 400 ms later. Each refresh fetches the discussion, drops blocked users and banned
 * items, and hands one head comment plus its children to a DiscussDetailRecyAdapter subclass. That
 * subclass keeps detailBean and the reply-count label current. Dismissing reports an exit event
 * with the close reason and time open, then tears down the helper, the adapter and the receiver.
 */
package com.valrilio.az.ui.contollers.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.net.api.discuss.DiscussApi;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussDetailDto;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.DetailAdapter;
import com.valrilio.az.ui.adapters.DetailRecyAdapter;
import com.valrilio.az.ui.adapters.DiscussDetailRecyAdapter;
import com.valrilio.az.ui.adapters.DiscussDataView.DiscussReplyListener;
import com.valrilio.az.ui.contollers.common.VideoAdvBottomPopupView;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.bottompopupview.PopupDrawerLayout;
import com.valrilio.az.ui.views.bottompopupview.util.PopupOffsetHelper;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.http.request.signed.PostRequest;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Popup for one discussion comment. It owns its list helper, adapter and broadcast receiver from
 * construction until onDismiss.
 */
@SuppressLint("ViewConstructor")
public class DiscussDetailRecyPopupView extends VideoAdvBottomPopupView {

    /**
     * Hook field read by the PatchProxy.proxy guard at the top of most methods. When the guard
     * reports isSupported, the method returns at once, or returns the hook's result, and skips its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PullToRefreshRecylerview pullToRefresh;
    private DiscussDataSource dataSource;
    private String discussId;
    private String postId;
    /**
     * Read live through the adapter's DisableStepChecker, so a later change to this field is seen
     * by the adapter.
     */
    protected boolean disableStep;
    private String fromSource;
    //讨论
    private DiscussDetailRecyAdapter adapter;
    protected Activity activity;
    protected TextView replyCountView;
    private TextView contentView;
    private SupportOpposeCheckTextView likeView;
    private RecyclerView recyclerView;
    protected DiscussBean detailBean;
    protected PopupDrawerLayout drawerLayout;
    /**
     * Pixel size of the common_dp_36 dimension, subtracted from the screen height in getMaxHeight.
     */
    private int bottomMargin;
    protected DetailParam detailParam;
    private DetailRecyAdapter.DetailAdvSectionAdapter advSectionAdapter;

    /**
     * Passed to reportExit on dismiss; it stays the gesture reason unless the close button
     * replaces it.
     */
    private String closeReason = "手势关闭";
    protected String discussContentType;
    private String sourceTag = "";
    private String detailUrl;
    /**
     * Statistics source given to the adapter; the third constructor copies fromSource into it.
     */
    private String statsFrom;
    private String extraText;
    /**
     * Created in initViews and passed to createAdapter, so it must exist before the adapter is
     * built.
     */
    protected ListMvcHelper<DetailData> mvcHelper;
    /**
     * Shared by the close button, like toggle, share icon and reply input. It dispatches on the
     * clicked view's id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10970, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            int i = v.getId();
            if (i == R.id.close_iv) {
                // The reason is set before dismiss() because onDismiss reads it when it reports
                // the exit.
                closeReason = "点击关闭";
                dismiss();
            } else if (i == R.id.sock_comment_like) {
                if (adapter != null){
                    adapter.refreshDetailBean(true);
                }
            } else if (i == R.id.detail_share_iv) {
                if (adapter != null){
                    adapter.replyToDetailBean();
                }
            } else if (i == R.id.detail_discuss_content_tv) {
                if (activity instanceof DiscussReplyListener) {
                    DiscussReplyListener listener
                            = (DiscussReplyListener) activity;
                    if (listener != null){
                        // An activity that is also a DetailReplyListener receives a null adapter,
                        // so it does not handle the reply through this popup's adapter.
                        DiscussDetailRecyAdapter de = activity instanceof DetailAdapter.DetailReplyListener ? null : adapter;
                        listener.onReply(de,detailBean, detailBean);
                    }
                }
            }
        }
    };

    /**
     * Set only when initViews ran inside a constructor; onDismiss unregisters the receiver only
     * when this is non-null.
     */
    private LocalBroadcastManager broadcastManager;

    //点赞状态变更
    private BroadcastReceiver supportReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 10971, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // Handles "support_oppose_change" local broadcasts carrying the item id, the vote
            // counts and the support/oppose flags; an empty id ends handling.
            String discussId = intent.getStringExtra("item_id");
            String supportCount = intent.getStringExtra("item_support");
            String opposeCount = intent.getStringExtra("item_oppose");
            boolean isSupport = intent.getBooleanExtra("isSupport", false);
            boolean isOppose = intent.getBooleanExtra("isOppose", false);
            if (TextUtils.isEmpty(discussId)){
                return;
            }
            // The adapter is updated for any id, since the changed item may be a reply in this
            // list.
            if (adapter != null){
                adapter.updateVoteState(discussId, supportCount, opposeCount, isSupport, isOppose);
            }
            // The header like toggle follows only votes on this popup's own discussion.
            if (TextUtils.equals(discussId, DiscussDetailRecyPopupView.this.discussId)) {
                likeView.setSelected(isSupport);
                likeView.setChecked(isSupport);
            }
        }
    };
    private SupportOpposeParam supportOpposeParam;
    /**
     * Set in initViews and used by reportExit to measure how long the popup was open.
     */
    private long openTime;

    /**
     * Builds the popup keyed by a post id. When either id is empty it returns before building
     * views or registering the receiver, so mvcHelper, adapter and broadcastManager stay null.
     */
    public DiscussDetailRecyPopupView(@NonNull Activity context, String discussId, String postId, boolean disableStep
            , String fromSource){
        super(context);
        this.activity = context;
        this.discussId = discussId;
        this.postId = postId;
        this.disableStep = disableStep;
        this.fromSource = fromSource;
        if (TextUtils.isEmpty(discussId) || TextUtils.isEmpty(postId)){
            return;
        }
        bottomMargin = (int) context.getResources().getDimension(R.dimen.common_dp_36);
        closeReason = "手势关闭";
        try {
            // Views are built and the receiver is registered only for a live activity. Any
            // exception is printed and swallowed, which can leave later fields unset.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()){
                initViews();
                broadcastManager = LocalBroadcastManager.getInstance(activity);
                broadcastManager.registerReceiver( supportReceiver,new IntentFilter("support_oppose_change") );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the popup from a DetailParam. An empty discussId or null detailParam stops
     * construction early, like the post-id constructor.
     */
    public DiscussDetailRecyPopupView(@NonNull Activity context, String discussId, DetailParam detailParam
            , boolean disableStep, SupportOpposeParam supportOpposeParam, String fromSource, String sourceTag
            , String statsFrom, String detailUrl){
        super(context);
        this.activity = context;
        this.discussId = discussId;
        this.detailParam = detailParam;
        this.disableStep = disableStep;
        this.supportOpposeParam = supportOpposeParam;
        this.fromSource = fromSource;
        this.statsFrom = statsFrom;
        // This check runs before detailUrl and sourceTag are stored, so an early return leaves
        // both at their defaults.
        if (TextUtils.isEmpty(discussId) || detailParam == null){
            return;
        }
        bottomMargin = (int) context.getResources().getDimension(R.dimen.common_dp_36);
        closeReason = "手势关闭";
        this.detailUrl = detailUrl;
        this.sourceTag = sourceTag;
        try {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()){
                initViews();
                broadcastManager = LocalBroadcastManager.getInstance(activity);
                broadcastManager.registerReceiver( supportReceiver,new IntentFilter("support_oppose_change") );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no id check, so views are built whenever the activity is alive; statsFrom takes the
     * value of fromSource.
     */
    public DiscussDetailRecyPopupView(@NonNull Activity context, String discussId, boolean disableStep
            , SupportOpposeParam supportOpposeParam, String fromSource, String sourceTag, String detailUrl){
        super(context);
        this.activity = context;
        this.discussId = discussId;
        this.disableStep = disableStep;
        this.supportOpposeParam = supportOpposeParam;
        this.fromSource = fromSource;
        this.statsFrom = fromSource;
        this.detailUrl = detailUrl;
        bottomMargin = (int) context.getResources().getDimension(R.dimen.common_dp_36);
        closeReason = "手势关闭";
        this.sourceTag = sourceTag;
        try {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()){
                initViews();
                broadcastManager = LocalBroadcastManager.getInstance(activity);
                broadcastManager.registerReceiver( supportReceiver,new IntentFilter("support_oppose_change") );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_fpost_discuss_detail;
    }

    /**
     * Gives the adapter its statistics context. When no detail URL was passed, it takes one from
     * detailParam. It also sets the adapter file name from the discuss key. It needs recyclerView,
     * adapter and advSectionAdapter, so initViews calls it after creating them.
     */
    private void setupAdapter(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10953, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(detailUrl)){
            if (detailParam != null){
                detailUrl = detailParam.getDetailUrl();
            }
        }
        adapter.setupStatistics(recyclerView, advSectionAdapter, statsFrom, sourceTag, "评论详情页", detailUrl);
        if (detailParam != null){
            adapter.setFilename2(detailParam.getDiscussKey());
        }
    }

    /**
     * Refills the reply input from a saved draft stored as JSON under "reply_detail_content". An
     * empty or unparsable draft leaves the input untouched.
     */
    private void restoreReplyDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10955, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String replyDraft = LocalStorageProvider.settingsStorage().get("reply_detail_content", "");
        if (!TextUtils.isEmpty(replyDraft)){
            FReplyDraftObject do_ = new Gson().fromJson(replyDraft, FReplyDraftObject.class);
            if (do_ == null){
                return;
            }
            if (detailParam != null){
                if (!TextUtils.isEmpty(do_.id)){
                    // With a DetailParam, the draft must match both the detail URL (stored as its
                    // id) and the content type. For example, a draft with id equal to the detail
                    // URL but a different type is ignored.
                    if (do_.id.equals(detailParam.getDetailUrl()) && do_.type == detailParam.getType()){
                        contentView.setText(do_.content);
                    }
                }
            } else if (!TextUtils.isEmpty(postId)){
                if (TextUtils.equals(postId, do_.postId)){
                    contentView.setText(do_.content);
                }
            }
        }

    }

    /**
     * Binds the layout views, wires the list helper and adapter, and records the enter event. It
     * then restores the draft and schedules the first refresh. Constructors call it only for a
     * live activity.
     */
    public void initViews(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        drawerLayout = findViewById(R.id.drawerLayout);
        drawerLayout.setOnCloseListener(new PopupDrawerLayout.OnCloseListener() {
            @Override
            public void onClose() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10965, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
            @Override
            public void onDismissing(float fraction) {
                if (PatchProxy.proxy(new Object[]{new Float(fraction)}, this, changeQuickRedirect, false, 10966, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Dims the backdrop in step with the drag fraction while the drawer is being
                // dragged closed.
                setBgColor(fraction);
            }
            @Override
            public void onOpen() {
            }
        });
        findViewById(R.id.close_iv).setOnClickListener(clickListener);
        findViewById(R.id.detail_share_iv).setOnClickListener(clickListener);
        findViewById(R.id.detail_discuss_content_tv).setOnClickListener(clickListener);
        contentView = (TextView) findViewById(R.id.detail_discuss_content_tv);
        // A configured input tip replaces the layout's hint; an empty tip keeps the layout
        // default.
        String dfTip = ConfigManager.getConfig().getComment().input_tip;
        if (!TextUtils.isEmpty(dfTip)) {
            contentView.setHint(dfTip);
        }
        replyCountView =  findViewById(R.id.tv_total_reply);
        likeView =  findViewById(R.id.sock_comment_like);
        likeView.setOnClickListener(clickListener);
        likeView.setText("");
        pullToRefresh = (PullToRefreshRecylerview) findViewById(R.id.pullToRefreshRecylerview);
        recyclerView = pullToRefresh.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The helper drives loading and empty states on the pull-to-refresh view; pull gestures
        // are disabled below, so only code triggers refreshes.
        mvcHelper = MvcHelperFactory.create(pullToRefresh);
        dataSource = new DiscussDataSource(activity, discussId);
        mvcHelper.setDataSource(dataSource);
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        // createAdapter passes mvcHelper into the adapter, which is why the helper is created
        // first.
        adapter = createAdapter();
        adapter.setSupportOpposeParam(supportOpposeParam);
        adapter.setStatisticsParams(new StatisticsParams(null, "评论详情", null));
        mvcHelper.setDataSource(dataSource);
        // The helper is fed the section wrapper around the discussion adapter, not the discussion
        // adapter itself.
        advSectionAdapter = new DetailRecyAdapter.DetailAdvSectionAdapter(getContext(),adapter);
        mvcHelper.setAdapter(advSectionAdapter);
        mvcHelper.getLoadView().showLoading();
        // The enter event is recorded only when fromSource is non-empty.
        openTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(fromSource)) {
            StatisticsParams param = new StatisticsParams(null, fromSource, null);
            EntityFieldResolver.addDiscussParams(param, detailParam);
            StatisticsReporter.reportEvent("评论详情", "进入页面", param);
        }
        // After each refresh, the listener restores content state, may open the reply input and
        // syncs the like toggle.
        mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<DetailData>() {
            @Override
            public void onStartRefresh(IDataAdapter<DetailData> iDataAdapter) {
                if (PatchProxy.proxy(new Object[]{iDataAdapter}, this, changeQuickRedirect, false, 10967, new Class[]{IDataAdapter.class}, Void.TYPE).isSupported) {
                    return;
                }
                onContentUnloaded();
            }
            @Override
            public void onEndRefresh(IDataAdapter<DetailData> iDataAdapter, DetailData detailData) {
                if (PatchProxy.proxy(new Object[]{iDataAdapter, detailData}, this, changeQuickRedirect, false, 10968, new Class[]{IDataAdapter.class, DetailData.class}, Void.TYPE).isSupported) {
                    return;
                }
                onContentLoaded();
                // When section 0 has items and section 2 has none, the activity's reply input is
                // opened automatically, with the same null-adapter rule as a click on the input.
                if (activity instanceof DiscussReplyListener && adapter != null){
                    if (adapter.getSectionItemCount(0) > 0 && adapter.getSectionItemCount(2) == 0){
                        DiscussReplyListener listener
                                = (DiscussReplyListener) activity;
                        if (listener != null){
                            DiscussDetailRecyAdapter de = activity instanceof DetailAdapter.DetailReplyListener ? null : adapter;
                            listener.onReply(de,detailBean, detailBean);
                        }
                    }
                }
                // The like toggle is re-read from the adapter's vote state for discussId after
                // each load.
                if (adapter != null && likeView != null){
                    likeView.setChecked(isCurrentSupported());
                    likeView.setSelected(isCurrentSupported());
                }
            }
        });
        // Both calls need views bound above: the draft writes into contentView, and setupAdapter
        // uses recyclerView and advSectionAdapter.
        restoreReplyDraft();
        setupAdapter();
        //延时刷新评论
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10969, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Runs 400 ms after initViews; refreshIfShown skips the load if the popup is no
                // longer shown or the activity is closing.
                refreshIfShown();
            }
        }, 400);
    }


    /**
     * Builds the discussion adapter as an anonymous subclass whose notifyDataChanged also copies
     * the loaded head comment into detailBean and updates the reply-count label.
     */
    public DiscussDetailRecyAdapter createAdapter(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10951, new Class[0], DiscussDetailRecyAdapter.class);
        if (result.isSupported) {
            return (DiscussDetailRecyAdapter) result.result;
        }
        return new DiscussDetailRecyAdapter(activity
                , mvcHelper
                , null
                , detailParam
                , 272
                , new DetailRecyAdapter.DisableStepChecker() {
            @Override
            public boolean isDisableStep() {
                return disableStep;
            }
        }){
            @Override
            public void notifyDataChanged(DetailData result, boolean noRefresh) {
                if (PatchProxy.proxy(new Object[]{result, new Byte((byte) (noRefresh ? 1 : 0))}, this, changeQuickRedirect, false, 10964, new Class[]{DetailData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.notifyDataChanged(result, noRefresh);
                // A null head comment leaves the previous detailBean in place.
                DiscussBean bean = result.getDetailBean();
                if (bean != null){
                    DiscussDetailRecyPopupView.this.detailBean = bean;
                }
                super.notifyDataChanged(result, noRefresh);
                int replyCount = DiscussDetailRecyPopupView.this.getReplyCount(result);
                // Shows "暂无回复" when getReplyCount gives 0; otherwise, for example, 12 becomes
                // "12条回复".
                DiscussDetailRecyPopupView.this.replyCountView.setText(replyCount == 0 ? "暂无回复" : replyCount + "条回复");
            }
        };
    }


    /**
     * Returns whether the adapter records a support vote for this popup's discussId; false when
     * the id is empty or no adapter exists.
     */
    public boolean isCurrentSupported(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10958, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!TextUtils.isEmpty(discussId) && adapter!=null){
            return adapter.isSupportedId(discussId);
        }
        return false;
    }

    //当前可见时主动刷新列表
    public void refreshIfShown(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A refresh is skipped when the helper was never built, the view is not on screen, or the
        // activity is gone or finishing.
        if (mvcHelper == null || !isShown() || activity == null || activity.isDestroyed()
                || activity.isFinishing()){
            return;
        }
        mvcHelper.refresh();
    }

    @Override
    public int getMaxHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10961, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Height is the screen height less bottomMargin. For example, a 2400 px screen with a 100
        // px margin gives at most 2300 px. Which height source is used depends on
        // PopupOffsetHelper.isFullHeight.
        if (PopupOffsetHelper.isFullHeight(getContext())){
            return ScreenUtils2.getScreenHeight() - bottomMargin;
        } else {
            return ScreenUtils2.getDisplayRealHeight(getContext()) - bottomMargin;
        }
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The exit is reported first, while detailParam and the context are still available, and
        // then the helper, adapter and receiver are released.
        reportExit(closeReason);
        super.onDismiss();
        if (mvcHelper != null){
            mvcHelper.destory();
        }
        if (adapter != null){
            adapter.release();
        }
        if (broadcastManager != null){
            broadcastManager.unregisterReceiver(supportReceiver);
        }
    }

    public void setDiscussContentType(String type){
        this.discussContentType = type;
    }

    /**
     * Sets the file name on both the data source, where the next refresh sends it as "filename",
     * and the adapter. This replaces the discuss key that setupAdapter set.
     */
    public void setFileName(String fileName){
        if (PatchProxy.proxy(new Object[]{fileName}, this, changeQuickRedirect, false, 10950, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataSource != null){
            dataSource.setFileName2(fileName);
        }
        if (adapter != null){
            adapter.setFilename2(fileName);
        }
    }

    /**
     * Writes into the reply input only after initViews has bound it.
     */
    public void setInputContent(String content){
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 10963, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (contentView != null){
            contentView.setText(content);
        }
    }

    /**
     * Takes the count from the head comment; a non-zero reply_num wins over reply_count. For
     * example, reply_count 5 and reply_num 0 gives 5, reply_count 5 and reply_num 7 gives 7, and a
     * null result or bean gives 0.
     */
    public int getReplyCount(DetailData result){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10954, new Class[]{DetailData.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int replyCount = 0;
        DiscussBean dBean = null;
        if (result != null){
            dBean = result.getDetailBean();
            if (dBean != null){
                replyCount = dBean.reply_count != 0 ? dBean.reply_count : replyCount;
                replyCount = dBean.reply_num != 0 ? dBean.reply_num : replyCount;
            }
        }

        return replyCount;
    }

    /**
     * Reports the exit event with the time open, formatted from openTime to now, plus the close
     * type, source, detail URL and match id taken from the context.
     */
    public void reportExit(String type){
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10957, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        long endTime = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(openTime, endTime);
        StatisticsParams param = new StatisticsParams(null, fromSource, duration);
        EntityFieldResolver.addDiscussParams(param, detailParam);
        StatisticsReporter.reportEvent("评论详情", "退出页面", param
                .setType(type).setFrom(fromSource)
                .setUrl(EntityFieldResolver.getDetailUrlFromContext(getContext()))
                .setMatchId(EntityFieldResolver.getDetailMatchIdFromContext(getContext())));
    }

    /**
     * Appends a newly posted reply to the adapter's current child list without a reload, then
     * scrolls to it. It does nothing when no data is loaded yet or the reply is null.
     */
    public void addReply(DiscussBean reply){
        if (PatchProxy.proxy(new Object[]{reply}, this, changeQuickRedirect, false, 10959, new Class[]{DiscussBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null && reply != null){
            DetailData data = adapter.getData();
            if (data != null){
                // The reply's user_icon is cleared before the reply is shown.
                reply.user_icon = null;
                // A missing child list is replaced by a new list, so the first reply on an empty
                // discussion still appears.
                List<DiscussBean> ds = data.getDetailChild();
                if (ds == null){
                    ds = new ArrayList<>();
                }
                ds.add(reply);
                data.setDetailChild(ds);
                DiscussBean dbean = data.getDetailBean();
                if (dbean != null){
                    // Children stay only in the DetailData child list, matching how refresh splits
                    // the head comment from its replies.
                    dbean.children = new java.util.ArrayList<>();
                }
                adapter.notifyDataSetChanged();
                scrollToLatestReply();
            }
        }
    }

    /**
     *
     * 滚动到最末尾
     */
    private void scrollToLatestReply() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The scroll waits 300 ms so the list can lay out after notifyDataSetChanged; the null
        // checks cover a popup torn down in the meantime.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10972, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (recyclerView != null && adapter != null){
                    // Scrolls to the last position reported by getItemCountHF.
                    recyclerView.scrollToPosition(adapter.getItemCountHF() - 1);
                }
            }
        }, 300);
    }

    /**
     * Single-page data source for one discussion; loadMore returns null and hasMore is false, so
     * only refresh supplies data.
     */
    public static class DiscussDataSource implements IDataSource<DetailData> {

        private final BlacklistDao dao;
        private String discussId;
        private String fileName;
        public static ChangeQuickRedirect changeQuickRedirect;

        public DiscussDataSource(Context context, String discussId){
            this.discussId = discussId;
            this.dao = new BlacklistDao(context);
        }

        /**
         * Stored for the next refresh; an empty name is left out of the request.
         */
        public void setFileName2(String fileName){
            this.fileName = fileName;
        }

        /**
         * Posts a signed request with the discussion id and, when set, the file name. It returns
         * the first remaining comment as the head with its children split off. A failed response
         * throws TipException with the server message.
         */
        @Override
        public DetailData refresh() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10973, new Class[0], DetailData.class);
            if (result.isSupported) {
                return (DetailData) result.result;
            }
            PostRequest request = (PostRequest) HttpClientProvider.newParamsBuilder()
                    .setUrl("https://api.scoreapp.example/comment/detail")
                    .addParam("id", discussId)
                    .setSignRequest(true);
            if (!TextUtils.isEmpty(fileName)){
                request.addParam("filename", fileName);
            }
            DiscussDetailDto dto = request.parseAs(DiscussDetailDto.class);
            if (!dto.isSucceed()){
                throw new TipException(dto.msg);
            } else if (dto.data == null || dto.data.size() <= 0 || dto.data.get(0) == null){
                return new DetailData();
            } else {
                // Filtering can remove every item, including the first, so emptiness is checked
                // again before element 0 is taken as the head.
                filterBlocked(dto.data);
                if (dto.data.isEmpty()){
                    return new DetailData();
                }
                // The filtered list is cached through DiscussApi before its head comment's
                // children are detached.
                DiscussApi.cacheDiscussList(dto.data);
                DiscussBean detailBean = dto.data.get(0);
                List<DiscussBean> childBeans = detailBean.children;
                detailBean.children = new ArrayList<>();//子评论单独交给 DetailData
                return new DetailData(detailBean, childBeans);
            }
        }

        /**
         * Removes, in place, comments whose author or related users are blocked by the dao's
         * labels or that are ban-filtered, then repeats the check on each comment's children.
         * Labels are read from the dao again on each recursive call.
         */
        private void filterBlocked(List<DiscussBean> discussBeans) {
            if (PatchProxy.proxy(new Object[]{discussBeans}, this, changeQuickRedirect, false, 10974, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            List<String> labels = dao.getLabels();
            Iterator<DiscussBean> itDiscuss = discussBeans.iterator();
            while (itDiscuss.hasNext()){
                DiscussBean next = itDiscuss.next();
                if (dao.isBlocked(labels, next.m_uid)
                        || dao.isBlocked(labels, next.relation_uids)
                        || next.isBanFilter()){
                    itDiscuss.remove();
                }
                // Children are filtered even for a comment just removed, since that comment object
                // is still held.
                filterBlocked(next.children);
            }
        }

        @Override
        public DetailData loadMore() throws Exception {
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

    }
}
