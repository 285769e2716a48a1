/*
 * Appends each line at or below the level ceiling to a per-day file in a logs folder under the
 * app's files directory, and removes old files when setLevel is called. Every call finds the
 * folder again through getDir, which gives null when the app context is unavailable or the folder
 * can't be made. In that case write and setLevel do nothing and getFilePath returns an empty
 * string. write is synchronized so lines from different threads don't interleave in a file.
 */
package com.valrilio.az.utils.log.writer;

import android.content.Context;
import android.util.Log;

import com.valrilio.az.base.core.App;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to one file per day under the app's files folder (logs/yyyyMMdd.log).
 */
public class FileLogWriter implements LogWriter {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private int maxLevel = Integer.MAX_VALUE;
    private int remainDays = 7;

    @Override
    public void write(int level, String tag, String msg) {
        write(level, tag, msg, null);
    }

    @Override
    public synchronized void write(int level, String tag, String msg, Throwable tr) {
        if (level > maxLevel) {
            return;
        }
        File dir = getDir();
        if (dir == null) {
            return;
        }
        Date now = new Date();
        // The file name comes from the local date at the moment of writing, so lines written after
        // midnight go to the next day's file.
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        StringBuilder line = new StringBuilder();
        line.append(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)).append(' ')
                .append(level).append('/').append(tag).append(": ").append(msg).append('\n');
        if (tr != null) {
            line.append(Log.getStackTraceString(tr)).append('\n');
        }
        try (FileWriter w = new FileWriter(file, true)) {
            w.write(line.toString());
        } catch (IOException ignored) {
        }
    }

    @Override
    public void setLevel(int maxLevel, int remainDays) {
        this.maxLevel = maxLevel;
        this.remainDays = remainDays;
        File dir = getDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        // Age is judged by each file's last-modified time, not its name, so today's file keeps a
        // recent time and survives.
        long limit = System.currentTimeMillis() - remainDays * DAY;
        for (File f : files) {
            if (f.lastModified() < limit) {
                f.delete();
            }
        }
    }

    @Override
    public String getFilePath() {
        File dir = getDir();
        return dir == null ? "" : dir.getAbsolutePath();
    }

    private File getDir() {
        Context context;
        try {
            context = App.getContext();
        } catch (Throwable e) {
            return null;
        }
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "logs");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
