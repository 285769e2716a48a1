/*
 * Player form of the basketball card fragment: it fills the base class's generic text slots with
 * player fields (name as the title, team, position and jersey number) and shows the user rating
 * colored by its score. Score clicks post a PlayerStatsEvent on the default EventBus, compare
 * clicks open the compare dialog, and both log a click. Logo clicks open the player card dialog
 * with the best names at hand. The compare guide shows at most once, guarded by a stored flag.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.BasketballCardMatchBean;
import com.valrilio.az.entries.detail.count.FootballPlayerMatchBean;
import com.valrilio.az.ui.contollers.detail.count.football.PlayerStatsEvent;
import com.valrilio.az.ui.contollers.detail.ScoreColorPicker;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.greenrobot.eventbus.EventBus;

public class BasketPlayerCardFragment extends BasketCardFragment {

    @Override
    public void onScoreClicked() {
        // The event needs both the loaded bean and its rating, but the click is reported either
        // way.
        if (matchBean != null && matchBean.user_rating != null) {
            EventBus.getDefault().post(new PlayerStatsEvent(matchId,matchBean.user_rating.stats_id));
        }
        StatisticsReporter.reportClick(getPage(), "点击球员评分",getStatisticsParams().setTab(loadArguments()));
    }

    @Override
    public void onCompareClicked() {
        StatisticsReporter.reportClick(getPage(), "点击球员卡对比", getStatisticsParams());
        showCompareDialog();
    }
    @Override
    public void bindBasicInfo(BasketballCardMatchBean bean) {
        // The slots are used by position, not by the binder's name: value2 holds the position,
        // value1 the team and value3 the jersey. bean.info must be non-null here.
        value2Text.setText(bean.info.position);
    }

    @Override
    public void bindPeriodStats(BasketballCardMatchBean bean) {
        // A null or empty team hides the slot rather than showing a blank line.
        if(TextUtils.isEmpty(bean.info.team)){
            value1Text.setVisibility(View.GONE);
        }else{
            value1Text.setVisibility(View.VISIBLE);
            value1Text.setText(bean.info.team);
        }
    }

    @Override
    public void bindRating(BasketballCardMatchBean bean) {
        value3Text.setText(bean.info.jersey);
    }

    @Override
    public void bindTitle(BasketballCardMatchBean bean) {
        nameText.setText(bean.info.name);
    }

    @Override
    public void onLogoClicked() {
        if(matchBean != null && matchBean.info != null){
            // Loaded data supplies team and name; without it the dialog gets a null team and the
            // cnName field.
            openPlayerCardDialog(matchId,matchBean.info.team,matchBean.info.name, id);
        }else{
            openPlayerCardDialog(matchId,null, cnName, id);
        }
    }

    @Override
    public void bindScores(BasketballCardMatchBean bean) {
        if (bean != null && bean.user_rating != null) {
            scoreLayout.setVisibility(View.VISIBLE);
            FootballPlayerMatchBean.Rating rating = bean.user_rating;
            // The color picker is created on first use and reused on later binds.
            if(cardManager == null){
                cardManager = new ScoreColorPicker(getActivity());
            }
            userRatingText.setText(rating.score);
            // A score that does not parse defaults to -1, so only positive numbers get a score
            // color; for example "7.5" is colored by the picker, while "0" or "-" falls back to
            // the theme text color.
            if (ParseUtils.parseFloatOrDefault(rating.score, -1f) > 0) {
                userRatingText.setTextColor(cardManager.getColorForScore(rating.score));
            } else {
                userRatingText.setTextColor(ThemeResolver.getThemeColor(getContext(),R.attr.text_color_333333_d9ffffff));
            }
            userRatingTitle.setText(rating.num_msg);
        } else {
            scoreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindFooter(BasketballCardMatchBean bean) {
        // Compare is enabled only when is_show_vs is 1; this branch does not make compareText
        // visible, so it keeps its current visibility.
        if(bean != null && bean.is_show_vs == 1){
            // The flag defaults to true, so the guide shows on the first qualifying bind; writing
            // false with a commit keeps it from showing again. The key is the one named for
            // football cards.
            if(LocalStorageProvider.recordStorage().get("football_player_card_compare_guide",true)){
                showCompareGuide();
                LocalStorageProvider.recordStorage().putAndCommit("football_player_card_compare_guide",false);
            }
        }else{
            compareText.setVisibility(View.GONE);
        }
    }
}
