/*
 * Describes a tag with a color, a name and a go value and can be Java-serialized; isRed is its
 * only derived value.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class ExpertTagEntity implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keeps the serialized form readable across compatible changes. changeQuickRedirect is static,
     * so it is never written with an instance.
     */
    private static final long serialVersionUID = -8597057057163201127L;
    private String color;
    private String go;
    private String name;

    public String getColor() {
        return color;
    }

    public String getGo() {
        return go;
    }

    public String getName() {
        return name;
    }

    /**
     * The check is case-sensitive: only "red" gives true, while "Red", any other color or a null
     * color give false.
     */
    public boolean isRed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2611, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return TextUtils.equals("red", color);

    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setGo(String go) {
        this.go = go;
    }

    public void setName(String name) {
        this.name = name;
    }
}
