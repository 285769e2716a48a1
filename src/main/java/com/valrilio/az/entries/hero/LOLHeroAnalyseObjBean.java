/*
 * Wraps a code and an id around a LOLHeroResultData payload. The payload holds two default labels
 * and a list of LOLHeroBPInfo entries. The class has only plain accessors, with no validation or
 * copying.
 */
package com.valrilio.az.entries.hero;

import java.util.List;

public class LOLHeroAnalyseObjBean {

    private String code;
    private LOLHeroResultData data;
    private String id;

    public String getCode() {
        return code;
    }

    public LOLHeroResultData getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(LOLHeroResultData data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Declared static so it can be created without an outer instance. default_label and
     * default_bp_label are separate strings, and neither is derived from the list entries.
     */
    public static class LOLHeroResultData {

        private String default_bp_label;
        private String default_label;
        private List<LOLHeroBPInfo> list;

        public String getDefault_bp_label() {
            return default_bp_label;
        }

        public String getDefault_label() {
            return default_label;
        }

        public List<LOLHeroBPInfo> getList() {
            return list;
        }

        public void setDefault_bp_label(String default_bp_label) {
            this.default_bp_label = default_bp_label;
        }

        public void setDefault_label(String default_label) {
            this.default_label = default_label;
        }

        /**
         * Stores the caller's list reference, so later changes to that list show through getList.
         */
        public void setList(List<LOLHeroBPInfo> list) {
            this.list = list;
        }

    }

}
