/*
 * Stores match ids in the push table of the main database, at most once each through the
 * single-record insert, and mirrors single inserts and deletes into UserConfHelper's record list.
 * A record's extra data serves as the match id for both the lookup and the stored row.
 * trimOldPushes caps the table by deleting from the low-id end.
 */
package com.valrilio.az.biz.db.dao;

import android.content.Context;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.FindSql;
import com.shizhefei.db.sql.SqlFactory;
import com.shizhefei.db.sql.WhereSql;
import com.shizhefei.db.table.DbModel;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.biz.db.tables.BifenPush;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.biz.helper.UserConfHelper;

import java.util.Collection;
import java.util.List;

public class BifenPushDao {
    private DBExecutor dbExecutor;

    public BifenPushDao(Context context) {
        dbExecutor = DatabaseProvider.getMainExecutor(context);
        this.context = context;
    }

    private Context context;

    /**
     * Bulk insert goes straight to the executor, with no duplicate check and no config sync.
     */
    public boolean insertPushes(List<BifenPush> sbremindRecords) {
        return dbExecutor.insertAll(sbremindRecords);
    }

    public boolean insertRecord(final OPRecord record) {
        return insertRecordWithConfig(record, true);
    }

    public boolean insertRecordWithConfig(final OPRecord record, boolean syncConfig) {
        // An id that is already present returns true at once, so no second row is written and no
        // config sync happens.
        if (hasMatch(record.getExraData())) {
            return true;
        }
        boolean result = dbExecutor.insert(new BifenPush(record.getExraData()));
        // Config is updated whatever the insert returned; passing false keeps the change in the
        // database only.
        if (syncConfig) {
            UserConfHelper.getInstance().addBifenRecord(record);
        }
        return result;
    }

    public boolean hasMatch(String matchId) {
        FindSql sql = SqlFactory.find(BifenPush.class, "count(*) as num")
                .where("matchid", "=", matchId);
        DbModel dbModel = dbExecutor.executeQueryGetFirstDBModel(sql);
        // With no row back from the count query, the id counts as absent.
        if (dbModel != null) {
            return dbModel.getInt("num") > 0;
        }
        return false;
    }

    public boolean deleteByRecord(final OPRecord record) {
        WhereSql sql = SqlFactory.delete(BifenPush.class)
                .where("matchid", "=", record.getExraData());
        boolean result = dbExecutor.execute(sql);
        // The config entry is removed even when the delete fails; the return value reflects only
        // the database.
        UserConfHelper.getInstance().deleteBifenRecord(record);
        return result;
    }

    public void deleteRecords(Collection<OPRecord> records) {
        for (OPRecord record : records) {
            WhereSql sql = SqlFactory.delete(BifenPush.class)
                    .where("matchid", "=", record.getExraData());
            dbExecutor.execute(sql);
        }
        // Per-record delete results are ignored, and the config is updated once for the whole
        // collection after the loop.
        UserConfHelper.getInstance().deleteBifenRecords(records);
    }

    // once more than maxRows are stored, drop the oldest rows so that trimRows remain
    public void trimOldPushes(int maxRows, int trimRows) {
        long rows = dbExecutor.count(BifenPush.class);
        // Example: 120 rows with maxRows 100 and trimRows 80 deletes the 40 rows with the lowest
        // ids; at 100 rows or fewer nothing is deleted.
        if (rows > maxRows) {
            WhereSql sql = SqlFactory.delete(BifenPush.class)
                    .where("id in (select id from zhibo8_bifen_push order by id asc limit " + (rows - trimRows) + ")");
            dbExecutor.execute(sql);
        }
    }
}
