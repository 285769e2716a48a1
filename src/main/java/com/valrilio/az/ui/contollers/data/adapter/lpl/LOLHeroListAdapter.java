/*
 * Builds a list where each row is one strategy tab drawn in a CommonExpandMoreLayout with a title
 * bar, a five-column grid of entries and an expand-more footer. setTabList copies the tabs and
 * rebinds. onCreateViewHolder configures each row's layout once, fixing the statistics labels from
 * statisticsType at that moment. onBindViewHolder makes a fresh LOLHeroInnerListAdapter for the
 * row, and bindTabContent fills the title, icon, grid and bottom line from the tab. The
 * innerAdapter field carries the new adapter from onBindViewHolder into bindTabContent, so the two
 * must run in that order.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.lpl.LOLStrategyEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.view.CommonExpandMoreLayout;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class LOLHeroListAdapter extends RecyclerView.Adapter {

    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rows in display order; replaced as a whole by setTabList.
     */
    public List<LOLStrategyEntity.TabListBean> tabList = new ArrayList<>();
    public Context context;
    /**
     * Overwritten on every bind; it only carries the newly made adapter into bindTabContent.
     */
    private LOLHeroInnerListAdapter innerAdapter;
    /**
     * Defaults to empty and is read when row holders are created, so it must be set before the
     * rows first appear to reach them.
     */
    private String statisticsType = "";

    public LOLHeroListAdapter(Context context) {
        this.context = context;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8216, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return tabList.size();
    }

	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(i)}, this, changeQuickRedirect, false, 8215, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Relies on onCreateViewHolder having built this class's ViewHolder.
        final ViewHolder myHolder = (ViewHolder) holder;

        // A new inner adapter per bind keeps each row's grid separate; it must be assigned before
        // bindTabContent, which reads the field.
        innerAdapter = new LOLHeroInnerListAdapter();
        LOLStrategyEntity.TabListBean tabListBean = tabList.get(i);
        // A null tab or a null entry list skips binding, leaving the row's layout as it was last
        // set.
        if (tabListBean != null && tabListBean.list != null) {
            bindTabContent(tabListBean.list, tabListBean, myHolder.layout);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 8214, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflates with the adapter's stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lol_hero_info, viewGroup, false);
        return new ViewHolder(view, statisticsType);
    }

    public void setTabList(List<LOLStrategyEntity.TabListBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8217, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument leaves the list empty.
        tabList.clear();
        if (data != null) {
            tabList.addAll(data);
        }
        notifyDataSetChanged();
    }


    /**
     * 绑定中间的tab区
     */
	@RequiresApi(api = Build.VERSION_CODES.M)
	private void bindTabContent(List<LOLStrategyEntity.ListBean> list, LOLStrategyEntity.TabListBean tabListBean, CommonExpandMoreLayout hotMomentQuickExpLayout) {
        if (PatchProxy.proxy(new Object[]{list, tabListBean, hotMomentQuickExpLayout}, this, changeQuickRedirect, false, 8218, new Class[]{List.class, LOLStrategyEntity.TabListBean.class, CommonExpandMoreLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or missing list clears the layout by passing nulls and no adapter.
        if (list == null || list.isEmpty()) {
            hotMomentQuickExpLayout.setData(null, null, null, null, false);
            return;
        }
        CommonTitleBean topTitleBean = new CommonTitleBean();
        topTitleBean.setTitle(tabListBean.title);
        topTitleBean.setSubTitle(tabListBean.sub_title);

        //外面的page名称需要加上tab名称

        innerAdapter.setFromPage(getPageName() + "_" + tabListBean.title);
        // Night mode as saved in AppThemeModeManager picks title_icon_night, otherwise title_icon.
        topTitleBean.setTitleIcon(AppThemeModeManager.getInstance().isNightModeSaved() ? tabListBean.title_icon_night : tabListBean.title_icon);
        // Five columns per grid row, matching the 5 passed to setData below.
        hotMomentQuickExpLayout.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        // The layout gets a copy of the list, so later changes to the tab's own list don't reach
        // it.
        hotMomentQuickExpLayout.setData(new ArrayList<LOLStrategyEntity.ListBean>(list), innerAdapter, topTitleBean, 5, false);
        hotMomentQuickExpLayout.getBottomLine().setVisibility(View.GONE);
        // The line shows only when the tab fits in one grid row: 5 entries gives true, 6 gives
        // false.
        hotMomentQuickExpLayout.setBottomLineVisibility(list.size() <= 5);
    }

    /**
     * Fixed page label; bindTabContent appends "_" and the tab title, so a tab titled T gives the
     * inner adapter a fromPage of "攻略内页_T".
     */
    private String getPageName() {

        return "攻略内页";
    }

    /**
     * 列表项布局容器
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
        private final CommonExpandMoreLayout layout;

        /**
         * Configures the row once per holder; these settings survive recycling, and statisticsType
         * is fixed into the statistics params here, so a later setStatisticsType only affects
         * holders created afterwards.
         */
        public ViewHolder(View itemView, String statisticsType) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout_lol_hero_list);
            layout.setBottomLineVisibility(false);
            layout.setBottomLineColor(ThemeResolver.getThemeColor(itemView.getContext(), R.attr.bg_color_ffffff_252525));
            layout.setTitleBarHeight(52);
            layout.hideLine();//隐藏横线
            layout.setMoreTextHeight(44, "查看更多", true);
            layout.setCanExpand(true);
            layout.setShowNarrow();
            layout.setStaticPage("攻略内页");
            layout.setStatisticsData(new StatisticsParams().setFrom("攻略内页")
                    .setName("英雄榜单")
                    .setType(statisticsType));
            layout.setTitleTextSize(16);
            layout.setBottomLineHeight(15);
        }


    }
}
