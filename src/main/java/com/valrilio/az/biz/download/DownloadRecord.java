package com.valrilio.az.biz.download;

import com.google.gson.Gson;
import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;
import com.shizhefei.db.annotations.Transient;
import com.shizhefei.task.biz.aidl.TaskData;

import java.io.File;
import java.io.Serializable;

/**
 * One download kept in the download database: what is fetched (url), where it goes (saveDir and
 * fileName), which task class fetches it, and how far it got. Its status uses the task states
 * (0 waiting, 1 paused, 3 running, 4 cancelled, 5 finished, 6 error). The task key is built from
 * the record id, so a task can be traced back to its record with {@link #getId(String)}.
 */
@Table(name = "DownloadRecord")
public class DownloadRecord implements Serializable {

    private static final String KEY_PREFIX = "download_";

    @Id(autoIncrement = true)
    private int id;
    private String taskClassName;
    private String url;
    private String saveDir;
    private String fileName;
    /** The name shown to the user (an app name, a channel); the file name when not given. */
    private String name;
    private String packName;
    private long size;
    private long currentSize;
    private int status;
    private String mimeType;
    private boolean acceptRanges;
    private int errorCode;
    private String errorInfo;
    private long createTime;
    private long finishTime;
    /** The CustomInfo as JSON, so it is stored with the record. */
    private String customExraInfo;
    @Transient
    private transient CustomInfo customInfo;

    public DownloadRecord() {
    }

    public DownloadRecord(String taskClassName, String url, String saveDir) {
        this(taskClassName, url, saveDir, null);
    }

    public DownloadRecord(String taskClassName, String url, String saveDir, String fileName) {
        this.taskClassName = taskClassName;
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.name = fileName;
        this.createTime = System.currentTimeMillis();
    }

    /** The record id in a task key made by {@link #getTaskKey()}, or -1. */
    public static int getId(String taskKey) {
        if (taskKey == null || !taskKey.startsWith(KEY_PREFIX)) {
            return -1;
        }
        try {
            return Integer.parseInt(taskKey.substring(KEY_PREFIX.length()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getTaskKey() {
        return KEY_PREFIX + id;
    }

    /** The file: fileName under saveDir (a fileName that is a full path stands alone). */
    public String getPath() {
        if (fileName == null) {
            return saveDir == null ? "" : saveDir;
        }
        if (saveDir == null || fileName.startsWith(File.separator)) {
            return fileName;
        }
        return new File(saveDir, fileName).getPath();
    }

    /** Takes over the state and progress the task service reports. */
    public void copyFromTaskData(TaskData task) {
        status = task.getTaskState();
        currentSize = task.getCurrent();
        if (task.getTotal() > 0) {
            size = task.getTotal();
        }
    }

    /** Back to nothing downloaded, so the next run starts from the first byte. */
    public void resetProgress() {
        currentSize = 0;
        size = 0;
        acceptRanges = false;
        status = 0;
    }

    public CustomInfo getCustomExraInfo() {
        if (customInfo == null && customExraInfo != null) {
            customInfo = new Gson().fromJson(customExraInfo, CustomInfo.class);
        }
        if (customInfo != null) {
            customInfo.owner = this;
        }
        return customInfo;
    }

    public void setCustomExraInfo(CustomInfo info) {
        customInfo = info;
        if (info != null) {
            info.owner = this;
        }
        storeCustomInfo();
    }

    void storeCustomInfo() {
        customExraInfo = customInfo == null ? null : new Gson().toJson(customInfo);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTaskClassName() {
        return taskClassName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isAcceptRanges() {
        return acceptRanges;
    }

    public void setAcceptRanges(boolean acceptRanges) {
        this.acceptRanges = acceptRanges;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * Extra data of a download made of several files (an M3U8 playlist and its segments): the
     * playlist urls and file name, and the bytes done and expected over all files.
     */
    public static class CustomInfo implements Serializable {
        private String[] urls;
        private String fileName;
        private long total;
        private long current;
        private transient DownloadRecord owner;

        public CustomInfo(String[] urls, String fileName) {
            this.urls = urls;
            this.fileName = fileName;
        }

        public String[] getUrls() {
            return urls;
        }

        public String getFileName() {
            return fileName;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
            changed();
        }

        public long getCurrent() {
            return current;
        }

        public void setCurrent(long current) {
            this.current = current;
            changed();
        }

        private void changed() {
            if (owner != null) {
                owner.storeCustomInfo();
            }
        }
    }
}
