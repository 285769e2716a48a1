/*
 * Builds a popup inside the short-video portrait screen that shows one discussion and its replies.
 * The constructor stores the host fragment, discussion id, optional scroll target, top margin and
 * step flag. It then calls initViews, which wires an MVCHelper to load the discussion by id into a
 * CustomDetailHFAdapter2 and starts a refresh, and places the popup with adjustPopupGravity. When
 * a refresh ends, the title shows the reply count and the list scrolls once to the requested
 * discussion. Tapping the input bar or the empty-state prompt opens the fragment's discuss dialog
 * aimed at the first hot discussion the adapter last received.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.CommentUtils;
import com.valrilio.az.utils.ScreenUtils2;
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

import java.util.List;

public class ShortVideoDiscussDetailPopupView extends BaseShortVideoDiscussPopupView implements DetailAdapterProvider {
    /**
     * Robust hot-patch hook: in each method below, when PatchProxy.proxy reports isSupported, a
     * loaded patch has run instead and its result is returned in place of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String discussId;
    /**
     * Scroll target that is used up: it is cleared after the first refresh that returns hot
     * discussions, so later refreshes do not jump back to it.
     */
    private DiscussPositionBean positionBean;
    /**
     * Host screen; while null, initViews returns early and the click and statistics callbacks do
     * nothing.
     */
    private ShortVideoPortraitFragment fragment;

    private RecyclerView recyclerView;

    private ImageButton backButton;
    private TextView titleView;

    private ViewGroup discussLayout;


    private TextView discussContentView;

    private MVCHelper<DetailData> dataHelper;

    private CustomDetailHFAdapter2 adapter;

    /**
     * Portrait top margin taken from the caller; getMarginTopHeight uses it only when it is
     * greater than zero.
     */
    private int marginTopOverride;
    /**
     * First hot discussion from the latest loaded data, used as the reply target by the input bar.
     * A later load with no hot discussions leaves the previous value in place, and before any load
     * it is null.
     */
    private DiscussBean hotDiscussBean;
    /**
     * One instance is handed to the adapter in initViews and then to SupportOpposeIconCache in the
     * constructor, so both work on the same object.
     */
    private SupportOpposeParam supportOpposeParam = new SupportOpposeParam();

    /**
     * Read on demand through the adapter's DisableStepListener rather than copied into the
     * adapter.
     */
    private boolean disableStep;
    private VideoItemInfo videoInfo;

    /**
     * This constructor skips initViews, so the views and adapter stay null: getDetailAdapter
     * returns null, release cancels nothing and setInputContent does nothing.
     */
    public ShortVideoDiscussDetailPopupView(Context context) {
        super(context);
    }

    /**
     * Requires fragment and discussId to be set beforehand, because the data source and the
     * adapter are built from them.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (fragment==null){
            return;
        }
        recyclerView = findViewById(R.id.recyclerView);
        backButton = findViewById(R.id.ibt_tool_back);
        titleView = findViewById(R.id.tv_title);
        discussLayout = findViewById(R.id.equipment_detail_discuss_layout);
        discussContentView = findViewById(R.id.detail_discuss_content_tv);

        backButton.setOnClickListener(clickListener);
        discussLayout.setOnClickListener(clickListener);

        // The configured hint replaces the layout's hint only when it is non-empty.
        String jian_input_tip = ConfigManager.getConfig().getComment().jian_input_tip;
        if (!TextUtils.isEmpty(jian_input_tip)) {
            discussContentView.setHint(jian_input_tip);
        }

        // A tap on the empty-state prompt is forwarded to discussLayout.performClick, so it goes
        // through clickListener exactly like a tap on the input bar.
        CommentEmptyController commentController = new CommentEmptyController(new OnCommentClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onCommentClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26514, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                discussLayout.performClick();
            }
        });
        dataHelper = MvcHelperFactory.create(recyclerView, recyclerView, commentController, new MvcHelperFactory.DefaultLoadViewFactory());
        // Statistics sent from the empty state carry the fragment's label for the video currently
        // playing.
        commentController.setParamsCallback(new CommentEmptyController.ParamsFillCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void fillParams(StatisticsParams params) {
                if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 26515, new Class[]{StatisticsParams.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (fragment != null) {
                    fragment.fillStatisticsLabel(fragment.getCurrentVideo(), params);
                }
            }
        });
        // The detail request is keyed by discussId, which may be whatever the caller passed,
        // including null.
        dataHelper.setDataSource(new DiscussDetailActivity.DetailDataSource(getContext(), discussId));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(-4097).build());
        (adapter = new CustomDetailHFAdapter2(fragment.getActivity(), true, recyclerView) {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void notifyDataChanged(DetailData data, boolean requestSuc) {
                if (PatchProxy.proxy(new Object[]{data, new Byte(requestSuc ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26516, new Class[]{DetailData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                List<DiscussBean> hotDiscussBeans = data.getHotDiscussBeans();
                if (hotDiscussBeans != null && !hotDiscussBeans.isEmpty()) {
                    ShortVideoDiscussDetailPopupView.this.hotDiscussBean = hotDiscussBeans.get(0);
                }
                super.notifyDataChanged(data, requestSuc);
            }

            @Override
            public int addLocalDiscuss(DiscussBean discussBean) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{discussBean}, this, changeQuickRedirect, false, 26517, new Class[]{DiscussBean.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // The index comes from super unchanged. The empty-state controller is restored
                // after the local insert, so a newly added comment replaces the empty view.
                int index = super.addLocalDiscuss(discussBean);
                commentController.restore();
                return index;
            }
        }).setSupportOpposeParam(supportOpposeParam);
        adapter.setStatTag("评论详情");
        adapter.setDiscussListener(fragment);
        adapter.scrollPosition(new RecyclerViewScroller(recyclerView) {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onPositionScroll(int firstCompletelyVisibleItemPosition, int firstVisibleItemTop) {
                if (PatchProxy.proxy(new Object[]{new Integer(firstCompletelyVisibleItemPosition), new Integer(firstVisibleItemTop)}, this, changeQuickRedirect, false, 26518, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Example: with a first visible top of 200px and 60dp equal to 180px at density 3,
                // the scroller receives 20.
                super.onPositionScroll(firstCompletelyVisibleItemPosition,
                        firstVisibleItemTop - ScreenUtils2.dpToPx(ShortVideoDiscussDetailPopupView.this.getContext(), 60)); // 减去顶部 60dp 的偏移
            }
        });
        adapter.setDisableStepListener(new BaseDetailHFAdapter.DisableStepListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public boolean isDisableStep() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26519, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return disableStep;
            }
        });
        // Page, category and sub-page labels plus the fragment's source tag go into every
        // statistics event this adapter sends.
        adapter.setupStatistics(recyclerView, "竖版短视频内页", "短视频", "评论详情页", fragment.fromSource);
        // The adapter and the state listener are attached before refresh so the first result
        // reaches both of them.
        dataHelper.setAdapter(adapter);
        dataHelper.setOnStateChangeListener(refreshStateListener);
        dataHelper.refresh();
    }






    OnRefreshStateChangeListener<DetailData> refreshStateListener = new OnRefreshStateChangeListener<DetailData>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onStartRefresh(IDataAdapter<DetailData> adapter) {

        }

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> adapter, DetailData result) {
            if (PatchProxy.proxy(new Object[]{adapter, result}, this, changeQuickRedirect, false, 26520, new Class[]{IDataAdapter.class, DetailData.class}, Void.TYPE).isSupported) {
                return;
            }
            if (result != null && result.getHotDiscussBeans() != null && !result.getHotDiscussBeans().isEmpty()) {
                DiscussBean hot = result.getHotDiscussBeans().get(0);
                if (hot != null) {
                    int replyCount = CommentUtils.getReplyCount(hot);
                    // A count of zero keeps the layout's default title; for example, 12 replies
                    // shows "12条回复".
                    if (replyCount != 0) {
                        titleView.setText(replyCount + "条回复");
                    }
                }


                //弹窗中评论定位
                if (positionBean != null) {
                    // This runs only after the list is bound, because scrolling by id needs the
                    // loaded items.
                    ShortVideoDiscussDetailPopupView.this.adapter.scrollToDiscussAt(positionBean.getId(), true);
                    positionBean = null;
                }
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26521, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Both branches are no-ops while fragment is null.
            int id = v.getId();
            if (id == R.id.ibt_tool_back) {
                if (fragment != null) {
                    fragment.dismissDetailPopupOnBack();
                }
            } else if (id == R.id.equipment_detail_discuss_layout) {
                if (fragment != null) {
                    // hotDiscussBean is still null if no load has returned a hot discussion yet.
                    // The fragment's saved replyContent is passed back in so a reply in progress
                    // is restored.
                    fragment.showDiscussDialog(null, hotDiscussBean, fragment.replyContent, 1);
                }
            }
        }
    };


    /**
     * In landscape, the popup's params get RIGHT gravity and the same params object is also
     * assigned to the background view. In portrait, each view keeps its own params and gets TOP
     * gravity.
     */
    private void adjustPopupGravity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View impl = getPopupImplView();
        View bg = getPopupContentView();
        if (ScreenUtils2.isLandscape(getContext())) {
            //横屏显示在右侧
            FrameLayout.LayoutParams implParams = (FrameLayout.LayoutParams) impl.getLayoutParams();
            implParams.gravity = Gravity.RIGHT;
            impl.setLayoutParams(implParams);
            bg.setLayoutParams(implParams);
        } else {
            FrameLayout.LayoutParams implParams = (FrameLayout.LayoutParams) impl.getLayoutParams();
            implParams.gravity = Gravity.TOP;
            impl.setLayoutParams(implParams);

            FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams) bg.getLayoutParams();
            bgParams.gravity = Gravity.TOP;
            bg.setLayoutParams(bgParams);
        }
    }

    /**
     * Layout inflated by the base popup for the content area.
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.fragment_equipment_discuss_detail;
    }


    @Override
    public int getMarginTopHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26509, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int marginTop = 0;
        if (ScreenUtils2.isLandscape(getContext())) {
            return marginTop;
        } else if (marginTopOverride > 0) {
            return marginTopOverride;
        }
        if (fragment != null) {
            marginTop = (int) getResources().getDimension(R.dimen.common_dp_172);
        }
        return marginTop;
    }

    @Override
    public BaseDetailHFAdapter getDetailAdapter() {
        return adapter;
    }

    /**
     * super.release runs first, then any request the adapter still has open is cancelled, when an
     * adapter exists.
     */
    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26510, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.release();
        if (adapter != null) {
            adapter.cancelRequests();
        }
    }

    @Override
    public int getMaxWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26511, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (ScreenUtils2.isLandscape(getContext())) {
            return ScreenUtils2.getScreenWidth() / 2;
        }
        return super.getMaxWidth();
    }

    @Override
    public int getMaxHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26512, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (ScreenUtils2.isLandscape(getContext())) {
            return ScreenUtils2.getScreenHeight();
        }
        return super.getMaxHeight();
    }

    /**
     * Null is stored as empty text so the bar is cleared. This does nothing before initViews has
     * bound the views.
     */
    public void setInputContent(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 26513, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (discussContentView != null) {
            if (content == null) {
                content = "";
            }
            discussContentView.setText(content);
        }
    }

    /**
     * Static entry point; apart from the patch hook, it simply calls the fragment constructor.
     */
    public static ShortVideoDiscussDetailPopupView create(ShortVideoPortraitFragment fragment, String id, DiscussPositionBean positionBean, int marginTop, boolean disableStep, VideoItemInfo videoInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment, id, positionBean, new Integer(marginTop), new Byte(disableStep ? (byte) 1 : (byte) 0), videoInfo}, null, changeQuickRedirect, true, 26506, new Class[]{ShortVideoPortraitFragment.class, String.class, DiscussPositionBean.class, Integer.TYPE, Boolean.TYPE, VideoItemInfo.class}, ShortVideoDiscussDetailPopupView.class);
        if (result.isSupported) {
            return (ShortVideoDiscussDetailPopupView) result.result;
        }
        return new ShortVideoDiscussDetailPopupView(fragment, id, positionBean, marginTop, disableStep, videoInfo);
    }

    /**
     * Fields are assigned before initViews because it reads fragment and discussId. The icon
     * binding runs after initViews, so the adapter already holds supportOpposeParam, and it runs
     * only when videoInfo is non-null.
     */
    public ShortVideoDiscussDetailPopupView(@NonNull ShortVideoPortraitFragment fragment, String id, DiscussPositionBean positionBean, int marginTop, boolean disableStep, VideoItemInfo videoInfo) {
        super(fragment.getActivity());
        this.discussId = id;
        this.positionBean = positionBean;
        this.fragment = fragment;
        this.marginTopOverride = marginTop;
        this.disableStep = disableStep;
        this.videoInfo = videoInfo;
        initViews();
        adjustPopupGravity();
        if (videoInfo != null) {
            SupportOpposeIconCache.getInstance().bindCommentWithParam(getContext(), videoInfo.comment_up, disableStep, supportOpposeParam);
        }
    }
}
