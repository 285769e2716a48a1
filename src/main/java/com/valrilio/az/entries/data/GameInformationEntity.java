/*
 * Holds one game information payload as plain mutable beans: player groups, team groups, a grouped
 * set of player groups, name/value info rows, two redirect strings and two string-to-string icon
 * maps. Nested static classes define each shape, and the outer fields point at them. GroupTeamInfo
 * and GroupPlayerInfo share the same title, url and show_more layout and differ only in their row
 * type. Every accessor reads or writes its field directly, with no defaults, checks or copies, so
 * fields never set stay null, or 0 for the int show_more fields.
 */
package com.valrilio.az.entries.data;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.List;

public class GameInformationEntity {
    /**
     * Static Robust patch hook, one per class and shared by every instance; none of this file's
     * accessors consult it, and each nested class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shares the GroupPlayerInfo type with previous_mvp, so any code written for one group accepts
     * the other.
     */
    private GroupPlayerInfo dream_player;
    /**
     * Shares the GroupTeamInfo type with previous_champion.
     */
    private GroupTeamInfo dream_team;
    /**
     * Nests one level deeper than dream_player: a titled list of whole GroupPlayerInfo groups,
     * each with its own title, url and rows.
     */
    private GroupDreamPlayer group_dream_player;
    /**
     * Ordered name/value rows whose values stay text; any numeric reading must be parsed by the
     * reader.
     */
    private List<Info> info;
    private GroupTeamInfo previous_champion;
    private GroupPlayerInfo previous_mvp;
    /**
     * Two target strings, one for players and one for teams, kept apart from the url carried
     * inside each group.
     */
    private Redirect redirect;
    /**
     * Plain string-to-string map paired with role_icon_night; PlayerInfo also carries its own
     * role_icon strings, and nothing in this class links the two.
     */
    private HashMap<String, String> role_icon;
    private HashMap<String, String> role_icon_night;

    public static class Redirect {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String player;
        private String team;

        public String getPlayer() {
            return this.player;
        }

        public String getTeam() {
            return this.team;
        }

        public void setPlayer(String player) {
            this.player = player;
        }

        public void setTeam(String team) {
            this.team = team;
        }
    }

    /**
     * One label/value row; both parts are strings, so a value such as a count reaches readers as
     * text.
     */
    public static class Info {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;
        private String value;

        public String getName() {
            return this.name;
        }

        public String getValue() {
            return this.value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Titled group of team rows with a url; show_more is a raw int that this class never
     * interprets and that defaults to 0.
     */
    public static class GroupTeamInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<TeamInfo> list;
        private int show_more;
        private String title;
        private String url;

        public List<TeamInfo> getList() {
            return this.list;
        }

        public int getShow_more() {
            return this.show_more;
        }

        public String getTitle() {
            return this.title;
        }

        public String getUrl() {
            return this.url;
        }

        public void setList(List<TeamInfo> list) {
            this.list = list;
        }

        public void setShow_more(int show_more) {
            this.show_more = show_more;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Same layout as GroupTeamInfo but with PlayerInfo rows; the two are separate classes, so a
     * change to one is not seen by the other.
     */
    public static class GroupPlayerInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<PlayerInfo> list;
        private int show_more;
        private String title;
        private String url;

        public List<PlayerInfo> getList() {
            return this.list;
        }

        public int getShow_more() {
            return this.show_more;
        }

        public String getTitle() {
            return this.title;
        }

        public String getUrl() {
            return this.url;
        }

        public void setList(List<PlayerInfo> list) {
            this.list = list;
        }

        public void setShow_more(int show_more) {
            this.show_more = show_more;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Carries TeamInfo's five fields plus role, role_text and a day and night role_icon, all as
     * strings.
     */
    public static class PlayerInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String id;
        private String logo;
        private String name;
        private String role;
        private String role_icon;
        private String role_icon_night;
        private String role_text;
        private String small;
        private String value;

        public String getId() {
            return this.id;
        }

        public String getLogo() {
            return this.logo;
        }

        public String getName() {
            return this.name;
        }

        public String getRole() {
            return this.role;
        }

        public String getRole_icon() {
            return this.role_icon;
        }

        public String getRole_icon_night() {
            return this.role_icon_night;
        }

        public String getRole_text() {
            return this.role_text;
        }

        public String getSmall() {
            return this.small;
        }

        public String getValue() {
            return this.value;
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

        public void setRole(String role) {
            this.role = role;
        }

        public void setRole_icon(String role_icon) {
            this.role_icon = role_icon;
        }

        public void setRole_icon_night(String role_icon_night) {
            this.role_icon_night = role_icon_night;
        }

        public void setRole_text(String role_text) {
            this.role_text = role_text;
        }

        public void setSmall(String small) {
            this.small = small;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Team row of five strings: id, logo, name, small and value; any numeric reading of value must
     * parse it.
     */
    public static class TeamInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String id;
        private String logo;
        private String name;
        private String small;
        private String value;

        public String getId() {
            return this.id;
        }

        public String getLogo() {
            return this.logo;
        }

        public String getName() {
            return this.name;
        }

        public String getSmall() {
            return this.small;
        }

        public String getValue() {
            return this.value;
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

        public void setSmall(String small) {
            this.small = small;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Container whose group list holds GroupPlayerInfo objects, each a full titled player list,
     * under one shared title.
     */
    public static class GroupDreamPlayer {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<GroupPlayerInfo> group;
        private String title;

        public List<GroupPlayerInfo> getGroup() {
            return this.group;
        }

        public String getTitle() {
            return this.title;
        }

        public void setGroup(List<GroupPlayerInfo> group) {
            this.group = group;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Getters hand back the stored references, not copies: changing a returned list or map changes
     * this entity.
     */
    public GroupPlayerInfo getDream_player() {
        return this.dream_player;
    }

    public GroupTeamInfo getDream_team() {
        return this.dream_team;
    }

    public GroupDreamPlayer getGroup_dream_player() {
        return this.group_dream_player;
    }

    public List<Info> getInfo() {
        return this.info;
    }

    public GroupTeamInfo getPrevious_champion() {
        return this.previous_champion;
    }

    public GroupPlayerInfo getPrevious_mvp() {
        return this.previous_mvp;
    }

    public Redirect getRedirect() {
        return this.redirect;
    }

    /**
     * Returns the concrete HashMap type, so switching the field to another Map implementation
     * changes this public signature.
     */
    public HashMap<String, String> getRole_icon() {
        return this.role_icon;
    }

    public HashMap<String, String> getRole_icon_night() {
        return this.role_icon_night;
    }

    /**
     * Setters store the given reference as is; a null argument clears the field.
     */
    public void setDream_player(GroupPlayerInfo dream_player) {
        this.dream_player = dream_player;
    }

    public void setDream_team(GroupTeamInfo dream_team) {
        this.dream_team = dream_team;
    }

    public void setGroup_dream_player(GroupDreamPlayer group_dream_player) {
        this.group_dream_player = group_dream_player;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    public void setPrevious_champion(GroupTeamInfo previous_champion) {
        this.previous_champion = previous_champion;
    }

    public void setPrevious_mvp(GroupPlayerInfo previous_mvp) {
        this.previous_mvp = previous_mvp;
    }

    public void setRedirect(Redirect redirect) {
        this.redirect = redirect;
    }

    public void setRole_icon(HashMap<String, String> role_icon) {
        this.role_icon = role_icon;
    }

    public void setRole_icon_night(HashMap<String, String> role_icon_night) {
        this.role_icon_night = role_icon_night;
    }
}
