/*
 * Serializable league entry with a name, a hotSales string, an index letter and a spelling.
 * Equality and hashing look only at name, so sets and map keys collapse entries that share a name.
 * The patchable methods check changeQuickRedirect first and fall back to their own logic.
 */
package com.valrilio.az.entries.live;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Objects;

public class LeagueBean implements Serializable {

    public transient static ChangeQuickRedirect changeQuickRedirect;

    private String name;
    private String hotSales;
    private String letter;
    private String spell;

    public LeagueBean(String name, String hotSales, String letter, String spell) {
        this.name = name;
        this.hotSales = hotSales;
        this.letter = letter;
        this.spell = spell;
    }

    public String getName() {
        return name;
    }

    public String getHotSales() {
        return hotSales;
    }

    public String getLetter() {
        // Returns "" for null, so callers can sort or compare by letter without null checks.
        // getSpell does the same.
        return letter == null ? "" : letter;
    }

    public String getSpell() {
        return spell == null ? "" : spell;
    }

    public boolean isHotSales() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2664, new Class[0], Boolean.TYPE);
        // Hot only when hotSales equals "1" exactly. TextUtils.equals handles null, so a null
        // hotSales gives false, and "01" is also false.
        return proxy.isSupported ? (boolean)proxy.result : TextUtils.equals(hotSales, "1");
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHotSales(String hotSales) {
        this.hotSales = hotSales;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    //返回值表示obj和该对象是否相等
    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2665, new Class[]{Object.class}, Boolean.TYPE);
        // Requires the exact same class, so subclasses never compare equal. Two beans with the
        // same name but different hotSales are equal, and two null names are equal.
        return proxy.isSupported ? (boolean)proxy.result : this == obj || obj != null && LeagueBean.class == obj.getClass() && Objects.equals(name, ((LeagueBean)obj).name);
    }

    //返回该对象的哈希码值
    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2666, new Class[0], Integer.TYPE);
        // Matches equals by hashing only the name. A null name hashes to 31. Changing name with
        // setName while the bean sits in a HashSet or HashMap moves its hash, so lookups then miss
        // it.
        return proxy.isSupported ? (int)proxy.result : Objects.hash(name);
    }

}
