/*
 * Maintains the PushTag table, where the integer type groups tags by where they come from. Type 1
 * sets are replaced wholesale by saveType1Tags. Type 2 rows are rebuilt from
 * BaseApplication.startupTasks. Type 3 rows come from the saved tag setting or from single
 * additions. syncTags reads the comma-separated setting, keeps version tags and two fixed names as
 * type 3, appends the type 2 defaults and inserts them together. loadAllTagSet merges every stored
 * tag with the current version tag into one set.
 */
package com.valrilio.az.biz.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.FindSql;
import com.shizhefei.db.sql.SqlFactory;
import com.shizhefei.db.sql.WhereSql;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.biz.db.tables.PushTag;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PushTagDao {
    private DBExecutor executor;
    private Context context;

    public PushTagDao(Context context) {
        executor = DatabaseProvider.getMainExecutor(context);
        this.context = context;
    }

    public void insertTags(List<PushTag> tags) {
        executor.insertAll(tags);
    }

    public void syncTags() {
        // An empty setting yields only the type 2 defaults. Each piece from split, including empty
        // ones between commas, is kept only if it starts with "version" or equals one of the two
        // fixed names.
        String tags = LocalStorageProvider.settingsStorage().get("jpush_int_notification_pushLables", "");
        List<PushTag> versions = new ArrayList<>();
        if (!TextUtils.isEmpty(tags)) {

            for (String tag : tags.split(",")) {
                if (tag.startsWith("version") || TextUtils.equals("商城购买", tag) || TextUtils.equals("商城访问", tag)) {
                    versions.add(new PushTag(tag, 3));
                }
            }
        }
        versions.addAll(buildDefaultTags());
        insertTags(versions);
    }

    /**
     * One type 2 tag per startup task name, in list order.
     */
    private List<PushTag> buildDefaultTags() {
        List<String> startupTasks = BaseApplication.startupTasks;
        List<PushTag> data = new ArrayList<>();
        for (String str : startupTasks) {
            data.add(new PushTag(str, 2));
        }
        return data;
    }


    public List<PushTag> listType1Tags() {
        FindSql<PushTag> findSql = SqlFactory.find(PushTag.class).where("type", "=", 1);
        return executor.executeQuery(findSql);
    }

    public Set<String> loadAllTagSet() {
        // A HashSet, so a tag stored under several types, or equal to the version tag, appears
        // once.
        Set<String> set = new HashSet<>();
        set.addAll(versionTagSet());
        List<PushTag> datas = executor.findAll(PushTag.class);
        if (datas != null) {
            for (PushTag data : datas) {
                set.add(data.getTag());
            }
        }
        return set;
    }

    public Set<String> versionTagSet() {
        Set<String> set = new HashSet<>();
        // The regex "\\." matches a literal dot, so a version name "2.3.1" becomes "version2_3_1";
        // an unescaped "." would replace every character.
        set.add("version" + AppPackageUtils.getOwnVersionName(context).replaceAll("\\.", "_"));
        return set;
    }

    public boolean saveType1Tags(Set<String> set) {
        // The new set is inserted only if deleting the old type 1 rows reported success; otherwise
        // the method returns false.
        boolean delete = deleteByType(1);
        if (delete) {
            List<PushTag> tags = new ArrayList<>();
            for (String str : set) {
                tags.add(new PushTag(str, 1));
            }
            return executor.insertAll(tags);
        }
        return false;
    }

    public void addType3TagIfMissing(String tag) {
        // The lookup ignores type, so a tag already stored under any type is not added again as
        // type 3.
        FindSql<PushTag> findSql = SqlFactory.find(PushTag.class).where("tag", "=", tag);
        List<PushTag> tags = executor.executeQuery(findSql);
        if (tags == null || tags.size() == 0) {
            executor.insert(new PushTag(tag, 3));
        }
    }

    public void resetDefaultTags() {
        // The defaults are reinserted only when the type 2 delete succeeds.
        if (deleteByType(2)) {
            insertTags(buildDefaultTags());
        }
    }

    public void addTagWithType(String tag, int type) {
        // Unlike addType3TagIfMissing, the lookup matches both tag and type, so the same tag may
        // be stored under several types.
        FindSql<PushTag> findSql = SqlFactory.find(PushTag.class).where("tag", "=", tag).and("type", "=", type);
        PushTag pushTag = executor.executeQueryGetFirstEntry(findSql);
        if (pushTag == null) {
            executor.insert(new PushTag(tag, type));
        }
    }

    /**
     * Deletes the tag under every type.
     */
    public boolean deleteTag(String tag) {
        WhereSql<PushTag> whereSql = SqlFactory.delete(PushTag.class).where("tag", "=", tag);
        return executor.execute(whereSql);
    }

    public boolean deleteByType(int type) {
        WhereSql<PushTag> whereSql = SqlFactory.delete(PushTag.class).where("type", "=", type);
        return executor.execute(whereSql);
    }
}
