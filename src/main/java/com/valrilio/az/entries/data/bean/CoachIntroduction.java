/*
 * Holds a coach's introduction: career and career_total blocks of the same Career shape, an honor
 * list and a player_career summary. Career holds tables of strings in CareerTab form, and
 * PlayerCareer holds title/value pairs. Every class here implements Serializable so the whole tree
 * can go through Java serialization; this works only while each list it holds is itself
 * serializable, as ArrayList is.
 */
package com.valrilio.az.entries.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding or
 * removing fields changes that value, and objects written before the change can then no longer be
 * read.
 */
public class CoachIntroduction implements Serializable {

    /**
     * career and career_total share the Career type; only the field they sit in tells them apart.
     */
    private Career career;
    private Career career_total;
    private Honor honor;
    private PlayerCareer player_career;

    public Career getCareer() {
        return career;
    }

    public Career getCareer_total() {
        return career_total;
    }

    public Honor getHonor() {
        return honor;
    }

    public PlayerCareer getPlayer_career() {
        return player_career;
    }

    public void setCareer(Career career) {
        this.career = career;
    }

    public void setCareer_total(Career career_total) {
        this.career_total = career_total;
    }

    public void setHonor(Honor honor) {
        this.honor = honor;
    }

    public void setPlayer_career(PlayerCareer player_career) {
        this.player_career = player_career;
    }


    public static class Honor implements Serializable {

        private String title;
        private List<String> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }

    public static class PlayerCareer implements Serializable {
        private String title;
        private String sub_title;
        private String player_id;
        private List<PlayerCareerData> list;

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getPlayer_id() {
            return player_id;
        }

        public List<PlayerCareerData> getList() {
            return list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setPlayer_id(String player_id) {
            this.player_id = player_id;
        }

        public void setList(List<PlayerCareerData> list) {
            this.list = list;
        }
    }

    /**
     * Each value stays a String even when it holds a number, so comparing two values compares
     * text.
     */
    public static class PlayerCareerData implements Serializable{
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    /**
     * No code here ties items to the inner lists of list. A reader that pairs items by index with
     * a row must check both sizes, because a row shorter than items raises
     * IndexOutOfBoundsException at the first missing index.
     */
    public static class CareerTab implements Serializable {
        private String title;
        private List<String> items;
        private List<List<String>> list;

        public String getTitle() {
            return title;
        }

        public List<String> getItems() {
            return items;
        }

        public List<List<String>> getList() {
            return list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

        public void setList(List<List<String>> list) {
            this.list = list;
        }
    }

    public static class Career implements Serializable{
        private String title;
        private String position;
        private List<CareerTab> tab;

        public String getTitle() {
            return title;
        }

        public String getPosition() {
            return position;
        }

        public List<CareerTab> getTab() {
            return tab;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setTab(List<CareerTab> tab) {
            this.tab = tab;
        }
    }
}
