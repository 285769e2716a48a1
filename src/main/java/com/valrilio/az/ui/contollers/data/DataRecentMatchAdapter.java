/*
 * Shows a header with two tabs, hot matches and recently viewed, above a fixed grid of ten match
 * cells and a closing line row. The hot list arrives through notifyDataChanged, which trims it to
 * ten entries and keeps it in hotList. The history list lives in a RecentHotStore fetched by key
 * and grows through onItemClick. Which tab is active is read only from the tab views' selected
 * flags, so onClick, refreshData, binding and click handling all follow that one flag. The header
 * icon opens a tips dialog on the hot tab and a clear-history dialog on the history tab.
 */
package com.valrilio.az.ui.contollers.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.data.RecentHotDataSource;
import com.valrilio.az.entries.data.DataRecentHot;
import com.valrilio.az.entries.data.DataResultEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.az.ui.views.dialog.DataTipsInfoDialog;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DataRecentMatchAdapter extends HFAdapter implements IDataAdapter<List<DataRecentHot>>, View.OnClickListener, HFAdapter.OnItemClickListener {

    public static final int MAX_SIZE = 10;
    /**
     * Passed to every PatchProxy.proxy call; when the proxy reports its result as supported, that
     * result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the match redirect prefix and the sport key used for navigation and statistics.
     */
    private DataChannelHolder params;
    /**
     * Backs the recently-viewed tab and records each opened match; fetched from DataCacheRegistry
     * by the same key as params.
     */
    private RecentHotStore store;
    /**
     * A single header icon with two roles: refreshData swaps its image per tab, and onClick routes
     * taps on it to showTipsOrClearDialog.
     */
    private ImageView deleteIcon;
    private TextView emptyText;
    private TextView tabHot;
    /**
     * Separator icons around the tabs; onClick shows historyLeftIcon alone for the hot tab, and
     * hotRightIcon with historyRightIcon for the history tab.
     */
    private View hotRightIcon;
    private TextView tabHistory;
    private View historyLeftIcon;
    private View historyRightIcon;
    private RecentHotDataSource dataSource;
    Context context;
    /**
     * Current hot matches, at most ten when filled through notifyDataChanged; refilled in place,
     * so the list object itself never changes.
     */
    private List<DataRecentHot> hotList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * The two view types only need to differ; getItemViewTypeHF gives typeLine to position 10 and
     * typeItem to every other position.
     */
    private int typeItem = 1000;
    private int typeLine = 10001;
    /**
     * Text for the tips dialog, taken from the data source on every notifyDataChanged; while it is
     * null the dialog gets empty strings.
     */
    private DataResultEntity.Tip tip;

    public DataRecentMatchAdapter(Context context, RecentHotDataSource recentHotDataSource, String key) {
        // context has to be set before initHeader, which inflates the header from it and leaves
        // the hot tab selected.
        this.context = context;
        this.dataSource = recentHotDataSource;
        this.params = DataCacheRegistry.getChannelHolder(key);
        store = DataCacheRegistry.getRecentHotStore(key);
        initHeader();
        setOnItemClickListener(this);
        inflater = LayoutInflater.from(context);
    }

    private void initHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent; HFAdapter takes it as a header through addHeader.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_data_recent_hot_header, null, false);
        emptyText = view.findViewById(R.id.tv_empty);
        tabHot = view.findViewById(R.id.tv_1);
        tabHot.setOnClickListener(this);
        tabHistory = view.findViewById(R.id.tv_2);
        tabHistory.setOnClickListener(this);
        hotRightIcon = view.findViewById(R.id.iv_1_right);
        historyLeftIcon = view.findViewById(R.id.iv_2_left);
        historyRightIcon = view.findViewById(R.id.iv_2_right);
        deleteIcon = view.findViewById(R.id.iv_delete);
        deleteIcon.setOnClickListener(this);
        addHeader(view);

        // The starting state matches a click on the hot tab: hot selected and bold, only
        // historyLeftIcon shown. So isFirstTabSelected is true before any data arrives.
        tabHot.setSelected(true);
        tabHot.getPaint().setFakeBoldText(true);
        historyLeftIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing forces the two checks to be opposites, but onClick always sets one tab and clears
     * the other.
     */
    private boolean isSecondTabSelected() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7033, new Class[0], Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : tabHistory.isSelected();
    }

    private boolean isFirstTabSelected() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7032, new Class[0], Boolean.TYPE);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : tabHot.isSelected();
    }

    private void showTipsOrClearDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7034, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFirstTabSelected()) {
            String title = "";
            String content = "";
            // A missing tip yields an empty title and content; a null content from the tip is also
            // replaced with an empty string.
            if (tip != null) {
                title = tip.title;
                content = tip.content;
            }
            new DataTipsInfoDialog(ActivityUtils.getActivity(context), title, content != null ? content : "").show();
            StatisticsReporter.onEvent(getPageName(), "点击近期热门提示", new StatisticsParams().setToptab("足球"));
            return;
        }
        // History tab: ask for confirmation before wiping the store.
        if (isSecondTabSelected()) {
            new TwoBtnDialog.Builder(context).setContent("是否清空最近访问历史").setCancelText("取消").setCancelTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff)).setConfirmText("确认").setClickListener(new DialogCallbacks.DualButtonCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Confirm clears the store and redraws only if the history tab is still the one
                // showing. refreshData reads the store directly, so its list argument is not what
                // gets drawn.
                @Override // com.valrilio.az.ui.views.dialog.DialogCallbacks.DualButtonCallback
                public void onRight() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7035, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DataRecentMatchAdapter.this.store.clear2();
                    if (DataRecentMatchAdapter.this.isSecondTabSelected()) {
                        DataRecentMatchAdapter dataRecentMatchAdapter = DataRecentMatchAdapter.this;
                        dataRecentMatchAdapter.refreshData(dataRecentMatchAdapter.store.getHotList(), false, false);
                    }
                }

                // Cancel leaves the store untouched.
                @Override // com.valrilio.az.ui.views.dialog.DialogCallbacks.DualButtonCallback
                public void onLeft() {
                }
            }).setCancelable(true).build().show();
        }
    }

    @Override // com.shizhefei.recyclerview.HFAdapter
    public int getItemCountHF() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7026, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // The count is either 0 or 11, whatever the list size: ten item slots plus the line at
        // position 10. For example, three hot matches still give 11 positions, and slots 3 to 9
        // are drawn as blank cells by onBindViewHolderHF. An empty list removes the grid, leaving
        // only the header and its empty text.
        return (isFirstTabSelected() ? this.hotList : this.store.getHotList()).size() > 0 ? 11 : 0;
    }

    @Override // com.shizhefei.recyclerview.HFAdapter
    public int getItemViewTypeHF(int position) {
        if (position == 10) {
            return this.typeLine;
        }
        return this.typeItem;
    }

    @Override // com.shizhefei.recyclerview.HFAdapter
    public void onBindViewHolderHF(RecyclerView.ViewHolder viewHolder, int position) {
        DataRecentHot dataRecentHot;
        if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 7025, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Slots past the end of the active list make get throw. That exception path draws the
            // blank cells and handles the line row.
            dataRecentHot = isFirstTabSelected() ? this.hotList.get(position) : this.store.getHotList().get(position);
        } catch (Exception e) {
            // Blank cells are made INVISIBLE rather than GONE, so they keep their size in the
            // grid; a LineHolder falls through with nothing bound.
            if (viewHolder instanceof Holder) {
                Holder holder = (Holder) viewHolder;
                holder.titleView.setVisibility(View.INVISIBLE);
                holder.parentView.setVisibility(View.INVISIBLE);
                ((ViewGroup.MarginLayoutParams) holder.titleView.getLayoutParams()).bottomMargin = position > 5 ? ScreenUtils2.dpToPx(viewHolder.itemView.getContext(), 19) : 0;
                return;
            }
            return;
        }
        Holder holder = (Holder) viewHolder;
        // A recycled holder may have been hidden as a blank cell, so its visibility is restored
        // before binding.
        holder.titleView.setVisibility(View.VISIBLE);
        holder.parentView.setVisibility(View.VISIBLE);
        holder.titleView.setText(dataRecentHot.name);
        ((ViewGroup.MarginLayoutParams) holder.titleView.getLayoutParams()).bottomMargin = position > 5 ? ScreenUtils2.dpToPx(viewHolder.itemView.getContext(), 19) : 0;
        ImageLoader.loadImage(holder.logoView, dataRecentHot.logo);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7029, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == this.deleteIcon) {
            showTipsOrClearDialog();
            return;
        }
        // Taps on an already selected tab do nothing. Otherwise the selection, bold text and
        // separator icons are all flipped before refreshData reads the new selection.
        if (view == this.tabHot && !view.isSelected()) {
            this.tabHot.setSelected(true);
            this.tabHot.getPaint().setFakeBoldText(true);
            this.tabHistory.setSelected(false);
            this.tabHistory.getPaint().setFakeBoldText(false);
            this.historyLeftIcon.setVisibility(View.VISIBLE);
            this.historyRightIcon.setVisibility(View.GONE);
            this.hotRightIcon.setVisibility(View.GONE);
            // isHotList true with isNewData false keeps hotList as it is and only redraws.
            refreshData(this.hotList, false, true);
            StatisticsReporter.onEvent(getPageName(), "切换赛事类型", getStatisticsParams().setTab("近期热门"));
        } else {
            if (view != this.tabHistory || view.isSelected()) {
                return;
            }
            this.tabHistory.setSelected(true);
            this.tabHot.setSelected(false);
            this.tabHot.getPaint().setFakeBoldText(false);
            this.tabHistory.getPaint().setFakeBoldText(true);
            this.historyLeftIcon.setVisibility(View.GONE);
            this.historyRightIcon.setVisibility(View.VISIBLE);
            this.hotRightIcon.setVisibility(View.VISIBLE);
            refreshData(this.store.getHotList(), false, false);
            StatisticsReporter.onEvent(getPageName(), "切换赛事类型", getStatisticsParams().setTab("最近查看"));
        }
    }

    @Override // com.shizhefei.recyclerview.HFAdapter
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 7024, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        if (viewType == this.typeLine) {
            return new LineHolder(this.inflater.inflate(R.layout.layout_data_recent_match_line, viewGroup, false));
        }
        return new Holder(this.inflater.inflate(R.layout.layout_data_recent_match, viewGroup, false));
    }

    @Override // com.shizhefei.recyclerview.HFAdapter.OnItemClickListener
    public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder viewHolder, int position) {
        DataRecentHot dataRecentHot;
        if (PatchProxy.proxy(new Object[]{adapter, viewHolder, Integer.valueOf(position)}, this, changeQuickRedirect, false, 7031, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Blank cells and the line row have no entry, so the lookup throws and the click is
            // ignored.
            dataRecentHot = isFirstTabSelected() ? this.hotList.get(position) : this.store.getHotList().get(position);
        } catch (Exception e) {
            return;
        }
        // The target is the channel's redirect prefix with the match's redirect_url appended,
        // opened with the football sport string.
        DataMoreActivity.startWithParams(this.context, "", "", "football", this.params.getRedirectMatchUri() + dataRecentHot.redirect_url, dataRecentHot.name, "数据频道");
        // Every opened match, from either tab, is recorded in the history store.
        this.store.add(dataRecentHot);
        // On the history tab the store has just changed, so the grid is redrawn; the hot tab shows
        // hotList, which store.add does not touch.
        if (!isFirstTabSelected()) {
            notifyDataSetChangedHF();
        }
        StatisticsReporter.onEvent(getPageName(), isFirstTabSelected() ? "点击热门赛事" : "点击近期赛事", getStatisticsParams());
    }

    @Override // com.shizhefei.mvc.IDataAdapter
    public void notifyDataChanged(List<DataRecentHot> list, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{list, Byte.valueOf(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7027, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.tip = this.dataSource.getTip();
        // Lists longer than ten are cut to their first ten through subList, so 15 entries become
        // indices 0 to 9. A null list is passed on and leaves hotList empty. The data is always
        // treated as new hot data, whichever tab is showing.
        refreshData((list == null || list.size() <= 10) ? list : list.subList(0, 10), true, true);
    }

    /**
     * Only a call with isHotList and isNewData both true replaces hotList; tab switches and other
     * calls leave it alone and just redraw. The list argument is read only in that case, since
     * each branch below reads hotList or the store directly.
     */
    public void refreshData(List<DataRecentHot> list, boolean isNewData, boolean isHotList) {
        if (PatchProxy.proxy(new Object[]{list, Byte.valueOf(isNewData ? (byte) 1 : (byte) 0), Byte.valueOf(isHotList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7028, new Class[]{List.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isHotList && isNewData) {
            this.hotList.clear();
            if (list != null) {
                this.hotList.clear();
                this.hotList.addAll(list);
            }
        }
        // The header state follows the selected tab, not isHotList. The empty text checks that
        // tab's list, and the icon drawable is resolved from that tab's theme attribute.
        if (isFirstTabSelected()) {
            this.emptyText.setVisibility(CollectionUtils.isEmpty(this.hotList) ? View.VISIBLE : View.GONE);
            this.emptyText.setText("暂无热门赛事");
            this.deleteIcon.setVisibility(View.VISIBLE);
            this.deleteIcon.setImageResource(ThemeResolver.getThemeResourceId(this.context, R.attr.drawable_data_ic_question_nor));
        } else {
            this.emptyText.setVisibility(CollectionUtils.isEmpty(this.store.getHotList()) ? View.VISIBLE : View.GONE);
            this.emptyText.setText("暂无赛事访问");
            this.deleteIcon.setVisibility(View.VISIBLE);
            this.deleteIcon.setImageResource(ThemeResolver.getThemeResourceId(this.context, R.attr.icon_search_delete_history_all));
        }
        // The redraw comes after the header update, and getItemCountHF picks its list from the
        // same selection.
        notifyDataSetChangedHF();
    }

    public StatisticsParams getStatisticsParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7030, new Class[0], StatisticsParams.class);
        if (proxyResult.isSupported) {
            return (StatisticsParams) proxyResult.result;
        }
        StatisticsParams statisticsParams = new StatisticsParams();
        // Both the sport name and the type come from the channel key held in params; callers chain
        // setTab on the returned object.
        statisticsParams.setToptab(DataFragmentUtils.sportKeyToName(this.params.getKey())).setType(this.params.getKey());
        return statisticsParams;
    }

    private String getPageName() {
        return "数据频道";
    }

    /**
     * The IDataAdapter methods report no data and never empty; the lists this adapter draws are
     * kept in hotList and the store instead.
     */
    @Override
    public List<DataRecentHot> getData() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Holder for a match cell; titleView and parentView are the two views switched between visible
     * and invisible when a slot has no match.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView titleView;
        private View parentView;
        private ImageView logoView;

        public Holder(@NonNull View view) {
            super(view);
            this.titleView = view.findViewById(R.id.tv);
            this.logoView = view.findViewById(R.id.iv);
            this.parentView = view.findViewById(R.id.iv_parent);
        }
    }

    /**
     * Holder for the line row at position 10; nothing is bound to it.
     */
    public static final class LineHolder extends RecyclerView.ViewHolder {
        public LineHolder(@NonNull View view) {
            super(view);
        }
    }
}
