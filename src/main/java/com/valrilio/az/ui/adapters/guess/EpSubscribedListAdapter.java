/*
 * Shows a vertical list of subscribed-expert scheme entries, with an optional header holding a
 * horizontal strip of entries. On a refresh, notifyDataChanged drops the old rows and header and
 * rebuilds the header from data.ep through showEpHeader; on any call it then appends data.list.
 * Each row shows its 1-based rank. Tapping a scheme reports an analytics event and opens
 * GuessReadRecommendActivity, passing the time given to setFromTime (in seconds) and the row's
 * rank, so setFromTime should be called before rows can be tapped.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpSubscribedEntity;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;

import java.util.ArrayList;
import java.util.List;

public class EpSubscribedListAdapter extends HFAdapter implements IDataAdapter<EpSubscribedEntity> {
    /**
     * Holds only the body rows; the header view is managed through HFAdapter's
     * addHeader/removeHeader and is not counted here.
     */
    private final List<GuessSaishiEntry> entries = new ArrayList<>();
    private final Context context;
    private final String prePage;
    /**
     * The header added by the last showEpHeader call, kept so the next refresh can remove it
     * before a new one is built.
     */
    private View headerView;
    /**
     * Stays 0 until setFromTime is called, in which case the launched screen receives "0" as
     * from_time.
     */
    private long fromTimeMillis;


    public EpSubscribedListAdapter(Context context, String prePage) {
        this.context = context;
        this.prePage = prePage;
    }

    @Override
    public int getItemCountHF() {
        return entries.size();
    }

    @Override
    public boolean isEmpty() {
        // The header counts too, so a refresh that builds only the ep header with no list rows
        // still reports non-empty.
        return getHeadSize() + getItemCountHF() == 0;
    }

    @Override
    public void onBindViewHolderHF(final RecyclerView.ViewHolder holder, final int position) {
        // Position indexes entries directly, so the rank below is 1-based: the first entry shows
        // "1".
        GuessSaishiEntry entry = entries.get(position);
        GuessAdapterViewHolder adapterViewHolder = (GuessAdapterViewHolder) holder;
        adapterViewHolder.itemView.findViewById(R.id.ly_content).setBackground(null);
        adapterViewHolder.bindEntry(entry);
        adapterViewHolder.setLabelText((String) null);
        adapterViewHolder.setHeaderStyle(3);
        adapterViewHolder.setRankText(String.valueOf(position + 1));
        // Entries with no result get body size 3; entries with a result get 1.
        adapterViewHolder.setBodySize(TextUtils.isEmpty(entry.getResult()) ? 3 : 1);
        adapterViewHolder.setItemActionListener(new GuessAdapterViewHolder.ItemActionListener() {
            @Override
            public void onUserClick(boolean isVerify, String referId) {
            }

            @Override
            public void onSchemeClick(GuessSaishiEntry entry, boolean hasShowLimit, boolean compact, String referId) {
                Analytics.reporter.report("订阅专家", "点击方案", new StatisticsParams()
                        .setPlan(entry.getAb())
                        .setScheme_id(entry.getId()));
                Intent i = new Intent(context, GuessReadRecommendActivity.class);
                i.putExtra("scheme_id", referId);
                i.putExtra("from", "订阅列表");
                // Milliseconds are cut to whole seconds by integer division, e.g. 90500 becomes
                // "90".
                i.putExtra("from_time", String.valueOf(fromTimeMillis/1000));
                // Uses the position captured when this row was bound, plus one to match the
                // displayed rank.
                i.putExtra("position", String.valueOf(position + 1));
                i.putExtra("pre_from", prePage);
                context.startActivity(i);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new GuessAdapterViewHolder(context, "专家频道_推荐", LayoutInflater.from(context).inflate(R.layout.adapter_item_expert_commend4, parent, false));
    }

    @Override
    public EpSubscribedEntity getData() {
        return null;
    }


    @Override
    public void notifyDataChanged(EpSubscribedEntity data, boolean isRefresh) {
        // A refresh starts from scratch; a non-refresh call skips this block and only appends the
        // new list after the current rows.
        if (isRefresh) {
            entries.clear();
            if (headerView != null) {
                removeHeader(headerView);
            }
            // The header is built only when ep has entries, and it is told whether list rows will
            // follow so it can pick its bottom spacing.
            if (data != null && data.ep != null && data.ep.size()>0) {
                showEpHeader(data.ep, !CollectionUtils.isEmpty(data.list));
            }
        }
        // A null entity or null list adds nothing but still triggers a redraw below.
        if (data != null && data.list != null) {
            entries.addAll(data.list);
        }

        notifyDataSetChangedHF();
    }

    public void showEpHeader(List<GuessSaishiEntry> ep, boolean hasListData) {

        // Inflated without a parent; addHeader attaches it to the list afterwards.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_ep_subscribed_header, null, false);
        RecyclerView recyclerView = headerView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        EpSubscribedHeaderAdapter epAdapter = new EpSubscribedHeaderAdapter(context);
        recyclerView.setAdapter(epAdapter);
        epAdapter.setItems(ep);

        // less bottom spacing under the title when list items follow
        View tvTitleHead = headerView.findViewById(R.id.tv_title_head);
        // Left, top and right padding are kept from the layout; only the bottom is set, to 5dp
        // with list rows or 15dp without.
        tvTitleHead.setPadding(tvTitleHead.getPaddingLeft(), tvTitleHead.getPaddingTop(), tvTitleHead.getPaddingRight(), ScreenUtils2.dpToPx(context, hasListData?5:15));
        addHeader(headerView);
    }

    public void setFromTime(long fromTimeMillis) {
        this.fromTimeMillis = fromTimeMillis;
    }
}
