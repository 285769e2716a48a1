/*
 * Feeds a RecyclerView of match rows, picking one of two horizontal row layouts per item and
 * binding each row with a shared map of live score entries keyed by match id. updateMatches and
 * updateLiveItems replace the list or map and redraw every row, and each bind may start a load of
 * that match's live score through the cached loader. Results return through HolderScoreCallback,
 * which writes into the same map and refreshes the holder only if it still shows that match. No
 * load starts until non-null live data has been supplied at least once, because liveReady gates
 * requestLiveScore.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BifenPushDao;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.net.CachedDataLoader;
import com.valrilio.az.biz.net.LiveItemConverter;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.ui.contollers.detail.manager.PushDialogManager;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MatchHeaderAdapter extends RecyclerView.Adapter {
    private final int viewTypeBase = 1000;
    private final int viewTypeHeader = 1001;
    private final int viewTypeHorizontal = 1002;
    private final int viewTypeHorizontalNoAgainst = 1003;

    private OPRecordDao matchDao;
    private BifenPushDao liveDao;
    private PushDialogManager detailManager;
    private String sourceTag;
    private String tabName;
    private CachedDataLoader<MatchItem, LiveItem> liveLoader;
    private OnItemClickListener clickListener;
    private LayoutInflater inflater;
    private List<MatchItem> matches = new ArrayList<>();
    /**
     * Passed by reference to every bind and to each HolderScoreCallback, so a score stored by a
     * callback is seen by later binds. ConcurrentHashMap rejects null keys and values, so putAll
     * of live data holding a null throws.
     */
    private ConcurrentHashMap<String, LiveItem> liveItems = new ConcurrentHashMap<>();

    /**
     * Set true only when non-null live data arrives and never reset to false.
     */
    private boolean liveReady;
    /**
     * Read once here with a default of true; refreshScoreSetting re-reads the same key later.
     */
    private boolean showRecordScore = LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true).booleanValue();

    public MatchHeaderAdapter(Context context, OnItemClickListener clickListener, String source, String tabName) {
        matchDao = new OPRecordDao(context);
        detailManager = new PushDialogManager(ActivityUtils.getActivity(context));
        liveDao = new BifenPushDao(context);
        sourceTag = source;
        this.tabName = tabName;
        this.clickListener = clickListener;
        this.liveLoader = new CachedDataLoader<>();
        this.liveLoader.setFetcher(new LiveItemConverter());
    }

    /**
     * A null liveData keeps the previous live map and liveReady as they were, so scores already
     * known stay shown while the match list is replaced.
     */
    public void updateMatches(List<MatchItem> matchData, ArrayMap2<String, LiveItem> liveData) {
        matches.clear();
        if (matchData != null) {
            matches.addAll(matchData);
        }
        liveLoader.clearAll();
        if (liveData != null) {
            liveItems.clear();
            liveItems.putAll(liveData);
            liveReady = true;
        }
        notifyDataSetChanged();
    }

    public void cancelRequests() {
        liveLoader.clearAll();
    }

    /**
     * Returns the backing list itself, so changes made by the caller skip notifyDataSetChanged.
     */
    public List<MatchItem> getData() {
        return matches;
    }

    /**
     * Only the upper bound is checked; a negative position still throws from List.get.
     */
    public MatchItem getItem(int position) {
        if (position < matches.size()) {
            return matches.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.equals tolerates a null style, so any style other than "liveshop", null
        // included, gets the ordinary horizontal layout.
        if (TextUtils.equals("liveshop", matches.get(position).style)) {
            return viewTypeHorizontalNoAgainst;
        }
        return viewTypeHorizontal;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MatchItem match = matches.get(position);
        // A holder of neither type is left unbound, but requestLiveScore below still runs for it.
        if (holder instanceof MatchHeaderBaseHolder.HorizontalHolder) {
            ((MatchHeaderBaseHolder.HorizontalHolder)holder).bind(match, showRecordScore, liveItems, position);
        } else if (holder instanceof MatchHeaderBaseHolder.HorizontalHolderNoAgainst) {
            ((MatchHeaderBaseHolder.HorizontalHolderNoAgainst)holder).bind(match, showRecordScore, liveItems, position);
        }
        requestLiveScore(match, holder);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created from the first parent's context and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder holder = null;
        // A fresh config per holder, but the DAOs, dialog manager and listener inside it are
        // shared by all holders.
        MatchHeaderBaseHolder.MatchHeaderConfig config = new MatchHeaderBaseHolder.MatchHeaderConfig();
        config.pageSource = sourceTag;
        config.remindDao = matchDao;
        config.pushDao = liveDao;
        config.detailManager = detailManager;
        config.clickListener = clickListener;
        config.tickSuffix = tabName;
        switch (viewType) {
            case viewTypeHorizontal: {
                View view = inflater.inflate(R.layout.layout_match_header_item_horizontal, parent, false);
                holder = new MatchHeaderBaseHolder.HorizontalHolder(view, config);
                break;
            }
            case viewTypeHorizontalNoAgainst: {
                View view = inflater.inflate(R.layout.layout_match_header_item_horizontal_no_duizhen, parent, false);
                holder = new MatchHeaderBaseHolder.HorizontalHolderNoAgainst(view, config);
                break;
            }

            // getItemViewType returns only the two horizontal types, so other values are not
            // expected here.
            default:
                break;
        }
        return holder;
    }


    public static class HolderScoreCallback extends CachedDataLoader.ViewCallback<LiveItem> {
        /**
         * Held weakly so a pending load does not keep a holder alive; if it has been collected,
         * the result is dropped.
         */
        private WeakReference<RecyclerView.ViewHolder> holderRef;
        private ConcurrentHashMap<String, LiveItem> liveItems;

        public HolderScoreCallback(View view, RecyclerView.ViewHolder holder, ConcurrentHashMap<String, LiveItem> liveItems) {
            super(view);
            holderRef = new WeakReference<>(holder);
            this.liveItems = liveItems;
        }

        @Override
        public void showPlaceholder() {

        }

        @Override
        public void onResult(LiveItem result) {
            RecyclerView.ViewHolder holder = holderRef.get();
            if (result != null && holder != null
                    && holder instanceof MatchHeaderBaseHolder) {
                MatchHeaderBaseHolder matchHolder = (MatchHeaderBaseHolder) holder;
                // The holder may have been rebound to another match while the load ran; comparing
                // ids applies the result only to the row still showing it.
                if (TextUtils.equals(matchHolder.matchItem.id, result.id) && !TextUtils.isEmpty(result.id)) {
                    result.mAutoRequestOnceBiFen = true;
                    LiveItem oldItem = liveItems.get(result.id);
                    // An entry is replaced only when absent or itself set by an earlier load, so a
                    // stored entry without the flag is never overwritten by a loaded one.
                    if(oldItem == null || oldItem.mAutoRequestOnceBiFen) {
                        liveItems.put(result.id, result);
                        matchHolder.refresh();
                    }
                }
            }
        }
    }

    /**
     * An entry already in the map without the flag blocks the request. For an archived match the
     * request is skipped only when the home score is set and the away score is empty: home "2",
     * away "" returns; home "2", away "1" goes on to the time check.
     */
    private void requestLiveScore(MatchItem matchItem, RecyclerView.ViewHolder holder) {
        DetailTeam leftTeam = matchItem.left_team;
        DetailTeam rightTeam = matchItem.right_team;
        if(holder != null) {
            if(!TextUtils.isEmpty(matchItem.id)) {
                LiveItem item = liveItems.get(matchItem.id);
                if(item == null || item.mAutoRequestOnceBiFen) {
                    if(matchItem.archive || TextUtils.equals(matchItem.status, "archive")) {
                        //主队有比分(最终结果)
                        if(!TextUtils.isEmpty(leftTeam.getScore())) {
                            //客队无比分
                            if (TextUtils.isEmpty(rightTeam.getScore())) {
                                return;
                            }
                            //客队也有比分
                        }
                    }
                    //当前时间大于比赛时间才请求
                    if(ConfigManager.getServerTime() > matchItem.getMatchDate() && liveReady) {
                        // A new callback is made on every bind, so one holder can have several
                        // loads running; the id check in onResult filters out stale ones.
                        liveLoader.load(matchItem, new HolderScoreCallback(holder.itemView, holder, liveItems));
                    }
                }
            }
        }
    }

    public void refreshScoreSetting() {
        // Compares with the cached value and flips it only on a change, so an unchanged setting
        // causes no full redraw.
        if(showRecordScore != LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", Boolean.valueOf(true)).booleanValue()) {
            showRecordScore = !showRecordScore;
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike updateMatches, a null map does nothing here, not even a redraw.
     */
    public void updateLiveItems(ArrayMap2<String, LiveItem> liveData) {
        if(liveData != null) {
            liveItems.clear();
            liveItems.putAll(liveData);
            liveReady = true;
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MatchItem item, int position);
    }
}
