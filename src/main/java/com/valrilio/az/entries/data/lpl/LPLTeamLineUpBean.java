/*
 * Holds a team line-up payload as a tree of serializable beans: the root keeps a coach section, a
 * current member section, a history section and a match list, and each section is a titled list of
 * smaller records. Values are strings and lists filled through setters and read back through
 * getters with no checks, so any part may be null when absent. The only logic is
 * RoleBean.getRoleIcon, which picks a night icon over the day icon. Every nested type implements
 * Serializable, so the whole graph can pass through Java serialization as one object.
 */
package com.valrilio.az.entries.data.lpl;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the line-up tree; none of its four fields is initialized, so each getter returns null
 * until the matching setter is called. No serialVersionUID is declared here or in the nested
 * classes, so the JVM derives one from each class's shape, and adding or removing fields breaks
 * reading of earlier serialized copies.
 */
public class LPLTeamLineUpBean implements Serializable {

    private CoachBean coach;
    private HistoryMemberBean history_member;
    /**
     * Stored by reference as given, so later changes the caller makes to the same list show
     * through this getter.
     */
    private List<MatchListBean> match_list;
    private MemberBean member;

    public CoachBean getCoach() {
        return coach;
    }

    public HistoryMemberBean getHistory_member() {
        return history_member;
    }

    public List<MatchListBean> getMatch_list() {
        return match_list;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setCoach(CoachBean coach) {
        this.coach = coach;
    }

    public void setHistory_member(HistoryMemberBean history_member) {
        this.history_member = history_member;
    }

    public void setMatch_list(List<MatchListBean> match_list) {
        this.match_list = match_list;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    /**
     * One entry of match_list made of three plain strings; league_id and season stay text, so any
     * numeric comparison needs conversion by the caller.
     */
    public static class MatchListBean implements Serializable {

        private String label;
        private String league_id;
        private String season;

        public String getLabel() {
            return label;
        }

        public String getLeague_id() {
            return league_id;
        }

        public String getSeason() {
            return season;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLeague_id(String league_id) {
            this.league_id = league_id;
        }

        public void setSeason(String season) {
            this.season = season;
        }
    }

    /**
     * Coach section: a title plus label/value rows, each row a CoachItemBean.
     */
    public static class CoachBean implements Serializable {

        private String title;
        private List<CoachItemBean> list;

        public List<CoachItemBean> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setList(List<CoachItemBean> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Single coach row pairing a label with its value; it has the same shape as MapBean but is a
     * separate type, so lists of one cannot hold the other.
     */
    public static class CoachItemBean implements Serializable {

        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Current member section: a title plus one MemberItemBean per listed member.
     */
    public static class MemberBean implements Serializable {

        private String title;
        private List<MemberItemBean> list;

        public List<MemberItemBean> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setList(List<MemberItemBean> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One listed member. name is a label/value MapBean rather than a plain String, so callers must
     * null-check it before reading either part; data holds further MapBean pairs, and role carries
     * the icon choice through RoleBean.
     */
    public static class MemberItemBean implements Serializable {

        private RoleBean role;
        private String id;
        private MapBean name;
        private String logo;
        private String nick_name;
        private List<MapBean> data;

        public List<MapBean> getData() {
            return data;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public MapBean getName() {
            return name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public RoleBean getRole() {
            return role;
        }

        public void setData(List<MapBean> data) {
            this.data = data;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(MapBean name) {
            this.name = name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setRole(RoleBean role) {
            this.role = role;
        }
    }

    /**
     * Player record listed inside a history tab; every field, including status and the join and
     * left times, is kept as raw text with no parsing or validation.
     */
    public static class PlayerInfo implements Serializable {

        private String id;
        private String name;
        private String logo;
        private String status;
        private String join_time;
        private String left_time;

        public String getId() {
            return id;
        }

        public String getJoin_time() {
            return join_time;
        }

        public String getLeft_time() {
            return left_time;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJoin_time(String join_time) {
            this.join_time = join_time;
        }

        public void setLeft_time(String left_time) {
            this.left_time = left_time;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * History section: a title and a position string, a plain string list in items, and tab, whose
     * TabBean entries each carry their own player list.
     */
    public static class HistoryMemberBean implements Serializable {

        private String title;
        private String position;
        private List<String> items;
        private List<TabBean> tab;

        public List<String> getItems() {
            return items;
        }

        public String getPosition() {
            return position;
        }

        public List<TabBean> getTab() {
            return tab;
        }

        public String getTitle() {
            return title;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setTab(List<TabBean> tab) {
            this.tab = tab;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One history tab: key and title identify it and list holds its PlayerInfo records; a null
     * list and an empty list are both possible and are not told apart here.
     */
    public static class TabBean implements Serializable {

        private String key;
        private String title;
        private List<PlayerInfo> list;

        public String getKey() {
            return key;
        }

        public List<PlayerInfo> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setList(List<PlayerInfo> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * Role details for a member: icon, label, role, role text and value strings, plus a day and a
     * night role icon.
     */
    public static class RoleBean implements Serializable {

        private String icon;
        private String label;
        private String role;
        private String role_text;
        private String value;

        /**
         * These two fields have no setters in this class; getRoleIcon is their only reader.
         */
        private String role_icon;
        private String role_icon_night;

        public String getIcon() {
            return icon;
        }

        public String getLabel() {
            return label;
        }

        public String getRole() {
            return role;
        }

        /**
         * Chooses between the night and day icon. Example: isBlack true with role_icon_night ""
         * returns role_icon; isBlack true with a non-empty night value returns that value; isBlack
         * false returns role_icon, even when it is null.
         */
        public String getRoleIcon(boolean isBlack) {
            // TextUtils.isEmpty treats both null and the empty string as empty, so either one
            // falls through to the day icon.
            if (isBlack && !TextUtils.isEmpty(role_icon_night)) {
                return role_icon_night;
            }
            return role_icon;
        }

        public String getRole_text() {
            return role_text;
        }

        public String getValue() {
            return value;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setRole_text(String role_text) {
            this.role_text = role_text;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Label/value pair reused both for a member's name and for each entry of a member's data list.
     */
    public static class MapBean implements Serializable {

        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
