/*
 * Describes a two-team comparison as public-field data. corner_detail and dxq_detail share the
 * CornerDxqDetailBean shape, spf_detail holds a list of SpfDataBean rows, and most leaf values are
 * DiffBean items with text, title, two colors and a float value. DiffBean.getColor picks a color
 * for the current theme. StatDataBean turns its raw floats into ints scaled by 100.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 两队数据对比详情接口
 */
public class GuessForecastDiffDetailEntity {


    public CornerDxqDetailBean corner_detail;
    public CornerDxqDetailBean dxq_detail;

    public SpfDetailBean spf_detail;
    public GuessForecastPayBean p;
    public String id;
    public String url;
    public String saishi_id;
    public String league;
    public String match_time;
    public String show_time;
    public String match_end;
    public GuessTeamEntity left_team;
    public GuessTeamEntity right_team;
    public String hit_tips;
    public String update_tips;
    public String num;
    public List<GuessForecastGuideBean> detail_info;

    public static class DiffBean {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String text;
        public String title;
        public String color;
        public String dark_color;
        public float value;

        // Uses dark_color in night mode when it is set, otherwise color
        public String getColor(boolean isNight) {
            // Robust hook: when an installed patch supports this method, its result is returned
            // instead. The boolean travels boxed as Byte 1 or 0 because the proxy takes an Object
            // array.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isNight?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 2631, new Class[]{Boolean.TYPE}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else if (isNight && !TextUtils.isEmpty(this.dark_color)) {
                return this.dark_color;
            } else {
                return this.color;
            }
        }
    }

    public static class SpfDetailBean {

        public int hit;
        public DiffBean prefer;
        public List<SpfDataBean> data;

    }

    public static class StatDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String left;
        public float left_raw;
        public String right;
        public float right_raw;

        /**
         * Multiplies by 100, then narrows to int, which truncates toward zero: left_raw 0.657
         * gives 65, and -0.255 gives -25.
         */
        public int getLeftRaw() {
            return (int) (left_raw * 100);
        }

        public int getRightRaw() {
            return (int) (right_raw * 100);
        }
    }

    public static class GoalDataBean {

        public DiffBean total;
        public DiffBean goal;
        public DiffBean loss;
    }

    public static class CornerDxqDetailBean {
        public DiffBean prefer;
        /**
         * A table of strings, kept as rows of string lists; nothing here fixes the row length.
         */
        public List<List<String>> data;
        public int hit;
        public String odds;
        public List<StatDataBean> stat;
        public List<GoalDataBean> goal;
        public DiffBean diff;
    }

    public static class SpfDataBean {

        public DiffBean factor;
        public String title;
        public String odds;
        public DiffBean diff;
        public String rate;
    }
}
