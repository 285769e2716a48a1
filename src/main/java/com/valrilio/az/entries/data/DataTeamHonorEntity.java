/*
 * Holds one titled honors table: a list of ItemsEntity descriptors and a list of rows, each row a
 * list of strings. An ItemsEntity reports through isImg whether its mode is img, so callers can
 * tell image entries from text entries.
 */
package com.valrilio.az.entries.data;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class DataTeamHonorEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ItemsEntity> items;
    /**
     * Nested lists with no enforced shape; rows may differ in length from items and from one
     * another.
     */
    private List<List<String>> list;
    private String title;

    public List<ItemsEntity> getItems() {
        return items;
    }

    public List<List<String>> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public void setList(List<List<String>> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ItemsEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String mode;
        private String name;

        public String getMode() {
            return mode;
        }

        public String getName() {
            return name;
        }

        public boolean isImg() {
            // Robust patch hook: a loaded patch that claims this method supplies the boolean
            // instead.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2296, new Class[0], boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // Exact, case-sensitive match on mode; a null mode returns false.
            return TextUtils.equals("img", this.mode);
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
