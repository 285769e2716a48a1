/*
 * Holds one match row for a betting screen: league, lottery_num, saishi_id, match time, the two
 * teams and the options picked on that match. Each picked option is a nested Selected with a
 * title, a choice code and its odds. getViewType returns the constant 2 to the multi-type list.
 * Both this class and Selected implement Serializable, so any field added to either must be a
 * serializable type or be marked transient.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.recyclerview.IMultiType;

import java.io.Serializable;
import java.util.List;

public class GuessBettingDetail  implements  IMultiType,Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The no-argument constructor creates an empty row, and the setters then fill it one field at
     * a time.
     */
    public GuessBettingDetail(){}

    //联赛
    private String league;
    private String lottery_num;//":"M2018-01-15-001","
    private String match_time;//":"2019-07-08 22:15:15","
    private String saishi_id;//":"3805"
    private GuessTeamEntity right_team;
    private GuessTeamEntity left_team;

    /**
     * Has no initialiser, so getSelected returns null until setSelected is called; check it before
     * iterating.
     */
    private List<Selected> selected;

    /**
     * A public int with no accessor; it stays 0 until a caller assigns it.
     */
    public int mIndex;

    public String getLeague() {
        return league;
    }

    public GuessTeamEntity getLeft_team() {
        return left_team;
    }

    public String getLottery_num() {
        return lottery_num;
    }

    public String getMatch_time() {
        return match_time;
    }

    public GuessTeamEntity getRight_team() {
        return right_team;
    }

    public String getSaishi_id() {
        return saishi_id;
    }

    public List<Selected> getSelected() {
        return selected;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setLeft_team(GuessTeamEntity left_team) {
        this.left_team = left_team;
    }

    public void setLottery_num(String lottery_num) {
        this.lottery_num = lottery_num;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    public void setRight_team(GuessTeamEntity right_team) {
        this.right_team = right_team;
    }

    public void setSaishi_id(String saishi_id) {
        this.saishi_id = saishi_id;
    }

    public void setSelected(List<Selected> selected) {
        this.selected = selected;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    /**
     * One chosen option on a match: the option group title, the picked outcome code (H, D or C in
     * the winner group) and the odds for that pick.
     */
    public static class Selected  implements Serializable{

        public static ChangeQuickRedirect changeQuickRedirect;

        public Selected(){}
        //胜平负
        private String title;//":"胜平负",
        //胜平负 对应选择 H/D/C 胜平负
        private String selected;//":"H",
        //胜平负 赔率
        private double index;//":"2.74"

        /**
         * Returns the odds as a double, which is 0.0 when the value was never set.
         */
        public double getIndex() {
            return index;
        }

        public String getSelected() {
            return selected;
        }

        public String getTitle() {
            return title;
        }

        public void setIndex(double index) {
            this.index = index;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Sets all three fields at once; with the no-argument constructor, title and selected stay
         * null and index stays 0.0.
         */
        public Selected(String title, String selected, double index) {
            this.title = title;
            this.selected = selected;
            this.index = index;
        }
    }
}
