/*
 * Shows the reply thread of one guess discussion inside a short-video popup, hosted by a
 * VideoDetailView2. The full constructor builds the views, wires an MVCHelper to a
 * DetailDataSource and a CustomDetailHFAdapter2, and starts the first refresh. When that refresh
 * ends, the listener sets the reply count in the title and scrolls once to the clicked discussion.
 * The back button and the bottom reply bar call back into the host. In landscape the popup is
 * anchored to the right and capped at half the screen width; in portrait it sits at the top below
 * a margin.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;
import com.valrilio.az.ui.adapters.CustomDetailHFAdapter2;
import com.valrilio.az.ui.contollers.detail.DiscussDetailActivity;
import com.valrilio.az.ui.contollers.detail.OnCommentClickListener;
import com.valrilio.az.ui.contollers.detail.SupportOpposeIconCache;
import com.valrilio.az.ui.contollers.equipment.DetailAdapterProvider;
import com.valrilio.az.ui.contollers.equipment.RecyclerViewScroller;
import com.valrilio.az.ui.contollers.equipment.base.BaseShortVideoDiscussPopupView;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.CommentEmptyController;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

/**
 * 竖版短视频 - 视频详情评论详情，展示竞猜内容的评论详情
 */
public class ShortVideoGuessDiscussDetailPopupView extends BaseShortVideoDiscussPopupView implements DetailAdapterProvider {
    private RecyclerView recyclerView;
    private ImageButton backButton;//返回按钮
    private TextView titleView;

    /**
     * Created only in initViews, so it stays null when the context-only constructor is used or the
     * host is null; onDismiss checks for that.
     */
    private CustomDetailHFAdapter2 detailAdapter;
    private MVCHelper<DetailData> mvcHelper;
    /**
     * Used once, after the first refresh that returns hot discussions, then set to null so later
     * refreshes do not jump back to it.
     */
    private DiscussPositionBean discussPosition; // 点击位置

    /**
     * The first hot discussion of the latest data, and the target of replies from the bottom bar.
     * It stays null until such data arrives, and an empty list keeps the previous value.
     */
    private DiscussBean topDiscussBean;

    //底部"写回复"
    private ViewGroup discussLayout;
    private TextView discussContentView;
    private VideoDetailView2 popupHost;
    /**
     * Used only in portrait and only when positive; otherwise getMarginTopHeight falls back to a
     * dimension.
     */
    private int marginTopValue;//弹框的上边距
    private boolean fullScreen;
    private String detailSource;
    private VideoItemInfo videoInfo;

    /**
     * The adapter receives this same instance in initViews. bindCommentWithParam is called with it
     * afterwards in the constructor.
     */
    private SupportOpposeParam supportOpposeParam = new SupportOpposeParam();

    /**
     * Does not call initViews, so the views, helper and adapter all stay null.
     */
    public ShortVideoGuessDiscussDetailPopupView(Context context) {
        super(context);
    }

    public ShortVideoGuessDiscussDetailPopupView(@NonNull VideoDetailView2 popupHost,
                                                 String detailSource, DiscussPositionBean discussPosition,
                                                 int marginTopValue, boolean fullScreen, VideoItemInfo videoInfo) {
        // The popup's context is the host's activity.
        super(popupHost.getActivity());
        this.detailSource = detailSource;
        this.discussPosition = discussPosition;
        this.popupHost = popupHost;
        this.marginTopValue = marginTopValue;
        this.fullScreen = fullScreen;
        this.videoInfo = videoInfo;
        // initViews runs before adjustGravity and also fires the first refresh.
        initViews();
        adjustGravity();
        if (videoInfo != null) {
            SupportOpposeIconCache.getInstance().bindCommentWithParam(getContext(),
                    videoInfo.comment_up, fullScreen, supportOpposeParam);
        }
    }

    public static ShortVideoGuessDiscussDetailPopupView newInstance(VideoDetailView2 popupHost,
                                                                    String detailSource, DiscussPositionBean discussPosition,
                                                                    int marginTopValue, boolean fullScreen, VideoItemInfo videoInfo) {
        return new ShortVideoGuessDiscussDetailPopupView(popupHost, detailSource, discussPosition, marginTopValue, fullScreen, videoInfo);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.fragment_equipment_discuss_detail;
    }

    private void initViews() {
        // Without a host, no views are looked up and no data is loaded.
        if (popupHost == null) return;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        backButton = (ImageButton) findViewById(R.id.ibt_tool_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        discussLayout = (ViewGroup) findViewById(R.id.equipment_detail_discuss_layout);
        discussContentView = (TextView) findViewById(R.id.detail_discuss_content_tv);
        backButton.setOnClickListener(clickListener);
        discussLayout.setOnClickListener(clickListener);
        // The hint comes from the comment config and replaces the layout's hint only when it is
        // non-empty.
        String input_tip = ConfigManager.getConfig().getComment().jian_input_tip;
        if (!TextUtils.isEmpty(input_tip)) {
            discussContentView.setHint(input_tip);
        }
        // 空view上控制器
        RecyclerView listView = recyclerView;
        // Tapping comment in the empty state simulates a tap on the bottom reply bar, so both take
        // the same reply path.
        CommentEmptyController commentController = new CommentEmptyController(new OnCommentClickListener() {
            @Override
            public void onCommentClick() {
                discussLayout.performClick();
            }
        });
        mvcHelper = MvcHelperFactory.create(listView, listView, commentController
                , new MvcHelperFactory.DefaultLoadViewFactory());
        commentController.setParamsCallback(new CommentEmptyController.ParamsFillCallback() {
            @Override
            public void fillParams(StatisticsParams statisticsParams) {
                // Statistics from the empty state are reported with the host's current video info.
                if (popupHost != null)
                    popupHost.reportStatistics(popupHost.getVideoInfo(), statisticsParams);
            }
        });
        // Loads through the same data source class as DiscussDetailActivity, keyed by
        // detailSource.
        mvcHelper.setDataSource(new DiscussDetailActivity.DetailDataSource(getContext(), detailSource));
        // recyclerView设置
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(-0x00001001).create());
        (detailAdapter = new CustomDetailHFAdapter2(popupHost.getActivity(), true, recyclerView) {
            @Override
            public void notifyDataChanged(DetailData data, boolean isRefresh) {
                // 对topDiscussBean进行赋值
                List<DiscussBean> hotDiscussBeans = data.getHotDiscussBeans();
                if (hotDiscussBeans != null && !hotDiscussBeans.isEmpty()) {
                    // Stores the first hot discussion before delegating, so it is set by the time
                    // the adapter shows the new data.
                    topDiscussBean = hotDiscussBeans.get(0);
                }
                super.notifyDataChanged(data, isRefresh);
            }

            @Override
            public int addLocalDiscuss(DiscussBean discussBean) {
                int position = super.addLocalDiscuss(discussBean);
                // After a locally added comment, restore is called on the empty-state controller.
                // The adapter's position is returned unchanged.
                commentController.restore();
                return position;
            }
        }).setSupportOpposeParam(supportOpposeParam);
        detailAdapter.setStatTag("评论详情");
        detailAdapter.setDiscussListener(popupHost);
        detailAdapter.scrollPosition(new RecyclerViewScroller(recyclerView) {
            @Override
            public void onPositionScroll(int lastVisibleItemPosition, int lastVisibleCompletelyItemPosition) {
                // Passes the last completely visible value reduced by 60dp converted to pixels;
                // the first value goes through unchanged.
                super.onPositionScroll(lastVisibleItemPosition, lastVisibleCompletelyItemPosition
                        - ScreenUtils2.dpToPx(ShortVideoGuessDiscussDetailPopupView.this.getContext(), 60));
            }
        });
        detailAdapter.setDisableStepListener(()->{
            // Returns the fullScreen flag fixed at construction.
            return fullScreen;
        });
        detailAdapter.setExpandable(true);
        detailAdapter.setupStatistics(recyclerView, "竖版短视频内页", "短视频", "评论详情页", popupHost.getVideoId());
        mvcHelper.setAdapter(detailAdapter);
        mvcHelper.setOnStateChangeListener(refreshStateListener);
        // Refresh is triggered only after the adapter and state listener are set, so onEndRefresh
        // can use titleView and detailAdapter.
        mvcHelper.refresh();
    }

    private void adjustGravity() {
        View popupImplView = getPopupImplView();
        View popupContentView = getPopupContentView();
        if (ScreenUtils2.isLandscape(getContext())) {
            // Landscape sets right gravity and applies the same LayoutParams object to both the
            // impl view and the content view.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) popupImplView.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            popupImplView.setLayoutParams(layoutParams);
            popupContentView.setLayoutParams(layoutParams);
        } else {
            // Portrait sets top gravity on each view's own LayoutParams separately.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) popupImplView.getLayoutParams();
            layoutParams.gravity = Gravity.TOP;
            popupImplView.setLayoutParams(layoutParams);
            layoutParams = (FrameLayout.LayoutParams) popupContentView.getLayoutParams();
            layoutParams.gravity = Gravity.TOP;
            popupContentView.setLayoutParams(layoutParams);
        }
    }

    OnRefreshStateChangeListener<DetailData> refreshStateListener = new OnRefreshStateChangeListener<DetailData>() {
        @Override
        public void onStartRefresh(IDataAdapter<DetailData> mDataadpter) {

        }

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> mDataadpter, DetailData data) {
            // With no data or no hot discussions, the title and scroll position stay as they are.
            if (data == null)
                return;
            if (data.getHotDiscussBeans() == null || data.getHotDiscussBeans().isEmpty())
                return;

            // 更新回复条数
            DiscussBean discussBean = data.getHotDiscussBeans().get(0);
            if (discussBean != null) {
                // A count of zero leaves the title unchanged; a count of 12 gives "12条回复".
                int replyCount = CommentUtils.getReplyCount(discussBean);
                if (replyCount != 0) {
                    titleView.setText(replyCount + "条回复");
                }
            }
            if (discussPosition != null) {
                // 滚动到对应位置
                detailAdapter.scrollToDiscussAt(discussPosition.getId(), true);
                discussPosition = null;
            }

        }
    };


    /**
     * Shared by the back button and the bottom reply bar, and dispatched by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.ibt_tool_back) {
                if (popupHost != null) {
                    // Back delegates to the host's resetPlayer.
                    popupHost.resetPlayer();
                }
            } else if (id == R.id.equipment_detail_discuss_layout) {
                if (popupHost != null) {
                    // Replies to topDiscussBean, which is still null if no hot discussion has
                    // loaded yet.
                    popupHost.replyDiscuss(null, topDiscussBean, null, 1);
                }
            }
        }
    };

    @Override
    public int getMaxWidth() {
        // Landscape caps the width at half the screen, e.g. 2400 px gives 1200 px.
        if (ScreenUtils2.isLandscape(getContext())) {
            return ScreenUtils2.getScreenWidth() / 2;
        } else {
            return super.getMaxWidth();
        }
    }

    @Override
    public int getMaxHeight() {
        if (ScreenUtils2.isLandscape(getContext())) {
            // Landscape allows the full screen height; portrait uses the base limit.
            return ScreenUtils2.getScreenHeight();
        } else {
            return super.getMaxHeight();
        }
    }

    @Override
    public int getMarginTopHeight() {
        // Landscape has no top margin. In portrait, a marginTopValue of 300 gives 300. A value of
        // 0 gives the common_dp_172 dimension when a host exists, and 0 otherwise.
        if (ScreenUtils2.isLandscape(getContext())) {
            return 0;
        } else {
            if (marginTopValue > 0) {
                return marginTopValue;
            } else {
                if (popupHost != null) {
                    return (int) getResources().getDimension(R.dimen.common_dp_172);
                } else {
                    return 0;
                }
            }
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (detailAdapter != null) {
            // Cancels the adapter's pending requests when the popup closes. The null check covers
            // the context-only constructor.
            detailAdapter.cancelRequests();
        }
    }

    @Override
    public BaseDetailHFAdapter getDetailAdapter() {
        return detailAdapter;
    }
}
