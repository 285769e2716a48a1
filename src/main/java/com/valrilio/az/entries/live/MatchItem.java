/*
 * Card data for a match or content item in a feed or schedule: teams, league, status, timing,
 * links and display flags, mostly as public fields. Helper methods turn string flags into
 * booleans, pick the link and the view type, join score messages, and work out a start time in
 * milliseconds using fallbacks. As an IMultiType, it gives its layout type through getViewType.
 */
package com.valrilio.az.entries.live;

import android.text.TextUtils;

import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailObsolete;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.detail.NewsMatchBtnInfo;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.ToastUtils;

import java.util.List;
import java.util.Map;

public class MatchItem implements IMultiType {
    private int neiye_title_cover;
    /**
     * Stored in seconds; getMatchDate multiplies it by 1000 when it is positive.
     */
    public long start_time;
    /**
     * 状态
     */
    public String status;
    public String title;

    public String saikuang_url;
    public String background;
    public String guess;
    public String createtime;
    public String id;
    public String sdate;
    public String start;
    public String content;
    public DetailObject.League league;
    public String league_id;
    public String label = "";
    public String thumbnail = "";
    public List<MatchItem> list;
    public boolean archive = false;
    public String updatetime;
    public String sub_title;
    public String type;
    public Map<String, Object> op_ext;

    public DetailTeam left_team = new DetailTeam();
    public DetailTeam right_team = new DetailTeam();
    public String stime;

    public DetailObsolete obsolete;

    public String op_type;
    public String data_type;
    public String time;
    public NewsMatchBtnInfo btn_text;
    /**
     * Defaults to 1, the same value as BTN_ALARM.
     */
    public int btnRightStatus = 1;
    public boolean isFilterEmpty;
    public List<String> score_msg_list;

    public String media_user_avatar;
    public String media_user_name;
    public String model;
    public String keywords;
    public boolean canPickUp;

    public String jijin_title;

    public MatchTitleLeftIconBean title_left_icon;
    public MatchTitleLeftIconBean sub_img;

    public String luxiang_title;
    public String is_top;//0不是，1是
    public String push_status;//推送状态on off
    public String tag;
    public String url;
    public String label_ids;
    public String pinglun;//评论数
    public String style;//卡片样式
    public MatchStatusInfo match_status;
    public String is_maybe_win_champion;//是否有望夺冠
    public boolean disable_black;
    public String saishi_id;
    /**
     * 内容包含"时间待定"时，比赛时间视为未确定
     * @return
     */
    public boolean isMatchTimeUncertain(){
        // Null or empty content counts as certain; only content containing "时间待定" counts as
        // uncertain.
        return !TextUtils.isEmpty(content)&&content.contains("时间待定");
    }

    /**
     * 判断是不是收藏盒子
     */
    public boolean isMatchBox(){
        return TextUtils.equals("schedule_collection",data_type);
    }

    public static final int BTN_ALARM = 1;
    public static final int BTN_BIFEN = 2;
    public static final String TYPE_LIVE_SHOP = "liveshop";//style 是liveshop时，没有对战

    public long getMatchDate() {
         // Order of choice: a positive start_time wins, so 100 gives 100000. Next, sdate plus
         // stime (or time when stime is empty) is parsed as "yyyy-MM-dd HH:mm" in the default
         // zone. Next, sdate alone is parsed as "yyyy-MM-dd". If both parses throw, the result is
         // 0.
         if (start_time>0) {
            return start_time * 1000L;
        }
        try {
            return DateUtils2.parseTimeDefaultZone("yyyy-MM-dd HH:mm",sdate +" "+( TextUtils.isEmpty(stime) ? time : stime));
        } catch (Exception e) {
        }
        try {
            return DateUtils2.parseTimeDefaultZone("yyyy-MM-dd",sdate);
        } catch (Exception e) {
        }
        return 0;
    }
    public LiveItem liveItem;

    public boolean archive() {
        // This is separate from the archive field; it checks whether status equals "archive".
        return TextUtils.equals(status, "archive");
    }

    public int getNeiye_title_cover() {
        return neiye_title_cover;
    }

    public void setNeiye_title_cover(int neiye_title_cover) {
        this.neiye_title_cover = neiye_title_cover;
    }

    public String getUrl() {
        // saikuang_url takes priority when non-empty; otherwise url is returned, which may be
        // null.
        if (!TextUtils.isEmpty(saikuang_url)) {
            return saikuang_url;
        }
        return url;
    }

    public boolean pushOpen() {
        // Any value other than "off", including null, counts as open.
        return !TextUtils.equals("off",push_status);
    }

    @Override
    public int getViewType() {
        // Only status "finished" gives view type 2; every other status, including null, gives 1.
        return "finished".equals(status) ? 2 : 1;
    }

    /**
     * 比分信息
     *
     * @return
     */
    public String getExtInfo(){
        // Joins score_msg_list with the joiner's default separator.
        return ToastUtils.joinList(score_msg_list);
    }

    /** 是否无对阵场次 */
    public boolean isNoAgainst() {
        // True only when style equals TYPE_LIVE_SHOP.
        return TextUtils.equals(TYPE_LIVE_SHOP,style);
    }

    /** 置顶 */
    public boolean matchTop() {
        // Only the string "1" marks the item as pinned to the top.
        return TextUtils.equals("1", is_top);
    }
}
