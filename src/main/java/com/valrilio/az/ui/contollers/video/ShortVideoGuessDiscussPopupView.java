/*
 * Shows a short video's comment list in a popup that the VideoDetailView2 host opens and closes.
 * The constructor stores the host's arguments, then builds the list: an MVCHelper pulls pages from
 * DiscussDataSource into a CustomDetailHFAdapter and starts the first refresh. When a refresh
 * ends, the listener scrolls once to the comment passed in as positionBean and writes the total
 * comment count into the title. The popup sits on the right half of the screen in landscape and
 * below the video in portrait. Dismissing it cancels the adapter's requests.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.valrilio.az.biz.net.discuss.DiscussDataSource;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;
import com.valrilio.az.ui.adapters.CustomDetailHFAdapter;
import com.valrilio.az.ui.contollers.detail.OnCommentClickListener;
import com.valrilio.az.ui.contollers.detail.SupportOpposeIconCache;
import com.valrilio.az.ui.contollers.equipment.DetailAdapterProvider;
import com.valrilio.az.ui.contollers.equipment.RecyclerViewScroller;
import com.valrilio.az.ui.contollers.equipment.base.BaseShortVideoDiscussPopupView;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.CommentEmptyController;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.az.utils.ScreenUtils2;

public class ShortVideoGuessDiscussPopupView extends BaseShortVideoDiscussPopupView implements DetailAdapterProvider {

    /**
     * One shared instance: initDiscussList hands it to the adapter, and the constructor then
     * passes the same object to SupportOpposeIconCache together with the video's comment_up value.
     */
    private SupportOpposeParam supportOpposeParam = new SupportOpposeParam();

    private RecyclerView recyclerView;
    private MVCHelper<DetailData> mvcHelper;
    private CustomDetailHFAdapter detailAdapter;
    private View discussLayout;
    private ImageButton backButton;
    private TextView titleView;
    private TextView discussContentText;
    private String discussKey;

    /**
     * Runs when MVCHelper finishes a refresh, after the adapter has taken the new data; nothing is
     * done at refresh start.
     */
    OnRefreshStateChangeListener<DetailData> refreshListener = new OnRefreshStateChangeListener<DetailData>() {
        @Override
        public void onStartRefresh(IDataAdapter<DetailData> adapter) {

        }

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> adapter, DetailData data) {
            // The target comment is consumed after the first refresh that sees it, so later
            // refreshes never scroll again; the host is told only when the adapter returns a
            // non-empty id.
            if (positionBean != null) {
                String findId = detailAdapter.scrollToDiscuss(positionBean.getId());
                if (host != null && !TextUtils.isEmpty(findId)) {
                    host.showDiscussPosition(findId, positionBean);
                }
                positionBean = null;
            }
            // A missing info block or a count of 0 leaves the title as it was; all_num 25 gives
            // "25条评论".
            if (data != null && data.info != null && data.info.all_num != 0) {
                titleView.setText(data.info.all_num + "条评论");
            }
        }
    };

    /**
     * Comment to jump to. It is also passed to DiscussDataSource, and is cleared after the first
     * completed refresh.
     */
    private DiscussPositionBean positionBean;
    private VideoDetailView2 host;
    /**
     * Top margin in pixels given by the host; only values above 0 are used in portrait.
     */
    private int presetTopHeight;
    private boolean commentEnabled;
    private VideoItemInfo videoInfo;

    public ShortVideoGuessDiscussPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * The fields must be set before initDiscussList, which reads host, discussKey, positionBean
     * and commentEnabled. Layout alignment comes after the views are looked up.
     */
    public ShortVideoGuessDiscussPopupView(@NonNull VideoDetailView2 host, String key, DiscussPositionBean positionBean, int topHeight, boolean enabled, VideoItemInfo info) {
        super(host.getActivity());
        this.discussKey = key;
        this.positionBean = positionBean;
        this.host = host;
        this.presetTopHeight = topHeight;
        this.commentEnabled = enabled;
        this.videoInfo = info;
        initDiscussList();
        setViewAlignRight();
        // With no video info the like parameters are not bound.
        if (info != null) {
            SupportOpposeIconCache.getInstance().bindCommentWithParam(getContext(), info.comment_up, enabled, supportOpposeParam);//绑定评论id和参数
        }
    }

    /**
     * The back button asks the host to close the popup. The input bar asks it to open a reply for
     * this discussKey, with null targets and the value 1.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ibt_tool_back) {
                if (host != null) {
                    host.closeDiscuss();
                }
            } else if (id == R.id.equipment_discuss_layout) {
                if (host != null) {
                    host.replyDiscuss(discussKey, null, null, 1);
                }
            }
        }
    };

    private void initDiscussList() {
        // Without a host nothing is built, leaving mvcHelper and detailAdapter null.
        if (host == null) {
            return;
        }
        recyclerView = findViewById(R.id.recyclerView);
        discussLayout = findViewById(R.id.detail_discuss_layout);
        backButton = findViewById(R.id.ibt_tool_back);
        titleView = findViewById(R.id.tv_title);
        discussContentText = findViewById(R.id.detail_discuss_content_tv);
        // From here on discussLayout holds the input bar view, which both the click listener and
        // the empty-state callback use.
        discussLayout = findViewById(R.id.equipment_discuss_layout);
        //返回
        backButton.setOnClickListener(clickListener);

        discussLayout.setOnClickListener(clickListener);

        // The configured input tip replaces the layout's hint only when it is non-empty.
        String tip = ConfigManager.getConfig().getComment().jian_input_tip;
        if (!TextUtils.isEmpty(tip)) {
            discussContentText.setHint(tip);
        }
        // Tapping the empty-comments view clicks the input bar, which routes to host.replyDiscuss
        // through clickListener.
        OnCommentClickListener listener = new OnCommentClickListener() {
            @Override
            public void onCommentClick() {
                discussLayout.performClick();
            }
        };
        CommentEmptyController commentController = new CommentEmptyController(listener);
        mvcHelper = MvcHelperFactory.create(recyclerView, recyclerView, commentController, new MvcHelperFactory.DefaultLoadViewFactory());

        // Statistics from the empty-state controller are reported through the host against the
        // host's current video info.
        commentController.setParamsCallback(new CommentEmptyController.ParamsFillCallback() {
            @Override
            public void fillParams(StatisticsParams params) {
                if (host != null) {
                    host.reportStatistics(host.getVideoInfo(), params);
                }
            }
        });
        //评论
        mvcHelper.setDataSource(new DiscussDataSource(getContext(),
                discussKey, 17, positionBean));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(-4097).build());
        // Once a locally posted comment has been added, the empty-state controller is told to
        // restore; the parent index from the superclass is returned unchanged.
        detailAdapter = new CustomDetailHFAdapter(host.getActivity(), recyclerView) {
            @Override
            public int addLocalDiscuss(DiscussBean discuss) {
                int parentIndex = super.addLocalDiscuss(discuss);
                commentController.restore();
                return parentIndex;
            }
        };
        detailAdapter.setSupportOpposeParam(supportOpposeParam);//点赞顶参数传入
        detailAdapter.setStatTag("评论列表页");
        detailAdapter.setDiscussListener(host);
        detailAdapter.scrollPosition(new RecyclerViewScroller(recyclerView));
        // The lambda reads commentEnabled on each call, so it returns the value stored by the
        // constructor.
        detailAdapter.setDisableStepListener(() -> commentEnabled);
        detailAdapter.setExpandable(true);
        detailAdapter.setupStatistics(recyclerView, "竖版短视频内页", "短视频", "评论列表页", host.getSourcePage());
        mvcHelper.setAdapter(detailAdapter);
        mvcHelper.setOnStateChangeListener(refreshListener);
        // The refresh starts last, so the adapter and refreshListener are already in place when
        // the data arrives.
        mvcHelper.refresh();
    }

    /**
     * The impl view's parent must use FrameLayout.LayoutParams, or the casts throw
     * ClassCastException. In landscape the content view is given the very same params object as
     * the impl view, with RIGHT gravity. In portrait each view keeps its own params and gets TOP
     * gravity.
     */
    private void setViewAlignRight() {
        View view = getPopupImplView();
        View contentView = getPopupContentView();
        if (ScreenUtils2.isLandscape(getContext())) {
            {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.gravity = Gravity.RIGHT;
                view.setLayoutParams(layoutParams);
                contentView.setLayoutParams(layoutParams);
            }


        } else {
            {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.gravity = Gravity.TOP;
                view.setLayoutParams(layoutParams);
            }
            {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                layoutParams.gravity = Gravity.TOP;
                contentView.setLayoutParams(layoutParams);
            }

        }
    }

    @Override
    public BaseDetailHFAdapter getDetailAdapter() {
        return detailAdapter;
    }

    public String getDiscussKey() {
        return discussKey;
    }

    /**
     * Landscape gives 0. In portrait a positive preset wins; otherwise, with a host, the height is
     * a 16:9 area across the screen width. For example, a width of 1080 gives (int) 607.5 = 607.
     */
    @Override
    public int getMarginTopHeight() {
        if (ScreenUtils2.isLandscape(getContext())) {
            return 0;
        }
        if (presetTopHeight > 0) {
            return presetTopHeight;
        }
        if (host != null) {
            return (int) (ScreenUtils2.getScreenWidth() * 9f / 16f);
        }
        return 0;
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public int getMaxHeight() {
        if (ScreenUtils2.isLandscape(getContext())) {
            return ScreenUtils2.getScreenHeight();
        }
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        // In landscape the popup takes half the screen width, for example 2340 / 2 = 1170 pixels,
        // to match its right alignment.
        if (ScreenUtils2.isLandscape(getContext())) {
            return ScreenUtils2.getScreenWidth() / 2;
        }
        return super.getMaxWidth();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.fragment_equipment_discuss;
    }

    /**
     * The null check covers popups built with the Context-only constructor, which never creates an
     * adapter.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (detailAdapter != null) {
            detailAdapter.cancelRequests();
        }
    }

    /**
     * Same as the full constructor; the list starts loading as soon as this returns.
     */
    public static ShortVideoGuessDiscussPopupView create(VideoDetailView2 host, String key, DiscussPositionBean positionBean, int topHeight,
                                                         boolean enabled, VideoItemInfo info) {
        return new ShortVideoGuessDiscussPopupView(host, key, positionBean, topHeight, enabled, info);
    }
}
