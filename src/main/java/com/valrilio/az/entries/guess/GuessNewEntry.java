/*
 * Models a guess recommendation response: GuessRecommend wraps a status, a msg and a data bean.
 * The data bean holds a count, a last_id, a main list and an other_list of ListBean items, plus
 * optional blocks such as vip, plan, wx, banner, tip_banner, sign and the t1/t2 key-value lists.
 * Many collections and nested objects are created at declaration, so a freshly built instance can
 * be read without null checks on those fields. ListBean implements MatchTipListener, and its only
 * method records a click in a flag that nothing in this file clears.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.ui.adapters.guess.MatchTipListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuessNewEntry {
    /**
     * Created eagerly, so guessRecommend.data.list can be walked on a new instance before any data
     * arrives.
     */
    public GuessRecommend guessRecommend = new GuessRecommend();

    public static class KeyValue implements Serializable {
        public String t;
        public String v;
        public String t2;
        /**
         * A fixed serialVersionUID keeps stored or passed instances readable after fields are
         * added; TagBean and ListBean use neighbouring values.
         */
        private static final long serialVersionUID = -8597057057163201130L;
    }

    public static class TagBean implements Serializable {
        private static final long serialVersionUID = -8597057057163201129L;
        public String bg_color;
        public String bg_color_dark;
        public String text_color;
        public String text_color_dark;
        public String title;
    }

    /**
     * Unlike KeyValue and TagBean, it is not Serializable.
     */
    public static class SignWelfare {
        public String url;
    }

    public static class GuessRecommend {
        public GuessRecommendDataBean data = new GuessRecommendDataBean();
        public String status;
        public String msg;

        public static class GuessRecommendDataBean {
            /**
             * The count defaults to the string "0", not a number, so an untouched instance reports
             * zero items as text.
             */
            public String count = "0";
            public String last_id;
            public String mode;
            public GuessSchemeDataEntity vip;
            public EpPlanEntity.ListBean plan;
            public EpWxMinProgram wx;
            public String saishi_id;
            public GuessPopEntity banner;
            public TipBanner tip_banner;
            /**
             * Both item lists start empty, so size checks and loops work on a new instance without
             * a null test.
             */
            public List<ListBean> list = new ArrayList<>();
            public List<ListBean> other_list = new ArrayList<>();
            public List<KeyValue> t1;
            public List<KeyValue> t2;
            public SignWelfare sign;

            /**
             * Serializable so a single item can be handed around on its own, and a
             * MatchTipListener so an adapter can report a tap on its match tip.
             */
            public static class ListBean implements Serializable, MatchTipListener {
                public static ChangeQuickRedirect changeQuickRedirect;
                private static final long serialVersionUID = -8597057057163201121L;
                public String percent_prompt;
                /**
                 * Several text fields (note, title, type and the percent strings) default to ""
                 * rather than null, so string operations on a new item do not throw.
                 */
                public String note = "";
                public String username;
                public String rank_value;
                public String rank_text;
                public String back_value;
                public String back_text;
                public String f_price;
                public String plan_id;
                public String pretty;
                public String odds_type;
                public String other_msg;
                public String mMode;
                public String r_t;
                public String usercode;
                public String title = "";
                public List<GuessMatchEntity> match_list = new ArrayList<>();
                public String type = "";
                public String selected_type = "";
                public String selected_type_color = "";
                public List<String> odds = new ArrayList<>();
                /**
                 * Both team objects are created up front, so reading left_team or right_team on a
                 * new item never yields null.
                 */
                public GuessSaishiEntry.GuessTeamEntty left_team = new GuessSaishiEntry.GuessTeamEntty();
                public GuessSaishiEntry.GuessTeamEntty right_team = new GuessSaishiEntry.GuessTeamEntty();
                public String tt_tag;
                public String title_color;
                public String title_dark_color;
                public boolean is_plan;
                public boolean is_finished;
                public String logo;
                public String logo_url;
                public List<String> tags = new ArrayList<>();
                public String prompt;
                public String prompt_msg;
                public String percent_text = "";
                public String percent_symbol = "";
                public String percent_color = "";
                public String percent_color_dark = "";
                public String refund_text;
                public String scheme_id;
                public String prompt_icon;
                public String pendant_text;
                public String pendant_color;
                public String pendant_bgcolor;
                public String view_num;
                public TipBanner mTipBanner;
                public List<String> id_tags = new ArrayList<>();
                public List<String> special_tags = new ArrayList<>();
                public List<String> right_tags;
                public boolean is_other;
                public boolean is_buy;
                public String price;
                public String original_price;
                public GuessUserCenterEntry.NearRecord near;
                public String percent_str;
                public boolean is_owner;
                public String week_back;
                public String week_rank;
                public List<ExpertTagEntity> color_tags;
                public String last10;
                public List<String> t_tag;
                /**
                 * First_tag and second_tag use the concrete ArrayList type and start empty.
                 */
                public ArrayList<TagBean> first_tag = new ArrayList<>();
                public ArrayList<TagBean> second_tag = new ArrayList<>();
                /**
                 * Starts false and is set to true only by onClickMatchTip; nothing here sets it
                 * back, so it stays true for the life of the item.
                 */
                public boolean mMore4MatchHideIsClick;
                public String result;
                public String content_type;
                public String ab;

                @Override
                public void onClickMatchTip() {
                    mMore4MatchHideIsClick = true;
                }
            }

            /**
             * Inherits the fields of GuessLivePopupEntity.GuessLiveBannerEntity and adds an int
             * distance_top, which defaults to 0, and a text field.
             */
            public static class TipBanner extends GuessLivePopupEntity.GuessLiveBannerEntity{
                public int distance_top;
                public String text;
            }
        }
    }
}
