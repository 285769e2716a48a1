/*
 * Lists skill rows, each with images, strings and rates, and each broken down into detail rows of
 * key and value entries. It borrows ShowRate and ImgObject from the overview model and KeyValue
 * from LOLHeroInfoEntity.
 */
package com.valrilio.az.entries.data.lpl;

import java.util.List;

public class LOLHeroHanbokSkillEntity {

    public List<SkillItem> skill;

    public static class SkillItem {
        public List<String> list_string;
        public String show_arrow;
        public String show_rate_text;
        public String win_rate;
        public String win_rate_text;
        public LOLHeroHanbokOverall.ShowRate show_rate;
        public List<LOLHeroHanbokOverall.ImgObject> list_object;
        public List<SkillDetailItem> details;
    }


    public static class SkillDetailItem {
        public String win_rate;
        public String win_rate_text;
        public String show_rate_text;
        public LOLHeroHanbokOverall.ShowRate show_rate;
        public List<LOLHeroInfoEntity.KeyValue> list;
    }

}
