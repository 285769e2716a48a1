/*
 * Holds a card's data as plain objects. The entity carries one ContentInfo, whose forecast list
 * holds titled Forecast groups, each with a list of Row items of three strings. Accessors only
 * store and return references, so a getter returns null until its setter has run, and changing a
 * returned list changes the stored one. The nested types implement Serializable, but serializing
 * works only when every assigned List is itself a serializable implementation such as ArrayList.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class GuessForecastBsEntity extends BaseGuessForecastEntity {
    /**
     * Static hook slot of the Robust patching library; it stays null until a patch targets this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept outside content; no code in this class reads or writes these two fields.
     */
    public String mHasLive;
    public String mFromSaiShiId;

    public ContentInfo getContent() {
        return content;
    }

    public void setContent(ContentInfo content) {
        this.content = content;
    }

    private ContentInfo content;

    public static class ContentInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String btn;
        private String url;
        private List<Forecast> forecast;
        public String getBtn() {
            return btn;
        }

        public void setBtn(String btn) {
            this.btn = btn;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<Forecast> getForecast() {
            return forecast;
        }

        public void setForecast(List<Forecast> forecast) {
            this.forecast = forecast;
        }

    }

    public static class Forecast implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private List<Row> row;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Row> getRow() {
            return row;
        }

        public void setRow(List<Row> row) {
            this.row = row;
        }


    }

    public static class Row implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;


        public String getBottom() {
            return bottom;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        private String bottom;

        public String getHit() {
            return hit;
        }

        public void setHit(String hit) {
            this.hit = hit;
        }

        /**
         * hit is a String here, not the int used by the hit fields in
         * GuessForecastDiffDetailEntity.
         */
        private String hit;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
