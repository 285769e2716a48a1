/*
 * Response holder whose data lists titled, typed groups of MatchReviewEntity items.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

/**
 * 赛况聊天里的icon获取的数据
 */

public class MatchEventEntity {
    public String status;
    public String msg;
    public List<DataBean> data;

    /**
     * A non-static inner class, so each instance is tied to an enclosing MatchEventEntity.
     */
    public class DataBean {
        public String title;
        public String type;
        public List<MatchReviewEntity> list;
    }
}
