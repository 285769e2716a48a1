/*
 * Static helpers that keep one integer in the settings storage under "int_cancel_channel_time_v2",
 * read as a count of cancelled channels. Each method first offers the call to PatchProxy through
 * changeQuickRedirect. When PatchProxy reports isSupported, the method returns at once, or returns
 * the patch's result; otherwise it reads or writes storage directly.
 */
package com.valrilio.az.ui.contollers.detail.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * Description:（取消频道配置）
 */

public class CancelChannelConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so the class is used only through its static methods.
     */
    private CancelChannelConfig() {
    }

    /** 是否取消了 */
    public static void setCancelled(boolean bool) {
        if (PatchProxy.proxy(new Object[]{new Byte(bool ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17226,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Only true writes anything, and it writes 1 rather than adding to the count, so it
        // replaces any larger value set by setCancelTimes; false leaves the stored value
        // unchanged.
        if (bool) {
            LocalStorageProvider.settingsStorage().putAndCommit("int_cancel_channel_time_v2", 1);
        }
    }

    /** 取消的频道次数 */
    public static int getCancelTimes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17227, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns 0 when nothing has been stored under the key yet.
        return LocalStorageProvider.settingsStorage().get("int_cancel_channel_time_v2", 0);
    }

    public static void setCancelTimes(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 17228,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        LocalStorageProvider.settingsStorage().putAndCommit("int_cancel_channel_time_v2", i);
    }

    /** Same as setCancelled. */
    public static void setChannelCancelled(boolean bool) {
        setCancelled(bool);
    }
}
