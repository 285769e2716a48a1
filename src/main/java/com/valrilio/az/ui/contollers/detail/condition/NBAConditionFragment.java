/*
 * Basketball variant of the condition page that also acts as a LinkMatcher. When a link is
 * offered, matchesUrl compares it with the ids of both lineups' players from the loaded
 * ConditionEntity. On a hit it opens a bottom popup with a player card and reports the click. The
 * open popup is kept in one field, which matchesUrl and onDestroyViewLazy dismiss before replacing
 * it or tearing down, so at most one card is on screen.
 */
package com.valrilio.az.ui.contollers.detail.condition;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.PopupPlayerInfo;
import com.valrilio.az.entries.detail.condition.ConditionEntity;
import com.valrilio.az.entries.detail.condition.nba.ConditionScoreRandEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.LinkMatcher;
import com.valrilio.az.ui.contollers.detail.condition.header.BaseConditionHeaderView;
import com.valrilio.az.ui.contollers.detail.condition.header.NBAConditionHeaderView;
import com.valrilio.az.ui.contollers.detail.count.nba.PopBasketballPlayerCardView;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合内页 — 赛况
 */
public class NBAConditionFragment extends ConditionFragment2 implements LinkMatcher{

    /**
     * The player card popup now showing, or null; replaced on each successful match.
     */
    private BottomPopup bottomPopup;

    /**
     * 找到球员数据
     */
    private List<PopupPlayerInfo> findPlayers(String unionid){
        // Returns null when the entity, its score_rank or its lineup is missing; otherwise host
        // players are gathered before guest players.
        ConditionEntity entity = getConditionEntity();
        if (entity == null){
            return null;
        }
        ConditionScoreRandEntity entity_score_rank = entity.score_rank;
        if (entity_score_rank == null){
            return null;
        }
        if (entity_score_rank.lineup == null){
            return null;
        }
        List<PopupPlayerInfo> playerInfos = new ArrayList<>();
        if (ListUtils.size(entity.score_rank.lineup.host) != 0){
            playerInfos.addAll(entity.score_rank.lineup.host);
        }
        if (ListUtils.size(entity.score_rank.lineup.guest) != 0){
            playerInfos.addAll(entity.score_rank.lineup.guest);
        }
        List<PopupPlayerInfo> available = new ArrayList<>();
        boolean find = false;
        // Spaces are stripped and case is ignored on both sides, so a link of "ab 12" matches an
        // id of "AB12".
        String cleanUnionId = unionid.replaceAll(" ", "");
        for (PopupPlayerInfo pli : playerInfos){
            if (TextUtils.isEmpty(pli.redirect_url)){
                continue;
            }
            // Every player with a redirect_url is kept, not only the match; a hit only proves the
            // link belongs to one of this match's lineups.
            available.add(pli);
            if (!find
                    && !TextUtils.isEmpty(pli.id)
                    && cleanUnionId.equalsIgnoreCase(pli.id.replaceAll(" ", ""))){
                find = true;
            }
        }
        if (!find){
            // Without a hit the list is emptied, which matchesUrl treats as not handled.
            available.clear();
        }
        return available;
    }

    @Override
    public boolean matchesUrl(String url) {
        // Dismissing first leaves no stale card open, even when the new link then fails to match.
        if (bottomPopup != null){
            bottomPopup.dismiss();
            bottomPopup = null;
        }
        if (TextUtils.isEmpty(url)){
            return false;
        }
        List<PopupPlayerInfo> playerInfos = findPlayers(url);
        if (ListUtils.size(playerInfos) == 0){
            return false;
        }

        // The card gets the whole filtered lineup, the match id and the link itself.
        PopBasketballPlayerCardView cardView = new PopBasketballPlayerCardView(getContext(), playerInfos, matchId, url, "综合内页_赛况_双方最佳");

        int[] size = cardView.getPopSize();
        bottomPopup = BottomPopup.with(getContext())
                .setPopupView(cardView)
                .setOffset(size[0], size[1]);
        bottomPopup.show();
        // 点击跳转事件监测
        StatisticsReporter.report("综合内页", "点击球员卡",
                new StatisticsParams().setPlayerCard(url, "综合内页_赛况", matchId).setType("篮球"));
        // True tells the caller that the link was consumed by the player card.
        return true;
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        // Dismissing here keeps the popup from outliving the fragment's view.
        if (bottomPopup != null){
            bottomPopup.dismiss();
            bottomPopup = null;
        }
    }

    @Override
    public BaseConditionHeaderView createHeaderView(ViewGroup headerViewParent) {
        return (NBAConditionHeaderView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_header_nba_condition,
                        headerViewParent,
                        false);
    }
}
