/*
 * Holds data about one player: a player, a left and a right name-value pair, a tips string, a show
 * duration and an expiry value. PlayerEntity and DataValueEntity are static nested beans, so they
 * can be created without an OpPlayerEntity instance. All fields are private and reached through
 * plain getters and setters; object fields start null and the numeric ones start at 0.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;

public class OpPlayerEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A long that reads 0 when never set; this class fixes no unit for it.
     */
    private long expire;
    /**
     * Reads 0 when never set.
     */
    private int show_second;
    private String tips;
    private PlayerEntity player;
    /**
     * left and right share the DataValueEntity shape, each one a name paired with a string value.
     */
    private DataValueEntity left;
    private DataValueEntity right;

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public int getShow_second() {
        return show_second;
    }

    public void setShow_second(int show_second) {
        this.show_second = show_second;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public PlayerEntity getPlayer() {
        return player;
    }

    public void setPlayer(PlayerEntity player) {
        this.player = player;
    }

    public DataValueEntity getLeft() {
        return left;
    }

    public void setLeft(DataValueEntity left) {
        this.left = left;
    }

    public DataValueEntity getRight() {
        return right;
    }

    public void setRight(DataValueEntity right) {
        this.right = right;
    }

    /**
     * Static nested bean holding a player's name, id, avatar, url and position logo; show_name is
     * kept separately from name.
     */
    public static class PlayerEntity {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String name;
        private String show_name;
        private String id;
        private String avatar;
        private String url;
        private String position_logo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShow_name() {
            return show_name;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPosition_logo() {
            return position_logo;
        }

        public void setPosition_logo(String position_logo) {
            this.position_logo = position_logo;
        }
    }

    /**
     * Static nested bean pairing a name with a value; both are strings, so numeric values arrive
     * as text.
     */
    public static class DataValueEntity {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String value;
        private String name;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
