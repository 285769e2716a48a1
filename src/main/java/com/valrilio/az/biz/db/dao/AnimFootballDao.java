/*
 * Stores AnimFootballBean rows in the main database and uses the bean's type field as the key for
 * lookups, deletes and updates. saveBean works as an upsert: it looks up the type, then either
 * inserts the bean or runs an UPDATE filtered by type. Several methods swallow exceptions, so
 * failures surface as false, null or no change instead of a thrown error.
 */
package com.valrilio.az.biz.db.dao;

import android.content.Context;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.FindSql;
import com.shizhefei.db.sql.Sql;
import com.shizhefei.db.sql.SqlFactory;
import com.shizhefei.db.sql.WhereSql;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.entries.detail.AnimFootballBean;

import java.util.List;

public class AnimFootballDao {
    private DBExecutor executor;

    public AnimFootballDao(Context context) {
        executor = DatabaseProvider.getMainExecutor(context);
    }

    private boolean insertBean(AnimFootballBean bean) {
        try {
            return executor.insert(bean);
        } catch (Exception e) {

        }
        return false;
    }

    public void deleteByType(AnimFootballBean bean) {
        try {
            WhereSql sql = SqlFactory.delete(AnimFootballBean.class).where("type", "=", bean.type);
            executor.execute(sql);
        } catch (Exception e) {

        }
    }

    public AnimFootballBean findByType(AnimFootballBean bean) {
        // bean.type is passed as the id, so this finds the row whose id equals the bean's type.
        return executor.findById(AnimFootballBean.class, bean.type);
    }

    public void saveBean(AnimFootballBean bean) {
        try {
            AnimFootballBean bean1 = findByType(bean);
            if (bean1 == null) {
                insertBean(bean);
            } else {
                // The catch below handles IllegalAccessException only; other exceptions from the
                // lookup or the update reach the caller. The result of insertBean is not checked
                // in the other branch.
                WhereSql sql = SqlFactory.update(bean).where("type", "=", bean.type);
                executor.execute(sql);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public List<AnimFootballBean> getAllBeans() {
        try {
            FindSql sql = new FindSql(AnimFootballBean.class);
            return executor.executeQuery(sql);
        } catch (Exception e) {

        }
        // When the query throws, the caller gets null rather than an empty list.
        return null;
    }

    public void deleteAllBeans() {
        Sql sql = SqlFactory.deleteAll(AnimFootballBean.class);
        executor.execute(sql);
    }
}
