package com.valrilio.az.utils.download;

import android.content.Context;
import android.os.Bundle;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.task.biz.tasks.Task;
import com.valrilio.az.biz.download.DownloadRecord;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the url of its DownloadRecord into the record's file, resuming from the bytes already
 * there when the server takes byte ranges. The record's progress and status are written to the
 * download database as it goes; progress is published to the task service. Run by DownloadService,
 * which builds it with the (String taskKey, Bundle params) constructor from the class name.
 */
public class DownloadTask extends Task {

    public static final String INTENT_RECORD_KEY = "Intent_Serializable_DownloadRecord";
    private static final int BUFFER_SIZE = 16 * 1024;
    private static final long SAVE_INTERVAL_MS = 1000;

    protected volatile Context context;
    protected volatile DBExecutor recordDao;
    protected volatile DownloadRecord record;
    protected final DataBuilder dataBuilder = new DataBuilder();

    /** The text shown with the task (its file name) while it runs. */
    public class DataBuilder {
        public DataBuilder setInfo(String info) {
            publishProgress(getCurrent(), getTotal(), info);
            return this;
        }
    }

    private static Bundle createBundle(DownloadRecord record) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_RECORD_KEY, record);
        return bundle;
    }

    public DownloadTask(DownloadRecord record) {
        super(record.getTaskKey(), createBundle(record));
        this.record = record;
    }

    public DownloadTask(String taskKey, Bundle params) {
        super(taskKey, params);
        this.record = params == null ? null : (DownloadRecord) params.getSerializable(INTENT_RECORD_KEY);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDbExecutor(DBExecutor dbExecutor) {
        this.recordDao = dbExecutor;
    }

    public DownloadRecord getRecord() {
        return record;
    }

    @Override
    public void doCancleTask() {
        // the transfer loop checks isCancle() between reads
    }

    @Override
    public DownloadRecord doInBackground(Bundle params) {
        if (record == null) {
            publishError(1, "\u4e0b\u8f7d\u5931\u8d25");
            return null;
        }
        long start = 0;
        Response response = null;
        try {
            File file = new File(record.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // resume from what is on disk, only when the server said it takes ranges
            start = record.isAcceptRanges() && file.exists() ? Math.min(file.length(), record.getCurrentSize()) : 0;
            record.setCurrentSize(start);
            record.setStatus(3);
            save();
            notifyProgress(start, record.getSize());

            Request.Builder builder = new Request.Builder().url(record.getUrl());
            if (start > 0) {
                builder.addHeader("Range", "bytes=" + start + "-");
            }
            OkHttpClient client = HttpClientProvider.getClient();
            response = client.newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
                reportError(DownloadTask2.ERRORCODE_INVALID_URL, "\u4e0b\u8f7d\u94fe\u63a5\u5df2\u5931\u6548", null);
                return record;
            }
            ResponseBody body = response.body();
            if (response.code() != 206) {
                // the whole file comes again
                start = 0;
                String ranges = response.header("Accept-Ranges");
                record.setAcceptRanges(ranges != null && ranges.equalsIgnoreCase("bytes"));
            }
            long length = body.contentLength();
            record.setSize(length > 0 ? start + length : 0);
            if (body.contentType() != null) {
                record.setMimeType(body.contentType().toString());
            }
            long current = start;
            long lastSave = System.currentTimeMillis();
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            InputStream in = body.byteStream();
            try {
                out.setLength(start);
                out.seek(start);
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while (!isCancle() && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    record.setCurrentSize(current);
                    notifyProgress(current, record.getSize());
                    if (System.currentTimeMillis() - lastSave > SAVE_INTERVAL_MS) {
                        lastSave = System.currentTimeMillis();
                        save();
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            if (isCancle()) {
                // stopped or paused: what is there stays for a later resume
                record.setStatus(1);
            } else {
                if (record.getSize() <= 0) {
                    record.setSize(current);
                }
                notifyProgress(current, record.getSize());
                record.setStatus(5);
                record.setFinishTime(System.currentTimeMillis());
            }
            save();
        } catch (IOException e) {
            record.setCurrentSize(start);
            reportError(DownloadTask2.ERRORCODE_NETWORK, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", e);
        } catch (Exception e) {
            record.setCurrentSize(start);
            reportError(DownloadTask2.ERRORCODE_UNKNOW, "\u672a\u77e5\u9519\u8bef", e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return record;
    }

    /** Publishes progress of the current file; subclasses made of several files add theirs. */
    public void notifyProgress(long current, long total) {
        publishProgress(current, total, record == null ? null : record.getFileName());
    }

    /** Marks the record failed (status 6) with code and message, stores it and reports the error. */
    public void reportError(int errorCode, String errorInfo, Exception e) {
        if (record != null) {
            record.setStatus(6);
            record.setErrorCode(errorCode);
            record.setErrorInfo(errorInfo);
            save();
        }
        publishError(errorCode, errorInfo);
        Logger.error("download", errorInfo + (record == null ? "" : " url:" + record.getUrl()), e);
    }

    /** Writes the record to the download database, when the task has one and the record is stored. */
    protected void save() {
        if (recordDao != null && record != null && record.getId() > 0) {
            recordDao.updateById(record);
        }
    }
}
