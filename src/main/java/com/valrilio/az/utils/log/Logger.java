/*
 * Static logging facade: each public entry point ends in one of the two log overloads, which drop
 * everything while the enabled flag is off and otherwise turn the message into a string. That
 * string goes to the built-in file writer when file logging is on, and to the one pluggable
 * LogWriter set through setWriter. Debug-level messages are held back from the pluggable writer,
 * except by the throwable overload when file logging is on. Level setting, the file path and the
 * database check all go to the current writer, falling back to doing nothing, an empty string or
 * false when none is set.
 */
package com.valrilio.az.utils.log;

import android.util.Log;

import com.valrilio.az.utils.log.writer.DBLogWriter;
import com.valrilio.az.utils.log.writer.FileLogWriter;
import com.valrilio.az.utils.log.writer.LogWriter;

/**
 * 控制日志的写入器
 */
public class Logger {


    /**
     * When true, every message that passes the enabled check is also written to fileWriter.
     */
    private static volatile boolean fileLogEnabled;
    private static FileLogWriter fileWriter = new FileLogWriter();
    /**
     * Volatile so a writer set on one thread is seen by logging threads; null means only the file
     * writer can receive output.
     */
    private static volatile LogWriter writer;
    private static volatile boolean enabled = true;


    /**
     * 打印错误
     */
    public static void error(String tag, Object msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void info(String tag, Object msg) {
        log(Log.INFO, tag, msg);
    }

    public static void verbose(String tag, Object msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void warn(String tag, Object msg) {
        log(Log.WARN, tag, msg);
    }

    public static void error(String tag, Object msg, Throwable throwable) {
        log(Log.ERROR, tag, msg, throwable);
    }

    public static void info(String tag, Object msg, Throwable throwable) {
        log(Log.INFO, tag, msg, throwable);
    }

    public static void verbose(String tag, Object msg, Throwable throwable) {
        log(Log.VERBOSE, tag, msg, throwable);
    }

    public static void warn(String tag, Object msg, Throwable throwable) {
        log(Log.WARN, tag, msg, throwable);
    }

    /**
     * 打印调试信息
     */
    public static void debug(String tag, Object... objs) {
        // Arguments are joined with no separator: debug(tag, "id=", 7) logs "id=7".
        StringBuilder builder = new StringBuilder();
        for (Object o : objs) {
            builder.append(o);
        }
        log(Log.DEBUG, tag, builder);
    }

    /**
     * 数据库日志功能是否开启
     */
    public static boolean isDbLogEnabled() {
        boolean isEnabled = false;
        // Only a DBLogWriter can report true; any other writer, or none, gives false.
        if (writer != null && writer instanceof DBLogWriter) {
            isEnabled = ((DBLogWriter) writer).isEnabled();
        }
        return isEnabled;
    }

    public static void log(int level, String tag, Object msg, Throwable tr) {
        if (!enabled) {
            return;
        }
        // Concatenation turns a null msg into the string "null" instead of failing.
        String message = msg + "";
        if (fileLogEnabled) {
            fileWriter.write(level, tag, message, tr);
        }
        //在文件日志没有开启时，对 Log.DEBUG 级别日志做出屏蔽
        if (!fileLogEnabled && level == Log.DEBUG) {
            return;
        }
        if (writer != null) {
            writer.write(level, tag, message, tr);
        }
    }

    public static void log(int level, String tag, Object msg) {
        if (!enabled) {
            return;
        }
        String message = msg + "";
        if (fileLogEnabled) {
            fileWriter.write(level, tag, message);
        }
        // Here debug messages never reach the pluggable writer, whether or not file logging is on.
        if (level == Log.DEBUG) {
            return;
        }
        if (writer != null) {
            writer.write(level, tag, message);
        }
    }

    /**
     * 设置日志的写入器
     */
    public static void setWriter(LogWriter logWriter) {
        Logger.writer = logWriter;
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    /**
     * Ignored when no writer is set, so call it after setWriter.
     */
    public static void setLevel(int maxLevel, int remainDays) {
        if (writer != null) {
            writer.setLevel(maxLevel, remainDays);
        }
    }

    /**
     * 日志文件路径
     */
    public static String getLogFilePath() {
        String filePath = "";
        if (writer != null) {
            filePath = writer.getFilePath();
        }
        return filePath;
    }

    public static void e(String tag, Object msg, Throwable throwable) {
        error(tag, msg, throwable);
    }

    public static void d(String tag, Object... objs) {
        debug(tag, objs);
    }

    /**
     * Joined like debug, but logged at VERBOSE, so the result also reaches the pluggable writer.
     */
    public static void v(String tag, Object... objs) {
        StringBuilder builder = new StringBuilder();
        for (Object o : objs) {
            builder.append(o);
        }
        log(Log.VERBOSE, tag, builder);
    }

    /**
     * Logs at info level.
     */
    public static void log(String tag, Object msg) {
        log(Log.INFO, tag, msg);
    }
}
