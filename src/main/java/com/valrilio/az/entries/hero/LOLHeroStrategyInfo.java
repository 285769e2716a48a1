/*
 * Holds ranking data in layers. At the top are a default label and a list of HeroRankTypeInfo
 * categories, each with a name, a description, column header strings and a Content. Content holds
 * its own default label and a list of named HeroInfo groups, and each group lists
 * LOLHeroBPInfo.HeroBPInfo entries. Reusing HeroBPInfo keeps per-hero statistics in the same shape
 * as the ban/pick data. Every level is Serializable, so the nested graph serializes as one object.
 */
package com.valrilio.az.entries.hero;

import java.io.Serializable;
import java.util.List;

public class LOLHeroStrategyInfo implements Serializable {

    private String default_label;
    private List<HeroRankTypeInfo> list;

    public String getDefault_label() {
        return default_label;
    }

    public List<HeroRankTypeInfo> getList() {
        return list;
    }

    public void setDefault_label(String default_label) {
        this.default_label = default_label;
    }

    public void setList(List<HeroRankTypeInfo> list) {
        this.list = list;
    }

    public static class HeroRankTypeInfo implements Serializable {

        private Content content;
        private String desc;
        /**
         * The header strings are held separately from the rows in content. Nothing here checks
         * that their count matches any row layout.
         */
        private List<String> header;
        private String name;

        public Content getContent() {
            return content;
        }

        public String getDesc() {
            return desc;
        }

        public List<String> getHeader() {
            return header;
        }

        public String getName() {
            return name;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setHeader(List<String> header) {
            this.header = header;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Content implements Serializable {

        private String default_label;
        private List<HeroInfo> list;

        public String getDefault_label() {
            return default_label;
        }

        public List<HeroInfo> getList() {
            return list;
        }

        public void setDefault_label(String default_label) {
            this.default_label = default_label;
        }

        public void setList(List<HeroInfo> list) {
            this.list = list;
        }
    }

    public static class HeroInfo implements Serializable {
        /**
         * Reuses the ban/pick statistics type, so the rate and level values here are strings too.
         */
        private List<LOLHeroBPInfo.HeroBPInfo> list;
        private String name;

        public List<LOLHeroBPInfo.HeroBPInfo> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public void setList(List<LOLHeroBPInfo.HeroBPInfo> list) {
            this.list = list;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
