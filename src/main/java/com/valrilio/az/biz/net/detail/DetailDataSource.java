/*
 * Combines a match's condition data with a paged discussion list for an MVC-style list view.
 * refresh loads the condition through DetailHttpRequest, overlays verified parts of lastCondition
 * via mergeCondition, and converts the result into a DetailObject. loadMore then serves discussion
 * pages from DiscussDataSource; the first call after each refresh restarts it with the condition's
 * createtime. lastCondition keeps the latest good condition passed to mergeCondition so later
 * partial responses can be filled in.
 */
package com.valrilio.az.biz.net.detail;

import android.content.Context;

import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.ChannelExtendProvider;
import com.valrilio.az.biz.net.discuss.DiscussDataSource;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.condition.ConditionEntity;
import com.valrilio.az.entries.detail.condition.ConditionEntityUtils;

public class DetailDataSource implements IDataSource<DetailData>, ChannelExtendProvider {
    private DiscussDataSource networkSource;
    private boolean hasLoaded;
    private String matchId;
    private ConditionEntity condition;
    private DetailHttpRequest loader;
    /**
     * The condition most recently accepted by mergeCondition; refresh merges it into each newly
     * fetched condition.
     */
    private ConditionEntity lastCondition;

    public DetailDataSource(Context context, String matchId, String detailUrl, int type) {
        super();
        loader = new DetailHttpRequest(context);
        this.matchId = matchId;
        networkSource = new DiscussDataSource(context, detailUrl, type);
    }

    public void setHasLoaded(boolean hasLoaded) {
        this.hasLoaded = hasLoaded;
    }

    public void setQueryParam(String param) {
        this.networkSource.setQueryParam(param);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getBaseUrl() {
        return this.networkSource.getBaseUrl();
    }

    public String getRequestUrl() {
        return this.networkSource.getRequestUrl();
    }

    public ConditionEntity getCondition() {
        return condition;
    }

    public String getMatchId() {
        return matchId;
    }

    @Override
    public DetailData refresh() throws Exception {
        try {
            this.condition = loader.fetchCondition(matchId);
        } catch (NetworkExeption exeption) {
            if (exeption.getHttpCode() == 404) {
                return new DetailData();
            }
        }
        // Sections from lastCondition that pass verification replace the fetched ones before
        // conversion.
        try {
            if (this.lastCondition != null)
                this.mergeCondition(this.lastCondition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DetailObject detailObject = null;
        if (condition != null) {
            detailObject = ConditionEntity.conditionToDetailEntity(condition);
        }
        // Marking the discussion source as not loaded makes the next loadMore restart it from page
        // one.
        networkSource.setLoaded(false);
        hasLoaded = true;
        return new DetailData(detailObject, null, null);
    }

    @Override
    public boolean isEmpty() {
        return this.networkSource.isEmpty();
    }

    @Override
    public boolean hasMore() {
        return networkSource.hasMore();
    }

    @Override
    public DetailData loadMore() throws Exception {
        if (!networkSource.isLoaded()) {
            networkSource.setCreateTime(condition.createtime);
            return networkSource.refresh();
        } else
            return networkSource.loadMore();

    }


    /**
     * Copies each section of the argument into the current condition only when it verifies;
     * v1_stats_team and best_player only need to be non-null. Nothing is merged when the current
     * condition is null, but lastCondition is still updated. The argument replaces lastCondition
     * when it verifies, or when the stored one does not; for example, a stored good condition is
     * kept when a failing one arrives.
     */
    public ConditionEntity mergeCondition(ConditionEntity condition) {
        if (this.condition != null) {
            try {
                if (ConditionEntityUtils.verify(condition.match_event)) {
                    this.condition.match_event = condition.match_event;
                }
                if (ConditionEntityUtils.verify(condition.team_statics)) {
                    this.condition.team_statics = condition.team_statics;
                }
                if (ConditionEntityUtils.verify(condition.bifen)) {
                    this.condition.bifen = condition.bifen;
                }
                if (ConditionEntityUtils.verify(condition.score_rank)) {
                    this.condition.score_rank = condition.score_rank;
                }
                if(ConditionEntityUtils.verify(condition.stats_team)){
                    this.condition.stats_team = condition.stats_team;
                }
                if(condition.v1_stats_team != null){
                    this.condition.v1_stats_team = condition.v1_stats_team;
                }
                if (condition.best_player != null) {
                    this.condition.best_player = condition.best_player;
                }
                if (ConditionEntityUtils.verify(condition.rating)) {
                    this.condition.rating = condition.rating;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(ConditionEntityUtils.verify(condition) || !ConditionEntityUtils.verify(lastCondition))
            lastCondition = condition;
        return this.condition;
    }

    /**
     * True only after a load, when the current and last conditions both exist and neither passes
     * verification.
     */
    public boolean isStale() {
        if (hasLoaded && condition != null && !ConditionEntityUtils.verify(condition) && lastCondition != null && !ConditionEntityUtils.verify(lastCondition))
            return true;
        else
            return false;
    }

}
