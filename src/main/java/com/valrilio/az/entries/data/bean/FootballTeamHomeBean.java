package com.valrilio.az.entries.data.bean;

/**
 * A football team's home page data: the shared bottom bar and info (logo, background, stadium),
 * the follow state (attention) and the team's forum block.
 */
public class FootballTeamHomeBean extends BaseHomeData<FootballTeamHomeBean.MyInfoBean> {
    private AttentionBean attention;
    private BbsBean bbs;

    public AttentionBean getAttention() {
        return attention;
    }

    public BbsBean getBbs() {
        return bbs;
    }

    public static class MyInfoBean extends BaseHomeData.InfoBean {
        private String logo;
        private String bg_image;
        private String stadium;

        public String getLogo() {
            return logo;
        }

        public String getBg_image() {
            return bg_image;
        }

        public String getStadium() {
            return stadium;
        }
    }
}
