/*
 * Models one row of a user level task list. The two icon constructors build a normal item holding
 * a task icon attribute id and its Status, plus an optional Runnable. The String constructor
 * builds a text item that holds only content, leaving taskIcon 0 and the status and runnable null.
 * itemType records which kind was built.
 */
package com.valrilio.az.entries.userlevel;

import androidx.annotation.AttrRes;

public class UserLevelTask {

    public int taskIcon;
    public UserTaskStatus.Status userTaskStatus;
    public Runnable runnable;
    public String content;

    public static final int USER_LEVEL_TASK_ITEM_TYPE_NORMAL = 0;
    public static final int USER_LEVEL_TASK_ITEM_TYPE_TEXT = 1;
    public int itemType = USER_LEVEL_TASK_ITEM_TYPE_NORMAL;

    public UserLevelTask(@AttrRes int taskIcon, UserTaskStatus.Status userTaskStatus) {
        this.taskIcon = taskIcon;
        this.userTaskStatus = userTaskStatus;
        itemType = USER_LEVEL_TASK_ITEM_TYPE_NORMAL;
    }

    public UserLevelTask(@AttrRes int taskIcon, UserTaskStatus.Status userTaskStatus, Runnable r) {
        this.taskIcon = taskIcon;
        this.userTaskStatus = userTaskStatus;
        this.runnable = r;
        itemType = USER_LEVEL_TASK_ITEM_TYPE_NORMAL;
    }

    public UserLevelTask(String content) {
        this.content = content;
        itemType = USER_LEVEL_TASK_ITEM_TYPE_TEXT;
    }
}
