/*
 * Holds a list of recommended experts, a prompt text and a subscription-list flag. The outer
 * fields start as empty strings and an empty list, so a new object returns non-null values, though
 * the setters accept null. Each GuessExpertCommendItemEntry carries one expert's profile strings,
 * two tag lists and a url. Its only logic, getTagImg, picks the first or second entry of t_tag.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class GuessExpertCommendEntry {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The empty-string defaults mean getPrompt and getIs_subcribe_list return empty text instead
     * of null on a freshly built object.
     */
    private String prompt = "";
    private String is_subcribe_list = "";

    /**
     * Starts as an empty ArrayList. setList stores the caller's list by reference, so later
     * changes to that list show up here.
     */
    private List<GuessExpertCommendItemEntry> list = new ArrayList<>();

    public String getIs_subcribe_list() {
        return is_subcribe_list;
    }

    public List<GuessExpertCommendItemEntry> getList() {
        return list;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setIs_subcribe_list(String is_subcribe_list) {
        this.is_subcribe_list = is_subcribe_list;
    }

    public void setList(List<GuessExpertCommendItemEntry> list) {
        this.list = list;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * One expert entry. Every scalar field is a String, including rank and total_count, so numeric
     * comparison needs parsing first.
     */
    public static class GuessExpertCommendItemEntry {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String is_subscribed;
        private String usercode;
        private String title;
        private String back;
        /**
         * Unlike tags, this list has no initialiser and may be null; getTagImg guards for that.
         */
        private List<String> t_tag;//tag arr
        private String username;
        private String rank;
        private String guess_status;
        private String total_count;
        private String logo;
        /**
         * Starts as an empty list, so getTags returns non-null unless setTags was given null.
         */
        private List<String> tags = new ArrayList<String>();
        private String url;

        public String getBack() {
            return back;
        }

        public String getGuess_status() {
            return guess_status;
        }

        public String getIs_subscribed() {
            return is_subscribed;
        }

        public String getLogo() {
            return logo;
        }

        public String getRank() {
            return rank;
        }

        public List<String> getT_tag() {
            return t_tag;
        }

        /**
         * Unless PatchProxy reports the call as supported, picks from t_tag by its size. With
         * isSecond and at least two tags it returns index 1; otherwise it returns index 0 if any
         * tag exists, and null if there is none. For example, one tag with isSecond true still
         * returns that first tag, and a null or empty t_tag returns null.
         */
        public String getTagImg(boolean isSecond) {
            // The boolean reaches the proxy boxed as a Byte (1 for true, 0 for false), while the
            // declared parameter type stays boolean.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isSecond ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 2629, new Class[]{boolean.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // A null list counts as size 0, so neither branch below dereferences it.
            int size = t_tag != null ? t_tag.size() : 0;
            if (isSecond && size > 1) {
                return t_tag.get(1);
            } else if (size > 0) {
                return t_tag.get(0);
            }
            return null;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal_count() {
            return total_count;
        }

        public String getUrl() {
            return url;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getUsername() {
            return username;
        }

        public void setBack(String back) {
            this.back = back;
        }

        public void setGuess_status(String guess_status) {
            this.guess_status = guess_status;
        }

        public void setIs_subscribed(String is_subscribed) {
            this.is_subscribed = is_subscribed;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        /**
         * Accepts null, in which case getTagImg returns null.
         */
        public void setT_tag(List<String> t_tag) {
            this.t_tag = t_tag;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
