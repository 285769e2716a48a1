/*
 * Holds one forecast payload on top of BaseGuessForecastEntity: radar chart points, an image
 * holder chart_p, a grid of OddItem rows, and the desc, forecast and text strings. Callers fill
 * and read these through plain setters and getters. The nested types add the only logic:
 * RadarEmptyImg picks an image by theme, and OddItem turns its string flag into a boolean through
 * a Robust-proxied check.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.bean.RadarBean;

import java.io.Serializable;
import java.util.List;

public class GuessForecastWorldCupEntity extends BaseGuessForecastEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<RadarBean> chart;
    private RadarEmptyImg chart_p;
    /**
     * A list of rows, each a list of OddItem. It has no default, so getData() returns null until
     * set.
     */
    private List<List<OddItem>> data;
    private String desc;
    private String forecast;
    private List<String> text;


    public List<RadarBean> getChart() {
        return chart;
    }

    public RadarEmptyImg getChart_p() {
        return chart_p;
    }

    public List<List<OddItem>> getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getForecast() {
        return forecast;
    }

    public List<String> getText() {
        return text;
    }


    public void setChart(List<RadarBean> chart) {
        this.chart = chart;
    }

    public void setChart_p(RadarEmptyImg chart_p) {
        this.chart_p = chart_p;
    }

    public void setData(List<List<OddItem>> data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setForecast(String forecast) {
        this.forecast = forecast;
    }

    public void setText(List<String> text) {
        this.text = text;
    }

    public static class RadarEmptyImg {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String p;
        public String p_dark;

        /**
         * Returns p_dark when isDark is true and p otherwise. Either may be null, so the caller
         * must handle a missing image for the chosen theme.
         */
        public String getImg(boolean isDark) {
            return isDark ? p_dark : p;
        }
    }


    public static class OddItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String r;
        public String is_selected;
        public String is_main_selected;//0无 1点亮
        public String is_result;

        /**
         * A public mutable flag that defaults to false and is kept apart from is_main_selected.
         * showMainPush() never reads it.
         */
        public boolean mShowMainPushLine;

        public boolean showMainPush() {
            // Robust hook: if a runtime patch is registered for this method, its boolean result is
            // returned and the body below is skipped.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2636, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            // TextUtils.equals tolerates null, so a missing is_main_selected gives false. Only the
            // exact string "1" counts; "01" or " 1" return false.
            return TextUtils.equals(is_main_selected, "1");
        }

    }

}
