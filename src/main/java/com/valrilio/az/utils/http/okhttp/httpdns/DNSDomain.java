/*
 * Holds one cached host-to-IP resolution, mapped by the db annotations to the DNSDomain table with
 * columns deadline, id, domain and ip. resolveIp in HttpChangeManger builds one for each fresh
 * lookup and hands it to the DAO with its deadline and IP.
 */
package com.valrilio.az.utils.http.okhttp.httpdns;

import com.shizhefei.db.annotations.Column;
import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.NotNull;
import com.shizhefei.db.annotations.Table;
import com.valrilio.az.biz.db.ITable;

@Table(name = "DNSDomain")
public class DNSDomain implements ITable {

    /**
     * Absolute expiry time in epoch milliseconds, which resolveIp computes as the current time
     * plus the configured expiry.
     */
    @Column(column = "deadline")
    private long deadline;

    @Id(autoIncrement = true)
    @Column(column = "id")
    private String id;

    @NotNull
    @Column(column = "domain")
    private String domain;

    @Column(column = "ip")
    private String ip;

    public DNSDomain(String domain, long deadline, String ip) {
        this.domain = domain;
        this.deadline = deadline;
        this.ip = ip;
    }

    public long getDeadline() {
        return deadline;
    }

    public String getDomain() {
        return domain;
    }

    public String getIp() {
        return ip;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
