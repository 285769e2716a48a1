/*
 * Lists scheme entries and, when enabled, a single placeholder text row if nothing is left to
 * show. Data enters through notifyDataChanged, updateFromNotice or updateItems; each path goes
 * through replaceItems, then adds the placeholder if the list ended up empty, then redraws. Items
 * are held as plain Objects and the view type is chosen from each item's class: entries get
 * GuessAdapterViewHolder and strings get EmptyHolder. A scheme tap first forwards to the listener
 * passed to the constructor, then applies the pending tag, reports analytics and opens
 * GuessReadRecommendActivity. Subclasses can change the row layout, placeholder layout and compact
 * mode by overriding getItemLayoutId, getEmptyLayoutId and isCompact.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpNoticeAllEntity;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.guess2.GuessIconResolver;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;

import java.util.ArrayList;
import java.util.List;

public class GuessAllItemClickAdapter extends HFAdapter implements IDataAdapter<List<GuessSaishiEntry>> {
    /**
     * Mixed list: GuessSaishiEntry rows, plus at most the one placeholder String that updateItems
     * adds.
     */
    private final List<Object> items = new ArrayList<>();

    private final Context context;
    private final String fromPage;
    private final GuessIconResolver planHelper;

    /**
     * onCreateViewHolderHF checks only this type; every other view type, including the
     * placeholder's, gets an EmptyHolder.
     */
    private final int planViewType = 10000001;
    private final int emptyViewType = 10000002;

    private long fromTimeMillis;
    private String statTag;
    /**
     * May be null; every forward to it is null-checked.
     */
    private GuessAdapterViewHolder.ItemActionListener listener;
    /**
     * Set through setPendingTag and passed to GuessPayConfig.setSecondary on each scheme tap while
     * it is non-empty.
     */
    private String pendingTag;
    /**
     * When false, an empty result shows no rows at all instead of the placeholder.
     */
    private boolean emptyTextEnabled;

    public GuessAllItemClickAdapter(Context context, String statTag, String fromPage, GuessAdapterViewHolder.ItemActionListener listener, boolean emptyTextEnabled) {
        this.context = context;
        this.fromPage = fromPage;
        planHelper = new GuessIconResolver(context);
        this.statTag = statTag;
        this.listener = listener;
        this.emptyTextEnabled = emptyTextEnabled;
    }

    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public int getItemViewTypeHF(int position) {
        Object item = items.get(position);
        if (item instanceof GuessSaishiEntry) {
            return planViewType;
        } else if (item instanceof String) {
            // An empty string falls through to the default type; onCreateViewHolderHF still builds
            // an EmptyHolder for it, and binding leaves it unfilled.
            if (!TextUtils.isEmpty((String) item)) {
                return this.emptyViewType;
            }
        }
        return super.getItemViewTypeHF(position);
    }

    @Override
    public boolean isEmpty() {
        return getHeadSize() + getItemCountHF() == 0;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, final int position) {
        Object item = items.get(position);
        if (item instanceof GuessSaishiEntry) {
            final GuessSaishiEntry entry = ((GuessSaishiEntry) item);
            final GuessAdapterViewHolder adapterViewHolder = ((GuessAdapterViewHolder) holder);
            adapterViewHolder.resetView();
            adapterViewHolder.setCompact(isCompact());
            adapterViewHolder.bindEntry(entry);
            adapterViewHolder.setHeaderStyle(0);
            // Body size 3 when there is no result or the resolver finds no icon for it (returns
            // -1), otherwise 1.
            adapterViewHolder.setBodySize(TextUtils.isEmpty(entry.getResult()) || planHelper.resolveIcon(entry.getResult()) == -1 ? 3 : 1);
            adapterViewHolder.setItemActionListener(new GuessAdapterViewHolder.ItemActionListener() {
                @Override
                public void onUserClick(boolean isVerify, String message) {
                    if (listener != null) {
                        listener.onUserClick(isVerify, message);
                    }
                }

                @Override
                public void onSchemeClick(GuessSaishiEntry entry, boolean buyed, boolean compact, String schemeId) {
                    // The outside listener runs first, but navigation below happens whether or not
                    // a listener is set.
                    if (listener != null) {
                        listener.onSchemeClick(entry, buyed, compact, schemeId);
                    }
                    if (!TextUtils.isEmpty(pendingTag)) {
                        GuessPayConfig.setSecondary(pendingTag);
                    }
                    Analytics.reporter.report(fromPage, "点击方案", new StatisticsParams()
                            .setPlan(TextUtils.isEmpty(entry.getAb()) ? null : entry.getAb())
                            .setScheme_id(entry.getId())
                            .setTag(statTag)
                            .setPlayType(entry.getTip())
                    );
                    Intent i = new Intent(context, GuessReadRecommendActivity.class);
                    i.putExtra("scheme_id", schemeId);
                    i.putExtra("from", fromPage);
                    i.putExtra("from_time", String.valueOf(fromTimeMillis/1000));
                    // The bound position plus one, so the first row sends "1".
                    i.putExtra("position", String.valueOf(position + 1));
                    // This adapter has no separate previous page, so from and pre_from both carry
                    // fromPage.
                    i.putExtra("pre_from", fromPage);
                    context.startActivity(i);
                }

                @Override
                public void onMoreClick() {
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                }
            });
        } else if (item instanceof String) {
            if (!TextUtils.isEmpty((String)item)) {
                EmptyHolder emptyHolder = (EmptyHolder) holder;
                emptyHolder.label.setText((String)item);
                // Tapping the placeholder triggers the listener's "more" action.
                emptyHolder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreClick();
                        }
                    }
                });

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        if (viewType == planViewType) {
            return new GuessAdapterViewHolder(context, fromPage, LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false));
        }
        // The placeholder layout's root view must be a TextView, or this cast fails.
        return new EmptyHolder((TextView) LayoutInflater.from(context).inflate(getEmptyLayoutId(), parent, false));
    }

    private void replaceItems(List<GuessSaishiEntry> data, boolean refresh) {
        // Without refresh, new data is appended after whatever items are already present.
        if (refresh) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
    }

    public GuessAllItemClickAdapter setPendingTag(String pendingTag) {
        this.pendingTag = pendingTag;
        return this;
    }

    public void updateItems(List<GuessSaishiEntry> data, boolean refresh) {
        replaceItems(data, refresh);
        // Checked after the merge: a refresh with null or empty data and the flag on leaves
        // exactly one row, the placeholder text.
        if (items.size() == 0 && emptyTextEnabled) {
            items.add("暂无在售方案");
        }
        notifyDataSetChangedHF();
    }

    @Override
    public void notifyDataChanged(List<GuessSaishiEntry> data, boolean isRefresh) {
        updateItems(data, isRefresh);
    }

    public void updateFromNotice(EpNoticeAllEntity entity, boolean isRefresh) {
        // A null entity or null rcd is handled like null data, so a refresh still clears the list
        // and may show the placeholder.
        updateItems(entity != null && entity.rcd != null ? entity.rcd : null, isRefresh);
    }

    public void setFromTime(long fromTimeMillis) {
        this.fromTimeMillis = fromTimeMillis;
    }

    public int getEmptyLayoutId() {
        return R.layout.layout_empty_text;
    }

    public int getItemLayoutId() {
        return R.layout.adapter_item_expert_commend_small_size;
    }

    /**
     * Passed to each entry row at bind time; this class always uses the non-compact style.
     */
    public boolean isCompact() {
        return false;
    }

    @Override
    public List<GuessSaishiEntry> getData() {
        // Always returns null; the bound items stay inside the adapter.
        return null;
    }

    /**
     * Wraps the inflated TextView directly, so the label is the row's root view.
     */
    public static class EmptyHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public EmptyHolder(TextView textView) {
            super(textView);
            this.label = textView;
        }
    }
}
