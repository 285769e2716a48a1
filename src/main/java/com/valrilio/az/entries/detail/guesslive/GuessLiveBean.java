/*
 * Top-level guess-live payload: play channels, section items resolved polymorphically through
 * BaseGuessLiveItemBean, versus display settings and live start and end times.
 */
package com.valrilio.az.entries.detail.guesslive;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.stream.LivePlayInfo;

import java.util.List;

public class GuessLiveBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<LivePlayInfo> channel;
    public List<BaseGuessLiveItemBean> section_info;
    public boolean show_duizhen;// 是否显示对阵
    public String versus_style;// 对阵风格（2：无对阵）
    public String live_start_time;
    public String live_end_time;


    public boolean isNoAgainst() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2537, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // True only for the exact string "2"; null or any other style returns false.
        return TextUtils.equals(versus_style, "2");
    }
}
