/*
 * Splits a strength comparison of the home and visiting sides into three parts: one ComplexBean, a
 * list of CompareBean rows and a list of HistogramBean entries. Each part pairs a label with a
 * home and a visit value. All values are strings, so a caller drawing a ratio must parse them and
 * handle a blank or non-numeric one.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class ForceAnalysisBean implements Serializable {
    public ComplexBean complex;
    public List<CompareBean> compare;
    public List<HistogramBean> histogram;

    public ComplexBean getComplex() {
        return complex;
    }

    public List<CompareBean> getCompare() {
        return compare;
    }

    public List<HistogramBean> getHistogram() {
        return histogram;
    }

    public static class CompareBean implements Serializable {
        public String label;
        public String home;
        public String visit;

        public String getLabel() {
            return label;
        }

        public String getHome() {
            return home;
        }

        public String getVisit() {
            return visit;
        }
    }

    /**
     * Has the same three fields as CompareBean but is a separate type, so the single complex entry
     * and the compare rows can change independently.
     */
    public static class ComplexBean implements Serializable {
        public String label;
        public String home;
        public String visit;

        public String getLabel() {
            return label;
        }

        public String getHome() {
            return home;
        }

        public String getVisit() {
            return visit;
        }
    }

    public static class HistogramBean implements Serializable {
        public String home;
        public String visit;
        /**
         * Text for each side, kept alongside that side's raw home or visit value.
         */
        public String home_desc;
        public String visit_desc;
        public String label;

        public String getHome() {
            return home;
        }

        public String getVisit() {
            return visit;
        }

        public String getHome_desc() {
            return home_desc;
        }

        public String getVisit_desc() {
            return visit_desc;
        }

        public String getLabel() {
            return label;
        }
    }
}
