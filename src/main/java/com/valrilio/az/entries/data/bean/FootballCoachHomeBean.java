package com.valrilio.az.entries.data.bean;

/** A football coach's home page data: the shared info with the team coached and nationality, and the tabs. */
public class FootballCoachHomeBean extends BaseHomeData<FootballCoachHomeBean.CoachInfo> {

    public static class CoachInfo extends BaseHomeData.InfoBean {
        private String team;
        private String nationality;

        public String getTeam() {
            return team;
        }

        public String getNationality() {
            return nationality;
        }
    }
}
