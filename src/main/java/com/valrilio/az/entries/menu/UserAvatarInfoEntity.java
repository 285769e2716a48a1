package com.valrilio.az.entries.menu;

/** The server's answer to an avatar upload: the address the uploaded picture is served from. */
public class UserAvatarInfoEntity {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
