/*
 * Team row stored in a table whose primary key is key. Fields marked @Transient are not columns,
 * so those values live only in memory. equals needs both id and key to match, while hashCode
 * hashes key, then id, then falls back to identity. These two decide how Team instances dedupe in
 * the HashSets of AttentionObject and TeamFollowGroup.
 */
package com.valrilio.az.entries.menu;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;
import com.shizhefei.db.annotations.Transient;

@Table(name = "zhibo8_AttentionTeam")
public class Team {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The stored columns are alias, id, key, league, logo, name and type; the others are
     * transient.
     */
    private String alias;
    @Transient
    private String color;
    private String id;
    @Transient
    private boolean is_home_hide;
    @Transient
    private boolean is_home_team;
    @Transient
    private boolean is_selected;
    /**
     * key is the primary key and is caller-assigned because autoIncrement is off; id is a separate
     * ordinary column.
     */
    @Id(autoIncrement = false)
    private String key;
    @Transient
    private String label;
    private String league;
    private String logo;
    private String name;
    /**
     * team_id is transient and kept apart from id; nothing here links the two.
     */
    @Transient
    private String team_id;
    private String type;


    public String getAlias() {
        return this.alias;
    }

    public String getColor() {
        return this.color;
    }

    public String getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public String getLabel() {
        return this.label;
    }

    public String getLeague() {
        return this.league;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getName() {
        return this.name;
    }

    public String getTeam_id() {
        return this.team_id;
    }

    public String getType() {
        return this.type;
    }

    public boolean isIs_home_hide() {
        return this.is_home_hide;
    }

    public boolean isIs_home_team() {
        return this.is_home_team;
    }

    public boolean isIs_selected() {
        return this.is_selected;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_home_hide(boolean is_home_hide) {
        this.is_home_hide = is_home_hide;
    }

    public void setIs_home_team(boolean is_home_team) {
        this.is_home_team = is_home_team;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2776, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!(o instanceof Team)) {
            return false;
        } else {
            Team team = (Team) o;
            // Both fields must match under TextUtils.equals, where null equals null. Teams with
            // key "k1" and ids "5" and "6" are unequal even though they share a key.
            if (TextUtils.equals(team.id, this.id) && TextUtils.equals(team.key, this.key)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2775, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (!TextUtils.isEmpty(this.key)) {
            return this.key.hashCode();
        } else {
            // With an empty key, the id decides the hash; if both are empty, Object's identity
            // hash is used.
            if (!TextUtils.isEmpty(this.id)) {
                return this.id.hashCode();
            }
            return super.hashCode();
        }
    }
}
