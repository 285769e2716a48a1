/*
 * Holds one ContentInfo of five strings (url, btn, desc, cold and right_bottom), reached through
 * getContent and setContent. Every accessor only stores or returns the reference, so any value
 * reads as null until it is set.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class GuessForecastColdEntity extends BaseGuessForecastEntity {
    /**
     * Robust patching hook slot, null until a patch targets this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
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
        private String url;
        private String btn;
        private String desc;
        private String cold;
        private String right_bottom;
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBtn() {
            return btn;
        }

        public void setBtn(String btn) {
            this.btn = btn;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCold() {
            return cold;
        }

        public void setCold(String cold) {
            this.cold = cold;
        }

        /**
         * Accessor names keep the field's underscore, so the property is named right_bottom rather
         * than rightBottom.
         */
        public String getRight_bottom() {
            return right_bottom;
        }

        public void setRight_bottom(String right_bottom) {
            this.right_bottom = right_bottom;
        }

    }
}
