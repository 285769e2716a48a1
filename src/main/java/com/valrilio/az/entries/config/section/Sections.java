/*
 * Section configuration in two halves. labels holds a SectionItemLabel for each of news, video and
 * main. api holds one common SectionApiItem per kind plus a list of special items. SectionInitItem
 * describes an initial label with a code and a position, and SectionItemLabel.init holds a list of
 * them.
 */
package com.valrilio.az.entries.config.section;

import java.util.ArrayList;
import java.util.List;

public class Sections {
    public SectionsLabels labels = new SectionsLabels();
    public SectionsApi api = new SectionsApi();

    public static class SectionInitItem {
        public String label;
        public int code;
        public int position;
    }

    public static class SectionsLabels {
        public SectionItemLabel news = new SectionItemLabel();
        public SectionItemLabel video = new SectionItemLabel();
        public SectionItemLabel main = new SectionItemLabel();

    }

    public static class SectionsApi {
        public SectionApiCommon common = new SectionApiCommon();
        public List<SectionApiItem> special = new ArrayList<>();
    }

    /**
     * Unlike the other containers here, these three fields start null.
     */
    public static class SectionApiCommon {
        public SectionApiItem video;
        public SectionApiItem main;
        public SectionApiItem news;
    }
}
