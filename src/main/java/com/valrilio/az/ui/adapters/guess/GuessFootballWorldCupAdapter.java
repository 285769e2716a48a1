/*
 * Shows the prediction schemes of a GuessFootballWorldCupEntry in a RecyclerView, with a header
 * view above them that shows the entry as a whole and its live items. notifyDataChanged is where
 * data comes in: a refresh swaps the whole entry and sets up the header, while a non-refresh
 * appends schemes, and both end in notifyDataChangedSafely. Each row is bound to a
 * GuessFootballWorldCupViewHolder whose click listener logs an analytics event and opens
 * GuessReadRecommendActivity. Most methods first call PatchProxy.proxy and return its result when
 * that result is supported, skipping their own body.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessFootballWorldCupEntry;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.az.ui.contollers.guess2.GuessIconResolver;
import com.valrilio.az.ui.contollers.guess2.cell.GuessFootballWorldCupHeaderView;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;

public class GuessFootballWorldCupAdapter extends HFAdapter implements IDataAdapter<GuessFootballWorldCupEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as an empty entry so that isEmpty and getItemCountHF can read entry.scheme before any
     * data arrives; a refresh replaces the whole object, while appends add into its scheme list.
     */
    private GuessFootballWorldCupEntry entry = new GuessFootballWorldCupEntry();
    private final Context context;
    /**
     * Stays "football" in this class and is passed to every row in onBindViewHolderHF.
     */
    private String sportType = "football";
    private final String matchId;
    /**
     * Maps a result string to an icon; a -1 from resolveIcon counts as no known result when the
     * row's result style is chosen.
     */
    private final GuessIconResolver resultJudge;
    private final String fromPage;
    /**
     * Creation time in whole seconds since the epoch, kept as text: 1234567 ms gives "1234". It is
     * sent with every opened scheme as from_time.
     */
    private String fromTime;
    private RecyclerView recyclerView;
    /**
     * Created lazily by the first refresh in bindHeader and reused after that; until then it is
     * null, so the header methods below do nothing before the first refresh.
     */
    private GuessFootballWorldCupHeaderView headerView;

    public GuessFootballWorldCupAdapter(RecyclerView recyclerView, Context context, String matchId, String from) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.matchId = matchId;
        this.fromPage = from;
        resultJudge = new GuessIconResolver(context);
        fromTime = String.valueOf(System.currentTimeMillis() / 1000);
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4620, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The row count comes from the schemes alone; the header is not counted here.
        return ListUtils.size(entry.scheme);
    }

    @Override
    public GuessFootballWorldCupEntry getData() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4625, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Empty only when there are no schemes and the header either was never created or reports
        // itself empty; any scheme, or a non-empty header, makes the adapter non-empty.
        return CollectionUtils.isEmpty(entry.scheme) && (headerView == null || headerView.isEmpty());
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4619, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        GuessFootballWorldCupViewHolder footballWorldCupViewHolder = (GuessFootballWorldCupViewHolder) holder;
        // position indexes entry.scheme directly, so it must be below the scheme count that
        // getItemCountHF returns.
        GuessSaishiEntry item = entry.scheme.get(position);
        // The first and last flags choose the rounded corners; with a single scheme both are true.
        footballWorldCupViewHolder.applyItemStyle(context, position == 0, position == getItemCountHF() - 1);
        footballWorldCupViewHolder.setItemType(0);
        footballWorldCupViewHolder.setSportType(sportType);
        footballWorldCupViewHolder.bindEntry(item);
        // Style 3 when the result is null or empty, or when the resolver gives -1 for it; style 1
        // otherwise. An item whose result is "" gets 3.
        footballWorldCupViewHolder.setResultStyle(TextUtils.isEmpty(item.getResult()) || resultJudge.resolveIcon(item.getResult()) == -1 ? 3 : 1);
        // A new listener is made on each bind and captures this item and position, so a click
        // reports the row as it was when bound.
        footballWorldCupViewHolder.setItemActionListener(new GuessAdapterViewHolder.ItemActionListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSchemeClick(GuessSaishiEntry clickedEntry, boolean flag, boolean secondFlag, String schemeId, boolean otherMatch, String extra) {
                if (PatchProxy.proxy(new Object[]{clickedEntry, new Byte(flag ? (byte) 1 : (byte) 0), new Byte(secondFlag ? (byte) 1 : (byte) 0), schemeId, new Byte(otherMatch ? (byte) 1 : (byte) 0), extra}, this, changeQuickRedirect, false, 4628, new Class[]{GuessSaishiEntry.class, boolean.class, boolean.class, String.class, boolean.class, String.class}, void.class).isSupported) {
                    return;
                }
                // VIP and big-data schemes are not opened from here
                if (!TextUtils.isEmpty(item.getContent_type())) {
                    if (TextUtils.equals("vip", item.getContent_type()) || TextUtils.equals("big_data", item.getContent_type())) {
                        return;
                    }
                }
                // Without a context nothing is logged and no screen is opened.
                if (GuessFootballWorldCupAdapter.this.context != null) {
                    // Positions are reported one-based: the row at index 0 is sent as "1", both in
                    // this event and in the intent.
                    StatisticsParams statisticsParams = new StatisticsParams().setScheme_id(schemeId).setPosition(String.valueOf(position + 1)).setFrom(GuessFootballWorldCupAdapter.this.fromPage);
                    Analytics.tracker.onEvent(GuessFootballWorldCupAdapter.this.getPageName(), "点击方案", statisticsParams);
                    // The target screen receives the scheme id, this page's name, the adapter's
                    // creation time, the match id, the one-based position and the otherMatch flag
                    // from the holder.
                    Intent intent = new Intent(GuessFootballWorldCupAdapter.this.context, GuessReadRecommendActivity.class);
                    intent.putExtra("scheme_id", schemeId);
                    intent.putExtra("from", GuessFootballWorldCupAdapter.this.getPageName());
                    intent.putExtra("from_time", GuessFootballWorldCupAdapter.this.fromTime);
                    intent.putExtra("match_id", GuessFootballWorldCupAdapter.this.matchId);
                    intent.putExtra("position", String.valueOf(position + 1));
                    intent.putExtra("other_match", otherMatch);
                    GuessFootballWorldCupAdapter.this.context.startActivity(intent);
                }
            }

            @Override
            public void onUserClick(boolean enabled, String value) {
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 4618, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // There is only one row type, so viewType is not consulted; each holder is given fromPage.
        return new GuessFootballWorldCupViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_football_worldcup_item, viewGroup, false), this.fromPage);
    }

    /**
     * Creates and registers the header on the first call only, so later refreshes reuse the same
     * view; it is then set up with the current entry, which must already hold the new data.
     */
    private void bindHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4626, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.headerView == null) {
            headerView = new GuessFootballWorldCupHeaderView(context);
            addHeader(headerView);
        }
        headerView.setUp(entry);
    }

    @Override
    public void notifyDataChanged(GuessFootballWorldCupEntry newData, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{newData, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4621, new Class[]{GuessFootballWorldCupEntry.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // A null newData changes nothing but still triggers the notify below.
        if (newData != null) {
            if (isRefresh) {
                // A refresh keeps the new object itself, header data included, and then rebinds
                // the header to it.
                this.entry = newData;
                bindHeader();
            } else if (newData.scheme != null) {
                if (this.entry.scheme == null) {
                    this.entry.scheme = new ArrayList<>();
                }
                // Example: 10 schemes already held plus a page of 5 gives 15 rows, with the new
                // ones after the old.
                this.entry.scheme.addAll(newData.scheme);
            }
        }
        notifyDataChangedSafely(false);
    }

    /**
     * Stops the header's loading state; does nothing if no refresh has created the header yet.
     */
    public void refreshHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4627, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.headerView != null) {
            this.headerView.stopLoading();
        }
    }

    /**
     * Forwards the live items and the canRefresh flag to the header; they are dropped if the
     * header does not exist yet.
     */
    public void setLiveItems(ArrayMap2<String, LiveItem> liveItems, boolean canRefresh) {
        if (PatchProxy.proxy(new Object[]{liveItems, new Byte(canRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4622, new Class[]{ArrayMap2.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (this.headerView != null) {
            this.headerView.updateLiveItems(liveItems, canRefresh);
        }
    }

    /**
     * Asks the header to refresh its shown score; does nothing without a header.
     */
    public void stopHeaderUpdates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4623, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.headerView != null) {
            this.headerView.refreshShowScore();
        }
    }

    private void notifyDataChangedSafely(boolean notifyLater) {
        if (PatchProxy.proxy(new Object[]{new Byte(notifyLater ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4624, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Notifying while the RecyclerView computes its layout is not allowed, so post it
        if (recyclerView.isComputingLayout()) {
            // The posted Runnable runs later from the view's message queue, after the current
            // layout pass, and notifies through this adapter.
            recyclerView.post(new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4629, new Class[0], void.class).isSupported) {
                        return;
                    }
                    GuessFootballWorldCupAdapter.this.notifyDataSetChangedHF();
                }
            });
        } else {
            notifyDataSetChangedHF();
        }
    }

    /**
     * Fixed page name, used both as the analytics page and as the from extra of each opened
     * scheme.
     */
    private String getPageName() {
        return "世界杯活动页";
    }
}
