/*
 * Holds a football player's info page behind getters, with the info rows and honors typed as on
 * the team info page. The injury and transfer blocks each have their own title, tips and "more"
 * link, while their row types are empty subclasses that add nothing to the FootballPlayerInfoBean
 * rows.
 */
package com.valrilio.az.entries.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A football player's info page: info rows, honors, injuries, jersey numbers and transfers. The
 * injury and transfer rows are those of FootballPlayerInfoBean, so the same click listeners take them.
 */
public class NewFootballPlayerInfoBean {
    private ArrayList<CommonInfoBean> info;
    private TeamHonorBean honor;
    private InjuryBean injury;
    private JerseyNumberBean jersey_number;
    private TransfersBean transfers;

    public ArrayList<CommonInfoBean> getInfo() {
        return info;
    }

    public TeamHonorBean getHonor() {
        return honor;
    }

    public InjuryBean getInjury() {
        return injury;
    }

    public JerseyNumberBean getJersey_number() {
        return jersey_number;
    }

    public TransfersBean getTransfers() {
        return transfers;
    }

    public static class InjuryBean {
        private String title;
        private CommonTipsBean tips;
        private ShowMoreBean show_more;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public CommonTipsBean getTips() {
            return tips;
        }

        public ShowMoreBean getShow_more() {
            return show_more;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Empty body: every field and getter comes from the parent row, so any change there
         * changes this row too.
         */
        public static class ListBean extends FootballPlayerInfoBean.InjuryBean.ListBean {
        }
    }

    public static class TransfersBean {
        private String title;
        private String sub_title;
        private CommonTipsBean tips;
        private ShowMoreBean show_more;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public CommonTipsBean getTips() {
            return tips;
        }

        public ShowMoreBean getShow_more() {
            return show_more;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Like the injury row, it has no members of its own, so the parent transfer row in
         * FootballPlayerInfoBean defines it entirely.
         */
        public static class ListBean extends FootballPlayerInfoBean.TransfersBean.ListBean {
        }
    }
}
