/*
 * Caches domain-to-IP resolutions in the main database, each with a deadline in epoch
 * milliseconds. Lookups in either direction ignore rows whose deadline has passed, and
 * deleteExpired removes those rows. resolveIp just forwards to getIpByDomain.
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
import com.valrilio.az.utils.http.okhttp.httpdns.DNSDomain;

import java.util.List;

public class DnsDomainDao {
    private DBExecutor dbExecutor;

    public DnsDomainDao(Context context) {
        dbExecutor = DatabaseProvider.getMainExecutor(context);
    }

    public void saveDomain(DNSDomain dnsDomain, long deadline, String ip) {
        FindSql sql = SqlFactory.find(DNSDomain.class)
                .where("domain", "=", dnsDomain.getDomain());
        DNSDomain domain = dbExecutor.executeQueryGetFirstEntry(sql);
        // An existing row for the domain gets the new deadline and ip; a new domain is inserted
        // with the values already set on dnsDomain.
        if (domain != null) {
            domain.setDeadline(deadline);
            domain.setIp(ip);
            dbExecutor.updateById(domain);
        } else {
            dbExecutor.insert(dnsDomain);
        }
    }

    public boolean isExpired(String domain) {
        FindSql sql = SqlFactory.find(DNSDomain.class, "count(*) as num")
                .where("domain", "=", domain)
                .and("deadline", "<", System.currentTimeMillis());
        DbModel dbModel = dbExecutor.executeQueryGetFirstDBModel(sql);
        // True only when a row for the domain exists and its deadline is in the past; an unknown
        // domain is not reported as expired.
        if (dbModel != null) {
            return dbModel.getInt("num") > 0;
        }
        return false;
    }

    public String getDomainByIp(String ip) {
        try {
            FindSql sql = SqlFactory.find(DNSDomain.class)
                    .where("ip", "=", ip);
            List<DNSDomain> list = dbExecutor.executeQuery(sql);
            String result = null;
            // When several unexpired rows share the ip, the last one returned wins; if none is
            // unexpired, the result stays null.
            for (DNSDomain d : list) {
                if (d.getDeadline() > System.currentTimeMillis()) {
                    result = d.getDomain();
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query returns an empty string, unlike the null returned when nothing
            // matches.
            return "";
        }
    }

    public String getIpByDomain(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return "";
        }
        FindSql sql = SqlFactory.find(DNSDomain.class)
                .where("domain", "=", domain);
        List<DNSDomain> list = dbExecutor.executeQuery(sql);
        if (list == null) {
            return "";
        }
        // An empty domain, a null list and no unexpired row all give an empty string rather than
        // null.
        String result = "";
        for (DNSDomain d : list) {
            if (d.getDeadline() > System.currentTimeMillis()) {
                result = d.getIp();
            }
        }
        return result;
    }

    public void deleteExpired() {
        WhereSql sql = SqlFactory.delete(DNSDomain.class)
                .where("deadline", "<", System.currentTimeMillis());
        dbExecutor.execute(sql);
    }

    public String resolveIp(String domain) {
        return getIpByDomain(domain);
    }
}
