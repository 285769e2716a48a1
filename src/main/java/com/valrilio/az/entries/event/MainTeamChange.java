/*
 * Event carrying one TeamFollowGroup and an isAdd flag that tells receivers whether the group was
 * added.
 */
package com.valrilio.az.entries.event;

import com.valrilio.az.entries.menu.TeamFollowGroup;

/**
 * 关注数据改变
 */

public class MainTeamChange {

    public TeamFollowGroup mEntity;

    // 是否添加
    public boolean isAdd;

    public MainTeamChange(TeamFollowGroup entity, boolean isAdd) {
        mEntity = entity;
        this.isAdd = isAdd;
    }
}
