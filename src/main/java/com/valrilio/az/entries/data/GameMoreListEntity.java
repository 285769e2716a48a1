/*
 * Holds a titled list of item rows plus a redirect string and its redirect_type, all read and
 * written by plain accessors with no defaults.
 */
package com.valrilio.az.entries.data;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class GameMoreListEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rows are returned by reference from getList; callers that edit the list edit this entity.
     */
    private List<ListItem> list;
    /**
     * Here a single string with redirect_type beside it, unlike the player/team pair of
     * GameInformationEntity.Redirect.
     */
    private String redirect;
    /**
     * Kept as a string, not an enum, so any value passes through unchecked.
     */
    private String redirect_type;
    private String title;

    /**
     * One row of five strings; season and role_text are kept as text and never parsed here.
     */
    public static class ListItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String id;
        private String logo;
        private String name;
        private String role_text;
        private String season;

        public String getId() {
            return this.id;
        }

        public String getLogo() {
            return this.logo;
        }

        public String getName() {
            return this.name;
        }

        public String getRole_text() {
            return this.role_text;
        }

        public String getSeason() {
            return this.season;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRole_text(String role_text) {
            this.role_text = role_text;
        }

        public void setSeason(String season) {
            this.season = season;
        }
    }

    public List<ListItem> getList() {
        return this.list;
    }

    public String getRedirect() {
        return this.redirect;
    }

    public String getRedirect_type() {
        return this.redirect_type;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Stores the reference as given; passing null leaves getList returning null.
     */
    public void setList(List<ListItem> list) {
        this.list = list;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setRedirect_type(String redirect_type) {
        this.redirect_type = redirect_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
