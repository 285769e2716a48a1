/*
 * Holds one squad listing as plain state: a position, title, history link, current season, tips, a
 * list of tabs and a list of season choices. Each TabInfo groups PlayerInfo entries under a key
 * and title, alongside a list of string items. Each PlayerInfo nests a ProfileBean, an InjuryBean,
 * a TwoWayContract, a number and a free-form row. None of these classes hold logic: state moves
 * only through getters and setters, or through public fields in TwoWayContract. Getters return the
 * stored objects themselves, so changing a returned list changes the bean.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class SquadInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;


    private String position;
    private String title;
    private String history_url;
    private String now_season;
    private CommonTipsBean tips;
    /**
     * Starts as an empty list, so a new instance's getTab returns a list that can be iterated
     * without a null check. setTab can still replace it with null, and it stores the given list as
     * is, without copying.
     */
    private List<TabInfo> tab = new ArrayList<>();
    /**
     * Unlike tab, this has no initializer and stays null until setSeason_tab runs, so callers must
     * check it before iterating.
     */
    private List<SeasonOption> season_tab;


    public String getHistory_url() {
        return history_url;
    }

    public String getNow_season() {
        return now_season;
    }

    public String getPosition() {
        return position;
    }

    public List<SeasonOption> getSeason_tab() {
        return season_tab;
    }

    public List<TabInfo> getTab() {
        return tab;
    }

    public CommonTipsBean getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setHistory_url(String history_url) {
        this.history_url = history_url;
    }

    public void setNow_season(String now_season) {
        this.now_season = now_season;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSeason_tab(List<SeasonOption> season_tab) {
        this.season_tab = season_tab;
    }

    public void setTab(List<TabInfo> tab) {
        this.tab = tab;
    }

    public void setTips(CommonTipsBean tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One tab of the listing: key and title label it, items holds strings and list holds the
     * players grouped under it. Both lists start empty, like the outer tab field.
     */
    public static class TabInfo {
        public static ChangeQuickRedirect changeQuickRedirect;


        private String key;
        private List<String> items = new ArrayList<>();
        private String title;
        private List<PlayerInfo> list = new ArrayList<>();


        public List<String> getItems() {
            return items;
        }

        public String getKey() {
            return key;
        }

        public List<PlayerInfo> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setItems(List<String> items) {
            this.items = items;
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


    public static class PlayerInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ProfileBean profile;
        private String id;
        private InjuryBean injury;
        private TwoWayContract two_way_contract;
        private String number;

        /**
         * Typed as Object, so its elements may be of any type and code reading a cell must check
         * or cast each one itself. It starts empty rather than null.
         */
        private List<Object> row = new ArrayList<>();


        public String getId() {
            return id;
        }

        public InjuryBean getInjury() {
            return injury;
        }

        public String getNumber() {
            return number;
        }

        public ProfileBean getProfile() {
            return profile;
        }

        public List<Object> getRow() {
            return row;
        }

        public TwoWayContract getTwo_way_contract() {
            return two_way_contract;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInjury(InjuryBean injury) {
            this.injury = injury;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setProfile(ProfileBean profile) {
            this.profile = profile;
        }

        public void setRow(List<Object> row) {
            this.row = row;
        }

        public void setTwo_way_contract(TwoWayContract two_way_contract) {
            this.two_way_contract = two_way_contract;
        }
    }

    /**
     * Player identity as four strings. This id is a separate field from PlayerInfo's own id, and
     * nothing in these classes checks that the two match.
     */
    public static class ProfileBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private String avatar;
        private String id;
        private String position;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }

    public static class InjuryBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String date;
        private String part;
        private String status;

        public String getDate() {
            return date;
        }

        public String getPart() {
            return part;
        }

        public String getStatus() {
            return status;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setPart(String part) {
            this.part = part;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Unlike the other nested types, it exposes title and value as public fields with no
     * accessors, so code reads and writes them directly. A PlayerInfo that never had one set
     * returns null from getTwo_way_contract.
     */
    public static class TwoWayContract {
        public String title;
        public String value;
    }

    /**
     * Carries season, name, position and a query_string. Nothing here builds or parses the query
     * string; it is stored and returned unchanged.
     */
    public static class SeasonOption {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String position;
        private String name;
        private String season;
        private String query_string;

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getQuery_string() {
            return query_string;
        }

        public String getSeason() {
            return season;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setQuery_string(String query_string) {
            this.query_string = query_string;
        }

        public void setSeason(String season) {
            this.season = season;
        }
    }
}
