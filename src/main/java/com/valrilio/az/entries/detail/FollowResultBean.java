/*
 * Serializable wrapper around a list of followed user strings. Its getter's own body never returns
 * null.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FollowResultBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<String> follow_media_users = new ArrayList<>();

    public List<String> getFollow_media_users() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2430, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // When the field was set to null, a fresh empty list is returned but not stored, so items
        // added to that list are not kept in this bean.
        if (follow_media_users == null) {
            return new ArrayList<>();
        }
        return follow_media_users;
    }

    public void setFollow_media_users(List<String> follow_media_users) {
        this.follow_media_users = follow_media_users;
    }
}
