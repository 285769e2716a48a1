package com.valrilio.az.utils.calendar;

/**
 * One event of the device calendar: title, description (the app's remark, by which the event is
 * found again), location, start and end in ms, minutes of reminder before the start, recurrence
 * rule and time zones. eventId is the calendar's id once the event is stored.
 */
public class CalendarEvent {

    private long eventId;
    private final String title;
    private final String description;
    private final String location;
    private final long start;
    private final long end;
    private final int advanceTime;
    private final String rRule;
    private String startTimeZone;
    private String endTimeZone;

    public CalendarEvent(String title, String description, String location, long start, long end,
                         int advanceTime, String rRule) {
        this.title = title;
        this.description = description;
        this.location = location;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }

    public long getEventId() {
        return eventId;
    }

    void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getAdvanceTime() {
        return advanceTime;
    }

    public String getRRule() {
        return rRule;
    }

    public String getStartTimeZone() {
        return startTimeZone;
    }

    public void setStartTimeZone(String startTimeZone) {
        this.startTimeZone = startTimeZone;
    }

    public String getEndTimeZone() {
        return endTimeZone;
    }

    public void setEndTimeZone(String endTimeZone) {
        this.endTimeZone = endTimeZone;
    }
}
