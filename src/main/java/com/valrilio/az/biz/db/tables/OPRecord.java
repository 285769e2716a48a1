package com.valrilio.az.biz.db.tables;

import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;
import com.valrilio.az.biz.db.ITable;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

/**
 * One operation of the user on a content: opType says which (1 opened, 2 match reminder,
 * 3 ...), contentType the kind of content; exraData carries the match id of reminders.
 * matchTime and opTime are epoch milliseconds.
 */
@Table(name = "OPRecord")
public class OPRecord implements ITable, java.io.Serializable {

    @Id(autoIncrement = true)
    private int id;
    private int opType;
    private int contentType;
    private String contentUrl;
    private String filename;
    private String title;
    private String label;
    private long matchTime;
    private long opTime;
    private String tag;
    private String img;
    private String exraData;
    private String calendarTitle;
    private boolean matchDelay;

    public OPRecord() {
    }

    public OPRecord(int opType, int contentType, String contentUrl, String filename, String title, String label, long matchTime, long opTime) {
        this.opType = opType;
        this.contentType = contentType;
        this.contentUrl = contentUrl;
        this.filename = filename;
        this.title = title;
        this.label = label;
        this.matchTime = matchTime;
        this.opTime = opTime;
    }

    public OPRecord(int opType, int contentType, String contentUrl, String filename, String title, String label, long matchTime, long opTime, String tag) {
        this(opType, contentType, contentUrl, filename, title, label, matchTime, opTime);
        this.tag = tag;
    }

    /** A record of the match: its url, comment key, title, labels and start time; exraData holds its id. */
    public static OPRecord valueOf(int opType, int contentType, MatchItem match) {
        OPRecord record = new OPRecord(opType, contentType, match.url, match.pinglun, match.title, match.label,
                match.getMatchDate(), System.currentTimeMillis());
        record.setExraData(match.id);
        record.setImg(match.thumbnail);
        return record;
    }

    /**
     * A record of an all-sports match row, a positional list: 0 id, 3 start time in seconds, 5 and
     * 6 the two team lists (name at 1), 15 the date key and 16 the page url (built from 15 and 0
     * when empty, as MatchBean.getUrl does).
     */
    public static OPRecord valueOf(int opType, int contentType, List<Object> match) {
        String id = ScreenUtils2.getStringAt(match, 0);
        String url = ScreenUtils2.getStringAt(match, 16);
        if (url.isEmpty()) {
            url = "/zhibo/zuqiu/" + ScreenUtils2.getStringAt(match, 15) + "/match" + id + "vl.htm";
        }
        String title = ScreenUtils2.getNestedString(match, 5, 1) + " VS " + ScreenUtils2.getNestedString(match, 6, 1);
        long matchTime;
        try {
            matchTime = Long.parseLong(ScreenUtils2.getStringAt(match, 3)) * 1000L;
        } catch (NumberFormatException e) {
            matchTime = 0L;
        }
        OPRecord record = new OPRecord(opType, contentType, url, null, title, null, matchTime, System.currentTimeMillis());
        record.setExraData(id);
        return record;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOpType() {
        return opType;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getFilename() {
        return filename;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public long getOpTime() {
        return opTime;
    }

    public String getTag() {
        return tag;
    }

    public String getImg() {
        return img;
    }

    public OPRecord setImg(String img) {
        this.img = img;
        return this;
    }

    public String getExraData() {
        return exraData;
    }

    public void setExraData(String exraData) {
        this.exraData = exraData;
    }

    public String getCalendarTitle() {
        return calendarTitle;
    }

    public void setCalendarTitle(String calendarTitle) {
        this.calendarTitle = calendarTitle;
    }

    public boolean isMatchDelay() {
        return matchDelay;
    }

    public void setMatchDelay(boolean matchDelay) {
        this.matchDelay = matchDelay;
    }
}
