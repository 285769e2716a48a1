/*
 * Wraps one keyed map of MaxScore lists together with the two CountTeamHeadBean headers; all three
 * are set through the constructor and remain public afterwards.
 */
package com.valrilio.az.entries.detail.count.basketball;

import com.valrilio.app.utils.ArrayMap2;

import java.io.Serializable;
import java.util.List;

public class MaxScoreWrapBean implements Serializable {
    public ArrayMap2<String, List<MaxScore>> score;
    public CountTeamHeadBean left;
    public CountTeamHeadBean right;

    public MaxScoreWrapBean(ArrayMap2<String, List<MaxScore>> score, CountTeamHeadBean left, CountTeamHeadBean right) {
        this.score = score;
        this.left = left;
        this.right = right;
    }
}
