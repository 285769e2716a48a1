/*
 * Reads and writes OPRecord rows through one DBExecutor, with every query built by SqlFactory.
 * Rows are matched in one of two ways. The first is opType plus contentUrl, used by upsert, the
 * url checks and deleteByTypeAndUrl. The second is opType plus exraData, used for types 2 and 3,
 * where the add methods run an exists count before inserting. Count queries select "count(*) as
 * num" from the first DbModel and treat a missing result as zero. The methods at the end only
 * forward to the operations above.
 */
package com.valrilio.az.biz.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.FindSql;
import com.shizhefei.db.sql.SqlFactory;
import com.shizhefei.db.sql.WhereSql;
import com.shizhefei.db.table.DbModel;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.utils.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class OPRecordDao {
    /**
     * Taken from DatabaseProvider.getMainExecutor; every query and write in this class goes
     * through it.
     */
    private DBExecutor executor;
    private Context context;

    public OPRecordDao(Context context) {
        executor = DatabaseProvider.getMainExecutor(context);
        this.context = context;
    }

    /**
     * Updates the row with the same opType and contentUrl when one exists, otherwise inserts rec.
     * When a row is found the result is true even if the update throws, because the exception is
     * only logged.
     */
    public boolean upsert(OPRecord rec) {
        FindSql<OPRecord> findSql = SqlFactory.find(OPRecord.class)
                .where("opType", "=", rec.getOpType())
                .and("contentUrl", "=", rec.getContentUrl())
                .limit(1);
        OPRecord setting = executor.executeQueryGetFirstEntry(findSql);
        if (setting != null) {
            try {
                String savedPath = setting.getImg();
                // Copies the stored image into rec when rec has none, so the update does not blank
                // it: a stored img "a.png" with a new empty img leaves "a.png" in the row.
                if (TextUtils.isEmpty(rec.getImg())) rec.setImg(savedPath);
                WhereSql<OPRecord> sql = SqlFactory.update(rec)
                        .where("opType", "=", rec.getOpType())
                        .and("contentUrl", "=", rec.getContentUrl());
                executor.execute(sql);
            } catch (Exception e) {
                Logger.error("db", "insertOperationRecord", e);
            }
            return true;
        }

        // No matching row, so the insert's own result is returned.
        return executor.insert(rec);
    }

    public boolean existsType1ByUrl(String url) {
        return existsByTypeAndUrl(1, url);
    }

    /**
     * Counts opType 2 rows whose exraData equals extra and reports whether the count is above
     * zero; a missing result counts as none.
     */
    public boolean existsType2ByExtra(String extra) {
        String[] count = new String[]{"count(*) as num"};
        FindSql<OPRecord> findSql = SqlFactory.find(OPRecord.class, count)
                .where("opType", "=", 2)
                .and("exraData", "=", extra);
        DbModel dbModel = executor.executeQueryGetFirstDBModel(findSql);
        if (dbModel != null) {
            int num = dbModel.getInt("num");
            return num > 0;
        }
        return false;
    }

    /**
     * Same count check as existsType2ByExtra, but against opType 3 rows.
     */
    public boolean existsType3ByExtra(String extra) {
        String[] count = new String[]{"count(*) as num"};
        FindSql<OPRecord> findSql = SqlFactory.find(OPRecord.class, count)
                .where("opType", "=", 3)
                .and("exraData", "=", extra);
        DbModel dbModel = executor.executeQueryGetFirstDBModel(findSql);
        if (dbModel != null) {
            int num = dbModel.getInt("num");
            return num > 0;
        }
        return false;
    }

    /**
     * True when the count of opType 2 rows meeting the null conditions on exraData and title below
     * is above zero.
     */
    public boolean hasUntitledRecord() {
        String[] count = new String[]{"count(*) as num"};
        FindSql<OPRecord> findSql = SqlFactory.find(OPRecord.class, count)
                .where("opType", "=", 2)
                .and("exraData", "=", null)
                .and("title", "!=", null);
        DbModel dbModel = executor.executeQueryGetFirstDBModel(findSql);
        if (dbModel != null) {
            int num = dbModel.getInt("num");
            return num > 0;
        }
        return false;
    }

    /**
     * Collects the exraData of every opType 3 row, ordered by matchTime with the false flag; an
     * empty list rather than null when the query returns nothing.
     */
    public List<String> listType3Extras() {
        List<String> strings = new ArrayList<>();
        FindSql<OPRecord> findSql = SqlFactory.find(OPRecord.class)
                .where("opType", "=", 3)
                .orderBy("matchTime", false);
        List<OPRecord> entities = executor.executeQuery(findSql);
        if (entities != null) {
            for (OPRecord e : entities) {
                strings.add(e.getExraData());
            }
        }
        return strings;
    }

    /**
     * First opType 2 row whose exraData equals extra.
     */
    public OPRecord findType2ByExtra(String extra) {
        FindSql<OPRecord> findSql = SqlFactory.find(OPRecord.class)
                .where("opType", "=", 2)
                .and("exraData", "=", extra);
        return executor.executeQueryGetFirstEntry(findSql);
    }

    /**
     * The duplicate test is always against opType 2, whatever opType the record itself carries;
     * when a match exists it returns false without writing.
     */
    public boolean addIfAbsent(OPRecord record) {
        if (!existsType2ByExtra(record.getExraData())) {
            return executor.insert(record);
        }
        return false;
    }

    /**
     * Like addIfAbsent, but the duplicate test is against opType 3 rows.
     */
    public boolean addIfNotInType3(OPRecord record) {
        if (!existsType3ByExtra(record.getExraData())) {
            return executor.insert(record);
        }
        return false;
    }

    /**
     * One opType 2 row whose matchTime is later than the current time in milliseconds, ordered by
     * matchTime with the false flag.
     */
    public OPRecord findNextUpcoming() {
        FindSql<OPRecord> findSql = SqlFactory.find(OPRecord.class)
                .where("matchTime", ">", Calendar.getInstance().getTimeInMillis())
                .where("opType", "=", 2)
                .orderBy("matchTime", false)
                .limit(1);
        return executor.executeQueryGetFirstEntry(findSql);
    }

    /**
     * True when any opType 2 row exists; a missing count result gives false.
     */
    public boolean hasType2Records() {
        String[] count = new String[]{"count(*) as num"};
        FindSql<OPRecord> findSql = SqlFactory.find(OPRecord.class, count)
                .where("opType", "=", 2);
        DbModel dbModel = executor.executeQueryGetFirstDBModel(findSql);
        if (dbModel != null) {
            int num = dbModel.getInt("num");
            return num > 0;
        }
        return false;
    }

    public boolean insertAll(List<OPRecord> items) {
        // Null or empty input returns false without calling the executor.
        if (items == null || items.size() == 0) return false;
        return executor.insertAll(items);
    }

    public void updateAll(List<OPRecord> items) {
        executor.updateAllById(items);
    }

    public boolean deleteByIds(int... ids) {
        return executor.deleteById(OPRecord.class, ids);
    }

    /**
     * Gathers each record's id in the collection's iteration order into an array of the same size
     * and deletes them in one call; an empty collection passes an empty id array.
     */
    public boolean deleteRecords(Collection<OPRecord> records) {
        int[] ids = new int[records.size()];
        int index = 0;
        for (OPRecord r : records) {
            ids[index] = r.getId();
            index++;
        }
        return deleteByIds(ids);
    }

    /**
     * Builds a type 2 record from the match through OPRecord.valueOf and stores it only when no
     * type 2 row has the same exraData.
     */
    public boolean addMatch(MatchItem item) {
        return addIfAbsent(OPRecord.valueOf(2, 0, item));
    }

    public List<OPRecord> listType2() {
        FindSql<OPRecord> findSql = SqlFactory.find(OPRecord.class)
                .where("opType", "=", 2)
                .orderBy("matchTime", false);
        return executor.executeQuery(findSql);
    }

    /**
     * Backs existsType1ByUrl: counts rows of the given type with this contentUrl, the same key
     * that upsert matches on.
     */
    private boolean existsByTypeAndUrl(int type, String url) {
        String[] count = new String[]{"count(*) as num"};
        FindSql<OPRecord> findSql = SqlFactory.find(OPRecord.class, count)
                .where("opType", "=", type)
                .and("contentUrl", "=", url);
        DbModel dbModel = executor.executeQueryGetFirstDBModel(findSql);
        if (dbModel != null) {
            int num = dbModel.getInt("num");
            return num > 0;
        }
        return false;
    }

    public OPRecord findById(int id) {
        return executor.findById(OPRecord.class, id);
    }

    /**
     * Removes every opType 2 row with this exraData and returns the executor's result.
     */
    public boolean deleteType2ByExtra(String extraData) {
        WhereSql<OPRecord> sql = SqlFactory.delete(OPRecord.class)
                .where("opType", "=", 2)
                .and("exraData", "=", extraData);
        return executor.execute(sql);
    }

    /**
     * Same as deleteType2ByExtra, but for opType 3 rows.
     */
    public boolean deleteType3ByExtra(String extraData) {
        WhereSql<OPRecord> sql = SqlFactory.delete(OPRecord.class)
                .where("opType", "=", 3)
                .and("exraData", "=", extraData);
        return executor.execute(sql);
    }

    public boolean deleteByTypeAndUrl(int type, String url) {
        WhereSql<OPRecord> sql = SqlFactory.delete(OPRecord.class)
                .where("opType", "=", type)
                .and("contentUrl", "=", url);
        return executor.execute(sql);
    }

    /**
     * Removes opType 2 rows whose matchTime is below time; rows exactly at time stay.
     */
    public boolean deleteType2Before(long time) {
        WhereSql<OPRecord> sql = SqlFactory.delete(OPRecord.class)
                .where("opType", "=", 2)
                .and("matchTime", "<", time);
        return executor.execute(sql);
    }



    /**
     * Same cutoff rule as deleteType2Before, applied to opType 3.
     */
    public boolean deleteType3Before(long time) {
        WhereSql<OPRecord> sql = SqlFactory.delete(OPRecord.class)
                .where("opType", "=", 3)
                .and("matchTime", "<", time);
        return executor.execute(sql);
    }

    // Removes type 1 records older than 30 days.
    public void deleteType1Expired() {
        // 30 * 24 is the int 720, and multiplying by the long 3600000L gives 2,592,000,000 ms in
        // long arithmetic; as an int product it would pass 2,147,483,647 and overflow.
        WhereSql<OPRecord> type1 = SqlFactory.delete(OPRecord.class)
                .where("opType", "=", 1)
                .and("opTime", "<", System.currentTimeMillis() - 30 * 24 * 3600000L);
        executor.execute(type1);
    }

    /**
     * No opType filter, so rows of every type whose matchTime is before now are removed.
     */
    public void deleteExpiredAll() {
        WhereSql<OPRecord> sql = SqlFactory.delete(OPRecord.class)
                .where("matchTime", "<", System.currentTimeMillis());
        executor.execute(sql);
    }

    /**
     * Removes all rows of the type, with no other condition.
     */
    public void deleteByType(int type) {
        WhereSql<OPRecord> sql = SqlFactory.delete(OPRecord.class)
                .where("opType", "=", type);
        executor.execute(sql);

    }

    // Always deletes from type 1; the type argument is not used in the query.
    public void deleteType1ByIds(int type, int... ids) {
        WhereSql<OPRecord> sql = SqlFactory.delete(OPRecord.class)
                .where("opType", "=", 1).and("id", "in", ids);
        executor.execute(sql);
    }


    /**
     * Returns 0 both when no rows match and when the count result is missing.
     */
    public int countByType(int type) {
        String[] count = new String[]{"count(*) as num"};
        FindSql<OPRecord> findSql = SqlFactory.find(OPRecord.class, count).where("opType", "=", type);
        DbModel dbModel = executor.executeQueryGetFirstDBModel(findSql);
        if (dbModel != null) {
            return dbModel.getInt("num");
        }
        return 0;
    }

    /**
     * Up to limit rows of the type, ordered by opTime with the false flag; trimType uses this to
     * pick the rows it deletes.
     */
    public List<OPRecord> listRecentByType(int type, int limit) {
        FindSql<OPRecord> findSql = SqlFactory.find(OPRecord.class)
                .where("opType", "=", type).orderBy("opTime", false).limit(limit);
        return executor.executeQuery(findSql);
    }

    // Deletes the surplus when more than max records of the type exist.
    public void trimType(int type, int max) {
        // Example: 120 rows with max 100 lists 20 rows of that type and deletes them by id; at 100
        // or fewer nothing is touched.
        int count = countByType(type);
        if (count > max) {
            List<OPRecord> datas = listRecentByType(type, (count - max));
            int[] ids = new int[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                ids[i] = datas.get(i).getId();
            }
            // The deletion is by id, so exactly the fetched rows of the given type are removed.
            deleteByIds(ids);
        }
    }

    /**
     * The ids filter contentType, not the row id. With none given, every row of the type is
     * returned; otherwise only rows whose contentType is in ids. Both cases are ordered by opTime
     * with the true flag.
     */
    public List<OPRecord> listByTypeAndIds(int type, int... ids) {
        FindSql<OPRecord> findSql = null;
        if(ids==null||ids.length==0){
            findSql = SqlFactory.find(OPRecord.class)
                    .where("opType", "=", type)
                    .orderBy("opTime", true);

        }else {
            findSql = SqlFactory.find(OPRecord.class)
                    .where("opType", "=", type)
                    .and("contentType", "in", ids)
                    .orderBy("opTime", true);
        }
        return executor.executeQuery(findSql);
    }

    // Names the screens use for the operations above.

    /** Whether the content at url was opened (a type 1 record). */
    public boolean isRead(String url) {
        return existsType1ByUrl(url);
    }

    /**
     * Same as upsert.
     */
    public boolean save(OPRecord record) {
        return upsert(record);
    }

    /** Keeps a type 3 record (a match reminder) unless its match has one already. */
    public boolean saveRecord(OPRecord record) {
        return addIfNotInType3(record);
    }

    /**
     * Same as saveRecord.
     */
    public boolean addRecord(OPRecord record) {
        return addIfNotInType3(record);
    }

    /** Whether the match has a type 3 record (a reminder). */
    public boolean isNeiyeHidden(String matchId) {
        return existsType3ByExtra(matchId);
    }

    public List<OPRecord> findType2Records() {
        return listType2();
    }

    /** The records of opType whose content type is one of contentTypes (all of them when none is given). */
    public List<OPRecord> findRecords(int opType, int... contentTypes) {
        return listByTypeAndIds(opType, contentTypes);
    }

    /**
     * Returns all rows of opType, since the empty varargs array skips the contentType filter.
     */
    public List<OPRecord> getRecords(int opType) {
        return listByTypeAndIds(opType);
    }
}
