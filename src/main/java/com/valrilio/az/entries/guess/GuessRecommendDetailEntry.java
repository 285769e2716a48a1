/*
 * Holds the response of a recommendation detail request as public fields that Gson fills from
 * JSON. A status and message wrap one DataBean, which nests user, scheme, match and buy-alert
 * beans and lists of match, odds and number items. Fields with an initializer, such as data, user,
 * scheme, match, buy_alert and several lists and strings, keep that value when the JSON lacks the
 * key, so callers can read them without a null check. Fields without one stay null, false or 0.
 * The few methods only derive display values or flags from stored fields and change no state.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valrilio.az.entries.detail.DetailShare;
import com.valrilio.az.entries.wallet.ZbbPayObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuessRecommendDetailEntry {
    public String status;
    public String msg;
    public DataBean data = new DataBean();

    public static class WxKfInfo {
        public String url;
        public String app_id;
        public String corp_id;
    }

    public static class NoticeTip {
        public String text1;
        public String text2;
        public String text3;
    }

    /**
     * Several keys appear both here and in SchemeBean, such as price, note, rest_time, pay_text,
     * title, summary and is_buy. Each level keeps its own copy as parsed, and nothing here syncs
     * the two.
     */
    public static class DataBean {
        public String bd_type;
        public GuessPopEntity bottom_notice;
        public String btn;
        public String buy_after_pic;
        public String buy_after_wc;
        public String buy_fail_wc;
        public boolean display_selected;
        public boolean enable_screen_cut;
        public EvaluationEntity evaluation;
        public boolean has_free;
        public String has_free_msg;
        public String id;
        public boolean is_buy;
        public boolean is_free;
        public boolean is_vip;
        public String note;
        public String notice;
        public String num;
        public String open_status;
        public String open_time;
        /**
         * Parsed as a nested ZbbPayObject here, while SchemeBean declares its own p as a plain
         * String, so the same key name expects different JSON shapes at the two levels.
         */
        public ZbbPayObject p;
        public String pay_text;
        public PopExit pop;
        public String preview;
        public String price;
        public String publish_time;
        public String refund_text;
        public String rest_time;
        public List<NumberItem> result_gosh;
        public List<NumberItem> result_num;
        /**
         * Gson reads this from the key share, or from share1 when only that key is present; if
         * both appear, the one read last wins.
         */
        @SerializedName(alternate = "share1", value = "share")
        public DetailShare share;
        public String summary;
        /**
         * Filled from either title or detail_title, so responses that use either key populate the
         * same field.
         */
        @SerializedName(alternate = "detail_title", value = "title")
        public String title;
        public String type;
        public String ui_mode;
        public WxKfInfo wc;
        public EpWxMinProgram wx;

        public UserBean user = new UserBean();
        public SchemeBean scheme = new SchemeBean();
        public MatchBean match = new MatchBean();
        public BuyAlert buy_alert = new BuyAlert();
        /**
         * Starts at 1 and stays 1 unless the response carries a mode value; a missing key never
         * leaves it at 0.
         */
        public int mode = 1;

        public static class BuyAlert {
            public String title = "";
            public String content = "";
            public String title_activity = "";
            public List<String> red_arr = new ArrayList<>(); // 动态颜色-数组
        }

        public static class SchemeBean {
            public String id;
            public String publish_time;
            public String open_time;
            public String type;
            public String price;
            public String original_price;
            public String note;
            public String l_t_t;
            public String l_t_t_n;
            public String r_t_t;
            /**
             * Maps mMatchInLeft to an int: true gives 1, and false, the default when nothing sets
             * it, gives 0.
             */
            public int getMatchDirection() {
                return mMatchInLeft ? 1 : 0;
            }
            public boolean mMatchInLeft;//左前右后 标识选择的比赛是否在左边
            public boolean mDetailActivity;//跳转详情  标识文章是否在文章详情中
            /**
             * Unlike DataBean.p, which is a ZbbPayObject, this p is read as a String.
             */
            public String p;
            public String pay_text;
            public String rest_time;
            public String refund_text;
            public List<String> refund_arr;//退款提示数组
            public String open_status;//开奖结果
            public String scheme_id;
            public String result;//赛果
            public String ab;
            public String period;
            public String summary;
            public String num; //方案期号
            public String create_str;
            public String tab_type;
            public String score_text;
            public String notice;
            public NoticeTip notice_tip;
            public boolean is_buy;
            public String preview;
            public String title;
            public String match_time;
            public String prompt;
            public boolean display_selected;//显示选中的投注项
            public String selected_type = "";
            public String selected_type_color = "";
            /**
             * Starts as an empty list, so a response without match_list still yields something
             * callers can iterate.
             */
            public List<RecommendGuessMatchEntity> match_list = new ArrayList<>();
            /**
             * Each inner list is one group of MixPlayItem. Unlike match_list it has no default and
             * is null when the key is absent.
             */
            public List<List<MixPlayItem>> mix_play;//混合串关的 不为空的时候 处理
            public String btn;

            /**
             * Pads the stored value with one space on each side, so a selected_type of X returns "
             * X " and the empty default returns two spaces. If the JSON sets the key to null, the
             * result is " null ". The field itself is never changed.
             */
            public String getSelected_type() {
                return " " + selected_type + " ";
            }
        }

        public static class UserBean {
            public String summary;
            public String percent_prompt;  //"中奖率超30%",
            public List<LabelBean> labels;
            public boolean is_subscribed; //是否订阅，已订阅为true
            public boolean has_focus_btn; // 是否有关注按钮
            public boolean is_focused;
            public boolean is_owner;
            public String logo_tag;
            /**
             * usercode, logo, username and fans_count default to empty strings. Every list field
             * in UserBean has no default and stays null when its key is absent.
             */
            public String usercode = "";
            public String logo = "";
            public String eva;
            public String username = "";
            public List<String> trend;
            public String trend_title; //1~15中 |双色球属马专家
            public List<String> tags;
            public List<String> tt_tag;
            public List<String> special_tags;
            /**
             * Reuses the league list item type from GuessHomeEntry rather than a type of its own.
             */
            public List<GuessHomeEntry.LeagueBean.ListBean> good_at;
            public List<TagLabel> tag_labels;
            public String fans_count = "";
            public CouponBean coupon; //折扣券
            public EpSubsEntity ep_subs;
            public String percent_str; //命中率
            public List<ExpertTagEntity> color_tags; //新版本的专家标签
        }

    }

    /**
     * rest_time is a long here, while DataBean and SchemeBean keep their rest_time as a String.
     */
    public static class CouponBean {
        public String symbol;
        public String price;
        public String t1;
        public String t2;
        public long rest_time;
    }

    public static class LabelBean {
        public String data;
        public String text;
    }

    public static class TagLabel {
        public String t1;
        public String t2;
    }

    public static class ReasonItem implements Serializable {
        /**
         * A fixed serialVersionUID keeps Java serialization from deriving one from the class
         * shape, so compatible field changes do not break reading stored instances.
         */
        private static final long serialVersionUID = -5290031234103843439L;
        public String msg;
        public String type;                   //msg:其他方面;angle:方案角度;scheme:方案效果;user:用户

        /**
         * True only when type is exactly user. TextUtils.equals handles a null type without
         * throwing and returns false for it, since the literal is never null.
         */
        public boolean isSelfMsg() {
            return TextUtils.equals(type, "user");
        }
    }

    public static class EvaluateLabelItem {
        public int key;                    //1:方案质量;2:专家质量;100:质量
        public List<String> value;
    }

    public static class EvaluationEntity implements Serializable {
        /**
         * Fixed serialVersionUID, one apart from the value ReasonItem uses, for the same reason as
         * there.
         */
        private static final long serialVersionUID = -5290031234103843437L;
        public String main_word;       //评价弹窗第一行：这个专家一定会中，专家们都出逃了
        public String before_star;     //评价弹窗第二行：你觉得这个专家1月命中率怎么样：
        public String title;           //中奖结果提示语：比赛已结束，投注结果是中？
        public List<String> eva_tag;              //专家评价tag列表["文章太短","无数据思路","想法单一"]
        public int evaluate;           //评价分值：1-5
        public List<ReasonItem> reason_list;      //评价理由列表
        public List<EvaluateLabelItem> auto_labels;      //动态理由标签
        public String timeout_toast;
        public String repeat_evaluate_toast;
        public String unevaluated_toast;
        public boolean is_able;         //是否支持前端评价
        public boolean can_evaluate;    //不同的主动点击方式，打开评论弹窗时是否可以评价
    }

    public static class PopExit {
        public String pic;      //推荐弹窗图片
        public String url;      //详情介绍页面URL
    }

    public static class MixPlayItem implements Serializable {

        public String t;
        public String r;
        public boolean show;
        public int is_result;
        public int mType;
    }

    public static class MatchBean {
        public String home_team = "";
        public String visit_team = "";
        public String home_logo = "";
        public String visit_logo = "";
        public String league = "";
        public String match_time = "";
        public String match_time_full = "";
        public String home_score = "";
        public String visit_score = "";
        public boolean is_finished;
        public String url = "";
        public String type = ""; //loading:球探内容 none:没有球探 error:球探奔溃
    }

    public static class NumberItem {
        public String n;
        public String c;
        public String t;
        public String w;
    }

    public static class GoalPlayItem implements Serializable {
        //"is_selected": "1",     //0:未选中;1:选中
        //"is_result": "1",       //0:未猜中;1:猜中
        public String is_result;
        public String is_selected;
        public String odds;

        /**
         * Compares the raw string with 1, so only 1 counts as guessed; 0, any other text or a
         * missing value gives false.
         */
        public boolean getResult() {
            return TextUtils.equals(is_result, "1");
        }

        /**
         * Same rule as getResult, applied to is_selected: only 1 counts as selected.
         */
        public boolean getSelected() {
            return TextUtils.equals(is_selected, "1");
        }
    }

    public static class GoalsPlayEntry {
        public List<GoalPlayItem> list;
    }

    public static class OddsV2ListEntity {
        public String odds_text;
        public String odds;
        public String is_selected;
        public String is_result;
        public String is_selected_two;
    }

    public static class OddsV2Entity {
        //cn下面的list数组长度为3，一个为空为单选，两个为双选，全不为空为免单。
        public String goal;
        public boolean mShowGoal;
        /**
         * Starts empty, so per-goal odds can be iterated when the key is missing.
         */
        public List<OddsV2ListEntity> oddslist = new ArrayList<>();
    }

    public static class RecommendGuessMatchEntity {
        public String scheme_id = "";
        public String type = "";
        public String league = "";
        public String guess_num = "";
        public String num;
        public String odds_tip;
        public String saishi_id;
        public GoalsPlayEntry goal_odds;
        /**
         * Starts empty, while goal_odds above has no default and is null when its key is absent.
         */
        public List<OddsV2Entity> odds = new ArrayList<>();

        /**
         * Both teams are pre-built objects, so team fields can be read without a null check when
         * the keys are absent.
         */
        public GuessTeamEntity left_team = new GuessTeamEntity();
        public GuessTeamEntity right_team = new GuessTeamEntity();
        public String url = "";
        public String selected_two = "";       //是否选中播报 0,没有选中 1，左-右  2右-左
        public String result = "";
        public String match_time = "";
        public String match_time_full = "";
        public String period_cn = "";
        public String show_time;
        public boolean is_finished = false;
        public boolean is_buy; // 是否对该场比赛产生了购买行为
        public String scheme;
        public String display_type = "";
    }

}
