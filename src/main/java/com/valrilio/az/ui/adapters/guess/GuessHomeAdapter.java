/*
 * Feeds a RecyclerView with a header of status labels, curve and record, then the on-sale entries,
 * then a history section header with a tab strip, then the history entries; every row's role is
 * derived from the flat position and the size of saleList. The paging controller pushes pages
 * through notifyDataChanged, which fills the two lists and the history tab types and then rebinds
 * everything. Tab switches come back through onTabChanged, which sets tabChanged so the count and
 * emptiness rules keep the history header on screen, and then passes the tab on to the caller's
 * listener. Tapping an entry reports an analytics event and opens the recommendation reader screen
 * with the row's ids and position.
 */
package com.valrilio.az.ui.adapters.guess;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.entries.guess.GuessHomeListEntry;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.guess.GuessUserCenterEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.guess2.GuessDisplayInfo;
import com.valrilio.az.ui.contollers.guess2.GuessHomeCurveView;
import com.valrilio.az.ui.contollers.guess2.GuessHomeCurveView1;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.az.ui.contollers.guess2.GuessRecordView;
import com.valrilio.az.ui.views.GridSpacingItemDecoration;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class GuessHomeAdapter extends RecyclerView.Adapter implements IDataAdapter<GuessHomeListEntry>, GuessHistoryTabAdapter.OnTabChangedListener {
    private LayoutInflater inflater;
    public Activity activity;
    private GuessUserCenterEntry.DataBean.DataDetail dataDetail;
    /**
     * Selects the alternate header layout, the second curve view and label adapter, and turns on
     * span-matched label spacing.
     */
    private boolean useAltLayout;
    /**
     * Team-home mode changes item counting, emptiness, header titles, analytics fields and the
     * page name.
     */
    private boolean isTeamHome;
    private String from;
    private String style;
    private String historyListTitle;
    private String saleListTitle;
    private String fromTime;
    /**
     * Row layout: position 0 is the header, 1..S are the S sale entries, S+1 is the history
     * header, and the positions after that are history entries.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_HISTORY = 1;
    private static final int TYPE_ITEM = 2;
    private List<GuessSaishiEntry> saleList = new ArrayList<>();
    private List<GuessSaishiEntry> historyList = new ArrayList<>();
    /**
     * Filled only from the first page that carries history types, and later pages never replace
     * it.
     */
    private List<GuessHomeListEntry.HistoryType> historyTypes = new ArrayList<>();
    private String currentTab;
    /**
     * Set by the first tab switch and never cleared here. From then on the history header row is
     * always counted and a team-home list is never reported empty.
     */
    private boolean tabChanged = false;
    private GuessHistoryTabAdapter.OnTabChangedListener tabListener;

    public GuessHomeAdapter(Activity activity, String from, GuessUserCenterEntry.DataBean.DataDetail dataDetail, boolean useAltLayout, boolean isTeamHome, String style, GuessHistoryTabAdapter.OnTabChangedListener tabListener) {
        this.activity = activity;
        this.from = from;
        this.inflater = LayoutInflater.from(activity);
        this.dataDetail = dataDetail;
        this.useAltLayout = useAltLayout;
        this.style = style;
        this.isTeamHome = isTeamHome;
        this.tabListener = tabListener;
    }

    @Override
    public GuessHomeListEntry getData() {
        return null;
    }

    /**
     * Maps a flat position back into the two lists. With 3 sale and 2 history entries, positions 1
     * to 3 give saleList 0 to 2, position 4 is the history header and returns null, and position 5
     * gives historyList index 5 - 3 - 2 = 0. Header rows and positions past the end give null.
     */
    public GuessSaishiEntry getItem(int position) {
        if (position == 0 || saleList.size() + 1 == position) return null;
        if (position < saleList.size() + 1) {
            return saleList.get(position - 1);
        }
        if (position < getItemCount()) {
            return historyList.get(position - saleList.size() - 2);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // In team home, before any tab switch and with no history, the history header row is
        // dropped and the count is S + 1. Otherwise both header rows are counted, so 3 sale and 2
        // history entries give 7.
        if (isTeamHome) {
            if (!tabChanged) {
                if (CollectionUtils.isEmpty(historyList))
                    return saleList.size() + 1;
            }
        }
        return saleList.size() + historyList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        if (position == saleList.size() + 1)
            return TYPE_HISTORY;
        return TYPE_ITEM;
    }

    /**
     * Numbers entries consecutively across both lists, skipping the two header rows. With 3 sale
     * entries, position 1 gives 0 and position 5, the first history entry, gives 3. Callers add 1
     * to get a 1-based position.
     */
    public int getRealPosition(int position) {
        if (position < saleList.size() + 1) {
            return position - 1;
        }
        return position - 2;
    }


    @Override
    public boolean isEmpty() {
        // In team home the lists decide: after a tab switch the list is never empty, and with both
        // lists empty it is always empty. Outside team home it is empty only when both lists are
        // empty and no detail was supplied.
        if (isTeamHome) {
            if (tabChanged) {
                return false;
            }
            if (saleList.size() == 0 && historyList.size() == 0)
                return true;
        }
        return isStatusEmpty() && saleList.size() == 0 && historyList.size() == 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HISTORY) {
            return new HistoryHeaderHolder(inflater.inflate(R.layout.adapter_item_expert_commend_header, parent, false));
        }
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(useAltLayout ? R.layout.layout_guess_home_item_header1 : R.layout.layout_guess_home_item_header, parent, false));
        }
        // Every other view type gets an entry row tagged with the current page name.
        return new GuessAdapterViewHolder(activity, getPageName(), inflater.inflate(R.layout.adapter_item_expert_commend3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            bindHeader((HeaderHolder) holder);
        } else if (getItemViewType(position) == TYPE_HISTORY) {
            HistoryHeaderHolder headerHolder = (HistoryHeaderHolder) holder;
            // The history title is set only in team-home mode with a detail title. The
            // server-supplied title wins; otherwise a fixed prefix is joined to the detail title.
            if (dataDetail != null && !TextUtils.isEmpty(dataDetail.title) && isTeamHome) {
                if (!TextUtils.isEmpty(historyListTitle)) {
                    headerHolder.headerText.setText(historyListTitle);
                } else {
                    headerHolder.headerText.setText("历史" + dataDetail.title);
                }
            }

            // The divider above the history header shows only when sale rows sit above it.
            headerHolder.topView.setVisibility(saleList.size() > 0 ? View.VISIBLE : View.GONE);
            // The tab adapter is attached once per holder and only after history types have
            // arrived, so a rebound holder keeps its strip and selection. The first type becomes
            // the default tab when none has been chosen yet.
            if ((headerHolder.indicatorView.getAdapter() == null) && historyTypes.size() > 0) {
                if (currentTab== null) {
                    currentTab = historyTypes.get(0).value;
                }
                GuessHistoryTabAdapter tabAdapter = new GuessHistoryTabAdapter(historyTypes, this, currentTab);
                headerHolder.indicatorView.setAdapter(tabAdapter);
                headerHolder.indicatorView.setCurrentItem(tabAdapter.getSelectedPosition());
            }
        } else {
            // The entry is null for positions past the lists, and then the row is left unbound.
            GuessSaishiEntry entry = getItem(position);
            if (entry != null) {
                GuessAdapterViewHolder viewHolder = (GuessAdapterViewHolder) holder;
                viewHolder.setData(entry);
                viewHolder.setStyle(3);
                viewHolder.setMode(2);
                viewHolder.setHighlighted(false);
                viewHolder.setListener(new GuessAdapterViewHolder.ItemActionListener() {
                    @Override
                    public void onUserClick(boolean isForPaidExpert, String playTypeId) {

                    }

                    @Override
                    public void onSchemeClick(@NonNull GuessSaishiEntry item, boolean isUnlocked, boolean isForPaidExpert, String playTypeId) {
                        // The reported position is the 1-based index across both lists, not the
                        // adapter position.
                        StatisticsParams params = new StatisticsParams().setScheme_id(playTypeId).setPosition(String.valueOf(getRealPosition(position) + 1)).setFrom(from).setPlan(item.getAb());
                        // In team home the daily id overrides the scheme id and the ry id then
                        // overrides that, so when both are present the ry id is reported. In this
                        // mode from is cleared and the tab is the detail title.
                        if (isTeamHome) {
                            if (!TextUtils.isEmpty(item.getDaily_id())) {
                                params.setScheme_id(item.getDaily_id());
                            }
                            if (!TextUtils.isEmpty(item.getRy_id())) {
                                params.setScheme_id(item.getRy_id());
                            }

                            String videoId = VipAccountManager.getInstance().getUserCode();
                            // An empty user code is reported as "0".
                            params.setVideoId(TextUtils.isEmpty(videoId) ? "0" : videoId);
                            params.setId(item.getUsercode());
                            params.setTab(dataDetail != null ? dataDetail.title : "");
                            params.setFrom("");
                            params.setTitle(item.getTitle());
                        }
                        Analytics.StatisticsReporter.onEvent(getPageName(), getClickEvent(position), params);
                        Intent intent = new Intent(activity, GuessReadRecommendActivity.class);
                        // The reader screen receives the unmodified play type id as scheme_id,
                        // with the daily and ry ids passed separately.
                        intent.putExtra("scheme_id", playTypeId);
                        intent.putExtra("daily_id", item.getDaily_id());
                        intent.putExtra("ry_id", item.getRy_id());
                        intent.putExtra("from", getPageName());
                        intent.putExtra("from_time", fromTime);
                        intent.putExtra("position", String.valueOf(getRealPosition(position) + 1));
                        intent.putExtra("pre_from", from);
                        intent.putExtra("style", style);
                        // Match extras are added only when display info is found for this
                        // activity.
                        GuessDisplayInfo info = GuessUtils.findGuessActivity(activity);
                        if (info != null) {
                            intent.putExtra("match_id", info.getDisplayName());
                            intent.putExtra("match_url", info.getDescription());
                        }
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void onTabChanged(String tab) {
        // State is updated before the outer listener runs, so any call it makes back into this
        // adapter already sees the new tab and counts the history header row.
        tabChanged = true;
        currentTab = tab;
        if (tabListener != null) {
            tabListener.onTabChanged(tab);
        }
    }

    private boolean isStatusEmpty(){
        // In team home the status counts as present only if it has a near record or at least one
        // label. Outside team home any non-null detail counts.
        if(isTeamHome){
            if(null!=dataDetail){
                GuessUserCenterEntry.DataBean.DataDetail.StatusBean status =dataDetail.status;
                if(null!=status){
                     if (status.near != null || !CollectionUtils.isEmpty(status.labels)){
                         return false;
                     }
                }
            }
            return true;
        }
        return null == dataDetail;
    }

    private void bindHeader(HeaderHolder holder) {
        //头部
        GuessUserCenterEntry.DataBean.DataDetail.StatusBean status = dataDetail != null ? dataDetail.getStatus() : null;
        int nearLabels = status != null ? ListUtils.size(status.getLabels()) : 0;
        // In alternate or team-home mode with 1 to 4 labels, the label grid uses one column per
        // label; otherwise it uses 4. So 3 labels give 3 columns, while 6 labels or none give 4.
        int span = (useAltLayout || isTeamHome) && nearLabels > 0 && nearLabels <= 4 ? nearLabels : 4;
        // Team home uses the second label adapter with its text recolored from a theme attribute.
        // The alternate layout uses that adapter unchanged, and the default layout uses the base
        // adapter.
        GuessLablesAdapter adapter = useAltLayout ? new GuessLablesAdapter1(activity, status != null ? status.getLabels() : null) :(isTeamHome?(new GuessLablesAdapter1(activity, status != null ? status.getLabels() : null){
            @Override
            public void bindText(TextView textView, String v) {
                super.bindText(textView, v);
                int color = ThemeResolver.getThemeColor(activity, R.attr.text_color_333333_d9ffffff);
                textView.setTextColor(color);
            }
        }) :new GuessLablesAdapter(activity, status != null ? status.getLabels() : null));
        // A new layout manager is set on every bind so the span matches the current label count.
        GridLayoutManager manager = new GridLayoutManager(activity, span, GridLayoutManager.VERTICAL, false);
        holder.labelsRecycler.setLayoutManager(manager);
        if (useAltLayout || isTeamHome) {
            // The holder flag records whether this reused holder's recycler already carries a
            // spacing decoration. Rebinding therefore adds one only on first bind or after a span
            // change, instead of stacking decorations.
            boolean needAdd = false;
            if (holder.decorationAdded) {
                // Replace the spacing decoration only when its span count no longer matches
                for (int i = holder.labelsRecycler.getItemDecorationCount() - 1; i < holder.labelsRecycler.getItemDecorationCount(); i--) {
                    RecyclerView.ItemDecoration decor = holder.labelsRecycler.getItemDecorationAt(i);
                    if (decor instanceof GridSpacingItemDecoration) {
                        if (((GridSpacingItemDecoration) decor).getSpanCount() != span) {
                            holder.labelsRecycler.removeItemDecorationAt(i);
                            needAdd = true;
                        }
                        // Only the first spacing decoration found is compared.
                        break;
                    }
                }
            } else {
                needAdd = true;
            }
            if (needAdd) {
                holder.decorationAdded = true;
                // The 6 dp spacing is built with the same span as the layout manager.
                holder.labelsRecycler.addItemDecoration(new GridSpacingItemDecoration(span, ScreenUtils2.dpToPx(App.getContext(), 6), false));
            }
        }
        holder.labelsRecycler.setAdapter(adapter);
        // The label grid hides when there are no labels, and in team home the view below it
        // follows the same visibility.
        holder.labelsRecycler.setVisibility(nearLabels > 0 ? View.VISIBLE : View.GONE);
        if(isTeamHome){
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.labelsRecycler.getLayoutParams();
            // Team home insets the label grid by 15 dp on both sides by editing its existing
            // layout params.
            params.leftMargin = params.rightMargin =ScreenUtils2.dpToPx(activity,15);

            if(null!=holder.labelsBottom){
                holder.labelsBottom.setVisibility(holder.labelsRecycler.getVisibility());
            }
        }
        // The alternate layout draws the statistics curve with the second curve view, whose setter
        // takes no activity.
        if (useAltLayout) {
            holder.curveView1.setCurve(status != null ? status.stat_data : null);
        } else {
            holder.curveView.setCurve(activity, status != null ? status.stat_data : null);
        }
        // The record view may be absent from the inflated layout. The near title and value fall
        // back to null when status or near is missing.
        if (holder.recordView != null)
            holder.recordView.setUp(status != null ? (status.near != null ? status.near.title :null) : null, status != null ? (status.near != null ? status.near.value :null) : null, true);

        // The sale header shows only when there are sale entries.
        holder.saleHeaderText.setVisibility(saleList.size() > 0 ? View.VISIBLE : View.GONE);

        // As with the history header, the sale title is replaced only in team home when there is a
        // detail title, and the server title takes precedence.
        if (dataDetail != null && !TextUtils.isEmpty(dataDetail.title)&&isTeamHome) {
            if (!TextUtils.isEmpty(saleListTitle)) {
                holder.saleHeaderText.setText(saleListTitle);
            } else {
                holder.saleHeaderText.setText("在售" + dataDetail.title);
            }
        }
    }

    @Override
    public void notifyDataChanged(GuessHomeListEntry guessHomeListEntry, boolean isRefresh) {
        // A refresh starts both lists over, while a non-refresh call can only append to history.
        if (isRefresh) {
            saleList.clear();
            historyList.clear();
        }
        if (guessHomeListEntry != null) {
            // Sale entries are taken only on refresh, so later pages add history entries alone.
            if (guessHomeListEntry.sale_list != null && guessHomeListEntry.sale_list.size() > 0 && isRefresh)
                saleList.addAll(guessHomeListEntry.sale_list);
            if (guessHomeListEntry.history_list != null && guessHomeListEntry.history_list.size() > 0)
                historyList.addAll(guessHomeListEntry.history_list);
            if (historyTypes.size() == 0 && guessHomeListEntry.history_type != null) {
                historyTypes.addAll(guessHomeListEntry.history_type);
            }
            // Every non-null page overwrites both titles, even with null.
            historyListTitle = guessHomeListEntry.history_list_title;
            saleListTitle = guessHomeListEntry.sale_list_tile;
        }
        // The whole list is rebound because header visibility and row positions depend on both
        // list sizes.
        notifyDataSetChanged();
    }

    /**
     * Picks the click event label using the same position ranges as getItem. Sale rows and history
     * rows get different labels in each mode, and header rows or out-of-range positions get null.
     */
    public String getClickEvent(int position) {
        if (position == 0 || saleList.size() + 1 == position) return null;
        if (position < saleList.size() + 1) {
            return isTeamHome?"点击在售方案":"点击在售方案记录";
        }
        if (position < getItemCount()) {
            return isTeamHome?"点击历史方案":"点击方案历史记录";
        }
        return null;
    }

    public static class HistoryHeaderHolder extends RecyclerView.ViewHolder {
        private TextView headerText;
        private View topView;
        private ScrollIndicatorView indicatorView;

        public HistoryHeaderHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.tv_header);
            topView = itemView.findViewById(R.id.v_top);
            indicatorView = itemView.findViewById(R.id.indicator_view);
        }
    }

    /**
     * An inner holder whose decorationAdded flag persists across rebinds of the same header view.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        private RecyclerView labelsRecycler;
        private GuessHomeCurveView curveView;
        private GuessHomeCurveView1 curveView1;
        private GuessRecordView recordView;
        private TextView saleHeaderText;
        private View labelsBottom;
        private boolean decorationAdded;
        public HeaderHolder(View itemView) {
            super(itemView);
            labelsRecycler = itemView.findViewById(R.id.recycler_labels);
            // Nested scrolling is off so the outer list handles scrolling of the label grid.
            labelsRecycler.setNestedScrollingEnabled(false);
            labelsBottom= itemView.findViewById(R.id.labels_bottom);
            curveView = itemView.findViewById(R.id.mGuessHomeCurveView);
            curveView1= itemView.findViewById(R.id.mGuessHomeCurveView1);
             saleHeaderText = itemView.findViewById(R.id.tv_header);
            recordView = itemView.findViewById(R.id.near_record);
        }
    }
    /**
     * Serves as the analytics page name, the entry rows' page tag and the from extra of the reader
     * screen.
     */
    private String getPageName() {
        return isTeamHome ? "团队主页" : "专家主页";
    }

    /**
     * Forwarded as from_time on every entry click, and null until set.
     */
    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }
}
