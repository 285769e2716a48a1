/*
 * Holds two lists of PopupPlayerInfo, one under host and one under guest, with no logic of its
 * own.
 */
package com.valrilio.az.entries.detail.condition.nba;

import com.valrilio.az.entries.detail.PopupPlayerInfo;

import java.util.List;

public class ConditionPopupPlayer {

    public List<PopupPlayerInfo> host;

    public List<PopupPlayerInfo> guest;

}
