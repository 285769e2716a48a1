/*
 * Holds one list section: a title, flags, its MoreItem entries, an optional MoreJumpTextItem and
 * display modes, with isSingle reporting whether show_mode asks for a single row.
 */
package com.valrilio.az.entries.more;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class MoreListInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String unique_key;
    public String title;
    public boolean visit_order = false;
    public boolean is_game = false;
    public List<MoreItem> list;
    public String show_mode;
    public String size_mode;
    public MoreJumpTextItem more;

    public boolean isSingle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2789,
                new Class[0], boolean.class);
        // When the patch hook reports isSupported, its result replaces the check below.
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Null, empty or any other mode gives false; only the exact string one_row gives true.
        return !TextUtils.isEmpty(show_mode) && TextUtils.equals("one_row", show_mode);
    }
}
