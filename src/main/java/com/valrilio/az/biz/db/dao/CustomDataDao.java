/*
 * Keeps the user's custom league list in the database and reconciles it with the league list from
 * the server. mergeLeagues reads the stored rows through queryCustoms, builds a merged list of
 * server league objects, and writes it back through saveCustoms only if something changed.
 * saveCustoms replaces the whole table instead of updating rows one by one. getCustomList is
 * read-only: it falls back to the server list when nothing is stored, but saves nothing.
 */
package com.valrilio.az.biz.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.Sql;
import com.shizhefei.db.sql.SqlFactory;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.biz.db.tables.DataCustom;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomDataDao {
    private DBExecutor dbExecutor;
    private Context context;

    public CustomDataDao(Context context) {
        this.context = context;
        dbExecutor = DatabaseProvider.getMainExecutor(context);
    }

    public List<DataCustom> queryCustoms() {
        return dbExecutor.findAll(DataCustom.class);
    }

    /**
     * Puts the delete-all first in the statement list so the table is cleared before the new rows
     * go in. An empty list therefore just clears the table. Returns false if building or running
     * the statements throws.
     */
    public boolean saveCustoms(List<DataCustom> customList) {
        try {
            Sql deleteSql = SqlFactory.deleteAll(DataCustom.class);
            List<Sql> insertList = SqlFactory.insertAll(customList);
            insertList.add(0, deleteSql);
            return dbExecutor.execute(insertList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when nothing is stored, so callers must fall back to the server list
     * themselves. serverLeagues must not be null when stored rows exist.
     */
    public List<DataLeague> mergeLeagues(List<DataLeague> serverLeagues) {
        List<DataCustom> customDatas = queryCustoms();
        if (customDatas == null || customDatas.size() == 0) {
            return null;
        }
        boolean isChange = false;
        // Holds server league objects, not stored rows. Stored rows contribute only their order
        // and which names are kept.
        List<DataLeague> dataLeagues = new ArrayList<>();
        // 删除本地不存在服务器中的
        for (Iterator<DataCustom> customIterator = customDatas.iterator(); customIterator.hasNext(); ) {
            DataCustom data = customIterator.next();
            boolean isExits = false;
            for (DataLeague league : serverLeagues) {
                if (TextUtils.equals(league.name, data.getName())) {
                    isExits = true;
                    dataLeagues.add(league);
                    break;
                }
            }
            if (!isExits) {
                isChange = true;
                customIterator.remove();
            }
        }

        // 服务器中新增的加入
        for (DataLeague league : serverLeagues) {
            boolean isExits = false;
            for (DataCustom custom : customDatas) {
                if (TextUtils.equals(league.name, custom.getName())) {
                    isExits = true;
                    break;
                }
            }
            if (!isExits) {
                isChange = true;
                dataLeagues.add(league);
            }
        }

        // 服务器position修改的排序直接判断是否比之前的更新
        String createTime = LocalStorageProvider.settingsStorage().get("data_custon_string_time", "");
        List<DataLeague> changePositionLeagues = new ArrayList<>();
        for (DataLeague league : serverLeagues) {
            if (league.position != -1 && !TextUtils.isEmpty(league.create_time)) {
                changePositionLeagues.add(league);
                // 服务器代码更新后删除本地以前的数据直接替换新的
                for (Iterator<DataLeague> iterator = dataLeagues.iterator(); iterator.hasNext(); ) {
                    DataLeague custom = iterator.next();
                    if (TextUtils.equals(league.name, custom.name)) {
                        if (createTime.compareTo(custom.create_time) < 0) {
                            iterator.remove();
                            isChange = true;
                        }
                    }
                }
            }
        }

        // Uses the same test as the removal above, so each league taken out is put back exactly
        // once at its server position.
        for (DataLeague league : changePositionLeagues) {
            if (createTime.compareTo(league.create_time) < 0) {
                // A position past the current size places the league at the end. Inserts happen in
                // server order, so a later insert can shift leagues placed earlier.
                dataLeagues.add(Math.min(league.position, dataLeagues.size()), league);
                isChange = true;
            }
        }

        // Only name, label and type are stored, so a later merge rebuilds position and create_time
        // from the server objects.
        if (isChange) {
            List<DataCustom> datas = new ArrayList<>();
            for (DataLeague league : dataLeagues) {
                datas.add(new DataCustom(league.name, league.label, league.type));
            }
            saveCustoms(datas);
        }
        return dataLeagues;
    }

    /**
     * When stored rows exist, they are returned and serverList is used only for the null check.
     */
    public List<DataCustom> getCustomList(List<DataLeague> serverList) {
        if (serverList == null) {
            return null;
        }
        List<DataCustom> customList = queryCustoms();
        if (customList == null || customList.size() == 0) {
            customList = new ArrayList<>();
            for (DataLeague league : serverList) {
                customList.add(new DataCustom(league.name, league.label, league.type));
            }
        }
        return customList;
    }

}
