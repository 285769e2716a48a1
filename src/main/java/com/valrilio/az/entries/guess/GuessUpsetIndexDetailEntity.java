/*
 * Holds one detail record: two teams, current odds, nested string lists, and history items whose
 * odds come as lists of Odd rows. Only Odd has logic, which turns its light or dark hex string
 * into an Android color int, with fallbacks.
 */
package com.valrilio.az.entries.guess;

import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Description :  69权益详情实体对象
 */
public class GuessUpsetIndexDetailEntity {
    public String id;//69权益id
    public String saishi_id;//联赛id
    public String type_id;//类型
    public String qt_id;//69水位id
    public String league;//比赛类型(如:意甲)
    public String show_time;//权益开始时间
    public String match_time;//比赛时间
    public String match_end;//比赛结束时间
    public String num;//权益编号
    public GuessTeamEntity left_team;
    public GuessTeamEntity right_team;
    public String url;//赛程页面h5地址
    /**
     * Reuses the CompareBean type from UpsetIndexDetailBean, so each entry is a title with left
     * and right texts and raw floats.
     */
    public List<UpsetIndexDetailBean.CompareBean> match_data;//档位水位变化
    public List<Odd> detail_current_odds;//档位水位
    public List<List<String>> history_odds_stat;//历史军情
    public List<Item> history_odds;
    public boolean is_subscribed;

    public static class Item{
        public String saishi_id;//联赛id
        public String league;//比赛类型(如:意甲)
        public String match_time;//比赛时间
        public String match_end;//比赛结束时间
        public String result;
        public GuessTeamEntity left_team;
        public GuessTeamEntity right_team;
        public String url;//赛程页面h5地址
        public String num;//权益编号
        public List<List<Odd>> odds;
    }


    public static class Odd{
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String color;
        public String dark_color;
        public boolean selected;

        public int getColor(boolean isDarkTheme) {
            String resultColor = isDarkTheme? dark_color : color;

            final String DEFAULT_COLOR_STR = "#333333";
            // Null and empty both count as missing; for example, the dark theme with dark_color
            // null yields #333333, which is 0xFF333333.
            if(TextUtils.isEmpty(resultColor)){
                resultColor = DEFAULT_COLOR_STR;
            }

            try {
                return Color.parseColor(resultColor);
            }catch (Exception e){
                return Color.rgb(0x21,0x21,0x21);//默认
            }
        }
        /**
         * Returns the raw theme string without the empty-input default, so the result may be null
         * or empty.
         */
        public String getColorString(boolean isDarkTheme) {
            String resultColor = isDarkTheme? dark_color : color;
            return resultColor;
        }
    }
}
