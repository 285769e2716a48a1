package com.valrilio.az.biz.download;

import android.content.Context;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.FindSql;
import com.shizhefei.db.sql.SqlFactory;
import com.valrilio.az.biz.db.DatabaseProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The download records in the download database: made, found, listed by status and deleted.
 */
public class DownloadRecordStore {

    private final DBExecutor dbExecutor;

    public DownloadRecordStore(Context context) {
        dbExecutor = DatabaseProvider.getDownloadExecutor(context);
    }

    public DBExecutor getDbExecutor() {
        return dbExecutor;
    }

    /** A new record for fileName under saveDir, stored (it has its id). */
    public DownloadRecord createRecord(String taskClassName, String url, String saveDir, String fileName) {
        return saveRecord(new DownloadRecord(taskClassName, url, saveDir, fileName));
    }

    /** A new record of an app download: its file is named after the url, it shows the app name. */
    public DownloadRecord createRecord(String taskClassName, String url, String saveDir, String name, String packName) {
        DownloadRecord record = new DownloadRecord(taskClassName, url, saveDir, fileNameOf(url, name));
        record.setName(name);
        record.setPackName(packName);
        return saveRecord(record);
    }

    private static String fileNameOf(String url, String name) {
        String path = url == null ? "" : url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (last.length() > 0) {
            return last;
        }
        return (name == null || name.length() == 0 ? "download" : name) + ".apk";
    }

    /** Stores a new record; the returned record carries the id it got. */
    public DownloadRecord saveRecord(DownloadRecord record) {
        dbExecutor.insert(record);
        return record;
    }

    public boolean updateRecord(DownloadRecord record) {
        return dbExecutor.updateById(record);
    }

    public DownloadRecord getRecord(int id) {
        if (id < 0) {
            return null;
        }
        return dbExecutor.findById(DownloadRecord.class, id);
    }

    public List<DownloadRecord> getRecordsByStatus(int status) {
        return query(SqlFactory.find(DownloadRecord.class).where("status", "=", status).orderBy("id", true));
    }

    public List<DownloadRecord> query(FindSql sql) {
        List<DownloadRecord> records = dbExecutor.executeQuery(sql);
        return records == null ? new ArrayList<DownloadRecord>() : records;
    }

    /** The newest record of this url, or null. */
    public DownloadRecord findRecord(String url) {
        List<DownloadRecord> records = query(SqlFactory.find(DownloadRecord.class).where("url", "=", url)
                .orderBy("id", true).limit(1));
        return records.isEmpty() ? null : records.get(0);
    }

    /** The newest record of this url saved under this file name, or null. */
    public DownloadRecord findRecord(String url, String fileName) {
        List<DownloadRecord> records = query(SqlFactory.find(DownloadRecord.class).where("url", "=", url)
                .and("fileName", "=", fileName).orderBy("id", true).limit(1));
        return records.isEmpty() ? null : records.get(0);
    }

    public void deleteRecords(int[] ids) {
        if (ids != null && ids.length > 0) {
            dbExecutor.deleteById(DownloadRecord.class, ids);
        }
    }
}
