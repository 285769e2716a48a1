/*
 * Serializable holder for one zone breakdown. It has a type string, four string-to-string maps
 * (full and distribution, each with a league variant) and a Total holding three string figures.
 * Because the class implements Serializable, every non-null field value must be serializable as
 * well. Total implements the interface for that reason. The maps must also be serializable
 * implementations at runtime, or Java serialization throws NotSerializableException.
 */
package com.valrilio.az.entries.data.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.Map;

public class HotZoneBean implements Serializable {
    /**
     * Static, so this field is not part of the serialized form.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String type;
    /**
     * Keys and values are both strings. The getters return the stored map itself, so any change a
     * caller makes shows up in this bean.
     */
    private Map<String, String> full;
    private Map<String, String> distribution;
    private Map<String, String> fullLeague;
    private Map<String, String> distributionLeague;
    private Total total;

    public Map<String, String> getDistribution() {
        return distribution;
    }

    public Map<String, String> getDistributionLeague() {
        return distributionLeague;
    }

    public Map<String, String> getFull() {
        return full;
    }

    public Map<String, String> getFullLeague() {
        return fullLeague;
    }

    public Total getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public void setDistribution(Map<String, String> distribution) {
        this.distribution = distribution;
    }

    public void setDistributionLeague(Map<String, String> distributionLeague) {
        this.distributionLeague = distributionLeague;
    }

    public void setFull(Map<String, String> full) {
        this.full = full;
    }

    public void setFullLeague(Map<String, String> fullLeague) {
        this.fullLeague = fullLeague;
    }

    public void setTotal(Total total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class Total implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * fgm, fga and fgpct are held as text; parse them before doing arithmetic.
         */
        private String fgm;
        private String fga;
        private String fgpct;

        public String getFga() {
            return fga;
        }

        public String getFgm() {
            return fgm;
        }

        public String getFgpct() {
            return fgpct;
        }

        public void setFga(String fga) {
            this.fga = fga;
        }

        public void setFgm(String fgm) {
            this.fgm = fgm;
        }

        public void setFgpct(String fgpct) {
            this.fgpct = fgpct;
        }
    }
}
