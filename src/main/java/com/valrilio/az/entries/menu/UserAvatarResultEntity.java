/*
 * Carries a name and a list of avatar strings through plain getters and setters with no checks;
 * both stay null until set.
 */
package com.valrilio.az.entries.menu;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class UserAvatarResultEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private List<String> avatar_list;

    public List<String> getAvatar_list() {
        return avatar_list;
    }

    public String getName() {
        return name;
    }

    public void setAvatar_list(List<String> avatar_list) {
        this.avatar_list = avatar_list;
    }

    public void setName(String name) {
        this.name = name;
    }

}
