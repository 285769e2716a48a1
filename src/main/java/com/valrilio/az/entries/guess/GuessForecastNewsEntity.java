/*
 * Holds a list of text strings and a list of ListContent items. Each item has ids, times, an
 * Image, several Tag labels and a grid of odds tags. Everything sits in private fields behind
 * getters and setters that store and return references, so a returned list is the stored list, and
 * anything unset reads as null, or false for is_past. GuessForecastNoticeEntity has the same item
 * shape with public fields, but Tag here has no theme-aware color method, so choosing between
 * color and dark_color falls to the caller.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class GuessForecastNewsEntity extends BaseGuessForecastEntity {
    /**
     * Robust patching hook slot, null until a patch targets this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<String> text;
    /**
     * list holds the items; text is a separate list of strings that this class does not link to
     * items by index.
     */
    private List<ListContent> list;
    public List<String> getText() {
        return text;
    }

    public void setText(List<String> text) {
        this.text = text;
    }

    public List<ListContent> getList() {
        return list;
    }

    public void setList(List<ListContent> list) {
        this.list = list;
    }

    public static class ListContent implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String sub_title;
        private String id;
        private String saishi_id;
        private String title;
        private String match_time;
        private String show_time;
        private String content;
        private Image image;
        /**
         * team, tag and flow all share the Tag type, so each carries a title plus a light and a
         * dark color.
         */
        private Tag team;
        private boolean is_past;
        private Tag tag;
        private Tag flow;
        private String publish_time;
        /**
         * odds is a list of rows, each row a list of Tag cells; nothing here makes the inner lists
         * the same length.
         */
        private List<List<Tag>> odds;

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSaishi_id() {
            return saishi_id;
        }

        public void setSaishi_id(String saishi_id) {
            this.saishi_id = saishi_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMatch_time() {
            return match_time;
        }

        public void setMatch_time(String match_time) {
            this.match_time = match_time;
        }

        public String getShow_time() {
            return show_time;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Image getImage() {
            return image;
        }

        public void setImage(Image image) {
            this.image = image;
        }

        public Tag getTeam() {
            return team;
        }

        public void setTeam(Tag team) {
            this.team = team;
        }

        /**
         * The getter is named isIs_past because the boolean field itself is called is_past.
         */
        public boolean isIs_past() {
            return is_past;
        }

        public void setIs_past(boolean is_past) {
            this.is_past = is_past;
        }

        public Tag getTag() {
            return tag;
        }

        public void setTag(Tag tag) {
            this.tag = tag;
        }

        public Tag getFlow() {
            return flow;
        }

        public void setFlow(Tag flow) {
            this.flow = flow;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public List<List<Tag>> getOdds() {
            return odds;
        }

        public void setOdds(List<List<Tag>> odds) {
            this.odds = odds;
        }


    }

    /**
     * Tag holds both colors but no selection logic, unlike
     * GuessForecastNoticeEntity.TagBean.getColor.
     */
    public static class Tag implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;
        private String color;
        private String dark_color;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getDark_color() {
            return dark_color;
        }

        public void setDark_color(String dark_color) {
            this.dark_color = dark_color;
        }
    }

    public static class Image implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String url;
        /**
         * Width and height are strings here, whereas GuessForecastNoticeEntity.ImageBean stores
         * them as ints, so a caller must parse them before sizing anything.
         */
        private String w;
        private String h;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getW() {
            return w;
        }

        public void setW(String w) {
            this.w = w;
        }

        public String getH() {
            return h;
        }

        public void setH(String h) {
            this.h = h;
        }
    }
}
