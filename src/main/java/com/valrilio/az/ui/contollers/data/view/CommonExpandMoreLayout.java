/*
 * A titled list block that shows rows in a RecyclerView and offers a "more" control, either at the
 * top or as a bottom footer. Callers configure it first (bottom placement, footer text and height,
 * arrow drawables, statistics data, expand mode), then pass rows through one of the setData
 * variants, which fill the adapter and set which more control is visible. A click on either
 * control goes to onMoreClick: in expand mode it swaps the adapter between the full list and the
 * first limit rows, otherwise it opens the jump URL in WebActivity. Each click also reports an
 * event with the shared statisticsParams.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataBean;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.ShowMoreBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.adapter.BaseCommonExpandMoreAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * dataList holds every row last passed in, while expandedList holds only the first limit rows that
 * setDataWithLimit shows while collapsed; onMoreClick switches the adapter between the two.
 */
public class CommonExpandMoreLayout extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private BaseCommonExpandMoreAdapter adapter;
    private final ArrayList<BaseDataBean> dataList = new ArrayList<>();
    private final ArrayList<BaseDataBean> expandedList = new ArrayList<>();

    private TextView moreTv;
    private TextView expandMoreTv;
    private RecyclerView recyclerView;

    private View lineView;
    private LinearLayout columnLayout;
    private TextView bottomLineView;

    private View expandMoreParent;
    private View expandMoreLine;
    private DataTitleBar dataTitleBar;
    private RelativeLayout titleLayout;

    private boolean fromTeam;
    private boolean expanded;
    private boolean canExpand;
    private boolean bottomMore;

    private String jumpUrl;
    private String staticPage;

    /**
     * Footer text for the collapsed state; setMoreTextHeight replaces it, and initView,
     * applySettings and onMoreClick write it to expandMoreTv.
     */
    private String moreText = "点击展开更多";

    private boolean showNarrow;
    private StatisticsParams statisticsParams = new StatisticsParams();

    public CommonExpandMoreLayout(Context context) {
        super(context);
        init(context);
    }

    public CommonExpandMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout is inflated into this view itself; a subclass that overrides getLayoutId must
        // keep every id looked up below, since the setup that follows calls methods on these views
        // directly.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this);

        titleLayout = view.findViewById(R.id.rl_top);
        moreTv = view.findViewById(R.id.tv_more);
        lineView = view.findViewById(R.id.line);
        columnLayout = view.findViewById(R.id.ll_column);
        expandMoreTv = view.findViewById(R.id.tv_expand_more);
        expandMoreParent = view.findViewById(R.id.ll_expand_more_parent);
        expandMoreLine = view.findViewById(R.id.expand_more_line);
        recyclerView = view.findViewById(R.id.recycler_view);
        bottomLineView = view.findViewById(R.id.tv_bottom_line);

        dataTitleBar = view.findViewById(R.id.data_titlebar);

        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not scroll by itself and scrolls together with
        // the container that holds it.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context.getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        bindListeners();
    }

    private void bindListeners() {
        expandMoreParent.setOnClickListener(this);
        moreTv.setOnClickListener(this);
    }

    /**
     * 某些children有列表展示在column中，需要手动添加到该容器中
     */
    public void addColumnView(View child) {
        columnLayout.addView(child);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The top "more" text and the bottom footer share one handler, so both act the same way.
        if (id == R.id.ll_expand_more_parent || id == R.id.tv_more) {
            onMoreClick();
        }
    }

    public int getLayoutId() {
        return R.layout.common_expand_more;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 设置可以展开收起
     */
    public void setCanExpand(boolean canExpand) {
        this.canExpand = canExpand;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 设置数据-通常的使用
     *
     * @param data         数据
     * @param commonTitle  title数据
     * @param commonMore   更多链接
     * @param fromTeamPage 是否来自于球队资料页
     */
    public void setData(List<? extends BaseDataBean> data, BaseCommonExpandMoreAdapter adapter,
                        CommonTitleBean commonTitle, ShowMoreBean commonMore, boolean fromTeamPage) {
        // Null or empty data hides the whole block and returns before any field changes, so the
        // previous adapter and rows stay in place.
        if (CollectionUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        fromTeam = fromTeamPage;
        this.adapter = adapter;

        // 设置列表数据
        dataList.clear();
        dataList.addAll(data);

        // bottomMore must be set before this call; it picks the footer or the top text as the one
        // visible more control and hides the other.
        if (bottomMore) {
            moreTv.setVisibility(GONE);
            if (commonMore == null) {
                expandMoreParent.setVisibility(GONE);
                expandMoreLine.setVisibility(GONE);
            } else {
                // With showNarrow on, the footer's right drawable is replaced by the narrow down
                // arrow taken from the current theme.
                if (showNarrow) {
                    Drawable drawable = ThemeResolver.getThemeDrawableOrNull(getContext(),
                            R.attr.data_lpl_more_down_narrow);
                    expandMoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                expandMoreParent.setVisibility(VISIBLE);
                expandMoreLine.setVisibility(VISIBLE);
                expandMoreTv.setText(commonMore.getTitle());
                setJumpUrl(commonMore.getUrl());
            }
        } else {
            if (commonMore == null) {
                moreTv.setVisibility(GONE);
            } else {
                moreTv.setVisibility(VISIBLE);
                moreTv.setText(commonMore.getTitle());
                setJumpUrl(commonMore.getUrl());
            }
            expandMoreParent.setVisibility(GONE);
            expandMoreLine.setVisibility(GONE);
        }

        // This variant has no limit, so every row in dataList is shown at once and expandedList is
        // not refilled here.
        recyclerView.setAdapter(this.adapter);
        this.adapter.setItems(dataList);

        // The reported name comes from the title, and the URL is whatever jumpUrl holds after the
        // branch above, which is the value from an earlier call when commonMore is null.
        if (statisticsParams != null) {
            if (commonTitle != null) {
                statisticsParams.setName(commonTitle.getTitle());
            }
            statisticsParams.setUrl(getJumpUrl());
        }
        dataTitleBar.setFromTeam(fromTeamPage);
        dataTitleBar.setStatisticsData(statisticsParams);
        dataTitleBar.setUp(commonTitle);
    }

    /** setData with a limit on the rows shown, for a plain List. */
    public void setData(List<? extends BaseDataBean> data, BaseCommonExpandMoreAdapter adapter,
                        CommonTitleBean commonTitle, int limit, boolean fromTeamPage) {
        // The rows are copied into an ArrayList to fit the other method's parameter type; null is
        // passed through so the empty check there hides the block.
        setDataWithLimit(data == null ? null : new ArrayList<BaseDataBean>(data), adapter, commonTitle, limit, fromTeamPage);
    }

    /**
     * 设置数据-limit
     *
     * @param data         数据
     * @param commonTitle  title数据
     * @param limit        显示条数
     * @param fromTeamPage 是否来自于球队资料页
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setDataWithLimit(ArrayList<? extends BaseDataBean> data, BaseCommonExpandMoreAdapter adapter,
                                 CommonTitleBean commonTitle, int limit, boolean fromTeamPage) {
        if (CollectionUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        fromTeam = fromTeamPage;
        dataTitleBar.setFromTeam(fromTeamPage);
        if (statisticsParams != null) {
            if (commonTitle != null) {
                statisticsParams.setName(commonTitle.getTitle());
            }
            dataTitleBar.setStatisticsData(statisticsParams);
        }
        dataTitleBar.setUp(commonTitle);

        this.adapter = adapter;
        dataList.clear();
        dataList.addAll(data);

        // The footer appears only when there are more rows than limit. With 8 rows and limit 5,
        // the footer shows and rows 0 to 4 are displayed; with 5 rows and limit 5, the footer is
        // hidden and all 5 are shown.
        if (data.size() <= limit) {
            expandMoreParent.setVisibility(GONE);
            expandMoreLine.setVisibility(GONE);
            recyclerView.setAdapter(adapter);
            // Here the adapter receives the caller's list itself rather than dataList.
            adapter.setItems(data);
        } else {
            if (showNarrow) {
                Drawable drawable = ThemeResolver.getThemeDrawableOrNull(getContext(),
                        R.attr.data_lpl_more_down_narrow);
                expandMoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
            expandMoreParent.setVisibility(VISIBLE);
            expandMoreLine.setVisibility(VISIBLE);

            expandedList.clear();
            // Because size is greater than limit in this branch, indexes 0 to limit-1 always
            // exist; a limit of 0 leaves the list empty until it is expanded.
            for (int i = 0; i < limit; i++) {
                BaseDataBean summonerVo = data.get(i);
                expandedList.add(summonerVo);
            }

            recyclerView.setAdapter(adapter);
            adapter.setItems(expandedList);
        }

        // Each new data set therefore starts collapsed, and the footer shows the current moreText.
        initView();
    }

    /**
     * 只展示头部
     */
    public void setTitleData(CommonTitleBean commonTitle, boolean fromTeamPage) {
        // Only the title is shown: rows are cleared, but the old adapter stays attached and is
        // emptied so that no stale rows remain.
        setVisibility(VISIBLE);
        expandMoreParent.setVisibility(GONE);
        expandMoreLine.setVisibility(GONE);
        dataTitleBar.setFromTeam(fromTeamPage);
        if (statisticsParams != null) {
            if (commonTitle != null) {
                statisticsParams.setName(commonTitle.getTitle());
            }
            dataTitleBar.setStatisticsData(statisticsParams);
        }
        dataTitleBar.setUp(commonTitle);
        dataList.clear();
        if (adapter != null) {
            adapter.setItems(dataList);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onMoreClick() {
        // In expand mode the click toggles the expanded state; otherwise it always opens the web
        // page.
        if (canExpand) {
            expanded = !expanded;
            String pageName = (fromTeam ? "球队资料页" : "球员资料页");
            // staticPage overrides the page name only for the expand and collapse events; the jump
            // branch below always uses the team or player name.
            if (!TextUtils.isEmpty(staticPage)) {
                pageName = staticPage;
            }
            if (expanded) {
                // Expanding shows every row in dataList, and collapsing shows the first limit rows
                // again.
                adapter.setItems(dataList);
                expandMoreTv.setText("点击收起更多");
                StatisticsReporter.trackEvent(pageName, "展开更多", statisticsParams);
            } else {
                adapter.setItems(expandedList);
                expandMoreTv.setText(moreText);
                StatisticsReporter.trackEvent(pageName, "收起更多", statisticsParams);
            }
            // The arrow follows the new state: pointing up when expanded and down when collapsed.
            if (showNarrow) {
                Drawable drawable = null;
                if (expanded) {
                    drawable = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.data_lpl_more_up_narrow);
                } else {
                    drawable = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.data_lpl_more_down_narrow);
                }
                expandMoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }

        } else {
            String pageName = fromTeam ? "球队资料页" : "球员资料页";
            StatisticsReporter.trackEvent(pageName, "查看更多", statisticsParams);
            // The page opened is the URL from the latest setJumpUrl or setData call.
            WebParameter webParameter = new WebParameter(getJumpUrl());
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("web_parameter", webParameter);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public void hideTitleBar() {
        // Hides the title container, the title inside the bar, and the divider line together;
        // showTitleBar restores all three.
        titleLayout.setVisibility(GONE);
        dataTitleBar.hideTitle();
        lineView.setVisibility(GONE);
    }

    public void showTitleBar() {
        titleLayout.setVisibility(VISIBLE);
        dataTitleBar.showTitle();
        lineView.setVisibility(VISIBLE);
    }

    public void hideLine() {
        lineView.setVisibility(GONE);
    }

    public View getLine() {
        return lineView;
    }

    public View getBottomLine() {
        return expandMoreLine;
    }

    public void setTitleBgColor(int color) {
        titleLayout.setBackgroundColor(color);
    }

    public TextView getTitleView() {
        return dataTitleBar.getTitleView();
    }

    public boolean isBottomMore() {
        return bottomMore;
    }

    public void setBottomMore(boolean bottomMore) {
        this.bottomMore = bottomMore;
    }

    public void setBottomLineVisibility(boolean visible) {
        bottomLineView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBottomLineHeight(int height) {
        // The height argument is in dp and is converted to pixels for the current screen.
        bottomLineView.getLayoutParams().height = ScreenUtils2.dpToPx(getContext(), height);
    }

    public void setBottomLineColor(int color) {
        bottomLineView.setBackgroundColor(color);
    }

    public void setTitleTextSize(int size) {
        dataTitleBar.getTitleView().setTextSize(size);
    }

    public TextView getExpandMoreTv() {
        return expandMoreTv;
    }

    public void setTitleBarHeight(int titleBarHeight) {
        if (titleLayout != null) {
            titleLayout.getLayoutParams().height = ScreenUtils2.dpToPx(getContext(), titleBarHeight);
        }
    }

    /**
     * Height is in dp. The new text is not shown until initView, applySettings or the next
     * collapse writes it, and showNarrow only takes effect from the next setData or click.
     */
    public void setMoreTextHeight(int height, String text, boolean showNarrow) {
        expandMoreParent.getLayoutParams().height = ScreenUtils2.dpToPx(getContext(), height);
        this.moreText = text;
        this.showNarrow = showNarrow;
    }

    public void setRecyclerViewMargin(int left, int top, int right, int bottom) {
        // The cast requires the RecyclerView's parent in the layout to be a LinearLayout; any
        // other parent throws ClassCastException. Margins are in pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;
        recyclerView.setLayoutParams(layoutParams);
    }

    public void setShowNarrow() {
        this.showNarrow = true;
    }

    public void setStatisticsData(StatisticsParams params) {
        if (params == null) {
            return;
        }

        // The values are copied into a new object, so later changes to the caller's object do not
        // reach the reported events; an empty name or url is left unset instead of being copied.
        StatisticsParams tempParams = new StatisticsParams();
        tempParams.setId(params.id);
        tempParams.setTid(params.tid);
        tempParams.setTab(params.tab);
        tempParams.setType(params.type);
        if (!TextUtils.isEmpty(params.name)) {
            tempParams.setName(params.name);
        }
        if (!TextUtils.isEmpty(params.url)) {
            tempParams.setUrl(params.url);
        }
        statisticsParams = tempParams;
    }

    public void setStaticPage(String staticPage) {
        this.staticPage = staticPage;
    }

    /** Starts the block collapsed, its footer showing the current "more" text. */
    public void initView() {
        // Only the flag and the text are reset; the adapter's rows are left unchanged, so callers
        // use this right after setting the collapsed rows.
        expanded = false;
        expandMoreTv.setText(moreText);
    }

    /** Shows the settings made so far (footer text and height) on the views. */
    public void applySettings() {
        // Writes the text that matches the current state, so a new moreText shows up without
        // resetting the state, and the layout request applies the footer height set earlier.
        expandMoreTv.setText(expanded ? "点击收起更多" : moreText);
        expandMoreParent.requestLayout();
    }
}
