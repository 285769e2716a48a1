/*
 * Groups a Status field for each named task as parsed data. Each Status carries a category type,
 * reward score and gold, task text, a button label with a button_status code, and progress
 * counters. The static constants list the known button_status and type codes.
 */
package com.valrilio.az.entries.userlevel;

public class UserTaskStatus {

    public Status plat_status;
    public Status sign_status;
    public Status phone_status;
    public Status hot_status;
    public Status team_status;
    public Status guessing_status;
    public Status support_status;
    public Status set_avatar;
    public Status news_status;
    public Status share_status;
    public Status top_status;
    public Status post_status;
    public Status social_status;
    public Status every_task_num;

    public static class Status {

        public int type;//分类 1 新手任务 2每天任务 3额外奖励
        public int times;
        public int score;
        public int gold;

        public String task;
        public String content;

        public int status;
        public String button;
        public int button_status;
        public int num;
        public int count;

        //按钮状态
        public static final int BUTTON_STATUS_GET = 1;
        public static final int BUTTON_STATUS_SKIP = 2;
        public static final int BUTTON_STATUS_UNSKIP = 3;
        public static final int BUTTON_STATUS_FINISH = -1;

        public static final int TYPE_NEWBIE = 1;      //新手任务
        public static final int TYPE_EVERYDAY = 2;    //每日任务
        public static final int TYPE_EXTRA = 3;       //额外奖励

        /**
         * Index-aligned with TYPE_NAMES: position 0 is TYPE_NEWBIE, 1 is TYPE_EVERYDAY and 2 is
         * TYPE_EXTRA, so reordering one array without the other mislabels categories.
         */
        public static final int[] TYPE_CODES = {TYPE_NEWBIE, TYPE_EVERYDAY, TYPE_EXTRA};

        public static final String[] TYPE_NAMES = {"新手任务", "每日任务", "额外奖励"};
    }
}
