/*
 * Event carrying a list of MatchScorningInfo entries.
 */
package com.valrilio.az.entries.event;

import com.valrilio.az.entries.live.MatchScorningInfo;

import java.util.ArrayList;

/**
 * 进球事件
 */

public class GoalEvent {

    /**
     * The only constructor replaces this default list with its argument.
     */
    public ArrayList<MatchScorningInfo> mGoals = new ArrayList<>();

    public GoalEvent(ArrayList<MatchScorningInfo> goals){
        mGoals = goals;
    }
}
