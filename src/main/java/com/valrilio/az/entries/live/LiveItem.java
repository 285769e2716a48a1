/*
 * Holds one live-match detail payload: both team sides, score texts, events, statistics per sport,
 * and video lists. Callers mostly read the public fields directly. The getters join the score
 * message lists and fall back to extinfo_lr when the result is empty. Each of the three verify
 * methods checks a different kind of data, and verifyLiveData accepts the item when any one of
 * them passes.
 */
package com.valrilio.az.entries.live;

import android.text.TextUtils;

import com.valrilio.az.entries.detail.count.game.GameEventBean;
import com.valrilio.az.entries.detail.guesslive.GuessLiveCountBean;
import com.valrilio.az.entries.detail.guesslive.GuessLiveQuarterScoreBean;
import com.valrilio.az.entries.detail.guesslive.GuessLiveTeamStaExtBean;
import com.valrilio.az.entries.detail.guesslive.GuessLiveTeamStatBean;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ToastUtils;

import java.util.List;

/**
 * 赛况明细数据实体。
 */
public class LiveItem {

    /**
     * Both sides start as empty objects, so verifyBasketballLiveData can read left.scores and
     * right.scores without first checking the sides for null.
     */
    public LiveLeftRightBean left = new LiveLeftRightBean();
    public LiveLeftRightBean right = new LiveLeftRightBean();
    public String half_score;
    /**
     * 阶段
     */
    public String period_cn;
    public String pass_time;
    public String ep_msg;
    public List<String> score_msg_list;
    public List<GameEventBean> realtime_event;
    public String realtime_event_code;
    public String pause;
    public List<LiveGame> games;
    public String default_label;
    public String code;
    public String definite_time;
    public String definite_char;
    public String overtime_score;
    public List<String> header;
    public String left_label;
    public String right_label;
    public String current_set;
    public List<LiveAthleteInfo> list;
    public List<Integer> chart_data;
    public List<LiveAthleteRank> rank_list;
    public List<LiveItemVideoListBean> video_list;
    /**
     * 全场比分
     */
    public List<String> score_msg_full;

    public String penalty_round;
    /**
     * 是否拥有球队卡
     */
    public String has_team_card;

    /**
     * 开赛时间
     */
    public String start_time;

    public long videolive_start_time;

    public long videolive_end_time;

    public String match_status;
    public String id;
    public String state;
    public String type;
    public String[][] timeline;
    public String[][] event;
    public String[][] statics;
    /**
     * Created up front so verifyFootballLiveData has an object to check, although that method
     * still guards against null.
     */
    public GuessLiveCountBean countModel = new GuessLiveCountBean();

    public GuessLiveTeamStatBean team_stat;
    public GuessLiveTeamStaExtBean team_stat_ext;

    public boolean mAutoRequestOnceBiFen;

    public String getExtInfo(boolean ignoreEmpty) {
        // Puts "  |  " between the entries and passes ignoreEmpty on to the joiner. If the joined
        // text is null or empty, extinfo_lr is returned instead, which may itself be null.
        String extInfo = ToastUtils.joinWithSeparator( score_msg_list,"  |  ",ignoreEmpty);
        if (TextUtils.isEmpty(extInfo)) {
            extInfo = extinfo_lr;
        }
        return extInfo;
    }

    public String getExtInfoFull() {
        // Works like getExtInfo but joins score_msg_full with the joiner's default separator.
        String extInfo = ToastUtils.joinList( score_msg_full);
        if (TextUtils.isEmpty(extInfo)) {
            extInfo = extinfo_lr;
        }
        return extInfo;
    }

    /**
     * 组装统计数据
     */
    public GuessLiveQuarterScoreBean getQuarterScore() {
        return GuessLiveQuarterScoreBean.makeQuarterScoreBean(header,left,right);
    }

    public String extinfo_lr;


    /** 补时 */
    private String stoppage;

    public String getStoppage() {
        // Adds one trailing space so the value can go in front of other text; null or empty gives
        // "". For example, "3'" becomes "3' ".
        return TextUtils.isEmpty(stoppage) ? "" : stoppage + " ";
    }

    public void setStoppage(String stoppage) {
        this.stoppage = stoppage;
    }


    public boolean verifyFootballLiveData(){
        // A null countModel counts as invalid; otherwise countModel.verify decides.
        return countModel!=null&&countModel.verify();
    }
    public boolean verifyGameLiveData(){
        // Only requires games to be non-null, so an empty list still passes.
        return games!=null;
    }

    public boolean canJumpTeamCard() {
        // Only the exact string "1" allows the team card jump.
        return TextUtils.equals("1",has_team_card);
    }

    public boolean verifyBasketballLiveData() {
        // Passes when both sides have non-empty scores lists, or else when team_stat exists and
        // verifies. Because && binds tighter than ||, the two score checks are grouped together.
        return !CollectionUtils.isEmpty(left.scores)&&!CollectionUtils.isEmpty(right.scores)
                || (team_stat!=null&&team_stat.verify());
    }
    public boolean verifyLiveData() {
        // Checks football first, then game, then basketball, and stops at the first that passes.
        return verifyFootballLiveData()||verifyGameLiveData()||verifyBasketballLiveData();
    }
}
