/*
 * Models a tabbed player-rating list. nav holds Tab objects, each with a head, an icon and a list
 * of PlayerRating rows, alongside a saishi_id and a two-level guides map. PlayerRating carries one
 * row's avatar, name, score, team name and tags borrowed from PlayerRatingDetail.Tag, plus int
 * flags such as is_hot, has_comment and hide_comment and some comment text fields. No method here
 * holds logic; every member is a field with a getter and setter, so the meaning of the flag values
 * is fixed by the code that reads them.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Map;

public class PlayerRatingTabBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One tab: a heading, an icon and the rating rows shown under it.
     */
    public static class Tab {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String head;
        private List<PlayerRating> list;
        private String icon;

        /**
         * Leaves head, list and icon null, so readers of getList must allow for null.
         */
        public Tab(){}

        /**
         * Stores the given name into head and keeps the list reference as passed; icon stays null
         * until setIcon.
         */
        public Tab(String name,List<PlayerRating> list) {
            this.head = name;
            this.list = list;
        }

        public String getHead() {
            return head;
        }

        public String getIcon() {
            return icon;
        }

        public List<PlayerRating> getList() {
            return list;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setList(List<PlayerRating> list) {
            this.list = list;
        }
    }

    /**
     * One rating row inside a Tab's list.
     */
    public static class PlayerRating {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String avatar;
        private String name;
        private String score;
        private String team_name;
        private String data;
        private String guide;
        private String redirect;
        /**
         * An int here, while PlayerRatingDetail keeps is_hot as a String.
         */
        private int is_hot;//是否为热门
        private int id;
        /**
         * An int here, but a String in PlayerRatingDetail, so passing it on to the detail needs
         * conversion.
         */
        private int stats_id;
        /**
         * Uses the detail's Tag type, so list rows and the detail share one tag shape.
         */
        private List<PlayerRatingDetail.Tag> tags;
        private int has_comment;
        private String type;
        private String url;
        private int pf_type;
        private int hide_comment;
        private int team_is_right;
        private String comment_file;
        private String star;
        /**
         * An int here, while PlayerRatingDetail holds score_num as a String.
         */
        private int score_num;
        private String commentGuideText;
        private String comment1;
        private String comment2;

        public String getAvatar() {
            return avatar;
        }

        public String getComment1() {
            return comment1;
        }

        public String getComment2() {
            return comment2;
        }

        public String getCommentGuideText() {
            return commentGuideText;
        }

        public String getComment_file() {
            return comment_file;
        }

        public String getData() {
            return data;
        }

        public String getGuide() {
            return guide;
        }

        public int getHas_comment() {
            return has_comment;
        }

        public int getHide_comment() {
            return hide_comment;
        }

        public int getId() {
            return id;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public String getName() {
            return name;
        }

        public int getPf_type() {
            return pf_type;
        }

        public String getRedirect() {
            return redirect;
        }

        public String getScore() {
            return score;
        }

        public int getScore_num() {
            return score_num;
        }

        public String getStar() {
            return star;
        }

        public int getStats_id() {
            return stats_id;
        }

        public List<PlayerRatingDetail.Tag> getTags() {
            return tags;
        }

        public int getTeam_is_right() {
            return team_is_right;
        }

        public String getTeam_name() {
            return team_name;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setComment1(String comment1) {
            this.comment1 = comment1;
        }

        public void setComment2(String comment2) {
            this.comment2 = comment2;
        }

        public void setCommentGuideText(String commentGuideText) {
            this.commentGuideText = commentGuideText;
        }

        public void setComment_file(String comment_file) {
            this.comment_file = comment_file;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setGuide(String guide) {
            this.guide = guide;
        }

        public void setHas_comment(int has_comment) {
            this.has_comment = has_comment;
        }

        public void setHide_comment(int hide_comment) {
            this.hide_comment = hide_comment;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPf_type(int pf_type) {
            this.pf_type = pf_type;
        }

        public void setRedirect(String redirect) {
            this.redirect = redirect;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setScore_num(int score_num) {
            this.score_num = score_num;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setStats_id(int stats_id) {
            this.stats_id = stats_id;
        }

        public void setTags(List<PlayerRatingDetail.Tag> tags) {
            this.tags = tags;
        }

        public void setTeam_is_right(int team_is_right) {
            this.team_is_right = team_is_right;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Held as long, while PlayerRatingDetail uses int for its saishi_id; narrowing this value to
     * an int can lose high digits.
     */
    private long saishi_id;
    /**
     * Outer string keys map to inner string maps, the same Map<String, String> shape that
     * PlayerRatingDetail.getGuidesText reads with keys "1" and "0".
     */
    private Map<String, Map<String, String>> guides;
    /**
     * Ordered list of tabs; a Tab built with the no-argument constructor has a null list.
     */
    private List<Tab> nav;

    public Map<String, Map<String, String>> getGuides() {
        return guides;
    }

    public List<Tab> getNav() {
        return nav;
    }

    public long getSaishi_id() {
        return saishi_id;
    }

    public void setGuides(Map<String, Map<String, String>> guides) {
        this.guides = guides;
    }

    public void setNav(List<Tab> nav) {
        this.nav = nav;
    }

    public void setSaishi_id(long saishi_id) {
        this.saishi_id = saishi_id;
    }


}
