package com.valrilio.az.utils.log.writer;

/**
 * Destination of log lines written through Logger.
 */
public interface LogWriter {

    void write(int level, String tag, String msg);

    void write(int level, String tag, String msg, Throwable tr);

    /**
     * Lines above maxLevel (android.util.Log levels) are dropped; stored lines older than
     * remainDays are removed.
     */
    void setLevel(int maxLevel, int remainDays);

    String getFilePath();
}
