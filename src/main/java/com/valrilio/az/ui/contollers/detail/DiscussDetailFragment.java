/*
 * Shows one comment and its replies in a pinned-header list that the host can refresh, hide and
 * listen to. onCreateView reads the argument Bundle. Only when an id and a DetailParam are both
 * present does it wire a list helper, a DetailDiscussAdapter subclass, a DiscussDataSource and two
 * refresh-state listeners; otherwise many methods fall back on their null checks. Each refresh
 * runs DiscussDataSource.refresh, which fetches the comment, drops blocked entries and splits the
 * first bean from its children; the adapter's notifyDataChanged then stores that bean, tells the
 * DetailStepListener and sets the reply-count text. After a refresh ends, the host activity may be
 * asked to open a reply, and a deferred jump to the last row may follow; closing hides the
 * fragment and notifies the step listener, while statistics record the source and time spent.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.net.api.discuss.DiscussApi;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussDetailDto;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.DetailAdapter;
import com.valrilio.az.ui.adapters.DetailDiscussAdapter;
import com.valrilio.az.ui.adapters.DiscussDataView.DiscussReplyListener;
import com.valrilio.az.ui.contollers.common.base.BaseFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.mvc.TipException;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.Iterator;
import java.util.List;

/**
 * 评论详情弹窗
 */
public class DiscussDetailFragment extends BaseFragment implements AdapterProvider {
    /**
     * Static hook read by PatchProxy: each guarded method passes it with its own number, and when
     * the proxy result reports isSupported, that result replaces the rest of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bundle keys read in onCreateView; the list is built only when ID_PARAMETER holds a non-empty
     * id and DETAIL_PARAMETER holds a DetailParam.
     */
    public static final String ID_PARAMETER = "ID_PARAMETER";
    public static final String DETAIL_PARAMETER = "DETAIL_PARAMETER";
    public static final String FROM = "FROM";
    public static final String IS_DISABLE_STEP = "IS_DISABLE_STEP";
    public static final String SUPPORT_PARAM = "SUPPORT_PARAM";

    private PullToRefreshPinnedHeaderListView pullToRefreshList;
    private Activity activity;

    private DetailDiscussAdapter detailAdapter;
    private DetailParam detailParam;
    private ListMvcHelper<DetailData> mvcHelper;
    private DiscussDataSource dataSource;
    private DetailStepListener stepListener;
    /**
     * Set by refreshAndScroll and cleared inside the delayed scroll task, so only refreshes that
     * end while it is true schedule a jump to the last row.
     */
    private boolean scrollToBottom = false;
    private ListView listView;
    private ImageView closeImageView;
    private TextView totalReplyView;
    private String from;
    /**
     * Stamped only when the entry event is reported, that is when from is non-empty; exit reports
     * measure their duration from it.
     */
    private long enterTime;
    /**
     * Close type sent by reportExitPage: the gesture value by default and after each view
     * creation, switched to the click value only by the close button.
     */
    private String closeType = "手势关闭";
    private DiscussBean discussBean;
    private boolean disableStep;
    private SupportOpposeParam supportOpposeParam;
    public SupportChangeListener supportListener;

    /**
     * Both refresh-state listeners call this when a refresh starts, the first one unless its skip
     * flag is set.
     */
    private void reportPullRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatisticsReporter.reportEvent("事件", "内页下拉刷新", new StatisticsParams("", "评论详情", ""));
    }

    public void showAdapterLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailDiscussAdapter detailDiscussAdapter = this.detailAdapter;
        // Does nothing while no adapter exists, i.e. before onCreateView built it or when the
        // arguments were incomplete.
        if (detailDiscussAdapter != null) {
            detailDiscussAdapter.requestSupport(true);
        }
    }

    public void hideAdapterLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailDiscussAdapter detailDiscussAdapter = this.detailAdapter;
        // Likewise skipped while no adapter exists.
        if (detailDiscussAdapter != null) {
            detailDiscussAdapter.sharePic();
        }
    }

    public DetailStepListener getStepListener() {
        return this.stepListener;
    }


    public DiscussBean getDiscussBean() {
        return this.discussBean;
    }

    public boolean isDiscussSupported() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10936, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // False when the fragment has no arguments or the adapter was never built; otherwise the
        // adapter decides for the id stored under ID_PARAMETER.
        return (getArguments() != null && this.detailAdapter != null && this.detailAdapter.isDiscussSupport(getArguments().getString("ID_PARAMETER")));
    }

    /**
     * Unlike onActivityFinish, this reports regardless of from and also sends closeType, so a
     * button close and a gesture close can be told apart.
     */
    public void reportExitPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long now = System.currentTimeMillis();
        // Duration runs from enterTime to now, formatted by StatisticsReporter.
        String duration = StatisticsReporter.formatDuration(this.enterTime, now);
        StatisticsParams statisticsParams = new StatisticsParams(null, this.from, duration);
        EntityFieldResolver.addDiscussParams(statisticsParams, this.detailParam);
        StatisticsReporter.reportPageEvent("评论详情", "退出页面", statisticsParams.setType(this.closeType).setUrl(EntityFieldResolver.getDetailUrlFromContext(getContext())).setMatchId(EntityFieldResolver.getDetailMatchIdFromContext(getContext())));
    }

    public DetailAdapter getDetailAdapter() {
        return this.detailAdapter;
    }

    public ListView getListView() {
        return this.listView;
    }

    public void refreshAndScroll(boolean scrollToEnd) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(scrollToEnd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10934, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored even when no helper exists; in that case nothing refreshes, and the flag stays
        // set.
        this.scrollToBottom = scrollToEnd;
        if (this.mvcHelper != null) {
            // The jump itself happens in the second listener's onEndRefresh, once this refresh
            // finishes.
            this.mvcHelper.refresh();
        }
    }

    @Override
    public boolean isDisableStep() {
        return this.disableStep;
    }

    @Override
    public void onActivityFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onActivityFinish();
        // Sent only when the entry event was, that is when from is non-empty, and carries no close
        // type.
        if (!TextUtils.isEmpty(this.from)) {
            long now = System.currentTimeMillis();
            String duration = StatisticsReporter.formatDuration(this.enterTime, now);
            StatisticsParams statisticsParams = new StatisticsParams(null, this.from, duration);
            EntityFieldResolver.addDiscussParams(statisticsParams, this.detailParam);
            StatisticsReporter.reportPageEvent("评论详情", "退出页面", statisticsParams.setUrl(EntityFieldResolver.getDetailUrlFromContext(getContext())).setMatchId(EntityFieldResolver.getDetailMatchIdFromContext(getContext())));
        }
    }

    /**
     * Builds the view and, when the arguments allow, the whole list pipeline; it also reports page
     * entry.
     */
    @Override
    public void onCreateView(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10931, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateView(bundle);
        setContentView(R.layout.pop_discuss);
        this.activity = getActivity();
        String discussId = null;
        if (getArguments() != null) {
            this.detailParam = (DetailParam) getArguments().getSerializable(DETAIL_PARAMETER);
            discussId = getArguments().getString(ID_PARAMETER);
            this.from = getArguments().getString(FROM);
            this.disableStep = getArguments().getBoolean(IS_DISABLE_STEP);
            this.supportOpposeParam = (SupportOpposeParam) getArguments().getSerializable(SUPPORT_PARAM);
        }
        // With an empty id or a missing DetailParam, nothing below runs, leaving list, adapter,
        // helper and data source null.
        if (!TextUtils.isEmpty(discussId) && this.detailParam != null) {
            this.pullToRefreshList = (PullToRefreshPinnedHeaderListView) findViewById(R.id.ptrPinnedHeaderListView);
            this.closeImageView = (ImageView) findViewById(R.id.close_iv);
            this.totalReplyView = (TextView) findViewById(R.id.tv_total_reply);
            this.mvcHelper = MvcHelperFactory.create(this.pullToRefreshList);
            // Pull mode is disabled, so the user cannot start a refresh by dragging the list.
            this.pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
            this.listView = (ListView) this.mvcHelper.getContentView();
            this.listView.setDividerHeight(0);
            // Color 0 is fully transparent ARGB, so tapped rows show no highlight.
            this.listView.setSelector(new ColorDrawable(0));
            // The callback reads disableStep on each call, so the adapter sees the value stored
            // from IS_DISABLE_STEP.
            this.detailAdapter = new DetailDiscussAdapter(this.activity, this.mvcHelper, null, this.detailParam, 272, new DetailAdapter.DisableStepCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean isDisableStep() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10940, new Class[0], Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }
                    return DiscussDetailFragment.this.isDisableStep();
                }
            }) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public View getSectionHeaderView(int section, View view, ViewGroup viewGroup) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(section), view, viewGroup}, this, changeQuickRedirect, false, 10941, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
                    if (result.isSupported) {
                        return (View) result.result;
                    }
                    // Every section header is an empty View, so the pinned header shows nothing.
                    return new View(DiscussDetailFragment.this.activity);
                }

                @Override
                public void notifyDataChanged(DetailData detailData, boolean isRefresh) {
                    if (PatchProxy.proxy(new Object[]{detailData, Byte.valueOf(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10942, new Class[]{DetailData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // When the data carries no bean, the stored discussBean and the listener are
                    // left as they were, and the text below falls back to the no-reply wording.
                    DiscussBean detailBean = detailData.getDetailBean();
                    if (detailBean != null) {
                        // Stored and announced before super.notifyDataChanged, so a listener
                        // calling getDiscussBean from onDataUpdated already sees this bean.
                        DiscussDetailFragment.this.discussBean = detailBean;
                        if (DiscussDetailFragment.this.stepListener != null) {
                            DiscussDetailFragment.this.stepListener.onDataUpdated();
                        }
                    }
                    super.notifyDataChanged(detailData, isRefresh);
                    // Example: reply_count 5 with reply_num 0 gives "5条回复"; reply_count 5 with
                    // reply_num 7 gives "7条回复"; both 0 give "暂无回复".
                    int replyCount = 0;
                    if (detailBean != null) {
                        if (detailBean.reply_count != 0) {
                            replyCount = detailBean.reply_count;
                        }
                        // reply_num wins over reply_count when both are set
                        if (detailBean.reply_num != 0) {
                            replyCount = detailBean.reply_num;
                        }
                    }
                    DiscussDetailFragment.this.totalReplyView.setText(replyCount == 0 ? "暂无回复" : replyCount + "条回复");
                }

                // This override does nothing, so opening a nested detail from a row has no effect
                // in this fragment.
                @Override
                public void startDiscussDetail(DiscussBean bean, DiscussBean otherBean) {
                }
            };
            this.detailAdapter.setSupportOpposeParam(this.supportOpposeParam);
            this.detailAdapter.setShowHotDiscussList(false);
            this.mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<DetailData>() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public boolean skipNextRefresh;

                @Override
                public void onStartRefresh(IDataAdapter<DetailData> iDataAdapter) {
                    if (!PatchProxy.proxy(new Object[]{iDataAdapter}, this, changeQuickRedirect, false, 10943, new Class[]{IDataAdapter.class}, Void.TYPE).isSupported) {
                        // skipNextRefresh is cleared on every start, so it can suppress at most
                        // one report.
                        if (!this.skipNextRefresh) {
                            DiscussDetailFragment.this.reportPullRefresh();
                        }
                        this.skipNextRefresh = false;
                    }
                }

                @Override
                public void onEndRefresh(IDataAdapter<DetailData> iDataAdapter, DetailData detailData) {
                }
            });
            // The activity is the Context for the source's BlacklistDao; the id is fixed for the
            // source's lifetime.
            this.dataSource = new DiscussDataSource(this.activity, discussId);
            this.detailAdapter.setStatisticsParams(new StatisticsParams(null, "评论详情", null));
            // The helper is given both the source and the adapter; refresh results reach the
            // adapter through its notifyDataChanged override above.
            this.mvcHelper.setDataSource(this.dataSource);
            this.mvcHelper.setAdapter(this.detailAdapter);
            this.mvcHelper.getLoadView().showLoading();
            this.closeImageView.setOnClickListener(this.closeClickListener);
            // Fires before any data has loaded, so getDiscussBean may still return null or a bean
            // from an earlier view.
            if (this.stepListener != null) {
                this.stepListener.onDataUpdated();
            }
            // Entry is reported, and enterTime stamped, only when a source was passed under FROM.
            if (!TextUtils.isEmpty(this.from)) {
                StatisticsParams statisticsParams = new StatisticsParams(null, this.from, null);
                EntityFieldResolver.addDiscussParams(statisticsParams, this.detailParam);
                StatisticsReporter.reportPageEvent("评论详情", "进入页面", statisticsParams.setMatchId(EntityFieldResolver.getDetailMatchIdFromContext(getContext())));
                this.enterTime = System.currentTimeMillis();
            }
            // Support events from any row reach supportChangeCallback, which narrows them to this
            // fragment's own id.
            this.detailAdapter.setOnSupportOrOpposeChangeLister(this.supportChangeCallback);
            this.detailAdapter.setDiscussDetail(true);
            this.detailAdapter.initDiscussStaticsHelper(this.mvcHelper, this.listView, this.from, "短视频", "评论详情页", EntityFieldResolver.getDetailUrlFromContext(getContext()));
            if (this.detailParam != null) {
                this.detailAdapter.setFileName(this.detailParam.getDiscussKey());
            }
            // This listener is installed after the one set above, on the same helper. It reports
            // the refresh start, and handles the auto-reply prompt and the deferred scroll when a
            // refresh ends.
            this.mvcHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<DetailData>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStartRefresh(IDataAdapter<DetailData> iDataAdapter) {
                    DiscussDetailFragment.this.reportPullRefresh();
                }

                @Override
                public void onEndRefresh(IDataAdapter<DetailData> iDataAdapter, DetailData detailData) {
                    if (!PatchProxy.proxy(new Object[]{iDataAdapter, detailData}, this, changeQuickRedirect, false, 10944, new Class[]{IDataAdapter.class, DetailData.class}, Void.TYPE).isSupported) {
                        // Runs after every refresh. When the host activity implements
                        // DiscussReplyListener and section 2 of the adapter has no rows, the
                        // host's onReply gets the adapter, the current bean and null.
                        if (DiscussDetailFragment.this.activity instanceof DiscussReplyListener && DiscussDetailFragment.this.detailAdapter != null && DiscussDetailFragment.this.detailAdapter.getCountForSection(2) == 0) {
                            ((DiscussReplyListener) DiscussDetailFragment.this.activity).onReply(DiscussDetailFragment.this.detailAdapter, DiscussDetailFragment.this.getDiscussBean(), null);
                        }
                        if (DiscussDetailFragment.this.scrollToBottom) {
                            // Waits 300 ms, then selects the last row (getCount() - 1); the flag
                            // is cleared inside the task, so another refresh ending within that
                            // delay schedules a second jump.
                            DiscussDetailFragment.this.listView.postDelayed(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10945, new Class[0], Void.TYPE).isSupported) {
                                        DiscussDetailFragment.this.scrollToBottom = false;
                                        DiscussDetailFragment.this.listView.setSelection(DiscussDetailFragment.this.detailAdapter.getCount() - 1);
                                    }
                                }
                            }, 300);
                        }
                    }
                }
            });
            // Reset on each view creation so a click close recorded for an earlier view does not
            // carry into this view's exit report.
            this.closeType = "手势关闭";
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Releases the helper and adapter, then drops both host listeners so no callback reaches
        // the host once the view is gone.
        super.onDestroyView();
        if (this.mvcHelper != null) {
            this.mvcHelper.destory();
        }
        if (this.detailAdapter != null) {
            this.detailAdapter.destroy();
        }
        setStepListener(null);
        setSupportListener(null);
    }

    /**
     * Closes the detail as the close button does, keeping the gesture close type: the fragment is
     * hidden and the step listener told, so the host collapses its panel.
     */
    public void collapseDiscuss() {
        // getFragmentManager is used only while the fragment is added; the listener below is told
        // even when it is not.
        if (isAdded()) {
            // commitAllowingStateLoss does not throw once the activity's state is saved, whereas
            // the close button's commit() does.
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
        if (stepListener != null) {
            stepListener.onFragmentHidden();
        }
    }

    public void setSupportListener(SupportChangeListener supportListener) {
        this.supportListener = supportListener;
    }

    public void setStepListener(DetailStepListener stepListener) {
        this.stepListener = stepListener;
    }

    /**
     * Turns adapter support events into SupportChangeListener calls only when the event's id
     * equals ID_PARAMETER and a listener is set; other rows' supports and every oppose are
     * dropped.
     */
    private DetailAdapter.SupportOpposeListener supportChangeCallback = new DetailAdapter.SupportOpposeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSupport(String discussId, boolean supported) {
            if (!PatchProxy.proxy(new Object[]{discussId, Byte.valueOf(supported ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10946, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported && DiscussDetailFragment.this.getArguments() != null && TextUtils.equals(discussId, DiscussDetailFragment.this.getArguments().getString("ID_PARAMETER")) && DiscussDetailFragment.this.supportListener != null) {
                DiscussDetailFragment.this.supportListener.onSupportChanged(supported);
            }
        }

        @Override
        public void onOppose(String discussId, boolean opposed) {
        }
    };
    View.OnClickListener closeClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10947, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // closeType changes before the hide so the later exit report records a click close.
            if (view == DiscussDetailFragment.this.closeImageView) {
                DiscussDetailFragment.this.closeType = "点击关闭";
                DiscussDetailFragment.this.getFragmentManager().beginTransaction().hide(DiscussDetailFragment.this).commit();
                if (DiscussDetailFragment.this.stepListener != null) {
                    DiscussDetailFragment.this.stepListener.onFragmentHidden();
                }
            }
        }
    };

    /**
     * Single-page source: hasMore is always false, so no further page is requested after refresh.
     */
    public static class DiscussDataSource implements IDataSource<DetailData> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final String discussId;
        private final BlacklistDao blockedUserDao;

        public DiscussDataSource(Context context, String discussId) {
            this.discussId = discussId;
            this.blockedUserDao = new BlacklistDao(context);
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public DetailData loadMore() throws Exception {
            return null;
        }

        @Override
        public DetailData refresh() throws Exception {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10948, new Class[0], DetailData.class);
            if (result.isSupported) {
                return (DetailData) result.result;
            }
            // Blocking HTTP call; a response that is not a success has its msg thrown as a
            // TipException.
            DiscussDetailDto discussDetailDto = HttpClientProvider.newRequest().url("https://comments.example/comment/detail").addParam("id", this.discussId).setFlag(true).execute(DiscussDetailDto.class);
            if (!discussDetailDto.isSucceed()) {
                throw new TipException(discussDetailDto.msg);
            } else if (discussDetailDto.data == null || discussDetailDto.data.size() <= 0 || discussDetailDto.data.get(0) == null) {
                return new DetailData();
            } else {
                filterBlockedDiscuss(discussDetailDto.data);
                // Filtering may remove the first bean; if others remain, the next one becomes the
                // main bean, and if none remain the result is again an empty DetailData.
                if (discussDetailDto.data.isEmpty()) {
                    return new DetailData();
                }
                DiscussApi.processDiscussList(discussDetailDto.data);
                // Example: data [A with children [B, C]], where C's m_uid is blocked, gives
                // DetailData(A, [B]), and A.children is set to null so the replies live only in
                // the list.
                DiscussBean discussBean = discussDetailDto.data.get(0);
                List<DiscussBean> list = discussBean.children;
                discussBean.children = null;
                return new DetailData(discussBean, list);
            }
        }

        /**
         * Removes in place each bean whose m_uid is blocked, whose relation_uids match a label via
         * containsAny, or whose isBanFilter is true, then recurses into each bean's children,
         * removed ones included; labels are fetched again on each recursive call.
         */
        private void filterBlockedDiscuss(List<DiscussBean> list) {
            if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10949, new Class[]{List.class}, Void.TYPE).isSupported) {
                List<String> labels = this.blockedUserDao.getLabels();
                Iterator<DiscussBean> it = list.iterator();
                while (it.hasNext()) {
                    DiscussBean discussBean = it.next();
                    if (this.blockedUserDao.isBlocked(labels, discussBean.m_uid) || this.blockedUserDao.containsAny(labels, discussBean.relation_uids) || discussBean.isBanFilter()) {
                        it.remove();
                    }
                    filterBlockedDiscuss(discussBean.children);
                }
            }
        }
    }

    /**
     * Host callbacks: onFragmentHidden after the close button or collapseDiscuss hides the
     * fragment, onDataUpdated when the view is built and whenever a refresh brings a bean.
     */
    public interface DetailStepListener {
        void onFragmentHidden();

        void onDataUpdated();
    }

    /**
     * Told only about support changes on this fragment's own id, through supportChangeCallback.
     */
    public interface SupportChangeListener {
        void onSupportChanged(boolean supported);
    }
}
