/*
 * Holds one leader entry, with avatar, player, player_id, name and value all as strings, on top of
 * BaseDataBean.
 */
package com.valrilio.az.entries.data.bean;

/**
 * 得分王
 */
public class ScoreKingBean extends BaseDataBean{

    private String avatar;
    private String player;
    private String player_id;
    private String  name;  //名字
    /**
     * Kept as text, so callers that compare or sort by it must parse it themselves.
     */
    private String value;

    public String getName() {
        return name;
    }

    public String getPlayer() {
        return player;
    }

    public String getPlayer_id(){
        return player_id;
    }

    public String getValue() {
        return value;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
