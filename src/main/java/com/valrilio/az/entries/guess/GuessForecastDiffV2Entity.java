/*
 * Holds a card as bean-style data. The entity wraps one ContentInfo with btn, url and an
 * SpfDetail, which carries a Prefer title, an int hit and a list of Data rows. Each Data row has a
 * Factor and a Diff, both plain titled wrappers, plus title, odds, rate and a String hit. Fields
 * are private behind getters and setters that store or return references, so anything unset reads
 * as null, or 0 for SpfDetail.hit. All nested types implement Serializable, which succeeds only
 * when the assigned List instances are serializable too.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class GuessForecastDiffV2Entity extends BaseGuessForecastEntity {
    /**
     * Robust patching hook slot, null until a patch targets this class; each nested type declares
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public fields outside content that no code in this class touches.
     */
    public String mHasLive;
    public String mFromSaiShiId;

    public GuessForecastDiffV2Entity.ContentInfo getContent() {
        return content;
    }

    public void setContent(GuessForecastDiffV2Entity.ContentInfo content) {
        this.content = content;
    }

    private GuessForecastDiffV2Entity.ContentInfo content;

    public static class ContentInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String btn;
        private String url;
        /**
         * spf_detail is the only structured value of the card; btn and url are plain strings.
         */
        private GuessForecastDiffV2Entity.SpfDetail spf_detail;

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

        public GuessForecastDiffV2Entity.SpfDetail getSpf_detail() {
            return spf_detail;
        }

        public void setSpf_detail(GuessForecastDiffV2Entity.SpfDetail spf_detail) {
            this.spf_detail = spf_detail;
        }

    }


    /**
     * SpfDetail mirrors GuessForecastDiffDetailEntity.SpfDetailBean, but its Prefer, Factor and
     * Diff carry only a title, with no color, text or value.
     */
    public static class SpfDetail implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static class Prefer implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
        private GuessForecastDiffV2Entity.SpfDetail.Prefer prefer;
        private List<GuessForecastDiffV2Entity.Data> data;
        /**
         * hit is an int here, while each Data row stores its own hit as a String, so the two
         * cannot be compared without parsing.
         */
        private int hit;
        public GuessForecastDiffV2Entity.SpfDetail.Prefer getPrefer() {
            return prefer;
        }

        public void setPrefer(GuessForecastDiffV2Entity.SpfDetail.Prefer prefer) {
            this.prefer = prefer;
        }

        public List<GuessForecastDiffV2Entity.Data> getData() {
            return data;
        }

        public void setData(List<GuessForecastDiffV2Entity.Data> data) {
            this.data = data;
        }

        public int getHit() {
            return hit;
        }

        public void setHit(int hit) {
            this.hit = hit;
        }

    }

    /**
     * One row of the SpfDetail list; all six fields are null until set.
     */
    public static class Data implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private GuessForecastDiffV2Entity.Factor factor;
        private GuessForecastDiffV2Entity.Diff diff;
        private String title;
        private String odds;
        private String rate;
        private String hit;

        public GuessForecastDiffV2Entity.Factor getFactor() {
            return factor;
        }

        public void setFactor(GuessForecastDiffV2Entity.Factor factor) {
            this.factor = factor;
        }

        public GuessForecastDiffV2Entity.Diff getDiff() {
            return diff;
        }

        public void setDiff(GuessForecastDiffV2Entity.Diff diff) {
            this.diff = diff;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOdds() {
            return odds;
        }

        public void setOdds(String odds) {
            this.odds = odds;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
        public String getHit() {
            return hit;
        }

        public void setHit(String hit) {
            this.hit = hit;
        }

    }

    /**
     * Factor and Diff have the same single title field but are separate types, so a Factor cannot
     * be assigned where a Diff is expected.
     */
    public static class Factor implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class Diff implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
