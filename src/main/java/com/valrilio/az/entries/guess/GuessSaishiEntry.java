/*
 * Holds one guess-scheme item as a serializable bean whose fields are mostly strings defaulting to
 * "" or null, read and written through plain getters and setters. Two constructors fill it, one
 * from a GuessNewEntry recommendation ListBean and one from a GuessRecordListEntry. Each copies a
 * different subset of fields and leaves the rest at their initial values. As a MatchTipListener it
 * records a tip click in mMore4MatchHideIsClick, which ismMore4MatchHideIsClick then reports.
 * onClickMatchTip and getSelected_type first let a Robust patch, found through the shared static
 * changeQuickRedirect, supply their result.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.adapters.guess.MatchTipListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuessSaishiEntry implements Serializable,MatchTipListener {
    /**
     * Static Robust redirect slot shared by all instances and passed to both PatchProxy.proxy
     * calls in this class, so a loaded patch can take over onClickMatchTip and getSelected_type.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A fixed serialVersionUID stops Java serialization from deriving a new id when members
     * change, so instances written earlier still deserialize while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -8597057057163201131L;

    /**
     * With "" as the initial value, these getters return an empty string rather than null on an
     * object from the no-arg constructor; a setter or constructor that passes null still replaces
     * that default.
     */
    private String id = "";
    private String usercode = "";
    private String saishi_id = "";
    private String match_time = "";
    private String title = "";
    private String home_team = "";
    private String visit_team = "";
    private String note = "";
    /**
     * Fields without an initializer, such as r_t, l_t, rest and ab, start as null, so callers must
     * null-check them before use.
     */
    private String r_t;
    private String l_t;
    private String rest;
    private String ab;
    private String type = "";
    private String et;
    private String result = "";
    private String selected_type = "";
    private String selected_type_color = "";
    private String daily_id;
    private String logo_tag;
    /**
     * Both teams start as empty GuessTeamEntty instances with null identity and name. setLeft_team
     * and setRight_team replace the reference, and the constructors pass through whatever the
     * source holds, null included.
     */
    private GuessTeamEntty left_team=new GuessTeamEntty();;
    private GuessTeamEntty right_team=new GuessTeamEntty();;
    private String content_type;
    private String title_color;
    private String title_dark_color;
    private String ry_id;
    private String is_expert = "";
    /**
     * Primitive int, so it reads 0 until setIs_free is called; neither constructor sets it.
     */
    private int is_free;
    private String odds_type = "";
    /**
     * Public and without a getter; it is written only through setColor_tags or direct access, and
     * stays null until one of those assigns it.
     */
    public List<ExpertTagEntity> color_tags;

    private String username = "";
    private String logo = "";

    private String percent_str = "";
    private String percent_prompt = "";
    private String pretty;

    private String logo_url;
    private String back = "";

    private String prompt_icon;
    private String prompt = "";
    private String percent_text = "";
    private String percent_symbol = "";
    private String percent_color = "";
    private String percent_color_dark = "";
    /**
     * List fields start as empty ArrayLists, so iterating them is safe on a fresh object. Each
     * setter stores the given reference as is, though, so a null or a caller-owned list can take
     * their place.
     */
    private List<String> tags = new ArrayList<>();
    private List<String> right_tags = new ArrayList<>();
    private List<GuessMatchEntity> match_list = new ArrayList<>();
    private List<String> id_tags = new ArrayList<>();
    private List<String> special_tags = new ArrayList<>();

    /**
     * Declared as ArrayList rather than List, so setFirst_tag and setSecond_tag accept only
     * ArrayList values.
     */
    private ArrayList<GuessNewEntry.TagBean> first_tag = new ArrayList<>();
    private ArrayList<GuessNewEntry.TagBean> second_tag = new ArrayList<>();

    private String release_time = "";

    private boolean is_other;
    private boolean is_plan;
    private String plan_id;
    private String f_price;
    private String price = "";
    private String original_price;
    private String other_msg;
    private List<String> t_tag;
    private String tt_tag;
    private String saishi_url = "";
    private String home_score = "";
    private String visit_score = "";
    /**
     * Starts as an empty string, in line with the other "" defaults.
     */
    private String prompt_msg = new String();
    private String mMode;
    private String tip;

    public List<String> getT_tag() {
        return t_tag;
    }

    /**
     * Returns tt_tag; setChen_hao is the only setter for that field.
     */
    public String getChen_hao() {
        return tt_tag;
    }

    private String tab_type;

    public boolean ismMore4MatchHideIsClick() {
        return mMore4MatchHideIsClick;
    }

    public void setmMore4MatchHideIsClick(boolean mMore4MatchHideIsClick) {
        this.mMore4MatchHideIsClick = mMore4MatchHideIsClick;
    }

    /**
     * False until onClickMatchTip or setmMore4MatchHideIsClick sets it; only an explicit
     * setmMore4MatchHideIsClick(false) clears it again.
     */
    private boolean mMore4MatchHideIsClick;


    /**
     * MatchTipListener callback that marks this item's match tip as clicked by raising
     * mMore4MatchHideIsClick.
     */
    @Override
    public void onClickMatchTip() {
        // Robust hot-patch hook
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2653, new Class[0], void.class).isSupported) {
            return;
        }
        setmMore4MatchHideIsClick(true);
    }

    /**
     * Serializable holder of two public strings with its own fixed serialVersionUID; nothing in
     * this class reads or writes it.
     */
    public static class GuessKeyValue implements Serializable {
        private static final long serialVersionUID = -8597057057163201144L;

        public String t;
        public String u;

    }

    /**
     * Identity and name pair used for left_team and right_team. It must be Serializable because
     * the outer object serializes these fields; otherwise writing the outer object throws
     * NotSerializableException.
     */
    public static class GuessTeamEntty implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final long serialVersionUID = -8597057057163201123L;

        private String identity;
        private String name;

        public String getIdentity() {
            return identity;
        }

        public String getName() {
            return name;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String getPrompt_msg() {
        return prompt_msg;
    }

    public String getOriginalPrice() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    public GuessTeamEntty getLeft_team() {
        return left_team;
    }

    public GuessTeamEntty getRight_team() {
        return right_team;
    }

    public String getTab_type() {
        return tab_type;
    }


    public List<String> getId_tags() {
        return id_tags;
    }

    public List<String> getSpecial_tags() {
        return special_tags;
    }

    public ArrayList<GuessNewEntry.TagBean> getFirst_tag() {
        return first_tag;
    }

    public ArrayList<GuessNewEntry.TagBean> getSecond_tag() {
        return second_tag;
    }

    public String getOther_msg() {
        return other_msg;
    }

    public boolean isIs_other() {
        return is_other;
    }

    public String getId() {
        return id;
    }

    public String getHome_team() {
        return home_team;
    }

    public String getVisit_team() {
        return visit_team;
    }

    public String getMatch_time() {
        return match_time;
    }

    public String getLeague() {
        return league;
    }

    public String getSaishi_id() {
        return saishi_id;
    }

    public String getNote() {
        return note;
    }

    public String getResult() {
        return result;
    }


    public String getType() {
        return type;
    }

    /**
     * Returns selected_type padded with one space on each side: "X" gives " X ", and a null field
     * gives " null " through string concatenation. A patch result replaces this value.
     */
    public String getSelected_type() {
        // Robust hot-patch hook
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2652, new Class[0],
                String.class);
        // A supported patch result is cast to String and returned instead of the padded value.
        if (result.isSupported) {
            return (String) result.result;
        }
        return " " + selected_type + " ";
    }

    public String getHome_score() {
        return home_score;
    }

    public String getVisit_score() {
        return visit_score;
    }

    public String getTitle() {
        return title;
    }


    /**
     * Backing field for getLeague and setLeague; of the two constructors, only the
     * GuessRecordListEntry one fills it.
     */
    private String league;

    public String getPromptIcon() {
        return prompt_icon;
    }

    public String getResult_text() {
        return result_text;
    }

    private String result_text;

    public String getPlan_id() {
        return plan_id;
    }

    public String getSaishi_url() {
        return saishi_url;
    }

    /**
     * Leaves every field at its declared initial value; callers then fill it through the setters.
     */
    public GuessSaishiEntry() {
    }

    /**
     * Builds an item from a recommendation ListBean by copying fields through the setters;
     * scheme_id becomes id, and tt_tag goes through setChen_hao. Lists and team objects are stored
     * by reference, so later changes to the bean's lists show through this object.
     */
    public GuessSaishiEntry(GuessNewEntry.GuessRecommend.GuessRecommendDataBean.ListBean bean) {
        setLogo(bean.logo);
        setUsercode(bean.usercode);
        setUsername(bean.username);
        // The percent pair is chosen as a unit. Only when percent_str and percent_prompt are both
        // non-empty are they used; otherwise back_value and back_text fill both. For example,
        // percent_str "80%" with an empty percent_prompt switches to the back pair.
        // TextUtils.isEmpty counts both null and "" as empty.
        if (!TextUtils.isEmpty(bean.percent_str) && !TextUtils.isEmpty(bean.percent_prompt)) {
            setPercent_str(bean.percent_str);
            setPercent_prompt(bean.percent_prompt);
        } else {
            setPercent_str(bean.back_value);
            setPercent_prompt(bean.back_text);
        }
        setTags(bean.tags);
        // A non-empty refund_text takes precedence over prompt for the prompt field.
        setPrompt(!TextUtils.isEmpty(bean.refund_text) ? bean.refund_text : bean.prompt);
        setNote(bean.note);
        setId(bean.scheme_id);
        setTitle(bean.title);
        setSelected_type(bean.selected_type);
        setSelected_type_color(bean.selected_type_color);
        setLeft_team(bean.left_team);
        setRight_team(bean.right_team);
        setResult(bean.result);
        setPercent_text(bean.percent_text);
        setPercent_symbol(bean.percent_symbol);
        setPercent_color(bean.percent_color);
        setPercent_color_dark(bean.percent_color_dark);
        setType(bean.type);
        setPrompt_msg(bean.prompt_msg);
        setMatch_list(bean.match_list);
        setId_tags(bean.id_tags);
        setSpecial_tags(bean.special_tags);
        setPrompt_icon(bean.prompt_icon);
        setOriginal_price(bean.original_price);
        setLogo_url(bean.logo_url);
        setPretty(bean.pretty);
        setFirst_tag(bean.first_tag);
        setSecond_tag(bean.second_tag);
        setContent_type(bean.content_type);
        setTitle_color(bean.title_color);
        setTitle_dark_color(bean.title_dark_color);
        setColor_tags(bean.color_tags);
        setIs_plan(bean.is_plan);
        setPlan_id(bean.plan_id);
        setF_price(bean.f_price);
        setR_t(bean.r_t);
        setOther_msg(bean.other_msg);
        setIs_other(bean.is_other);
        setT_tag(bean.t_tag);
        setChen_hao(bean.tt_tag);
        setmMode(bean.mMode);
        setAb(bean.ab);
        // near is set only by this constructor; the record constructor leaves it null.
        setNear(bean.near);
    }

    public void setNear(GuessUserCenterEntry.NearRecord near) {
        this.near = near;
    }

    public GuessUserCenterEntry.NearRecord getNear() {
        return near;
    }

    private GuessUserCenterEntry.NearRecord near;

    /**
     * Builds an item from a GuessRecordListEntry; fields it does not copy, such as usercode,
     * username and percent_str, keep their declared defaults.
     */
    public GuessSaishiEntry(GuessRecordListEntry entry) {
        setHome_team(entry.home_team);
        setId(entry.scheme_id);
        setVisit_team(entry.visit_team);
        setMatch_time(entry.match_time);
        setLeague(entry.league);
        setResult(entry.result);
        setNote(entry.note);
        setSelected_type(entry.selected_type);
        setSelected_type_color(entry.selected_type_color);
        setTitle(entry.title);
        setLeft_team(entry.left_team);
        setRight_team(entry.right_team);
        // Unlike the ListBean constructor, the prompt comes only from refund_text with no
        // fallback, so an empty or null refund_text becomes the prompt as it is.
        setPrompt(entry.refund_text);
        setType(entry.type);
        setPrompt_msg(entry.prompt_msg);
        setMatch_list(entry.match_list);
        setRight_tags(entry.right_tags);
        setTags(entry.tags);
        // Scores are copied only for finished records; otherwise home_score and visit_score stay
        // at their "" defaults.
        if (entry.is_finished) {
            setHome_score(entry.home_score);
            setVisit_score(entry.visit_score);
        }
        setId_tags(entry.id_tags);
        setSpecial_tags(entry.special_tags);
        setPrompt_icon(entry.prompt_icon);
        setOriginal_price(entry.original_price);
        setF_price(entry.f_price);
        setR_t(entry.r_t);
        setOther_msg(entry.other_msg);
        setIs_other(entry.is_other);
        setT_tag(entry.t_tag);
        setSecond_tag(entry.second_tag);
        setColor_tags(entry.color_tags);
    }

    public void setIs_other(boolean is_other) {
        this.is_other = is_other;
    }

    public void setOther_msg(String other_msg) {
        this.other_msg = other_msg;
    }

    public void setPrompt_msg(String prompt_msg) {
        this.prompt_msg = prompt_msg;
    }

    public void setHome_score(String home_score) {
        this.home_score = home_score;
    }

    public void setVisit_score(String visit_score) {
        this.visit_score = visit_score;
    }

    public void setSaishi_url(String saishi_url) {
        this.saishi_url = saishi_url;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public boolean isIs_plan() {
        return is_plan;
    }

    public void setIs_plan(boolean is_plan) {
        this.is_plan = is_plan;
    }

    /**
     * Neither constructor sets is_vip, so it reads false unless setIs_vip is called.
     */
    public boolean isIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    private boolean is_vip;

    public String getF_price() {
        return f_price;
    }

    public void setF_price(String f_price) {
        this.f_price = f_price;
    }


    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public void setTitle_dark_color(String title_dark_color) {
        this.title_dark_color = title_dark_color;
    }

    public String getTitle_color() {
        return title_color;
    }

    public String getTitle_dark_color() {
        return title_dark_color;
    }

    public String getPercent_str() {
        return percent_str;
    }

    public void setPercent_str(String percent_str) {
        this.percent_str = percent_str;
    }

    public String getPercent_prompt() {
        return percent_prompt;
    }

    public void setPercent_prompt(String percent_prompt) {
        this.percent_prompt = percent_prompt;
    }

    public String getSelected_type_color() {
        return selected_type_color;
    }

    public String getUsername() {
        return username;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogo_tag() {
        return logo_tag;
    }

    public String getAb() {
        return ab;
    }

    public String getL_t() {
        return l_t;
    }

    public String getR_t() {
        return r_t;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getRy_id() {
        return ry_id;
    }

    public String getIs_expert() {
        return is_expert;
    }

    public String getPercent_text() {
        return percent_text;
    }

    public String getPercent_symbol() {
        return percent_symbol;
    }

    public String getPercent_color() {
        return percent_color;
    }

    public String getPercent_color_dark() {
        return percent_color_dark;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<GuessMatchEntity> getMatch_list() {
        return match_list;
    }


    public String getOdds_type() {
        return odds_type;
    }

    public String getRest() {
        return rest;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getPretty() {
        return pretty;
    }

    public String getEt() {
        return et;
    }

    public String getBack() {
        return back;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setSaishi_id(String saishi_id) {
        this.saishi_id = saishi_id;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHome_team(String home_team) {
        this.home_team = home_team;
    }

    public void setVisit_team(String visit_team) {
        this.visit_team = visit_team;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setR_t(String r_t) {
        this.r_t = r_t;
    }

    public void setL_t(String l_t) {
        this.l_t = l_t;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResult_text(String result_text) {
        this.result_text = result_text;
    }

    public void setSelected_type(String selected_type) {
        this.selected_type = selected_type;
    }

    public void setSelected_type_color(String selected_type_color) {
        this.selected_type_color = selected_type_color;
    }

    public void setLogo_tag(String logo_tag) {
        this.logo_tag = logo_tag;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }


    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }


    public void setRy_id(String ry_id) {
        this.ry_id = ry_id;
    }

    public void setIs_expert(String is_expert) {
        this.is_expert = is_expert;
    }

    public void setOdds_type(String odds_type) {
        this.odds_type = odds_type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setLeft_team(GuessTeamEntty left_team) {
        this.left_team = left_team;
    }

    public void setRight_team(GuessTeamEntty right_team) {
        this.right_team = right_team;
    }


    public void setPercent_text(String percent_text) {
        this.percent_text = percent_text;
    }

    public void setPercent_symbol(String percent_symbol) {
        this.percent_symbol = percent_symbol;
    }

    public void setPercent_color(String percent_color) {
        this.percent_color = percent_color;
    }

    public void setPercent_color_dark(String percent_color_dark) {
        this.percent_color_dark = percent_color_dark;
    }

    /**
     * Stores the reference directly, so a null argument replaces the empty default list and
     * getTags then returns null.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setT_tag(List<String> t_tag) {
        this.t_tag = t_tag;
    }

    public void setChen_hao(String tt_tag) {
        this.tt_tag = tt_tag;
    }


    public void setPretty(String pretty) {
        this.pretty = pretty;
    }


    public void setBack(String back) {
        this.back = back;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setPrompt_icon(String prompt_icon) {
        this.prompt_icon = prompt_icon;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public void setMatch_list(List<GuessMatchEntity> match_list) {
        this.match_list = match_list;
    }

    public void setId_tags(List<String> id_tags) {
        this.id_tags = id_tags;
    }

    public void setSpecial_tags(List<String> special_tags) {
        this.special_tags = special_tags;
    }

    public void setFirst_tag(ArrayList<GuessNewEntry.TagBean> first_tag) {
        this.first_tag = first_tag;
    }

    public void setSecond_tag(ArrayList<GuessNewEntry.TagBean> second_tag) {
        this.second_tag = second_tag;
    }

    public void setDaily_id(String daily_id) {
        this.daily_id = daily_id;
    }

    public String getDaily_id() {
        return daily_id;
    }

    public void setColor_tags(List<ExpertTagEntity> color_tags) {
        this.color_tags = color_tags;
    }

    public List<String> getRight_tags() {
        return right_tags;
    }

    public void setRight_tags(List<String> right_tags) {
        this.right_tags = right_tags;
    }

    public String getmMode() {
        return mMode;
    }

    public void setmMode(String mMode) {
        this.mMode = mMode;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }

    public void setTab_type(String tab_type) {
        this.tab_type = tab_type;
    }
}
