/*
 * Maps a row of the WeMediaDraft table. The constructor sets only id, type and content, while the
 * owning user code and both times stay null and 0 until their setters are called.
 */
package com.valrilio.az.biz.db.tables;

import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;
import com.valrilio.az.biz.db.ITable;

/**
 * A draft of the user's own article or post (type), kept per user code; content is the draft's
 * JSON. Times are epoch milliseconds.
 */
@Table(name = "WeMediaDraft")
public class WeMediaDraft implements ITable {

    /**
     * The caller supplies id as the primary key, so saving a draft with an existing id addresses
     * that same row.
     */
    @Id
    private String id;
    private int type;
    /**
     * The getters and setters use camel case (getUserCode, setCreateTime), but the fields keep
     * these underscore names.
     */
    private String user_code;
    private String content;
    private long create_time;
    private long update_time;

    public WeMediaDraft() {
    }

    public WeMediaDraft(String id, int type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUserCode() {
        return user_code;
    }

    public void setUserCode(String userCode) {
        this.user_code = userCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return create_time;
    }

    /**
     * Neither time is filled in automatically. Callers must set both, or they stay 0.
     */
    public void setCreateTime(long createTime) {
        this.create_time = createTime;
    }

    public long getUpdateTime() {
        return update_time;
    }

    public void setUpdateTime(long updateTime) {
        this.update_time = updateTime;
    }
}
