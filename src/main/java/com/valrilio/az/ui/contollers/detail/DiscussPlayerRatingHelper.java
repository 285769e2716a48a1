/*
 * Fetches player ratings for one match and copies them onto the matching comment items, then tells
 * the adapters to redraw. refreshRatings is the entry point: it starts a network load when no
 * ratings are cached or a refresh is forced, and otherwise reapplies the cached ratings. A
 * successful load stores its payload in ratingData before applying it, so later non-forced
 * refreshes skip the network. cancelRequest stops the most recent request, for example when the
 * owning screen goes away.
 */
package com.valrilio.az.ui.contollers.detail;

import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DomainConfig;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

/**
 * 评论球员打分
 */
public class DiscussPlayerRatingHelper {
    private final String matchId;
    /**
     * Cached response, null until the first successful load, then reused by refreshRatings unless
     * forceRefresh is set.
     */
    private PlayerRatingData ratingData;
    /**
     * Most recent request, kept so that cancelRequest can stop it.
     */
    private Call call;

    public DiscussPlayerRatingHelper(String matchId) {
        this.matchId = matchId;
    }

    public void refreshRatings(HFAdapter hfAdapter, BaseAdapter listAdapter, List<DiscussBean> items, boolean forceRefresh) {
        // Returns without loading or notifying when there are no items or no match id.
        if (CollectionUtils.isEmpty(items) || TextUtils.isEmpty(matchId)) {
            return;
        }
        if (ratingData == null || forceRefresh) {
            loadRatings(hfAdapter, listAdapter, items);
        } else {
            applyRatings(hfAdapter, listAdapter, items);
        }
    }

    private void loadRatings(HFAdapter hfAdapter, BaseAdapter listAdapter, List<DiscussBean> items) {
        // For matchId "123" the request goes to the domain returned by getPlDomain followed by
        // "/comment/123".
        String url = DomainConfig.getPlDomain() + "/comment/" + matchId;
        call = HttpClientProvider.newCallBuilder()
                .url(url)
                .enqueue(new GsonCallback<BaseInfo<PlayerRatingData>>() {
                    @Override
                    public void onSuccess(int pageIndex, BaseInfo<PlayerRatingData> info) throws Exception {
                        // The payload is stored before it is applied, so a later refresh with
                        // forceRefresh false reuses it without a request.
                        ratingData = info.getData();
                        applyRatings(hfAdapter, listAdapter, items);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    public void cancelRequest() {
        // Only cancels a request that exists and has not already been cancelled.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }


    private void applyRatings(HFAdapter hfAdapter, BaseAdapter listAdapter,
                              List<DiscussBean> items) {
        // Does nothing until ratings have loaded and both lists are non-empty.
        if (ratingData == null || CollectionUtils.isEmpty(ratingData.getList()) || CollectionUtils.isEmpty(items)) {
            return;
        }
        // Checks every rating against every item, so the cost is ratings times items. Items whose
        // item field is null are skipped. If two ratings share a stats_id, the later one wins. For
        // example, a rating with stats_id "7" and score "8.5" sets rating_score "8.5" on each item
        // whose stats_id is "7".
        for (Rating rating : ratingData.getList()) {
            for (DiscussBean discussBean : items) {
                DiscussBean.RatingItem item = discussBean.item;
                if (item != null && TextUtils.equals(item.stats_id, rating.getStats_id())) {
                    discussBean.item.rating_text = rating.getText();
                    discussBean.item.rating_score = rating.getScore();
                }
            }
        }
        // Either adapter may be null. Each non-null one is notified, so the helper serves a
        // recycler list, a plain list, or both.
        if (hfAdapter != null) {
            hfAdapter.notifyDataSetChangedHF();
        }

        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Response payload holding the rating list and a saishi_id. Only the list is read in this
     * class.
     */
    public static class PlayerRatingData implements Serializable {
        private List<Rating> list;
        private String saishi_id;

        public List<Rating> getList() {
            return list;
        }

        public String getSaishi_id() {
            return saishi_id;
        }

        public void setList(List<Rating> list) {
            this.list = list;
        }

        public void setSaishi_id(String saishi_id) {
            this.saishi_id = saishi_id;
        }
    }

    /**
     * One player's rating: display text and score, both strings, keyed by stats_id for matching
     * against comment items.
     */
    public static class Rating implements Serializable {
        private String score;
        private String stats_id;
        private String text;

        public String getScore() {
            return score;
        }

        public String getStats_id() {
            return stats_id;
        }

        public String getText() {
            return text;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setStats_id(String stats_id) {
            this.stats_id = stats_id;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
