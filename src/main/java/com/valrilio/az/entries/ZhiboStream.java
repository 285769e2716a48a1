/*
 * Describes one stream as a Serializable set of public fields, plus the nested types VIPPayInfo,
 * PlaySourceInfo, TrialTip, Trial and Browser for its structured parts. The only logic is
 * isScreenVertical, which compares the screen field with SCREEN_VERTICAL. SCREEN_AUTO and
 * SCREEN_HORIZONTAL are the other values defined beside it.
 */
package com.valrilio.az.entries;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZhiboStream implements Serializable {
    /**
     * These values are compared against the screen field. Matching is exact and case-sensitive, so
     * "Vertical" does not count as SCREEN_VERTICAL.
     */
    public static final String SCREEN_AUTO = "auto";
    public static final String SCREEN_HORIZONTAL = "horizontal";
    public static final String SCREEN_VERTICAL = "vertical";
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * A fixed value lets earlier serialized instances keep deserializing while the class changes
     * in compatible ways; changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7144385512496515238L;
    public String alert;
    public String animation_height;
    public String app;
    public String[] applink_pkg;
    public String audio_url;
    public List<Browser> browsers;
    public String channel;
    public String[] data;
    public String decode;
    public String default_type;
    public String dl;
    public String dls_a;
    public long dls_t;
    public String force;
    /**
     * Boxed Boolean, so it has three states: null, true and false. Unboxing it while it is null
     * throws NullPointerException.
     */
    public Boolean hasAuth;
    public String iframe_url;
    public String iu;
    public String[] ius;
    public String ix;
    public String match_url;
    public String overview_mode;
    public String pattern;
    public String pattern_bak_01;
    /**
     * Starts as an empty list, so code can iterate over it without a null check as long as nothing
     * assigns null to it later.
     */
    public List<VIPPayInfo> pay_info = new ArrayList();
    public String play_tip;
    public String player;
    public String progress_bar;
    public String re_str;
    public String runJs;
    public String screen;
    public String setup_info;
    public boolean show_projection_screen_btn;
    public PlaySourceInfo source_info;
    public String sub_type;
    public String tip;
    public String trial;
    public String trial_access;
    public VIPPayInfo trial_btn;
    public TrialTip trial_tip;
    public String type;
    public String url;
    public String url_bak_01;
    public String version;
    public String videoSize;
    public String web_url;

    public class Trial {
        public String device_id;
        public long time;
        public String url;

        public Trial() {
        }
    }

    public class PlaySourceInfo implements Serializable {
        public Map<String, String> header;
        public String pattern;
        public String url;

        public PlaySourceInfo() {
        }
    }

    public class TrialTip {
        public String begin_play;
        public String error;
        public String error_device;
        public String finish_play;

        public TrialTip() {
        }
    }

    /**
     * Inner (non-static) class, so each instance keeps a hidden reference to its enclosing
     * ZhiboStream, and serializing one also writes that ZhiboStream.
     */
    public class VIPPayInfo implements Serializable {
        public String act;
        public String code;
        public String id;
        public String recommend;
        public String tip;
        public String title;

        public VIPPayInfo() {
        }
    }

    public boolean isScreenVertical() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2228, new Class[0], Boolean.TYPE);
        // TextUtils.equals is null-safe, so a null screen gives false, and so do "auto" and
        // "horizontal". Only the exact string "vertical" gives true.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TextUtils.equals(this.screen, SCREEN_VERTICAL);
    }

    /**
     * Static nested class, so unlike the inner types above it needs no enclosing ZhiboStream. The
     * no-argument constructor leaves all four fields null.
     */
    public static class Browser implements Serializable {
        private static final long serialVersionUID = 1;
        public String apk_url;
        public String info;
        public String name;
        public String packname;

        public Browser() {
        }

        public Browser(String name, String packname) {
            this.name = name;
            this.packname = packname;
        }
    }
}
