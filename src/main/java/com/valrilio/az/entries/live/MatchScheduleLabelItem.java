/*
 * One index section of a schedule label list: a heading letter and its ScheduleLabelName entries.
 * Each entry holds an initial, a name, a match id and major and basketball flags. getIndexLetter
 * turns the raw heading into the short text shown in the index.
 */
package com.valrilio.az.entries.live;

import android.text.TextUtils;

import java.util.List;

public class MatchScheduleLabelItem{
    private static final String SEPARATOR = "-";
    private static final String HOT_MATCH = "热门赛事";

    private String letter;
    private List<ScheduleLabelName> labels;

    public String getIndexLetter() {
        // A heading containing "-" is split at that character. If the second piece equals
        // HOT_MATCH, the first piece is returned; otherwise the second is. For example, "A-热门赛事"
        // gives "A" and "X-B" gives "B".
        if(!TextUtils.isEmpty(letter) && letter.contains(SEPARATOR)) {
            String[] letters=letter.split(SEPARATOR);
            if(TextUtils.equals(letters[1],HOT_MATCH)){
                return letters[0];
            }else {
                return letters[1];
            }

        }else if(TextUtils.equals(letter,"竞足赛事")){
            return "足";
        }else if(TextUtils.equals(letter,"竞篮赛事")){
            return "篮";
        }
        return letter;
    }

    public List<ScheduleLabelName> getLabels() {
        return labels;
    }

    public void setLabels(List<ScheduleLabelName> labels) {
        this.labels = labels;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
    public static class ScheduleLabelName {
        private String init;

        public String getInit() {
            // Never returns null; a missing init gives "".
            return init==null?"":init;
        }

        public void setInit(String init) {
            this.init = init;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isMajor() {
            return isMajor;
        }

        public void setMajor(boolean major) {
            isMajor = major;
        }

        public boolean isBasketball() {
            return isBasketball;
        }

        public void setBasketball(boolean basketball) {
            isBasketball = basketball;
        }

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String macthId) {
            this.matchId = macthId;
        }

        private String name;
        private boolean isMajor;
        private boolean isBasketball;
        private String matchId;
    }
}
