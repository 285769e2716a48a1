/*
 * Bundles three parts of a football coach's info page: an honor block, a list of info rows and the
 * playing career. Honors nest twice: the block holds one ListBeanX per honor, and each of those
 * holds season and team-name pairs. CoachHonorBean.list is declared as an ArrayList rather than a
 * List, so whatever fills it has to supply an ArrayList.
 */
package com.valrilio.az.entries.data.bean;

import java.util.ArrayList;
import java.util.List;

/** A football coach's info page: honors (grouped by honor), the info rows and the playing career. */
public class FootballCoachInfoBean {
    private CoachHonorBean honor;
    private List<CommonInfoBean> info;
    /**
     * Uses the career type of CoachIntroduction, so this page and that one share the same shape
     * for a playing career.
     */
    private CoachIntroduction.PlayerCareer player_career;

    public CoachHonorBean getHonor() {
        return honor;
    }

    public List<CommonInfoBean> getInfo() {
        return info;
    }

    public CoachIntroduction.PlayerCareer getPlayer_career() {
        return player_career;
    }

    public static class CoachHonorBean {
        private String title;
        private ArrayList<ListBeanX> list;

        public String getTitle() {
            return title;
        }

        public ArrayList<ListBeanX> getList() {
            return list;
        }

        /** One honor with the seasons and teams it was won with. */
        public static class ListBeanX extends BaseDataBean {
            private String honor;
            private String picture;
            private List<ListBean> list;

            public String getHonor() {
                return honor;
            }

            public String getPicture() {
                return picture;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                /**
                 * Season text paired with the team name (name) the honor was won with; an honor
                 * won twice has two entries.
                 */
                private String season;
                private String name;

                public String getSeason() {
                    return season;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
