/*
 * Keeps blacklist entries in the main database as (type, label) pairs and answers whether labels
 * are blocked. Only type 1 entries are read back as labels. Matching is done against a list the
 * caller passes in, not against the table, and only while the config's blacklist switch is on and
 * an auth cookie is present. The last group of methods forwards to the first under other names.
 */
package com.valrilio.az.biz.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.FindSql;
import com.shizhefei.db.sql.SqlFactory;
import com.shizhefei.db.sql.WhereSql;
import com.shizhefei.db.table.DbModel;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.biz.db.tables.Blacklist;

import java.util.ArrayList;
import java.util.List;

public class BlacklistDao {
    private DBExecutor dbExecutor;

    public BlacklistDao(Context context) {
        dbExecutor = DatabaseProvider.getMainExecutor(context);
    }

    public boolean removeEntry(int type, String entry) {

        // Both type and label must match, so the same label stored under another type stays.
        WhereSql sql = SqlFactory.delete(Blacklist.class)
                .where("type", "=", type)
                .and("label", "=", entry);
        return dbExecutor.execute(sql);
    }

    public void addEntry(int type, String entry) {

        FindSql sql = SqlFactory.find(Blacklist.class, "count(*) as num")
                .where("type", "=", type)
                .and("label", "=", entry);
        DbModel dbModel = dbExecutor.executeQueryGetFirstDBModel(sql);
        // A nonzero count means the pair is already stored, which keeps entries unique; a missing
        // count row falls through to the insert.
        if (dbModel != null && dbModel.getInt("num") != 0) {
            return;
        }
        dbExecutor.insert(new Blacklist(type, entry));
    }

    public List<String> getLabels() {

        // Only type 1 rows are read, in whatever order the query returns them.
        FindSql sql = SqlFactory.find(Blacklist.class)
                .where("type", "=", 1);
        List<Blacklist> list = dbExecutor.executeQuery(sql);
        List<String> labels = new ArrayList<>();
        for (Blacklist b : list) {
            labels.add(b.getLabel());
        }
        return labels;
    }

    /**
     * True when no type 1 entries exist; entries of other types are not counted.
     */
    public boolean isEmpty2() {

        FindSql sql = SqlFactory.find(Blacklist.class)
                .where("type", "=", 1);
        List<Blacklist> list = dbExecutor.executeQuery(sql);
        return list.isEmpty();
    }

    public boolean clearAll() {
        // Unlike clearLabels, this delete has no condition and removes entries of every type.
        WhereSql sql = SqlFactory.delete(Blacklist.class);
        return dbExecutor.execute(sql);
    }

    public boolean isBlocked(List<String> blacklist, String label) {
        boolean blackEnable = ConfigManager.getConfig().blacks.isEnable();
        // Any failed condition answers not blocked, so with the switch off or no auth cookie
        // nothing is ever blocked.
        if (TextUtils.isEmpty(label)
                || !ConfigManager.hasAuthCookie()
                || !blackEnable
                || blacklist == null
                || blacklist.size() == 0) {
            return false;
        }
        return blacklist.contains(label);
    }

    public boolean clearLabels() {
        WhereSql sql = SqlFactory.delete(Blacklist.class)
                .where("type", "=", 1);
        return dbExecutor.execute(sql);
    }

    public boolean containsAny(List<String> blacklist, List<String> labels) {
        boolean blackEnable = ConfigManager.getConfig().blacks.isEnable();
        if (labels == null
                || labels.size() == 0
                || !ConfigManager.hasAuthCookie()
                || !blackEnable
                || blacklist == null
                || blacklist.size() == 0) {
            return false;
        }
        for (String label : labels) {
            // Empty labels in the list are skipped; the first label found in the blacklist returns
            // true.
            if (!TextUtils.isEmpty(label) && blacklist.contains(label)) {
                return true;
            }
        }
        return false;
    }

    // Names the screens use for the operations above.

    /** The blocked user ids (the labels of type 1). */
    public List<String> getBlockedUids() {
        return getLabels();
    }

    public boolean containsUid(List<String> blockedUids, String uid) {
        return isBlocked(blockedUids, uid);
    }

    public boolean containsUid(List<String> blockedUids, List<String> uids) {
        return containsAny(blockedUids, uids);
    }

    public boolean isBlocked(List<String> blacklist, List<String> labels) {
        return containsAny(blacklist, labels);
    }

    public boolean clear() {
        return clearAll();
    }
}
