/*
 * Feeds a RecyclerView with scheme rows for a live popup, with a banner view and a preview view as
 * header views added through HFAdapter. notifyDataChanged fills the items list, and
 * getItemCountHF, isEmpty and onBindViewHolderHF all read that list. On a refresh it clears the
 * list and passes the entity's banner and preview to the headers, but only once addHeaderViews has
 * created them, so that method has to run before the first refresh for the headers to show data.
 * Tapping a scheme in a row refreshes the chat room, logs an analytics event and opens
 * GuessReadRecommendActivity with the match, rank and timing extras.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessLivePopupEntity;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.guess2.EpLiveBannerView;
import com.valrilio.az.ui.contollers.guess2.EpLiveStringView;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.az.ui.contollers.guess2.RefreshListener;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.GuessUtils;

import java.util.ArrayList;
import java.util.List;

public class EpLivePopupAdapter extends HFAdapter implements IDataAdapter<GuessLivePopupEntity> {
    /**
     * Robust patch hook: each method first asks PatchProxy whether a patch handles the call, and
     * runs its own body only when the result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row data in the order received; the index in this list is the bound position, and position
     * plus one is the rank shown in the row.
     */
    private final List<GuessSaishiEntry> items = new ArrayList<>();
    private final Context context;
    private final String match_id;
    private final String from;
    private EpLiveBannerView bannerView;
    private EpLiveStringView previewView;
    private String hasLive;
    /**
     * Creation time in milliseconds; it is sent in whole seconds as from_time, so 12345678 ms
     * becomes "12345".
     */
    private final long createTime;
    /**
     * May be null; isEnabled checks it before use.
     */
    private RefreshListener listener;

    public EpLivePopupAdapter(Context context, String match_id, String has_live, RefreshListener listener) {
        this.context = context;
        this.match_id = match_id;
        this.from = "综合内页_聊天室";
        hasLive = has_live;
        this.createTime = System.currentTimeMillis();
        this.listener = listener;
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4371, new Class[0], Integer.TYPE);
        return result.isSupported ? (Integer)result.result : this.items.size();
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4368, new Class[0], Boolean.TYPE);
        return result.isSupported ? (Boolean)result.result : this.items.isEmpty();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 4370, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (holder instanceof GuessAdapterViewHolder) {
                GuessAdapterViewHolder holder2 = (GuessAdapterViewHolder)holder;
                // items.get assumes position is below items.size(), which holds because
                // getItemCountHF reports exactly that size.
                holder2.setEntry(this.items.get(position));
                holder2.setStyle(3);
                holder2.setMode(2);
                holder2.setShowDivider(false);
                // The rank is 1-based, so position 0 shows "1" and the same value is sent as the
                // position extra on click.
                holder2.setRank(String.valueOf(position + 1));
                holder2.setListener(new GuessAdapterViewHolder.ItemActionListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSchemeClick(GuessSaishiEntry entry, boolean fromGuess, boolean need_reward, String scheme_id) {
                        if (!PatchProxy.proxy(new Object[]{entry, fromGuess ? (byte)1 : 0, need_reward ? (byte)1 : 0, scheme_id}, this, changeQuickRedirect, false, 4372, new Class[]{GuessSaishiEntry.class, Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                            // Refreshes the chat room with false before the click is reported and
                            // the detail screen opens.
                            GuessUtils.refreshChatRoom(EpLivePopupAdapter.this.getContext(), false);
                            Analytics.StatisticsReporter.onEvent("专家直播弹窗", "点击方案", (new StatisticsParams()).setPlan(entry.getAb()).setMatchId(EpLivePopupAdapter.this.match_id).setScheme_id(scheme_id).setFrom(from));
                            Intent intent = new Intent(EpLivePopupAdapter.this.context, GuessReadRecommendActivity.class);
                            intent.putExtra("scheme_id", scheme_id);
                            intent.putExtra("from", "专家直播弹窗");
                            intent.putExtra("match_id", EpLivePopupAdapter.this.match_id);
                            // Integer division drops the milliseconds, so the receiver gets the
                            // adapter's creation time in seconds, not the click time.
                            intent.putExtra("from_time", String.valueOf(createTime / 1000L));
                            // Uses the position captured when this row was bound, the same 1-based
                            // rank shown in the row.
                            intent.putExtra("position", String.valueOf(position + 1));
                            intent.putExtra("pre_from", from);
                            intent.putExtra("has_live", hasLive);
                            intent.putExtra("from_saishi_id", match_id);
                            intent.putExtra("live_from", "live");
                            intent.putExtra("match_url", GuessUtils.getCurrentGuessId(EpLivePopupAdapter.this.context));
                            EpLivePopupAdapter.this.context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onUserClick(boolean isSubscribed, String userCode) {
                    }

                    @Override
                    public boolean isEnabled() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4373, new Class[0], Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean)result.result;
                        } else if (EpLivePopupAdapter.this.listener != null) {
                            EpLivePopupAdapter.this.listener.onRefresh();
                            return true;
                        } else {
                            return super.isEnabled();
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 4369, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        // Every row uses the same layout and the source label, whatever the viewType.
        return result.isSupported ? (RecyclerView.ViewHolder)result.result : new GuessAdapterViewHolder(this.context, "综合内页_聊天室", LayoutInflater.from(this.context).inflate(R.layout.adapter_item_expert_commend3, parent, false));
    }

    /**
     * Each call creates a new banner and preview pair and adds both as headers, banner first;
     * notifyDataChanged fills only the latest pair.
     */
    public void addHeaderViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4366, new Class[0], Void.TYPE).isSupported) {
            this.bannerView = new EpLiveBannerView(this.context);
            this.addHeader(this.bannerView);
            this.previewView = new EpLiveStringView(this.context);
            this.addHeader(this.previewView);
        }
    }

    @Override
    public void notifyDataChanged(GuessLivePopupEntity entity, boolean isRefreshData) {
        if (!PatchProxy.proxy(new Object[]{entity, isRefreshData ? (byte)1 : 0}, this, changeQuickRedirect, false, 4367, new Class[]{GuessLivePopupEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // A refresh replaces the rows and resets the headers; otherwise the entity's list is
            // appended, as when a further page loads.
            if (isRefreshData) {
                this.items.clear();
                if (this.bannerView != null) {
                    // A null entity passes null to both headers.
                    this.bannerView.setUp(entity != null ? entity.banner : null);
                }

                if (this.previewView != null) {
                    this.previewView.setUp(entity != null ? entity.preview : null);
                }
            }

            // A null entity or null list adds nothing, but the list is still redrawn below.
            if (entity != null && entity.list != null) {
                this.items.addAll(entity.list);
            }

            this.notifyDataSetChangedHF();
        }
    }

    @Override
    public GuessLivePopupEntity getData() {
        return null;
    }
}
