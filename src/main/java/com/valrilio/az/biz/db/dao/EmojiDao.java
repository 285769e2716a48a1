/*
 * Stores emoji definitions in the main database and reads them back. Each method is a single call
 * on the shared executor. Lookups go by the emoji's name. Insert and query failures are swallowed,
 * so callers get no error: insertEmoji does nothing, and queryAllEmoji returns null.
 */
package com.valrilio.az.biz.db.dao;

import android.content.Context;

import com.shizhefei.db.DBExecutor;
import com.shizhefei.db.sql.FindSql;
import com.shizhefei.db.sql.Sql;
import com.shizhefei.db.sql.SqlFactory;
import com.shizhefei.db.sql.WhereSql;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.entries.detail.EmojiBean;

import java.util.List;

public class EmojiDao {
    private DBExecutor dbExecutor;
    private Context context;

    public EmojiDao(Context context) {
        dbExecutor = DatabaseProvider.getMainExecutor(context);
        this.context = context;
    }


    public EmojiBean findEmoji(EmojiBean emojiBean) {
        // Only the name of the passed bean is used, as the id value. The other fields do not
        // affect the lookup.
        return dbExecutor.findById(EmojiBean.class, emojiBean.name);
    }

    public void insertEmoji(EmojiBean emojiBean) {
        try {
            dbExecutor.insert(emojiBean);
        } catch (Exception e) {
        }
    }

    /**
     * Ordered by the position column. Returns null, not an empty list, if building or running the
     * query throws.
     */
    public List<EmojiBean> queryAllEmoji() {
        try {
            FindSql find = new FindSql(EmojiBean.class)
                    .orderBy("position", false);
            return dbExecutor.executeQuery(find);
        } catch (Exception e) {
        }
        return null;
    }

    public void updateEmoji(EmojiBean emojiBean) {
        try {
            // Each condition compares a column with the bean's own current value, so the statement
            // touches only a row that matches all five fields of the bean.
            WhereSql updateSql = SqlFactory.update(emojiBean)
                    .where("version", "=", emojiBean.version)
                    .where("position", "=", emojiBean.position)
                    .where("name_cn", "=", emojiBean.name_cn)
                    .where("src", "=", emojiBean.src)
                    .where("name", "=", emojiBean.name);
            dbExecutor.execute(updateSql);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void deleteAllEmoji() {
        Sql deleteSql = SqlFactory.deleteAll(EmojiBean.class);
        dbExecutor.execute(deleteSql);
    }
}
