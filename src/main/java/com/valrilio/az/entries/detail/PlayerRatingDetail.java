/*
 * Holds one rating detail: score strings, description text, guide texts keyed by an on/off flag,
 * tags, a tip, key/value data rows and comment-related fields. Each of these sits behind a plain
 * getter and setter. The only logic is getGuidesText, which picks one guide string from the guides
 * map by a boolean. The nested Tag, Tip and Data classes are plain holders, and
 * PlayerRatingTabBean.PlayerRating reuses Tag for its own tag list.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

public class PlayerRatingDetail {
    /**
     * Static hook that PatchProxy checks in getGuidesText; while a patch is set here it can
     * replace that method's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String score;
    private String score_num;
    private String data_desc;
    private String desc;
    /**
     * getGuidesText reads only the keys "1" and "0" from this map; getGuides hands back the whole
     * map.
     */
    private Map<String, String> guides;
    private List<Tag> tags;
    private String avatar;
    private String redirect;
    private String stats_id;
    /**
     * Held as int here, while PlayerRatingTabBean keeps its saishi_id as long.
     */
    private int saishi_id;
    private List<String> star;
    private int id;
    private String name;
    private String user_star;
    private Tip tip;
    private String bgc;
    /**
     * A String here, while PlayerRating keeps is_hot as an int, so a value cannot move between the
     * two without conversion.
     */
    private String is_hot;

    private List<Data> data;

    public String getAvatar() {
        return avatar;
    }

    public String getBgc() {
        return bgc;
    }

    public String getComment_file() {
        return comment_file;
    }

    public String getComment_show_file() {
        return comment_show_file;
    }

    public CommentUp getComment_up() {
        return comment_up;
    }

    private String comment_file;
    private String comment_show_file;
    private CommentUp comment_up;

    public List<Data> getData() {
        return data;
    }

    public String getData_desc() {
        return data_desc;
    }

    public String getDesc() {
        return desc;
    }

    public Map<String, String> getGuides() {
        return guides;
    }

    /**
     * Returns guides.get("1") when on is true and guides.get("0") when false; for example,
     * on=false with {"0":"a","1":"b"} gives "a". A null or empty map gives "", but a non-empty map
     * without the chosen key gives null, so callers must handle both.
     */
    public String getGuidesText(boolean on) {
        // The boolean is boxed as a Byte 1 or 0 for PatchProxy; when the result reports
        // isSupported, that result is returned and the lookup below is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2443, new Class[]{boolean.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // This guards only the map itself, not the presence of the key that is about to be read.
        if (guides != null && !guides.isEmpty()) {
            return guides.get(on ? "1" : "0");
        }
        return "";
    }

    public int getId() {
        return id;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public String getName() {
        return name;
    }

    public String getRedirect() {
        return redirect;
    }

    public int getSaishi_id() {
        return saishi_id;
    }

    public String getScore() {
        return score;
    }

    public String getScore_num() {
        return score_num;
    }

    public List<String> getStar() {
        return star;
    }

    public String getStats_id() {
        return stats_id;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public Tip getTip() {
        return tip;
    }

    public String getUser_star() {
        return user_star;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBgc(String bgc) {
        this.bgc = bgc;
    }

    public void setComment_file(String comment_file) {
        this.comment_file = comment_file;
    }

    public void setComment_show_file(String comment_show_file) {
        this.comment_show_file = comment_show_file;
    }

    public void setComment_up(CommentUp comment_up) {
        this.comment_up = comment_up;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGuides(Map<String, String> guides) {
        this.guides = guides;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setSaishi_id(int saishi_id) {
        this.saishi_id = saishi_id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScore_num(String score_num) {
        this.score_num = score_num;
    }

    public void setStar(List<String> star) {
        this.star = star;
    }

    public void setStats_id(String stats_id) {
        this.stats_id = stats_id;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }

    public void setUser_star(String user_star) {
        this.user_star = user_star;
    }

    /**
     * Label text with a color_mode string, shared with PlayerRatingTabBean.PlayerRating tags.
     */
    public static class Tag {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String color_mode;
        private String text;

        public String getColor_mode() {
            return color_mode;
        }

        public String getText() {
            return text;
        }

        public void setColor_mode(String color_mode) {
            this.color_mode = color_mode;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * A title plus several text lines held as a list.
     */
    public static class Tip {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<String> text;
        private String title;

        public List<String> getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public void setText(List<String> text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One key/value row (k, v) in the data list.
     */
    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String k;
        private String v;

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(String k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }
}
