/*
 * Carries the operating data for a match detail page as parsed fields, including several typed
 * sections that extend BaseConditionEntity. conditionToDetailEntity copies a subset of the plain
 * fields into a new DetailObject. verify() reports whether at least one section is usable by
 * passing each section to ConditionEntityUtils.verify, which accepts null sections. Both methods
 * first ask the Robust PatchProxy, and its result replaces the method body when it reports
 * isSupported.
 */
package com.valrilio.az.entries.detail.condition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.detail.CommentUp;
import com.valrilio.az.entries.detail.DetailDataTab;
import com.valrilio.az.entries.detail.DetailHeadSection;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailShare;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.detail.GalleryInfo;
import com.valrilio.az.entries.detail.condition.football.ConditionBestPlayerEntity;
import com.valrilio.az.entries.detail.condition.football.ConditionMatchEventEntity;
import com.valrilio.az.entries.detail.condition.football.ConditionMatchTeamStaticsEntity;
import com.valrilio.az.entries.detail.condition.nba.ConditionScoreDataEntity;
import com.valrilio.az.entries.detail.condition.nba.ConditionScoreRandEntity;
import com.valrilio.az.entries.detail.condition.nba.ConditionTeamScoreEntity;
import com.valrilio.az.entries.detail.condition.nba.ConditionVideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于承载详情页的一些运营数据
 */

public class ConditionEntity extends BaseConditionEntity {
    /**
     * Patch hook that every PatchProxy.proxy call in this class receives; the proxy's result is
     * used only when it reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommentUp comment_up;
    public String comment_img;
    public String comment_video;
    public String content;
    /**
     * 详情页logo右边的app端跟web 端比赛状态保持一致的 数据
     */
    public List<String> score_msg_list;
    public String title;
    public String stitle;
    public String createtime;
    public String labels;
    public String match_id;
    public String thumbnail;
    public String from_name;
    public String from_url;
    /**
     * 详情页需要显示的信息条数
     */
    public String nav_info;
    public String disable_comment;
    public String disable_step;
    public String default_tab;
    public boolean disable_black;
    public DetailHeadSection head_section;
    /**
     * These default to empty strings, so both scores stay non-null unless the input sets them to
     * null.
     */
    public String total_score_h = "";
    public String total_score_v = "";
    public String league;
    public String odds_url;//欧赔url
    public String pc_url;
    // 文件名
    public String pinglun;
    //图集
    public GalleryInfo gallery_info;
    /**
     * Both start as empty teams, and conditionToDetailEntity passes these same instances on.
     */
    public DetailTeam left_team = new DetailTeam();
    public DetailTeam right_team = new DetailTeam();
    public DetailDataTab data_tab;
    /**
     * Starts as an empty list rather than null, and the copied DetailObject receives this same
     * list.
     */
    public ArrayList<String> data_tab_v = new ArrayList<>();
    public DataLeague.DataLeagueList trade_link;
    public boolean draw_lots;//是否允许抽奖
    public String prize_url;//抽奖链接
    public DetailShare share;

    /*详情共用数据*/

    public ConditionHeaderEntity jijin_channel;

    public ConditionBattleReportEntity battle_report;

    /*篮球特有的比分展示*/
    public ConditionTeamScoreEntity bifen;

    public ConditionScoreRandEntity score_rank;

    public ConditionScoreDataEntity stats_team;
    public ConditionScoreDataEntity v1_stats_team;

    public ConditionVideoEntity videos;

    /**
     * Builds a DetailObject by plain reference assignment, so the result shares lists, teams and
     * other nested objects with the entity, and a change made through one shows in the other.
     * content, stitle, from_name, from_url and the typed sections are not carried over. A null
     * entity throws NullPointerException at the first field read unless a patch handles the call.
     */
    public static DetailObject conditionToDetailEntity(ConditionEntity entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 2450, new Class[]{ConditionEntity.class}, DetailObject.class);
        if (result.isSupported) {
            return (DetailObject) result.result;
        }
        DetailObject object = new DetailObject(3);
        object.title = entity.title;
        // filename takes its value from pinglun; field names differ between the two types here and
        // for league below.
        object.filename = entity.pinglun;
        object.labels = entity.labels;
        object.match_id = entity.match_id;
        object.disable_comment = entity.disable_comment;
        object.comment_img = entity.comment_img;
        object.comment_video = entity.comment_video;
        object.nav_info = entity.nav_info;
        object.gallery_info = entity.gallery_info;
        object.disable_step = entity.disable_step;
        object.default_tab = entity.default_tab;
        object.disable_black = entity.disable_black;
        object.head_section = entity.head_section;
        object.total_score_h = entity.total_score_h;
        object.total_score_v = entity.total_score_v;
        object.data_tab = entity.data_tab;
        object.data_tab_v = entity.data_tab_v;
        object.thumbnail = entity.thumbnail;
        // league is copied into league_name.
        object.league_name = entity.league;
        object.trade_link = entity.trade_link;
        object.share = entity.share;
        object.pc_url = entity.pc_url;
        object.odds_url = entity.odds_url;
        object.comment_up = entity.comment_up;
        object.score_msg_list = entity.score_msg_list;
        object.createtime = entity.createtime;
        object.left_team = entity.left_team;
        object.right_team = entity.right_team;
        object.draw_lots = entity.draw_lots;
        object.prize_url = entity.prize_url;
        return object;
    }

    @Override
    public boolean verify() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2451, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A short-circuit OR in a fixed order: the first section that verifies ends the checks.
        // For example, a battle_report with non-blank content returns true without looking at
        // bifen. best_player and v1_stats_team are not consulted, so they alone never make this
        // true.
        return ConditionEntityUtils.verify(this.battle_report) || ConditionEntityUtils.verify(this.bifen) || ConditionEntityUtils.verify(this.videos) || ConditionEntityUtils.verify(this.score_rank) || ConditionEntityUtils.verify(this.stats_team) || ConditionEntityUtils.verify(this.jijin_channel) || ConditionEntityUtils.verify(this.match_event) || ConditionEntityUtils.verify(this.team_statics) || ConditionEntityUtils.verify(this.rating);
    }

    public ConditionMatchEventEntity match_event;
    public ConditionMatchTeamStaticsEntity team_statics;
    public ConditionBestPlayerEntity best_player;
    public ConditionTopicPlayerEntity rating;
}
