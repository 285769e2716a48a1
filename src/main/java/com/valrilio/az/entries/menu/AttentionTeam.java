/*
 * Stores one followed team as a table row keyed only by its string id, and bases equals and
 * hashCode on that id so instances dedupe in sets and maps. Before running its own body, each of
 * the two methods asks the Robust PatchProxy whether the shared changeQuickRedirect takes the
 * call, and returns that result if so.
 */
package com.valrilio.az.entries.menu;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;

@Table(name = "zhibo8_AttentionTeam_V2")
public class AttentionTeam {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The id is not generated because autoIncrement is off, so the constructor or setId must
     * supply it before saving.
     */
    @Id(autoIncrement = false)
    private String id;

    public AttentionTeam(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2765, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Any non-AttentionTeam argument, including an AttentionLeague with the same id, gives
        // false; two null ids compare equal.
        return o instanceof AttentionTeam ? TextUtils.equals(((AttentionTeam) o).id, this.id) : false;
    }

    public String getId() {
        return this.id;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2764, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (!TextUtils.isEmpty(this.id)) {
            return this.id.hashCode();
        } else {
            return super.hashCode();
        }
    }

    public void setId(String id) {
        this.id = id;
    }
}
