/*
 * Describes one detail page as a whole: article or match fields, tab switches, team and league
 * data, comment settings and the header section. Many lists and nested objects start out empty
 * instead of null. The is... methods turn string flags and type strings into booleans; detail
 * types are compared ignoring case, and some checks also read the global config from ConfigManager
 * on each call. getEp_v2 returns the stored object as it is, while getAndInitEpV2WithParam first
 * writes flags onto it. getMatchDate turns the timing fields into epoch milliseconds and falls
 * back to coarser parses.
 */
package com.valrilio.az.entries.detail;

import android.text.TextUtils;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.config.MatchDetailConfig;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.detail.guesslive.GuessLiveBean;
import com.valrilio.az.entries.detail.wemedia.PersonalRoom;
import com.valrilio.az.entries.guess.EpLiveInfoEntity;
import com.valrilio.az.entries.menu.Topic;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.app.utils.ToastUtils;
import com.valrilio.app.utils.DateUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailObject {
    public static final int FROM_TYPE_NONE = -1;
    public static final int FROM_TYPE_LIVE = 0;
    public static final int FROM_TYPE_VIDEO = 1;
    public static final int FROM_TYPE_NEWS = 2;
    public static final int FROM_TYPE_SAIKUANG = 3;
    /**
     * Stays FROM_TYPE_NONE (-1) unless the int constructor sets one of the FROM_TYPE constants.
     */
    public int fromType = FROM_TYPE_NONE;
    public GuessLiveBean video_live;
    public String default_tab;
    public String title = "", stitle = "";

    /**
     * Collections.emptyList() cannot be added to, so these lists must be replaced, not extended;
     * while unreplaced, DetailData's getters return an empty list rather than null.
     */
    public List<Channel> channel = Collections.emptyList();
    public List<Channel> link = Collections.emptyList();

    public List<DetailInfo> info = Collections.emptyList();
    public String createtime = "";
    public String filename = "";
    public String pc_url = "";
    public ChannelExtend mChannelExtend;

    /**
     * Created up front, like the rooms, teams, audio and data_tab_v below, so code reading them
     * gets an object even when nothing else assigns them.
     */
    public League league = new League();

    public String total_score_h = "", total_score_v = "";

    public ArrayList<DiscussRoom> rooms = new ArrayList<>();
    public DetailTeam left_team = new DetailTeam();
    public DetailTeam right_team = new DetailTeam();

    public boolean vip_tab = false;
    public boolean predict_tab = false;
    public boolean draw_lots = false;
    public boolean info_tab = false;
    public boolean draft_tab = false;
    public int detail_tab = 0;

    public Topic topic;

    public ArrayList<Audio> audio = new ArrayList<>();

    public String url;

    public String thumbnail;
    public String share_url;
    public ArrayList<String> data_tab_v = new ArrayList<>();

    public DetailDataTab data_tab;
    /**
     * 竞彩新版直播间
     */
    public boolean is_ep_jc;

    public String host_logo;
    public String visit_logo;
    public String match_type;
    public String match_date;
    public String match_time;
    public long start_time;
    public String match_format_date;
    public String match_id;
    public PersonalRoom personal_room;

    public String labels;
    public String is_deferred;
    public String league_name;
    public String bifen_domain;
    public String time_status;
    public String data_url;
    public String match_title;
    public boolean has_ep_jc_data;
    public String prize_url;
    public String odds_url;
    public DataLeague.DataLeagueList trade_link;
    public String gallery_url;
    public GalleryInfo gallery_info;
    public String guess;
    public String guess_v3;
    public String detail_type;
    public String detail_type_v2;
    public List<String> score_msg_list;
    public String data_domain;
    public DetailShare share;
    public int style;

    public String from_is_media;
    public String push_status;
    public String nav_info;
    public String disable_comment;
    /**
     * 评论中图片支持
     */
    public String comment_img;
    public CommentUp comment_up;
    public NewsInfo.Media media;

    public String disable_step;
    public String comment_video;

    /**
     * 头部展示相关
     */
    public DetailHeadSection head_section;

    public static class League {
        public String name;
        public String name_cn;
    }

    public List<NewsNativeInfo> news_content;

    public static final String DETAIL_TYPE_TEXT = "text";
    public static final String DETAIL_TYPE_AUTO_SIGNAL = "auto_signal";
    public static final String DETAIL_TYPE_VIDEO = "video";

    /**
     * Holds the same "video" value as DETAIL_TYPE_VIDEO; isVPlayerDetailType compares
     * detail_type_v2 against DETAIL_TYPE_VIDEO.
     */
    public static final String DETAIL_TYPE_VIDEO_V2 = "video";

    public static final String DETAIL_TYPE_LT_AUTO_SIGNAL = "lt_auto_signal";
    public static final String DETAIL_TYPE_WEB = "web";


    /**
     * The constant is the receiver of equalsIgnoreCase, so a null detail_type gives false here and
     * in the other type checks instead of throwing.
     */
    public boolean isAutoSignalType() {
        return DETAIL_TYPE_AUTO_SIGNAL.equalsIgnoreCase(detail_type);
    }

    /**
     * True only when every condition holds: detail_type is "lt_auto_signal", the match_detail
     * config exists with lt_auto_signal on, param is non-null and not a lottery type, and the view
     * is full screen. For example, the same lt_auto_signal page gives true full screen and false
     * on the small screen.
     */
    public boolean isAutoSignalTypeByLT(DetailParam param, boolean isFullScreen) {
        final boolean isAutoSignal;
        final MatchDetailConfig matchDetailConfig = ConfigManager.getConfig().match_detail;
        if (DETAIL_TYPE_LT_AUTO_SIGNAL.equalsIgnoreCase(detail_type)
                && matchDetailConfig != null
                && matchDetailConfig.lt_auto_signal
                && param != null && !param.isLotteryType()) {
            if (isFullScreen) {
                isAutoSignal = true;
            } else {
                //如果小屏
                isAutoSignal = false;
            }
        } else {
            isAutoSignal = false;
        }
        return isAutoSignal;
    }

    public boolean isTextDetailType() {
        return DETAIL_TYPE_TEXT.equalsIgnoreCase(detail_type);
    }

    public boolean isVPlayerDetailType() {
        return DETAIL_TYPE_VIDEO.equalsIgnoreCase(detail_type_v2);
    }

    public boolean isTextDetailTypeV2() {
        return DETAIL_TYPE_TEXT.equalsIgnoreCase(detail_type_v2);
    }

    public boolean isVideoDetailType() {
        return DETAIL_TYPE_VIDEO.equalsIgnoreCase(detail_type);
    }

    public boolean isWebDetailType() {
        return DETAIL_TYPE_WEB.equalsIgnoreCase(detail_type);
    }


    public DetailObject(String title, String filename, String labels, String match_id, String disable_comment) {
        this.title = title;
        this.filename = filename;
        this.labels = labels;
        this.match_id = match_id;
        this.disable_comment = disable_comment;
    }

    public DetailObject(String host_logo, String visit_logo) {
        this.host_logo = host_logo;
        this.visit_logo = visit_logo;
    }

    public DetailObject(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Stepping is off if the global comment config disables it, whatever disable_step says;
     * otherwise only the exact value "1" disables it.
     */
    public boolean isDisableStep() {
        return !ConfigManager.getConfig().getComment().isStepEnable()
                || "1".equals(disable_step);
    }

    /**
     * True when time_status is non-empty or the title contains "时间待定"; with an empty title only
     * time_status counts, so an empty title and null time_status give false.
     */
    public boolean isMatchTimeUncertain() {
        if (!TextUtils.isEmpty(title)) {
            return title.contains("时间待定") || !TextUtils.isEmpty(time_status);
        }
        return !TextUtils.isEmpty(time_status);
    }

    public DetailObject() {
    }

    /**
     * 头部布局样式
     */
    public String getHeadSectionStyle() {
        if (head_section != null) {
            return head_section.show_style_v2;
        }
        return null;
    }

    /**
     * Styles "1" and "2" both count as the athlete header; a null head_section yields a null style
     * and so false.
     */
    public boolean isHeadSectionAthleteStyle() {
        return "2"
                .equals(getHeadSectionStyle())
                || "1"
                .equals(getHeadSectionStyle());
    }

    /**
     * 开启原视频评论
     */
    public boolean isEnableCommentVideo() {
        // TextUtils.equals handles null, so only the exact string "enable" turns video comments on
        // and a missing value leaves them off.
        return TextUtils.equals("enable", comment_video);
    }

    public boolean isDisableComment() {
        return TextUtils.equals("1", disable_comment);
    }

    /**
     * Unlike comment_video, a null or empty comment_img keeps images enabled; they are disabled
     * only when the field holds some value other than "enable".
     */
    public boolean isDisableCommentImg() {
        return !TextUtils.isEmpty(comment_img) && !"enable".equals(comment_img);
    }

    private EpLiveInfoEntity ep_v2;

    public EpLiveInfoEntity getEp_v2() {
        return ep_v2;
    }

    /**
     * Writes onto the shared ep_v2 each time it is called: mLotteryMatch comes from param (false
     * when param is null) and mLotteryShowConfigOpen from match_detail.lt_room_ep (false when the
     * config is absent). Without ep_v2 it returns null and changes nothing.
     */
    public EpLiveInfoEntity getAndInitEpV2WithParam(DetailParam param) {
        if (ep_v2 != null) {
            MatchDetailConfig matchDetailConfig = ConfigManager.getConfig().match_detail;
            ep_v2.mLotteryMatch = param != null && param.isLotteryType();
            ep_v2.mLotteryShowConfigOpen = matchDetailConfig != null && matchDetailConfig.lt_room_ep;
            return ep_v2;
        }
        return null;
    }

    private String statusTitle;

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    /**
     * Joins score_msg_list through ToastUtils.joinList and turns any null or empty result into "",
     * so callers always get a non-null string.
     */
    public String getExtInfo() {
        String score_msg_str = ToastUtils.joinList(score_msg_list);
        if (!TextUtils.isEmpty(score_msg_str)) {
            return score_msg_str;
        }
        return "";
    }

    /**
     * Same as the no-argument version, but joins with "  |  " and passes isTopic through to the
     * joiner.
     */
    public String getExtInfo(boolean isTopic) {
        String score_msg_str = ToastUtils.joinWithSeparator(score_msg_list, "  |  ", isTopic);
        if (!TextUtils.isEmpty(score_msg_str)) {
            return score_msg_str;
        }
        return "";
    }

    /**
     * start_time is taken as seconds and wins whenever positive; for example 60 becomes 60000
     * milliseconds.
     */
    public long getMatchDate() {
        if (start_time > 0) {
            return start_time * 1000;
        }
        long date;
        try {
            // With match_format_date present, the date and match_time are joined with a space and
            // parsed as "yyyy-MM-dd HH:mm".
            if (!TextUtils.isEmpty(match_format_date)) {
                date = DateUtils2.parseTimeDefaultZone("yyyy-MM-dd HH:mm", match_format_date + " " + match_time);
            } else {
                // Otherwise the year comes from the first four characters of filename and is
                // prefixed to match_date with 年, so match_date must read like "MM月dd日"; a filename
                // shorter than four characters throws here.
                date = DateUtils2.parseTimeDefaultZone("yyyy年MM月dd日 HH:mm", filename.subSequence(0, 4) + "年" + match_date + " " + match_time);
            }
            return date;
        } catch (Exception e) {
            // ignore exception
        }
        // Reached only when the first parse threw: this retries date only, without match_time, and
        // falls back to 0 if that also fails.
        try {
            date = DateUtils2.parseTimeDefaultZone("yyyy年MM月dd日", filename.subSequence(0, 4) + "年" + match_date);
        } catch (Exception e) {
            // ignore exception
            date = 0;
        }
        return date;
    }

    public static class DanmuParam implements Serializable {
        public int version;
    }

    public DanmuParam danmu;

    public boolean disable_black;
}
