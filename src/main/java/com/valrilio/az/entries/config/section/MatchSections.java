/*
 * Groups label settings and API settings for match sections; api pairs one common
 * MatchSectionApiCommon with a list of special entries, each tied to a list of labels.
 */
package com.valrilio.az.entries.config.section;

import java.util.ArrayList;
import java.util.List;

public class MatchSections {
    public SectionItemLabel labels = new SectionItemLabel();
    public MatchSectionApi api = new MatchSectionApi();

    public static class MatchSectionApi {
        public MatchSectionApiCommon common = new MatchSectionApiCommon();
        public List<MatchSectionApiSpecial> special = new ArrayList<>();
        public String team_select;
    }

    /**
     * Pairs the labels in label with their own urls settings; this class does no matching between
     * a label and an entry.
     */
    public static class MatchSectionApiSpecial {
        public List<String> label = new ArrayList<>();
        public MatchSectionApiCommon urls = new MatchSectionApiCommon();
    }
}
