/*
 * Shows a team statistics section whose progress rows can collapse to the first five and expand to
 * the full list. setData copies the items into allItems and derives limitedItems from them. Only
 * the first setData call decides whether the expand row is visible; later calls keep the current
 * expanded state and only swap the data. Clicking the expand row switches between the two lists
 * and flips expanded, while the separate see-more text forwards to SeeMoreListener. The expand and
 * collapse labels are read when first shown and on each toggle, so they should be set before
 * setData.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.view;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.count.basketball.CommonProgressBean;
import com.valrilio.az.entries.detail.count.basketball.CountTeamHeadBean;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队统计，可展开收起
 */
public class TeamStatisticsLayout extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TeamStatisticsLayout(Context context) {
        super(context);
        init(context);
    }

    private TextView titleView;
    private TextView titleLine;
    private TextView seeMoreText;
    private RelativeLayout moreLayout;
    private TextView extendText;
    private ImageView arrowView;
    private CommonCountTeamHeadLayout teamHeadLayout;
    private ProgressListView progressListView;
    private Drawable downArrow;
    private Drawable upArrow;
    /**
     * Set by the first setData. From then on the expand row's visibility and label are not
     * recomputed by setData.
     */
    private boolean initialized;
    private View edgeLine;
    /**
     * Holds forceCollapse from the latest setData. It must be assigned before buildLimitedItems
     * runs, because that method reads it.
     */
    private boolean collapsible;
    private View line;
    private String extendStr = "查看全部球队统计";
    private String packUpStr = "收起";
    /**
     * Either a new five-element list or the same instance as allItems.
     */
    private List<CommonProgressBean> limitedItems;
    /**
     * Reused across calls: it is cleared and refilled by setData, so a limitedItems that aliases
     * it sees the new rows.
     */
    private final List<CommonProgressBean> allItems = new ArrayList<>();
    private SeeMoreListener seeMoreListener;
    private boolean expanded;

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14521, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_team_statistics, this);
        titleView = view.findViewById(R.id.tv_title);
        titleLine = view.findViewById(R.id.title_line);
        seeMoreText = view.findViewById(R.id.tv_more);
        moreLayout = view.findViewById(R.id.rl_more);
        edgeLine = view.findViewById(R.id.line_edge);
        extendText = view.findViewById(R.id.tv_extend);
        arrowView = view.findViewById(R.id.iv_arrow);
        downArrow = ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_ic_nba_down_arrow);
        upArrow = ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_ic_nba_up_arrow);
        teamHeadLayout = view.findViewById(R.id.team_head_layout);
        progressListView = view.findViewById(R.id.progress_list_view);
        line = view.findViewById(R.id.line);
        DetailParamsModel paramsModel = ManagerLocator.findDetailParams(context);
        if (paramsModel != null && paramsModel.isHomeAtLeft()) {
            progressListView.setHomeAtLeft(true);
        }
        moreLayout.setOnClickListener(this);
        seeMoreText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14524, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Collapsing shows limitedItems with the down arrow and the expand label; expanding shows
        // allItems with the up arrow and the collapse label. expanded flips afterwards, so it
        // always describes the state just shown.
        if (v == moreLayout) {
            if (expanded) {
                extendText.setText(extendStr);
                arrowView.setImageDrawable(downArrow);
                progressListView.setData(limitedItems);
            } else {
                extendText.setText(packUpStr);
                arrowView.setImageDrawable(upArrow);
                progressListView.setData(allItems);
            }
            expanded = !expanded;
        } else if (v == seeMoreText) {
            if (seeMoreListener != null) {
                seeMoreListener.onSeeMoreClick();
            }
        }
    }

    public void setBottomLineVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14525, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        line.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Changing this does not update text already on screen; the new label appears on the next
     * first-time setData or toggle.
     */
    public void setExtendStr(String extendStr) {
        this.extendStr = extendStr;
    }

    public void setOnSeeMoreClickListener(SeeMoreListener seeMoreListener) {
        this.seeMoreListener = seeMoreListener;
    }

    public void setPackUpStr(String packUpStr) {
        this.packUpStr = packUpStr;
    }

    public void setSeeMoreVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14526, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        seeMoreText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleLineVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14527, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        titleLine.setVisibility(visible ? VISIBLE : GONE);
    }

    public TeamStatisticsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setData(String title, CountTeamHeadBean headBean1, CountTeamHeadBean headBean2, List<CommonProgressBean> items, boolean forceCollapse) {
        if (PatchProxy.proxy(new Object[]{title, headBean1, headBean2, items, new Byte(forceCollapse ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14522, new Class[]{String.class, CountTeamHeadBean.class, CountTeamHeadBean.class, List.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The section is hidden only when all three inputs are null; an empty list with team heads
        // still shows.
        if (items == null && headBean1 == null && headBean2 == null) {
            setVisibility(GONE);
            return;
        }
        collapsible = forceCollapse;
        setVisibility(VISIBLE);
        titleView.setText(title);
        teamHeadLayout.setTeams(headBean1, headBean2);
        allItems.clear();
        if (items != null) {
            allItems.addAll(items);
        }
        // limitedItems is the first 5 items when collapsible with more than 5 items, otherwise
        // the full list.
        buildLimitedItems();
        // On later calls the expanded state wins. When collapsed, limitedItems is shown only if
        // collapsible, otherwise the full list.
        if (initialized) {
            if (expanded) {
                progressListView.setData(allItems);
            } else {
                List<CommonProgressBean> data = collapsible ? limitedItems : allItems;
                progressListView.setData(data);
            }
        } else {
            // First call example: collapsible with 8 items shows the expand row, hides the edge
            // line and lists 5 rows. With exactly 5 items the expand row stays hidden, because 5
            // is not greater than 5.
            if (collapsible && allItems.size() > 5) {
                extendText.setText(extendStr);
                moreLayout.setVisibility(VISIBLE);
                edgeLine.setVisibility(GONE);
                progressListView.setData(limitedItems);
            } else {
                moreLayout.setVisibility(GONE);
                edgeLine.setVisibility(VISIBLE);
                progressListView.setData(allItems);
            }
            initialized = true;
            // performClick runs onClick while expanded is still false, so it takes the expanding
            // branch: the collapse label and up arrow are set, all items are shown, and expanded
            // becomes true.
            if (forceCollapse) {
                moreLayout.performClick();
            }
        }
    }

    /**
     * 可收起且超过 5 条时，取前 5 条作为收起后的数据
     */
    private void buildLimitedItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For example, 7 items produce a new list of indices 0–4. Any other case makes
        // limitedItems the same instance as allItems, so later changes to allItems show through.
        if (collapsible && allItems.size() > 5) {
            ArrayList<CommonProgressBean> list = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                list.add(allItems.get(i));
            }
            limitedItems = list;
        } else {
            limitedItems = allItems;
        }
    }

    /**
     * Called only when the see-more text is clicked and a listener has been set; with no listener
     * the click is ignored.
     */
    public interface SeeMoreListener {
        /**
         * 点击查看全部
         */
        void onSeeMoreClick();
    }
}
