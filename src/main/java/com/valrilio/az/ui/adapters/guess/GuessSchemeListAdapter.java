/*
 * Shows a pageable list of guess schemes. notifyDataChanged replaces the rows on a refresh and
 * appends them otherwise. Each bound row gets its entry, a fixed style 3 and a status that depends
 * on whether a result is present. Clicking a scheme opens GuessReadRecommendActivity with the
 * scheme and match identifiers and then reports a statistics event; clicking the user reports a
 * separate event. Every method first asks the Robust PatchProxy whether a patch takes the call,
 * and returns the patched result when isSupported is true.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.guess.GuessSchemeListEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.guess2.GuessDisplayInfo;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.az.ui.contollers.guess2.GuessSchemeListActivity;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GuessUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞猜方案列表
 */
public class GuessSchemeListAdapter extends HFAdapter implements IDataAdapter<GuessSchemeListEntity> {

    /**
     * Set by the Robust patch loader; PatchProxy reads it to decide whether a method call is
     * redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until a non-empty page arrives; getItemCountHF and isEmpty both treat null as an empty
     * list.
     */
    private List<GuessSaishiEntry> entries;
    private Context context;
    /**
     * Statistics source key for every event here; it is also handed to each view holder and sent
     * to the detail screen as the "from" extra.
     */
    private String from;
    private String tab;
    private String preFrom;
    /**
     * Event name used for scheme clicks; user clicks report under a fixed event name instead.
     */
    private String statsEvent;

    /**
     * @param tab 当前tab，点击方案时统计用
     */
    public GuessSchemeListAdapter(Context context, String from, String tab, String preFrom, String statsEvent) {
        this.context = context;
        this.from = from;
        this.tab = tab;
        this.preFrom = preFrom;
        this.statsEvent = statsEvent;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so a later addDataList appends
     * into that same list.
     */
    public void setDataList(List<GuessSaishiEntry> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5016, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.entries = list;
        notifyDataSetChangedHF();
    }

    public void addDataList(List<GuessSaishiEntry> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 5017, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty page changes nothing and triggers no redraw.
        if (CollectionUtils.isEmpty(list)) return;

        // Creates the backing list when a page is appended before any setDataList call.
        if (entries == null) {
            entries = new ArrayList<>();
        }
        entries.addAll(list);
        notifyDataSetChangedHF();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5018, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Guards against a bind arriving while no data is held.
        if (CollectionUtils.isEmpty(entries)) {
            return;
        }

        GuessSaishiEntry item = entries.get(position);
        if (item != null) {
            GuessAdapterViewHolder holder2 = (GuessAdapterViewHolder) holder;
            holder2.setEntry(item);
            holder2.setTabType(item.getTab_type());
            holder2.setStyle(3);
            // 已开奖为4，否则为3
            int status = !TextUtils.isEmpty(item.getResult()) || !TextUtils.isEmpty(item.getResult_text()) ? 4 : 3;
            holder2.setStatus(status);
            // The anonymous listener captures this row's item and position, so its clicks report
            // the entry bound at this moment.
            holder2.setItemActionListener(new GuessAdapterViewHolder.ItemActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onUserClick(boolean isItem, String usercode) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isItem ? (byte) 1 : (byte) 0), usercode}, this, changeQuickRedirect, false, 5022, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The viewer's own user code goes into the video id field, while the bound
                    // item's user code goes into id.
                    String code = VipAccountManager.getInstance().getUserCode();
                    Analytics.StatisticsReporter.onEvent(from, "\u70B9\u51FB\u4E13\u5BB6", new StatisticsParams().setId(item.getUsercode()).setVideoId(code));
                }

                @Override
                public void onSchemeClick(@NonNull GuessSaishiEntry s, boolean isExpert, boolean isUnlock, String sid) {
                    if (PatchProxy.proxy(new Object[]{s, new Byte(isExpert ? (byte) 1 : (byte) 0), new Byte(isUnlock ? (byte) 1 : (byte) 0), sid}, this, changeQuickRedirect, false, 5023, new Class[]{GuessSaishiEntry.class, Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Intent intent = new Intent(context, GuessReadRecommendActivity.class);
                    intent.putExtra("scheme_id", sid);
                    intent.putExtra("daily_id", s.getDaily_id());
                    intent.putExtra("ry_id", s.getRy_id());
                    intent.putExtra("from", from);
                    // This is the position captured when the row was bound, not one looked up at
                    // click time.
                    intent.putExtra("position", position);
                    intent.putExtra("pre_from", preFrom);
                    intent.putExtra("style", s.getmMode());
                    // Match name and description are added only when a hosting guess activity can
                    // be found from the context.
                    GuessDisplayInfo info = GuessUtils.findGuessActivity(context);
                    if (info != null) {
                        intent.putExtra("match_id", info.getDisplayName());
                        intent.putExtra("match_url", info.getDescription());
                    }
                    context.startActivity(intent);
                    String code = VipAccountManager.getInstance().getUserCode();
                    // The constructor tab wins; when it is empty, the clicked entry's own tab type
                    // is reported instead (tab "" and tab type "A" gives "A").
                    String checkTab = TextUtils.isEmpty(tab) ? s.getTab_type() : tab;
                    Analytics.StatisticsReporter.onEvent(from, statsEvent, new StatisticsParams().setId(s.getUsercode()).setVideoId(code).setTab(checkTab));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5015, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }
        // Every row inflates the same layout, whatever viewType is passed.
        return new GuessAdapterViewHolder(context, from, LayoutInflater.from(context).inflate(R.layout.adapter_item_expert_commend7, parent, false));
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5019, new Class[0], Integer.TYPE);
        // A null list and an empty list both count as zero rows.
        return patchProxyResult.isSupported ? (int) patchProxyResult.result : !CollectionUtils.isEmpty(entries) ? entries.size() : 0;
    }

    @Override
    public GuessSchemeListEntity getData() {
        return null;
    }

    @Override
    public void notifyDataChanged(GuessSchemeListEntity data, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5020, new Class[]{GuessSchemeListEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // isEmpty is checked before the page is applied, so the host activity hears about a page
        // only when entries were already held, and the first page after an empty state is not
        // forwarded.
        if (context instanceof GuessSchemeListActivity && !isEmpty()) {
            ((GuessSchemeListActivity) context).onEntityUpdated(data, isRefresh);
        }
        // A null or empty page stops here, so even a refresh keeps the old rows instead of
        // clearing them.
        if (data == null || CollectionUtils.isEmpty(data.getList())) {
            return;
        }

        if (isRefresh) {
            setDataList(data.getList());
        } else {
            addDataList(data.getList());
        }
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5021, new Class[0], Boolean.TYPE);
        return patchProxyResult.isSupported ? (boolean) patchProxyResult.result : CollectionUtils.isEmpty(entries);
    }


}
