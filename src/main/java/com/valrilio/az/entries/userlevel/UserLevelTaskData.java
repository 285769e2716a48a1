/*
 * Response body for the task page, holding milestone counts, the user, a content string and the
 * task Status set.
 */
package com.valrilio.az.entries.userlevel;

public class UserLevelTaskData {

    public UserTaskInfo user_task_info;
    public UserInfo user;
    public String content;
    public UserTaskStatus data;

    public class UserTaskInfo {
        public int total;//里程碑总个数
        public int finish_num;//完成里程碑个数
        public int show;
    }
}
