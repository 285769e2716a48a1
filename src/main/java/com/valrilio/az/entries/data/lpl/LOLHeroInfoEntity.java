/*
 * Describes a hero's detail payload: a summary text, attribute groups of key and value lists, and
 * skill groups that each hold several skills. KeyValue is the common cell type and is also used by
 * LOLHeroHanbokSkillEntity.
 */
package com.valrilio.az.entries.data.lpl;

import java.util.List;

public class LOLHeroInfoEntity {

    public Summary summary;
    public Attribute attribute;
    public List<SkillItem> skill;

    public static class Summary {
        public String title;
        public String content;
    }

    public static class Attribute {
        public String title;
        public BaseData base;
        public BaseData attack;
        public Info info;
    }

    public static class BaseData {
        public String title;
        public List<KeyValue> list;
    }

    public static class KeyValue {
        public String key;
        public String value;
        public String type;
        public String word_color;
    }

    public static class Info {
        public String avatar;
        public KeyValue strip1;
        public KeyValue strip2;
    }


    public static class SkillItem {
        public Title title;
        public String position;
        public List<OneSkill> info;
    }

    /**
     * One skill with its image, names, key and description, plus two KeyValue lists, list and
     * consume.
     */
    public static class OneSkill {
        public String image;
        public String name;
        public String sub_name;
        public String key;
        public String desc;
        public List<KeyValue> list;
        public List<KeyValue> consume;
    }

    /**
     * main and son are the two title strings for a skill group.
     */
    public static class Title {
        public String main;
        public String son;
    }


}
