/*
 * Manages drafts in the WeMediaDraft table of the main database, scoped to the current user
 * through a user_code column. Every public method except hasDrafts calls ensureLoggedIn before
 * touching the table; that call throws the checked NotLoginException when ConfigManager reports no
 * auth cookie. The user code comes from settings storage and falls back to "0". saveDraft works as
 * an upsert that keeps the original createTime. Reads filter by type and user and are ordered by
 * update_time or id.
 */
package com.valrilio.az.biz.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.exception.DbException;
import com.shizhefei.db.sql.FindSql;
import com.shizhefei.db.sql.Sql;
import com.shizhefei.db.sql.SqlFactory;
import com.shizhefei.db.sql.WhereSql;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.biz.db.tables.WeMediaDraft;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

public class WeMediaDao {
    private DBExecutor executor;

    public WeMediaDao(Context context) {
        executor = DatabaseProvider.getMainExecutor(context);
    }

    public boolean saveDraft(WeMediaDraft draft) throws NotLoginException {
        if (draft == null) {
            return false;
        }

        ensureLoggedIn();
        try {
            // The lookup filters on id alone. When it finds a row, that row's createTime is
            // carried over and the row is updated by id. Otherwise createTime and updateTime are
            // both set to the current time and the draft is inserted.
            FindSql findSql = SqlFactory.find(WeMediaDraft.class).where("id", "=", draft.getId());
            WeMediaDraft first = (WeMediaDraft) executor.executeQueryGetFirstEntry(findSql);
            // The user code is set before the branch, so both the update and the insert store the
            // current user.
            draft.setUserCode(getUserCode());
            if (first != null) {
                draft.setCreateTime(first.getCreateTime());
                draft.setUpdateTime(System.currentTimeMillis());
                executor.updateById(draft);
            } else {
                draft.setCreateTime(System.currentTimeMillis());
                draft.setUpdateTime(System.currentTimeMillis());
                executor.insert(draft);
            }
            return true;
        } catch (Exception e) {
            // Any exception from the lookup or the write becomes false. NotLoginException is
            // thrown earlier, outside this try, and still reaches the caller.
            return false;
        }
    }

    public void deleteDraft(WeMediaDraft draft) throws NotLoginException {
        if (draft == null) {
            return;
        }
        ensureLoggedIn();
        try {
            Sql sql = SqlFactory.deleteById(WeMediaDraft.class, draft.getId());
            executor.execute(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public WeMediaDraft getLatestDraft(int type) throws NotLoginException {
        ensureLoggedIn();
        FindSql findSql = SqlFactory.find(WeMediaDraft.class)
                .where("type", "=", type)
                .and("user_code", "=", getUserCode())
                .limit(1)
                .orderBy("id", true);
        List<WeMediaDraft> list = executor.executeQuery(findSql);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    public boolean deleteDraftById(String id) throws NotLoginException {
        // TextUtils.isEmpty treats null and "" alike, and both return false before the login check
        // runs.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        ensureLoggedIn();
        try {
            Sql sql = SqlFactory.deleteById(WeMediaDraft.class, id);
            executor.execute(sql);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void deleteDraftsByType(int type) throws NotLoginException {
        ensureLoggedIn();
        WhereSql deleteSql = SqlFactory.delete(WeMediaDraft.class)
                .where("type", "=", type)
                .and("user_code", "=", getUserCode());
        // Unlike deleteDraft and deleteDraftById, this also filters by user_code and has no catch
        // around execute.
        executor.execute(deleteSql);
    }

    public List<WeMediaDraft> getDraftsByType(int type) throws NotLoginException {
        ensureLoggedIn();
        FindSql whereSql = SqlFactory.find(WeMediaDraft.class).where("type", "=", type)
                .and("user_code", "=", getUserCode())
                .orderBy("update_time", true);
        return executor.executeQuery(whereSql);
    }

    public List<WeMediaDraft> getDraftsByTypeAndId(int type, String id) throws NotLoginException {
        ensureLoggedIn();
        FindSql whereSql = SqlFactory.find(WeMediaDraft.class)
                .where("type", "=", type)
                .and("user_code", "=", getUserCode())
                .and("id", "=", id)
                .orderBy("update_time", true);
        return executor.executeQuery(whereSql);
    }

    public List<WeMediaDraft> getAllDrafts() throws NotLoginException {
        ensureLoggedIn();
        FindSql whereSql = SqlFactory.find(WeMediaDraft.class)
                .where("user_code", "=", getUserCode())
                .orderBy("update_time", true);
        return executor.executeQuery(whereSql);
    }

    /**
     * No ensureLoggedIn call here, so when the user is logged out the query still runs with
     * whatever user code storage holds, defaulting to "0".
     */
    public boolean hasDrafts() {
        boolean ret = false;
        FindSql whereSql = SqlFactory.find(WeMediaDraft.class)
                .where("user_code", "=", getUserCode())
                .orderBy("update_time", true);
        List<WeMediaDraft> list = executor.executeQuery(whereSql);
        if (ListUtils.size(list) > 0) {
            ret = true;
        }
        return ret;
    }

    private void ensureLoggedIn() throws NotLoginException {
        if (!ConfigManager.hasAuthCookie()) {
            throw new NotLoginException();
        }
    }

    private String getUserCode() {
        // When the key is absent, the code is "0", so every draft saved without a stored user code
        // shares that value.
        return LocalStorageProvider.settingsStorage().get("account_String_userCode", "0");
    }

    /**
     * Checked exception with no message or fields; its type alone signals that no auth cookie was
     * present.
     */
    public static final class NotLoginException extends Exception {
    }
}
