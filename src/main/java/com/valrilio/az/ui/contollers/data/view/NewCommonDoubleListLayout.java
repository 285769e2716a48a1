/*
 * Holds two RecyclerViews, a left one and a main one, under a title, a header row of column views
 * and an optional "more" link. Callers pass their own adapters and data through setDoubleListData
 * or setDoubleListDataWithMore. The layout copies the data into leftDataList and rightDataList,
 * which toggleCollapse later slices and the overridden setVisibility checks. With a ShowMoreBean,
 * clicking the link either flips the bean's collapse flag and re-slices both lists, or opens
 * WebActivity on the bean's URL. Setup must happen before any click, because the click path reads
 * the adapters and the bean that those setters store.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataBean;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.ShowMoreBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.adapter.BaseCommonDoubleListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewCommonDoubleListLayout extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until one of the setDoubleList methods runs; it also supplies the layout manager
     * whose span count toggleCollapse changes.
     */
    private BaseCommonDoubleListAdapter leftAdapter;
    private Context mContext;
    private BaseCommonDoubleListAdapter rightAdapter;
    private TextView vBottomLine;
    private View vExpandLine;
    private LinearLayout vHeader;
    /**
     * Set only through setJumpUrl, which setDoubleListDataWithMore calls with a non-null bean's
     * URL. A later call with a null bean keeps the old value.
     */
    private String mJumpUrl;
    private ShowMoreBean showMoreBean;
    /**
     * Copies of the last accepted data. toggleCollapse slices them, and setVisibility refuses
     * VISIBLE while rightDataList is empty.
     */
    private ArrayList<BaseDataBean> leftDataList = new ArrayList<>();
    private ArrayList<BaseDataBean> rightDataList = new ArrayList<>();
    private TextView tvTitle;
    private DataTitleBar vDataTitleBar;
    private RecyclerView vLeftRecyclerView;
    private TextView vMoreText;
    private RecyclerView vRecyclerView;

    public NewCommonDoubleListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewCommonDoubleListLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10134, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mContext = context;
        // Passing this as the root attaches the inflated children directly to this layout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.new_common_double_list, this);
        this.tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        this.vDataTitleBar = (DataTitleBar) rootView.findViewById(R.id.dtb_title);
        // The title bar stays hidden until setTitleBar is called.
        this.vDataTitleBar.setVisibility(View.GONE);
        this.vExpandLine = rootView.findViewById(R.id.expand_more_line);
        this.vBottomLine = (TextView) rootView.findViewById(R.id.tv_bottom_line);
        this.vHeader = (LinearLayout) rootView.findViewById(R.id.ll_column);
        this.vMoreText = (TextView) rootView.findViewById(R.id.tv_expand_more);
        this.vLeftRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_left);
        // Turning off nested scrolling keeps the two lists from taking part in nested scrolling
        // with an outer scrolling parent.
        this.vLeftRecyclerView.setNestedScrollingEnabled(false);
        this.vRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        this.vRecyclerView.setNestedScrollingEnabled(false);
        initListeners();
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10136, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.vMoreText.setOnClickListener(this);
    }

    public void setJumpUrl(String url) {
        this.mJumpUrl = url;
    }

    public String getJumpUrl() {
        return this.mJumpUrl;
    }

    public RecyclerView getLeftRecyclerView() {
        return this.vLeftRecyclerView;
    }

    public RecyclerView getRecyclerView() {
        return this.vRecyclerView;
    }

    /**
     * Each call appends another column view. Nothing here removes columns, so repeated calls add
     * to the header row.
     */
    public void addColumnView(View columnView) {
        if (!PatchProxy.proxy(new Object[]{columnView}, this, changeQuickRedirect, false, 10137, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.vHeader.addView(columnView);
        }
    }

    public void setTitleBar(CommonTitleBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 10135, new Class[]{CommonTitleBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.vDataTitleBar.setVisibility(View.VISIBLE);
        this.vDataTitleBar.setUp(bean);
    }

    /**
     * Both lists must be non-null and non-empty. Otherwise the view is hidden and the earlier
     * data, adapters and copies stay as they were.
     */
    public void setDoubleListData(ArrayList<? extends BaseDataBean> lData, BaseCommonDoubleListAdapter lAdapter, ArrayList<? extends BaseDataBean> rData, BaseCommonDoubleListAdapter rAdapter, String title) {
        if (PatchProxy.proxy(new Object[]{lData, lAdapter, rData, rAdapter, title}, this, changeQuickRedirect, false, 10138, new Class[]{ArrayList.class, BaseCommonDoubleListAdapter.class, ArrayList.class, BaseCommonDoubleListAdapter.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (rData == null || rData.size() == 0 || lData == null || lData.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        this.tvTitle.setText(title);
        this.leftAdapter = lAdapter;
        this.rightAdapter = rAdapter;
        // The copies are refreshed before the final setVisibility call, so the override sees the
        // new, non-empty rightDataList and lets VISIBLE through.
        this.leftDataList.clear();
        this.leftDataList.addAll(lData);
        this.rightDataList.clear();
        this.rightDataList.addAll(rData);
        this.vLeftRecyclerView.setLayoutManager(this.leftAdapter.getLayoutManager());
        this.vLeftRecyclerView.setHasFixedSize(true);
        this.vLeftRecyclerView.setAdapter(this.leftAdapter);
        // The adapters receive the caller's lists, not the internal copies.
        this.leftAdapter.setItems(lData);
        this.vRecyclerView.setLayoutManager(this.rightAdapter.getLayoutManager());
        this.vRecyclerView.setHasFixedSize(true);
        this.vRecyclerView.setAdapter(this.rightAdapter);
        this.rightAdapter.setItems(rData);
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like setDoubleListData, and also sets up the "more" link and collapsing from moreBean.
     * A null moreBean hides the link and its separator line.
     */
    public void setDoubleListDataWithMore(List<? extends BaseDataBean> lData, BaseCommonDoubleListAdapter lAdapter, List<? extends BaseDataBean> rData, BaseCommonDoubleListAdapter rAdapter, String title, ShowMoreBean moreBean) {
        if (PatchProxy.proxy(new Object[]{lData, lAdapter, rData, rAdapter, title, moreBean}, this, changeQuickRedirect, false, 10139, new Class[]{List.class, BaseCommonDoubleListAdapter.class, List.class, BaseCommonDoubleListAdapter.class, String.class, ShowMoreBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (rData == null || rData.size() == 0 || lData == null || lData.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        this.tvTitle.setText(title);
        this.showMoreBean = moreBean;
        this.leftAdapter = lAdapter;
        this.rightAdapter = rAdapter;
        this.leftDataList.clear();
        this.leftDataList.addAll(lData);
        this.rightDataList.clear();
        this.rightDataList.addAll(rData);
        if (moreBean == null) {
            this.vMoreText.setVisibility(View.GONE);
            this.vExpandLine.setVisibility(View.GONE);
        } else {
            this.vExpandLine.setVisibility(View.VISIBLE);
            this.vMoreText.setVisibility(View.VISIBLE);
            String moreText = moreBean.getTitle();
            this.vMoreText.setText(moreText);
            String url = moreBean.getUrl();
            setJumpUrl(url);
        }
        this.vLeftRecyclerView.setLayoutManager(this.leftAdapter.getLayoutManager());
        this.vLeftRecyclerView.setAdapter(this.leftAdapter);
        this.vRecyclerView.setLayoutManager(this.rightAdapter.getLayoutManager());
        this.vRecyclerView.setAdapter(this.rightAdapter);
        // When collapsing applies, toggleCollapse(true) fills both adapters from the copies
        // according to the bean's stored state. The else branch shows the full lists.
        if (isCollapsible()) {
            toggleCollapse(true);
        } else {
            // Collapsing is enabled but the left list is too short to collapse, so the link is
            // hidden because there is nothing to expand. For example, with a limit of 5 and 5 left
            // items, 5 > 5 is false, so the link is hidden.
            if (moreBean != null && moreBean.isCollapseEnable()) {
                this.vExpandLine.setVisibility(View.GONE);
                this.vMoreText.setVisibility(View.GONE);
            }
            this.leftAdapter.setItems(lData);
            this.rightAdapter.setItems(rData);
        }
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, 10146, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any VISIBLE request becomes GONE while no right-side data has been accepted. Every other
        // visibility value passes through unchanged.
        if (visibility == View.VISIBLE && (this.rightDataList == null || this.rightDataList.size() == 0)) {
            super.setVisibility(View.GONE);
        } else {
            super.setVisibility(visibility);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden bottom line takes no space.
     */
    public void setBottomLineVisibility(boolean isVisibility) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(isVisibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10145, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.vBottomLine.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Needs showMoreBean and both adapters to be set. Collapsed, each list shows its first
     * rowCountLimit items with that many spans. Expanded, it shows every item with one span per
     * item. The new state is written back to the bean, and the link text is updated to match.
     */
    private void toggleCollapse(boolean isInit) {
        String text;
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isInit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10142, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int rowCountLimit = this.showMoreBean.getRowCountLimit();
        boolean isCollapse = this.showMoreBean.isCollapse();
        // On init the stored state is applied as is; on a click it is flipped
        if (isInit ? !isCollapse : isCollapse) {
            this.showMoreBean.setCollapse(false);
            this.leftAdapter.getLayoutManager().setSpanCount(this.leftDataList.size());
            this.leftAdapter.setItems(this.leftDataList);
            this.rightAdapter.getLayoutManager().setSpanCount(this.rightDataList.size());
            this.rightAdapter.setItems(this.rightDataList);
            text = "收起";
        } else {
            this.showMoreBean.setCollapse(true);
            this.leftAdapter.getLayoutManager().setSpanCount(rowCountLimit);
            this.leftAdapter.setItems(this.leftDataList.subList(0, rowCountLimit));
            this.rightAdapter.getLayoutManager().setSpanCount(rowCountLimit);
            this.rightAdapter.setItems(this.rightDataList.subList(0, rowCountLimit));
            text = "查看更多";
        }
        this.vMoreText.setText(text);
    }

    /**
     * True only with a bean that allows collapsing and a left list strictly longer than its row
     * limit. The size of the right list is not checked here.
     */
    private boolean isCollapsible() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10141, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.showMoreBean != null && this.showMoreBean.isCollapseEnable() && this.leftDataList.size() > this.showMoreBean.getRowCountLimit();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10140, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the expand link is handled; clicks on any other view are ignored.
        switch (view.getId()) {
            case R.id.tv_expand_more:
                // When collapsing applies, the link toggles the lists instead of navigating.
                if (isCollapsible()) {
                    toggleCollapse(false);
                    return;
                }
                // Opens WebActivity with the jump URL wrapped in a WebParameter under the
                // "web_parameter" extra.
                WebParameter parameter = new WebParameter(getJumpUrl());
                Intent intent = new Intent(this.mContext, WebActivity.class);
                intent.putExtra("web_parameter", parameter);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext
                // is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.mContext.startActivity(intent);
                return;
            default:
                return;
        }
    }

    /**
     * showTitle and hideTitle only change the title's visibility; the setDoubleList methods still
     * set its text while it is hidden.
     */
    public void showTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.tvTitle.setVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10144, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.tvTitle.setVisibility(View.GONE);
    }
}
