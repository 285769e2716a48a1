/*
 * Shows a popup with the discussion list for one video, placed below the player in portrait and on
 * the right half in landscape. The full constructor stores the fragment, key, target position and
 * options, then calls initViews, which wires views, an MVCHelper backed by DiscussDataSource, the
 * section adapter and refresh listener, and starts the first refresh; setViewAlignRight then
 * positions the popup. When a refresh ends, the listener scrolls to the comment named by
 * positionBean, asks the fragment to reply there, clears positionBean and updates the title count.
 * Back and input-bar clicks go to the fragment, and dismissing cancels the adapter's requests.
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
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;
import com.valrilio.az.ui.adapters.CustomDetailHFAdapter;
import com.valrilio.az.ui.contollers.detail.SupportOpposeIconCache;
import com.valrilio.az.ui.contollers.equipment.DetailAdapterProvider;
import com.valrilio.az.ui.contollers.equipment.RecyclerViewScroller;
import com.valrilio.az.ui.contollers.equipment.base.BaseShortVideoDiscussPopupView;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.CommentEmptyController;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.az.utils.ScreenUtils2;

public class ShortVideoDiscussPopupView extends BaseShortVideoDiscussPopupView implements DetailAdapterProvider {
    /**
     * Passed both to the data source and to the fragment's reply dialog, so both address the same
     * discussion.
     */
    private String discussKey;
    /**
     * Target comment to scroll to; it is consumed and nulled by the first finished refresh.
     */
    private DiscussPositionBean positionBean;
    private ShortVideoPortraitFragment fragment;
    private RecyclerView recyclerView;
    private View discussLayout;
    private ImageButton backButton;
    private TextView titleView;
    private TextView inputText;

    private MVCHelper<DetailData> mvcHelper;
    private CustomDetailHFAdapter detailAdapter;
    private CustomDetailHFAdapter.DetailAdvSectionAdapter advSectionAdapter;
    /**
     * A positive value overrides the computed 16:9 gap in getMarginTopHeight.
     */
    private int topMarginHeight;
    private boolean enableLocalDiscuss;
    private VideoItemInfo videoInfo;

    /**
     * One instance is shared: the adapter receives it in initViews, and the constructor fills it
     * through the icon cache afterwards.
     */
    private final SupportOpposeParam supportOpposeParam = new SupportOpposeParam();

    public ShortVideoDiscussPopupView(Context context) {
        super(context);
    }

    /**
     * Returns early without a fragment, leaving every view and adapter field null.
     */
    private void initViews() {

        if (fragment == null) {
            return;
        }
        recyclerView = findViewById(R.id.recyclerView);
        discussLayout = findViewById(R.id.detail_discuss_layout);
        backButton = findViewById(R.id.ibt_tool_back);
        titleView = findViewById(R.id.tv_title);
        inputText = findViewById(R.id.detail_discuss_content_tv);
        discussLayout = findViewById(R.id.equipment_discuss_layout);
        backButton.setOnClickListener(clickListener);
        // The listener is bound to the layout assigned last, whose id is the one clickListener
        // checks.
        discussLayout.setOnClickListener(clickListener);

        String hint = ConfigManager.getConfig().getComment().jian_input_tip;
        // An empty configured hint keeps the hint defined in the layout.
        if (!TextUtils.isEmpty(hint)) {
            inputText.setHint(hint);
        }

        RecyclerView recycler = recyclerView;
        final CommentEmptyController emptyController =
                new CommentEmptyController(() -> discussLayout.performClick());
        this.mvcHelper = MvcHelperFactory.create(recycler, recycler, emptyController,
                new MvcHelperFactory.DefaultLoadViewFactory());
        emptyController.setParamsCallback(params -> {
            if (fragment != null) fragment.fillStatisticsLabel(fragment.getCurrentVideo(), params);
        });

        mvcHelper.setDataSource(new DiscussDataSource(getContext(), discussKey,
                17, positionBean));

        // Exceptions thrown while laying out children are printed and swallowed instead of
        // crashing the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            /**防止布局时抛出异常*/
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        final PinnedHeaderItemDecoration decor = new PinnedHeaderItemDecoration.Builder(
                -4097).build();
        recyclerView.addItemDecoration(decor);

        // Adds the local comment through the base adapter, then calls restore on the empty
        // controller, and returns the insertion position unchanged.
        detailAdapter = new CustomDetailHFAdapter(this.fragment.getActivity(),
                recyclerView) {
            @Override
            public int addLocalDiscuss(DiscussBean data) {
                int position = super.addLocalDiscuss(data);
                emptyController.restore();
                return position;
            }
        };
        detailAdapter.setSupportOpposeParam(supportOpposeParam);
        detailAdapter.setStatTag("评论列表页");
        detailAdapter.setDiscussListener(fragment);
        detailAdapter.scrollPosition(new RecyclerViewScroller(recyclerView));
        // Read at call time, so the listener always reports the enableLocalDiscuss value passed to
        // the constructor.
        detailAdapter.setDisableStepListener(() -> enableLocalDiscuss);
        detailAdapter.setupStatistics(recyclerView, "竖版短视频内页", "短视频",
                "评论列表页", fragment.fromSource);
        detailAdapter.setExpandable(true);

        // MVCHelper fills the section adapter, which wraps detailAdapter, rather than
        // detailAdapter directly.
        CustomDetailHFAdapter.DetailAdvSectionAdapter sectionAdapter = advSectionAdapter =
                new CustomDetailHFAdapter.DetailAdvSectionAdapter(getContext(), detailAdapter);
        mvcHelper.setAdapter(sectionAdapter);
        mvcHelper.setOnStateChangeListener(refreshListener);
        // The refresh listener is registered before refreshing so that the first load reaches
        // onStartRefresh and onEndRefresh.
        mvcHelper.refresh();
    }

    /**
     * 横屏时将视图放到右边布局，否则置顶
     */
    private void setViewAlignRight() {
        View imlView = this.getPopupImplView();
        View popupView = this.getPopupContentView();

        // In landscape, both views receive the implementation view's params object with RIGHT
        // gravity; in portrait, each view gets TOP gravity on its own params.
        if (ScreenUtils2.isLandscape(getContext())) {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) imlView.getLayoutParams();
            p.gravity = Gravity.RIGHT;
            imlView.setLayoutParams(p);
            popupView.setLayoutParams(p);
        } else {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) imlView.getLayoutParams();
            p.gravity = Gravity.TOP;
            imlView.setLayoutParams(p);

            p = (FrameLayout.LayoutParams) popupView.getLayoutParams();
            p.gravity = Gravity.TOP;
            popupView.setLayoutParams(p);
        }
    }

    @Override
    public BaseDetailHFAdapter getDetailAdapter() {
        return detailAdapter;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.fragment_equipment_discuss;
    }

    public String getDiscussKey() {
        return discussKey;
    }

    /**
     * @return 评论框上边的间隔距离（需要预留一定的高度，显示视频）
     */
    @Override
    public int getMarginTopHeight() {
        // Landscape leaves no gap. In portrait on a 1080-pixel-wide screen with no override, the
        // gap is 9 * 1080 / 16 = 607.5, truncated to 607; with no override and no fragment, it is
        // 0.
        if (ScreenUtils2.isLandscape(getContext())) {
            return 0;
        }

        int height = 0;
        if (topMarginHeight > 0) {
            height = topMarginHeight;
        } else if (fragment != null) {
            height = (int) (9.0f * ScreenUtils2.getScreenWidth() / 16.0f);
        }
        return height;
    }

    /**
     * 横屏时宽度为屏幕的一半
     */
    @Override
    public int getMaxWidth() {
        if (ScreenUtils2.isLandscape(getContext())) {
            // On a 2400-pixel-wide landscape screen, the popup is capped at 1200 pixels.
            return ScreenUtils2.getScreenWidth() / 2;
        }
        return super.getMaxWidth();
    }

    @Override
    public int getMaxHeight() {
        if (ScreenUtils2.isLandscape(getContext())) {
            return ScreenUtils2.getScreenHeight();
        }
        return super.getMaxHeight();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        if (detailAdapter != null) {
            // Null when initViews returned early, hence the check.
            detailAdapter.cancelRequests();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ibt_tool_back) {
                if (fragment != null) {
                    fragment.closeDiscuss();
                }
            } else if (id == R.id.equipment_discuss_layout) {
                if (fragment != null) {
                    // Forwards the fragment's current discussBean and replyContent with the same
                    // key the list was loaded with.
                    fragment.showDiscussDialog(discussKey,
                            fragment.discussBean, fragment.replyContent,
                            1);
                }
            }
        }
    };

    public static ShortVideoDiscussPopupView create(ShortVideoPortraitFragment fragment,
                                                    String discussKey, DiscussPositionBean positionBean,
                                                    int topMarginHeight, boolean enableLocalDiscuss,
                                                    VideoItemInfo videoInfo) {
        return new ShortVideoDiscussPopupView(fragment, discussKey, positionBean, topMarginHeight, enableLocalDiscuss, videoInfo);
    }

    /**
     * Does nothing before the views exist; null content clears the field.
     */
    public void setInputContent(String content) {
        if (inputText != null) {
            if (content == null) content = "";
            inputText.setText(content);
        }
    }

    OnRefreshStateChangeListener<DetailData> refreshListener =
            new OnRefreshStateChangeListener<DetailData>() {
                @Override
                public void onEndRefresh(IDataAdapter<DetailData> adapter, DetailData data) {
                    onContentLoaded();
                    if (positionBean != null) {
                        // The reply is requested only when scrollToDiscuss returns a non-empty id.
                        String cid = detailAdapter.scrollToDiscuss(positionBean.getId());
                        if (fragment != null && !TextUtils.isEmpty(cid)) {
                            fragment.replyAtPosition(cid, positionBean);
                        }
                        // Cleared so that later refreshes do not scroll or reply again.
                        positionBean = null;
                    }
                    // A zero count leaves the title as it was; a count of 25 shows "25条评论".
                    if (data != null && data.info != null && data.info.all_num != 0) {
                        titleView.setText(data.info.all_num + "条评论");
                    }
                }

                @Override
                public void onStartRefresh(IDataAdapter<DetailData> adapter) {
                    onContentUnloaded();
                }
            };

    public ShortVideoDiscussPopupView(@NonNull ShortVideoPortraitFragment fragment,
                                      String discussKey, DiscussPositionBean positionBean,
                                      int topMarginHeight, boolean enableLocalDiscuss,
                                      VideoItemInfo videoInfo) {
        // Fields are assigned before initViews because it reads the fragment, key, position and
        // local-discuss option.
        super(fragment.getActivity());
        this.discussKey = discussKey;
        this.positionBean = positionBean;
        this.fragment = fragment;
        this.topMarginHeight = topMarginHeight;
        this.enableLocalDiscuss = enableLocalDiscuss;
        this.videoInfo = videoInfo;
        initViews();
        setViewAlignRight();

        // Without videoInfo, the shared param stays as constructed and no icons are bound.
        if(videoInfo != null) {
            SupportOpposeIconCache.getInstance().bindCommentWithParam(getContext(),
                    videoInfo.comment_up, enableLocalDiscuss, supportOpposeParam);
        }
    }
}
