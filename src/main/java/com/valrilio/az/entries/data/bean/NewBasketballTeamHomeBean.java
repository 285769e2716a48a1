package com.valrilio.az.entries.data.bean;

/**
 * A basketball (and F1) team's home page data: the shared bottom bar and info with the team's
 * logo, background, arena and driver line, the follow identity, whether it is the user's main team
 * (main_team: 0 unknown locally, 2 main team) and the team's forum block.
 */
public class NewBasketballTeamHomeBean extends BaseHomeData<NewBasketballTeamHomeBean.MyInfoBean> {
    private String identify;
    private int main_team;
    private BbsBean bbs;
    private AttentionBean attention;

    public AttentionBean getAttention() {
        return attention;
    }

    public String getIdentify() {
        return identify;
    }

    public int getMain_team() {
        return main_team;
    }

    public BbsBean getBbs() {
        return bbs;
    }

    public static class MyInfoBean extends BaseHomeData.InfoBean {
        private String logo;
        private String bg_image;
        private String stadium;
        private String player_str;

        public String getLogo() {
            return logo;
        }

        public String getBg_image() {
            return bg_image;
        }

        public String getStadium() {
            return stadium;
        }

        public String getPlayer_str() {
            return player_str;
        }
    }
}
